/*
 * Builds a single-book favorites entry from a BookInfo and sends it, with the session's access
 * token, as a blocking cancel-collect request, returning the server's return code.
 * CancelCollectionMapper calls cancelCollect and treats code 0 as success before it touches the
 * local collection table.
 */
package app.paging;

import com.huawei.meldevik.corerepository.entity.collection.CancelCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.support.data.repository.factory.RepositoryFactory;

import app.state.AppState;
import app.util.Logger;
import app.bookinfo.BookInfo;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CancelCollectPresenter extends AppState {
    public BookCloudApi bookService = RepositoryFactory.getBookCloudApi(false);
    public TokenService accountSession = RepositoryFactory.getTokenService(false);

    /**
     * Blocks until the reply arrives and lets IOException reach the caller, so call it off the
     * main thread.
     */
    public final int cancelCollect(BookInfo info) throws IOException {
        Logger.log(3, "RequestRestoreBookPresenter", "cancelLikeBook start");


        List<CollectionsBookResponseEntity.Favorite> favorites = toFavoriteList(info);
        CancelCollectRequestEntity entity = new CancelCollectRequestEntity();
        entity.setFavorites(favorites);
        // The token is read on every call, so each request carries the session's current token.
        entity.setAccessToken(accountSession.getAccessToken());
        return bookService.cancelCollectSync(entity).getRetCode();
    }

    /**
     * The one-book favorites list that the collect and cancel requests carry.
     */
    public final List<CollectionsBookResponseEntity.Favorite> toFavoriteList(BookInfo info) {
        CollectionsBookResponseEntity.Favorite favorite = new CollectionsBookResponseEntity.Favorite();
        // Category and source values are fixed; only the content ids, name, sp ids and creation
        // time vary per book.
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

}
