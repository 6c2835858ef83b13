/*
 * Application class, set up through Hilt, that prepares global state at startup and supplies the
 * WorkManager configuration. onCreate stores the static context that AppUtils and AccountHelper
 * read, starts the router, registers the lifecycle tracker's callbacks and installs a global
 * RxJava error handler.
 */
package app.meldevik;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;

import app.reading.core.play.record.BonusPointRepositoryImpl;
import app.reading.core.play.record.BonusWorkerFactory;
import app.util.AppLifecycleTracker;
import app.util.Logger;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.support.data.repository.factory.RepositoryFactory;

import dagger.hilt.android.HiltAndroidApp;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

@HiltAndroidApp(Application.class)
public class MeldeVikApp extends Hilt_MeldeVikApp implements Configuration.Provider {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set right after super.onCreate, so code that reads appContext later in startup sees a
        // non-null value.
        appContext = this;
        Logger.log(3, "MeldeVikApp", "APP onCreate");
        ARouter.init(this);
        AppLifecycleTracker tracker = AppLifecycleTracker.getInstance();
        registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
        // Errors RxJava cannot deliver go to ErrorConsumer, which logs a fixed line and does not
        // rethrow them.
        RxJavaPlugins.setErrorHandler(ErrorConsumer.instance);
    }

    /**
     * WorkManager builds the play-record and bonus-point workers through this factory.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A new factory, with a new repository, is built on each call.
        BonusWorkerFactory factory = new BonusWorkerFactory(MeldeVikDatabase.getInstance().getReportRecordDao(),
                RepositoryFactory.getBookCloudApi(false), new BonusPointRepositoryImpl(this));
        return new Configuration.Builder().setWorkerFactory(factory).build();
    }
}
