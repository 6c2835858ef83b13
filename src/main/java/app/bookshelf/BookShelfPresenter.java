package app.bookshelf;

import android.util.Log;
import app.state.AppState;
import app.repository.RepositoryFactory;
import app.remote.api.BookCloudApi;
import app.remote.api.ReadStatisticApi;
import app.remote.api.TokenService;
import app.repository.action.StatisticRepositoryImpl;
import receiver.repository.BonusPointRepository;
import app.reading.core.play.record.BonusPointRepositoryImpl;
import app.meldevik.MeldeVikApp;
import app.meldevik.AppUtils;
import app.util.Logger;
import d.d.a.a.k2.g_2;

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

    public BonusPointRepository playRecordRepository;

    public TokenService cacheRepository;

    public BookCloudApi localRepository;

    /**
     * 当前View层实例
     */
    public BookShelfViewContract view;

    /**
     * g_2.b must be assigned before StatisticRepositoryImpl is built, because its value is handed
     * straight to that constructor.
     */
    public BookShelfPresenter(BookShelfViewContract viewContract) {
        localRepository = g_2.D(false);
        cacheRepository = g_2.J(false);

        Logger.log(2, "RepositoryFactory", "getStatisticRepository%s", new Boolean[]{Boolean.FALSE});
        g_2.b = g_2.H();
        statisticRepository = new StatisticRepositoryImpl(g_2.b);
        playRecordRepository = new BonusPointRepositoryImpl(MeldeVikApp.appContext);
        view = viewContract;
    }

    /**
     * After this, view is null, so any consumer still delivering would fail when it calls through
     * presenter.view. localRepository must be a RepositoryFactory or the cast throws.
     */
    public void release() {
        compositeDisposable.e();
        view = null;
        ((RepositoryFactory) localRepository).disposables.e();
        Objects.requireNonNull(cacheRepository);
    }

    /**
     * Tied to the view's DESTROY event and kept in compositeDisposable, which release() also calls
     * e() on. Failures are only logged.
     */
    public void requestStatisticFromNetwork() {
        Logger.log(Log.DEBUG, TAG, "requestStatisticDataFromNetwork");
        f.a.d.c.c_2 disposable = statisticRepository.queryReadStatistic2().k(f.a.d.i.a.c)
                .g(f.a.d.a.a.b_2.a()).c(AppUtils.bindToLifecycle(view, d.f.a.c.a.DESTROY)).h(new StatisticResponseConsumer(this),
                        StatisticNetworkErrorConsumer.INSTANCE, f.a.d.f.b.a.c);
        compositeDisposable.c(disposable);
    }

    /**
     * Same lifecycle binding as the statistic request. Errors only log, and the view is left
     * unchanged.
     */
    public void requestPlayHistory() {
        Logger.log(Log.DEBUG, TAG, "requestPlayHistory method");
        f.a.d.c.c_2 disposable = localRepository.queryLastPlayRecord().k(f.a.d.i.a.c)
                .g(f.a.d.a.a.b_2.a()).c(AppUtils.bindToLifecycle(view, d.f.a.c.a.DESTROY)).h(
                        new PlayHistoryResultConsumer(this), PlayHistoryErrorConsumer.INSTANCE, f.a.d.f.b.a.c);
        compositeDisposable.c(disposable);
    }
}
