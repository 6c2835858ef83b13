package host;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkManagerImpl;

import app.meldevik.MeldeVikApp;
import app.meldevik.account.AccountHelper;
import app.network.api.GrsUrlProvider;
import app.network.api.ServiceProvider;
import app.network.interceptor.RetrofitClientHolder;
import app.notification.NotificationChannels;
import app.play.binder.PauseRestManager;
import app.reading.core.play.record.BonusPointsStatusPrefs;
import app.util.AppLifecycleTracker;
import app.util.AppPreferences;
import app.util.SoundPlayer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;

import java.lang.reflect.Field;

/**
 * The app for tests (robolectric.properties): each test gets a new Application from Robolectric, but
 * the app's singletons are static and would keep the previous test's context, database and state. This
 * forgets them before the app starts again, and opens ARouter's debug mode so that its init() can run again;
 * nothing else differs from MeldeVikApp.
 */
public class TestMeldeVikApp extends MeldeVikApp {
    @Override
    public void onCreate() {
        forgetSingletons();
        super.onCreate();
    }

    private static void forgetSingletons() {
        try {
            Field database = MeldeVikDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            RoomDatabase open = (RoomDatabase) database.get(null);
            if (open != null) {
                open.close();
            }
            database.set(null, null);
            Field workManager = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
            workManager.setAccessible(true);
            workManager.set(null, null);
            WorkManagerImpl.setDelegate(null);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppPreferences.instance = null;
        AppLifecycleTracker.instance = null;
        SoundPlayer.instance = null;
        NotificationChannels.instance = null;
        AccountHelper.instance = null;
        GrsUrlProvider.sInstance = null;
        PauseRestManager.instance = null;
        BonusPointsStatusPrefs.instance = null;
        ServiceProvider.bookService = null;
        ServiceProvider.pushService = null;
        ServiceProvider.childCloudService = null;
        ServiceProvider.readStatisticService = null;
        ServiceProvider.tokenService = null;
        RetrofitClientHolder holder = RetrofitClientHolder.SingletonHolder.INSTANCE;
        holder.playClient = null;
        holder.tokenClient = null;
        holder.childCloudClient = null;
        // ARouter keeps the first app's context; in debug mode destroy() lets init() run again.
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (RuntimeException notStartedYet) {
            // The first test: nothing to forget.
        }
    }
}
