package com.huawei.readinghabits.modulebook.bookshelf;

import androidx.lifecycle.ViewModel;

import com.huawei.meldevik.corerepository.entity.collection.CancelCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.support.data.repository.factory.ConfigUtils;

import app.bookinfo.BookInfo;
import app.paging.PagedBoundaryFactory;
import app.reading.core.book.BookShelfRepository;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The bookshelf's view model: the shelf's paged list with its boundary callback, and the server
 * calls of collecting and un-collecting a shelf book.
 */
public class BookShelfViewModel extends ViewModel {
    public final TokenService tokenRepository = ConfigUtils.getTokenService(false);

    public final BookCloudApi collectionRepository = ConfigUtils.getBookCloudApi(false);

    public final BookShelfRepository repository =
            new BookShelfRepository(MeldeVikDatabase.getInstance().getBookShelfDao());

    public PagedBoundaryFactory getBoundaryFactory() {
        return repository;
    }

    /**
     * The one-book favorites list the collect and cancel requests carry.
     */
    public List<CollectionsBookResponseEntity.Favorite> toFavoriteList(BookInfo info) {
        CollectionsBookResponseEntity.Favorite favorite = new CollectionsBookResponseEntity.Favorite();
        favorite.setCategory("2");
        favorite.setContentId(info.bookId);
        favorite.setContentName(info.bookName);
        favorite.setCreateTime(System.currentTimeMillis());
        favorite.setSpContentId(info.spBookId);
        favorite.setSpId(info.spId);
        favorite.setSourceType(1);
        favorite.setSourceId("102");
        List<CollectionsBookResponseEntity.Favorite> favorites = new ArrayList<>();
        favorites.add(favorite);
        return favorites;
    }

    /**
     * Sends the cancel request for the book and returns the server's retCode. A failed call
     * surfaces as IOException.
     */
    public int requestCancelCollection(BookInfo info) throws IOException {
        CancelCollectRequestEntity entity = new CancelCollectRequestEntity();
        entity.setFavorites(toFavoriteList(info));
        entity.setAccessToken(tokenRepository.getAccessToken());
        return collectionRepository.cancelCollectSync(entity).getRetCode();
    }
}
