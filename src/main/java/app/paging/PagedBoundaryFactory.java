package app.paging;

import androidx.paging.PagedList;

import app.bookinfo.BookInfo;

import io.reactivex.rxjava3.core.Flowable;

public class PagedBoundaryFactory implements ItemMarker<BookInfo>
{
    public final PagedBoundaryCallback<BookInfo> boundaryCallback;
    public final Flowable<PagedList<BookInfo>> pagedLists;

    /**
     * Both fields are final, so the callback and the paged lists are fixed for this factory's lifetime.
     */
    public PagedBoundaryFactory(RepositoryHolder holder, PagedBoundaryCallback<BookInfo> boundaryCallback, Flowable<PagedList<BookInfo>> pagedLists)
    {
        this.boundaryCallback = boundaryCallback;
        this.pagedLists = pagedLists;
    }
}
