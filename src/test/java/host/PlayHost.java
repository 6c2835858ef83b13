package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.play.binder.PlayBinder;
import app.util.SoundLoadListener;
import app.util.SoundPlayer;
import content.PlayContent;
import media.player.ExoAudioPlayer;
import server.LocalServer;

/**
 * The watch around the playback tests: the local server, the signed-in account, the granted storage
 * permissions, the audio device, and the system's part in binding PlayService (Robolectric creates no
 * bound service by itself, so the one created here answers every bindService for it).
 */
public final class PlayHost {
    public LocalServer server;

    public Application app;

    public ServiceController<PlayService> serviceController;

    public void start() throws Exception {
        server = new LocalServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AudioDevice.install();
        startService();
    }

    /** Creates the play service (again, as after the app was closed) and answers its bindings with it. */
    public void startService() {
        if (serviceController != null) {
            serviceController.destroy();
        }
        serviceController = Robolectric.buildService(PlayService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
                service().onBind(new Intent()));
    }

    public void stop() {
        serviceController.destroy();
        server.stop();
    }

    public PlayService service() {
        return serviceController.get();
    }

    public PlayBinder binder() {
        return service().binder;
    }

    /** A book as the shelf hands it to the play service; chapter index 0 means "where it was left". */
    public static PlayContent book(String bookId, String bookName, int chapterCount, int chapterIndex) {
        PlayContent content = new PlayContent(bookId, "sp01", "SP" + bookId);
        content.bookName = bookName;
        content.chapterCount = chapterCount;
        content.chapterIndex = chapterIndex;
        return content;
    }

    /** The watch switches to mobile data; returns the new default network. */
    public Network mobileData() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        Network network = ShadowNetwork.newInstance(2);
        shadowOf(connectivity).addNetwork(network, mobile);
        shadowOf(connectivity).setActiveNetworkInfo(mobile);
        return network;
    }

    /**
     * Lets time pass until the condition holds: the main looper's clock moves with the wall clock,
     * which the audio output plays by.
     */
    public void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            step();
        }
    }

    /** Waits until the service plays the given chapter, and checks that the player's source is that chapter's. */
    public void untilPlaying(String chapterId) throws InterruptedException {
        until("playing " + chapterId, () -> service().isPlaying()
                && service().getCurrentRecord().map(record -> chapterId.equals(record.chapterId)).orElse(false));
        assertEquals(service().getCurrentRecord().get().playId,
                ((ExoAudioPlayer) service().player).player.getCurrentMediaItem().mediaId);
    }

    public void idle(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 10) {
            step();
        }
    }

    private static void step() throws InterruptedException {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        Thread.sleep(10);
    }

    /** The shelf, once it has bound the play service. */
    public ActivityController<BookShelfActivity> shelf() throws InterruptedException {
        ActivityController<BookShelfActivity> shelf = Robolectric.buildActivity(BookShelfActivity.class).setup();
        until("shelf bound to the play service", () -> shelf.get().playBinder != null);
        return shelf;
    }

    /** Taps the shelf's cell of the named book. */
    public static void tapBook(BookShelfActivity shelf, String bookName) {
        RecyclerView list = shelf.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            TextView name = cell.findViewById(R.id.book_name);
            if (name != null && bookName.contentEquals(name.getText())) {
                cell.performClick();
                return;
            }
        }
        fail("no shelf cell for " + bookName);
    }

    /** The asset of the sound the app's SoundPlayer was last asked to play. */
    public static String lastSound() {
        Object listener = ReflectionHelpers.getField(shadowOf(SoundPlayer.getInstance().soundPool), "listener");
        return listener == null ? null : ((SoundLoadListener) listener).path;
    }
}
