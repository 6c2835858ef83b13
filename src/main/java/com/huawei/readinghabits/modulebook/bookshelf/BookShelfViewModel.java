package com.huawei.readinghabits.modulebook.bookshelf;

import androidx.lifecycle.ViewModel;

import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.support.data.repository.factory.RepositoryFactory;

import app.bookinfo.BookInfo;
import app.paging.CancelCollectPresenter;
import app.paging.PagedBoundaryFactory;
import app.reading.core.book.BookShelfRepository;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;

import java.io.IOException;
import java.util.List;

/**
 * The bookshelf's view model: the shelf's paged list with its boundary callback, and the server
 * calls of collecting and un-collecting a shelf book.
 */
public class BookShelfViewModel extends ViewModel {
    public final TokenService tokenRepository = RepositoryFactory.getTokenService(false);

    public final BookCloudApi collectionRepository = RepositoryFactory.getBookCloudApi(false);

    public final CancelCollectPresenter cancelCollectPresenter = new CancelCollectPresenter();

    public final BookShelfRepository repository =
            new BookShelfRepository(MeldeVikDatabase.getInstance().getBookShelfDao());

    public PagedBoundaryFactory getBoundaryFactory() {
        return repository;
    }

    /**
     * The one-book favorites list the collect request carries.
     */
    public List<CollectionsBookResponseEntity.Favorite> toFavoriteList(BookInfo info) {
        return cancelCollectPresenter.toFavoriteList(info);
    }

    /**
     * Sends the cancel request for the book and returns the server's retCode. A failed call
     * surfaces as IOException.
     */
    public int requestCancelCollection(BookInfo info) throws IOException {
        return cancelCollectPresenter.cancelCollect(info);
    }
}
