/*
 * Turns the server's collection list into the collected state shown by PlayerActivity. A success
 * reply is searched for a favorite whose content id matches this callback's book id, ignoring
 * case, and the result sets the state. A null reply, a null favorites list or a request failure
 * shows a collection-state error instead, and failures are also reported as interface event 6 with
 * their error code.
 */
package app.player.presenter;

import app.network.subscriber.BaseRequestSubscriber;
import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;
import java.util.Optional;

public class CollectionStateCallback extends BaseRequestSubscriber {
    public final PlayerPresenter presenter;
    public final String bookId;

    public CollectionStateCallback(PlayerPresenter playerPresenter, String bookId) {
        this.presenter = playerPresenter;
        this.bookId = bookId;
    }

    @Override
    public void onSuccess(Object responseEntity) {
        CollectionsBookResponseEntity responseEntityTemp = (CollectionsBookResponseEntity) responseEntity;
        if (responseEntityTemp == null) {
            Logger.log(3, "PlayerPresenter", "requestCollectionState error responseEntity is null");
        } else {
            Logger.log(3, "PlayerPresenter", "requestCollectionState success");
            responseEntityTemp.getLastVersion();
            List<CollectionsBookResponseEntity.Favorite> favorites = responseEntityTemp.getFavorites();
            // Only a non-null favorites list returns early; every other path reaches
            // showCollectionStateError at the end.
            if (favorites != null) {
                PlayerPresenter playerPresenter = this.presenter;
                // An empty list sets the state to false without running the search.
                if (favorites.isEmpty()) {
                    Logger.log(3, "PlayerPresenter", "handleFavorites favoriteBook is empty");
                    ((PlayerActivity) playerPresenter.view).setCollectionState(false);
                } else {
                    BookIdKey key = new BookIdKey(this.bookId);
                    FavoritePredicate predicate = new FavoritePredicate(key);
                    // Blocks until it is known whether any favorite matches the book
                    boolean noMatch = Flowable.fromIterable(favorites).filter(predicate).isEmpty().blockingGet();
                    // Holds either nothing or the first matching Favorite; with content ids "B1"
                    // and "b2" and a book id of "B2", the filter keeps the second entry and the
                    // state becomes true.
                    Optional favorite;
                    if (noMatch) {
                        Logger.log(2, "PlayerPresenter", "is not exist");
                        favorite = Optional.empty();
                    } else {
                        FavoritePredicate matchPredicate = new FavoritePredicate(key);
                        // This second pass runs only once a match is known to exist, so
                        // blockingFirst has an element to return.
                        favorite = Flowable.fromIterable(favorites).filter(matchPredicate).map(Optional::of).blockingFirst();
                    }
                    Logger.log(3, "PlayerPresenter", "handleFavorites favoriteBook %s", favorite.isPresent());
                    ((PlayerActivity) playerPresenter.view).setCollectionState(favorite.isPresent());
                }
                return;
            } else {
                Logger.log(3, "PlayerPresenter", "requestCollectionState error favorites is null");
            }

        }
        ((PlayerActivity) this.presenter.view).showCollectionStateError();
    }

    @Override
    public void onRequestFailure(int errCode, String err) {
        Logger.log(4, "PlayerPresenter", "requestCollectionState error " + errCode + ":" + err);
        // Reports the failure as event 6 with its error code; LikeCallback uses 5 for its own
        // request.
        AppUtils.reportGetInterfaceEvent(6, errCode);
        ((PlayerActivity) this.presenter.view).showCollectionStateError();

    }
}
