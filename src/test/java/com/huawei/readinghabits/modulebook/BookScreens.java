package com.huawei.readinghabits.modulebook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.play.binder.PlayBinder;
import host.WatchHost;
import server.LocalServer;

/**
 * What the collection, recent-read, cancel and restore screen tests share: the watch on Wi-Fi with
 * the local server, books collected or played on the server, the play service bound, waiting and
 * the last toast's text.
 */
public final class BookScreens {
    private BookScreens() {
    }

    /** Starts the local server and gives the app the watch's account, on Wi-Fi. */
    public static LocalServer start() throws Exception {
        LocalServer server = new LocalServer();
        server.start();
        WatchHost.install(RuntimeEnvironment.getApplication());
        network(ConnectivityManager.TYPE_WIFI);
        return server;
    }

    /** The active network of the given type, or none for -1. */
    public static void network(int type) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The books collected on the server, in this order. */
    public static void collect(LocalServer server, String... bookIds) throws Exception {
        server.state().addCollection(items("favorites", bookIds), "");
    }

    /** Play records of the books on the server, in this order. */
    public static void play(LocalServer server, String... bookIds) throws Exception {
        server.state().addPlayRecord(items("records", bookIds), "");
    }

    private static JsonObject items(String name, String... bookIds) {
        JsonArray items = new JsonArray();
        long time = System.currentTimeMillis();
        for (String bookId : bookIds) {
            JsonObject item = new JsonObject();
            item.addProperty("contentId", bookId);
            item.addProperty("category", "2");
            item.addProperty("createTime", time--);
            items.add(item);
        }
        JsonObject request = new JsonObject();
        request.add(name, items);
        return request;
    }

    /** Binds activities' PlayService connections to a created PlayService's binder. */
    public static PlayBinder playService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.binder);
        return service.binder;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    /** The text of the app's last toast (AppUtils.showToast puts it in its own view), or null. */
    public static String lastToast() {
        return ShadowToast.getLatestToast() == null ? null
            : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
