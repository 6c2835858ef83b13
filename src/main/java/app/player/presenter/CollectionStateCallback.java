package app.player.presenter;

import app.network.subscriber.BaseRequestSubscriber;
import app.player.ErrorHandler;
import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.readinghabits.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import f.a.d.f.c.c_2;
import f.a.d.f.d.a.l_2;

import java.util.List;
import java.util.Optional;

/**
 * Sets the view's collection state from the favorites list. Shows an error for a null response or
 * a null list.
 */
public class CollectionStateCallback extends BaseRequestSubscriber {
    public final PlayerPresenter presenter;
    public final String bookId;

    public CollectionStateCallback(PlayerPresenter playerPresenter, String str) {
        this.presenter = playerPresenter;
        this.bookId = str;
    }

    @Override
    public void onSuccess(Object responseEntity) {
        CollectionsBookResponseEntity responseEntityTemp = (CollectionsBookResponseEntity) responseEntity;
        // A null response and a null favorites list both fall through to showCollectionStateError
        // at the end.
        if (responseEntityTemp == null) {
            Logger.log(3, "PlayerPresenter", "requestCollectionState error responseEntity is null");
        } else {
            Logger.log(3, "PlayerPresenter", "requestCollectionState success");
            responseEntityTemp.getLastVersion();
            List<CollectionsBookResponseEntity.Favorite> favorites = responseEntityTemp.getFavorites();
            if (favorites != null) {
                PlayerPresenter playerPresenter = this.presenter;
                String str = this.bookId;
                // An empty list is a valid answer: the book is shown as not collected and no error
                // is shown.
                if (favorites.isEmpty()) {
                    Logger.log(3, "PlayerPresenter", "handleFavorites favoriteBook is empty");
                    ((PlayerActivity) playerPresenter.view).setCollectionState(false);
                } else {
                    BookIdKey key = new BookIdKey(str);
                    int bufferSize = f.a.d.b.d_2.f_4;
                    l_2 source = new l_2<>(favorites);
                    FavoritePredicate predicate = new FavoritePredicate(key);
                    f.a.d.b.d_2 filtered = new f.a.d.f.d.a.i_2<>(source, predicate);
                    f.a.d.e.f_2 allPredicate = f.a.d.f.b.a.f_4;
                    // Blocks until it is known whether any favorite matches the book
                    c_2 observer = new c_2<>();
                    // NullPointerException is rethrown as is. Any other failure goes to
                    // ErrorHandler first and is then rethrown wrapped in a NullPointerException
                    // that keeps the cause.
                    try {
                        filtered.i(new f.a.d.f.d.a.d_2<>(observer, allPredicate));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        ErrorHandler.onError(e);
                        NullPointerException npe = new NullPointerException("subscribeActual failed");
                        npe.initCause(e);
                        throw npe;
                    }
                    // Waits only if the count has not already reached zero.
                    if (observer.getCount() != 0L) {
                        try {
                            observer.await();
                        } catch (InterruptedException e) {
                            // On interrupt, the observer's flag is set and its disposable, if any,
                            // is disposed before rethrowing.
                            observer.i = true;
                            f.a.d.c.c_2 disposable = observer.h;
                            if (disposable != null) {
                                disposable.e();
                            }
                            throw f.a.d.f.i.c_2.c(e);
                        }
                    }
                    // An error recorded by the observer is rethrown here rather than reported to
                    // the view.
                    Throwable error = observer.g;
                    if (error != null) {
                        throw f.a.d.f.i.c_2.c(error);
                    }
                    Optional favorite;
                    // A true result is logged as not existing and yields an empty Optional, so the
                    // book shows as not collected.
                    if ((Boolean) observer.f) {
                        Logger.log(2, "PlayerPresenter", "is not exist");
                        favorite = Optional.empty();
                    } else {
                        // Otherwise the list is filtered again with a fresh predicate and each
                        // match is wrapped by Optional::of. Only the Optional's presence decides
                        // the state.
                        l_2 matchSource = new l_2<>(favorites);
                        FavoritePredicate matchPredicate = new FavoritePredicate(key);
                        favorite = (Optional) new f.a.d.f.d.a.i_2<>(matchSource, matchPredicate).f(Optional::of).b();
                    }
                    Logger.log(3, "PlayerPresenter", "handleFavorites favoriteBook %s", new Boolean[]{favorite.isPresent()});
                    ((PlayerActivity) playerPresenter.view).setCollectionState(favorite.isPresent());
                }
                // Returns so that the error at the end runs only for a null response or a null
                // list.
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
        // Reported under event 6; the like failure uses 5.
        AppUtils.reportGetInterfaceEvent(6, errCode);
        ((PlayerActivity) this.presenter.view).showCollectionStateError();

    }
}
