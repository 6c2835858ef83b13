package app.paging;

import app.bookinfo.BookInfo;

import f.a.d.b.d_2;

public class PagedBoundaryFactory implements ItemMarker<BookInfo>
{
    public final PagedBoundaryCallback boundaryCallback;
    public final d_2 pagingConfig;

    /**
     * Both fields are final, so the callback and config are fixed for this factory's lifetime.
     */
    public PagedBoundaryFactory(RepositoryHolder holder, PagedBoundaryCallback boundaryCallback, d_2 pagingConfig)
    {
        this.boundaryCallback = boundaryCallback;
        this.pagingConfig = pagingConfig;
    }
}
