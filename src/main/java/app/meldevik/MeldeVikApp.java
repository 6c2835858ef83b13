package app.meldevik;

import android.app.Application;
import android.content.Context;

import app.util.AppLifecycleTracker;
import app.util.Logger;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public class MeldeVikApp extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first because later steps and other classes here read appContext.
        appContext = this;
        Logger.log(3, "MeldeVikApp", "APP onCreate");
        ARouter.init(this);
        AppLifecycleTracker tracker = AppLifecycleTracker.getInstance();
        Objects.requireNonNull(tracker);
        Context context = MeldeVikApp.appContext;
        // This always passes here because appContext was just set to this Application.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
        }
        // This is assigned last, after routing and lifecycle callbacks are in place.
        RxJavaPlugins.setErrorHandler(ErrorConsumer.instance);
    }
}
