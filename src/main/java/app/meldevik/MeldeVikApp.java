package app.meldevik;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.util.AppLifecycleTracker;
import app.util.Logger;

import com.alibaba.android.arouter.facade.service.InterceptorService;

import java.util.Objects;

public class MeldeVikApp extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first because later steps and other classes here read appContext.
        appContext = this;
        Logger.log(3, "MeldeVikApp", "APP onCreate");
        // The static flag b makes this block run at most once per process. It is set true before
        // the interceptor lookup.
        if (!d.a.a.a.d.a.b) {
            d.a.a.a.d.a.c_5 = d.a.a.a.d.d_2.a_4;
            ((d.a.a.a.f.b_2) d.a.a.a.d.a.c_5).info("ARouter::", "ARouter init start.");
            synchronized (d.a.a.a.d.d_2.class) {
                d.a.a.a.d.d_2.g = this;
                c.n.a.E(this, d.a.a.a.d.d_2.e);
                ((d.a.a.a.f.b_2) d.a.a.a.d.d_2.a_4).info("ARouter::", "ARouter init success!");
                d.a.a.a.d.d_2.d_4 = true;
                d.a.a.a.d.d_2.f = new Handler(Looper.getMainLooper());
            }
            d.a.a.a.d.a.b = true;
            if (d.a.a.a.d.a.b) {
                d.a.a.a.d.d_2.h = (InterceptorService) d.a.a.a.d.a.b().a("/arouter/service/interceptor").navigation();
            }
            ((d.a.a.a.f.b_2) d.a.a.a.d.d_2.a_4).info("ARouter::", "ARouter init over.");
        }
        AppLifecycleTracker tracker = AppLifecycleTracker.getInstance();
        Objects.requireNonNull(tracker);
        Context context = MeldeVikApp.appContext;
        // This always passes here because appContext was just set to this Application.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(tracker.lifecycleCallbacks);
        }
        // This is assigned last, after routing and lifecycle callbacks are in place.
        f.a.d.h.a.a_4 = ErrorConsumer.instance;
    }
}
