/*
 * Presenter for the book shelf screen. The constructor takes the cloud, token and statistic
 * repositories from RepositoryFactory and keeps the view. Each request method subscribes on the io
 * scheduler, delivers on the Android main thread, is bound to the view's DESTROY event, and stores
 * its Disposable in compositeDisposable. The result consumers receive the presenter itself and
 * reach the screen through its public view field, so release() must be the last call: it disposes
 * the subscriptions and clears view.
 */
package app.bookshelf;

import android.util.Log;

import com.support.data.repository.factory.RepositoryFactory;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.state.AppState;
import app.repository.BaseRepository;
import app.network.api.ServiceProvider;
import app.remote.api.BookCloudApi;
import app.remote.api.ReadStatisticApi;
import app.remote.api.TokenService;
import app.repository.action.StatisticRepositoryImpl;
import app.reading.core.play.record.BonusPointRepository;
import app.reading.core.play.record.BonusPointRepositoryImpl;
import app.meldevik.MeldeVikApp;
import app.meldevik.AppUtils;
import app.util.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

/**
 * BookShelfPresenter
 *
 */
public class BookShelfPresenter extends AppState implements BookShelfPresenterContract {
    private static final String TAG = "BookShelfPresenter";

    /**
     * 书架阅读时长数据
     */
    public ReadStatisticApi statisticRepository;

    public BonusPointRepository bonusPointRepository;

    public TokenService tokenRepository;

    public BookCloudApi cloudRepository;

    /**
     * 当前View层实例
     */
    public BookShelfViewContract view;

    /**
     * The service provider is fetched before StatisticRepositoryImpl is built, because it is handed
     * straight to that constructor.
     */
    public BookShelfPresenter(BookShelfViewContract viewContract) {
        // Every RepositoryFactory call here passes false, including the service provider call
        // below.
        cloudRepository = RepositoryFactory.getBookCloudApi(false);
        tokenRepository = RepositoryFactory.getTokenService(false);

        Logger.log(2, "RepositoryFactory", "getStatisticRepository%s", Boolean.FALSE);
        ServiceProvider serviceProvider = RepositoryFactory.getServiceProvider(false);
        statisticRepository = new StatisticRepositoryImpl(serviceProvider);
        // Bonus points use the application context from MeldeVikApp, not the view.
        bonusPointRepository = new BonusPointRepositoryImpl(MeldeVikApp.appContext);
        view = viewContract;
    }

    /**
     * After this, view is null, so any consumer still delivering would fail when it calls through
     * presenter.view. cloudRepository must be a BaseRepository or the cast throws.
     */
    public void release() {
        // Disposing before view is cleared cancels subscriptions that have not yet delivered, so
        // they do not call into a null view.
        compositeDisposable.dispose();
        view = null;
        ((BaseRepository) cloudRepository).disposables.dispose();
        Objects.requireNonNull(tokenRepository);
    }

    /**
     * Tied to the view's DESTROY event and kept in compositeDisposable, which release() also disposes. Failures are only logged.
     */
    public void requestStatisticFromNetwork() {
        Logger.log(Log.DEBUG, TAG, "requestStatisticDataFromNetwork");
        Disposable disposable = statisticRepository.requestReadStatistic().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(AppUtils.bindToLifecycle(view, ActivityEvent.DESTROY)).subscribe(new StatisticResponseConsumer(this),
                        StatisticNetworkErrorConsumer.INSTANCE);
        // The Disposable is kept so release() can cancel a request that is still in flight.
        compositeDisposable.add(disposable);
    }

    public void requestPlayHistory() {
        Logger.log(Log.DEBUG, TAG, "requestPlayHistory method");
        // This is the same chain as the statistic request; errors only log a line through the
        // shared PlayHistoryErrorConsumer instance.
        Disposable disposable = cloudRepository.queryLastPlayRecord().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(AppUtils.bindToLifecycle(view, ActivityEvent.DESTROY)).subscribe(
                        new PlayHistoryConsumer(this), PlayHistoryErrorConsumer.INSTANCE);
        compositeDisposable.add(disposable);
    }
}
