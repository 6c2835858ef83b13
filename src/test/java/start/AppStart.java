/*
 * Starts the app in Robolectric against the local server. It opens the database and places the
 * push message, then grants the storage permissions and launches the activity the package manager
 * names for this package. It pumps the main looper for a while and then dumps the visible view
 * tree and a PNG of it. The server is started before anything asks it for data and is stopped in
 * the finally block whatever fails. The Application here is MeldeVikApp itself, as @Config names
 * it.
 */
package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.meldevik.MeldeVikApp;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import host.PushHost;
import host.WatchHost;
import server.LocalServer;

/**
 * Starts the app the way Robolectric hosts it, against the local server replacement: the Application
 * from the manifest, then the launcher activity. Prints what the screen shows and writes
 * target/start.png. Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MeldeVikApp.class)
public class AppStart {
    /**
     * Nothing is asserted, so the test passes unless a step throws; its output is the printed
     * screen and the image.
     */
    @Test
    public void start() throws Exception {
        LocalServer server = new LocalServer();
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application started: " + app.getClass().getName());
            // Room opens its database lazily, so asking the open helper for the writable database
            // forces the file to be created and opened here rather than on the app's first query.
            MeldeVikDatabase database = MeldeVikDatabase.getInstance();
            database.getOpenHelper().getWritableDatabase();
            System.out.println("Database opened: " + database.getOpenHelper().getDatabaseName());
            WatchHost.install(app);
            // The push service hands in a message for a new book: a notification, and the shelf tells of new content.
            PushHost.deliverNewBook(app, "A new book", "The Little Red Hen");
            // The user has granted the storage permissions the shelf asks for.
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // The launch intent comes from the manifest's MAIN/LAUNCHER entry; with no such entry
            // it is null and the next statement throws a NullPointerException.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // the decor view is attached and laid out before the loop.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Fifty rounds of running posted main-looper work plus a 100 ms sleep give the
            // server's replies, answered on other threads, about five seconds to be posted back
            // and shown.
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
            print(root, "  ");
            screenshot(root, Path.of("target", "start.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first; a view that is INVISIBLE or GONE is skipped with its whole
     * subtree, and each level adds two spaces of indent, e.g. a line "TextView #book_name "The
     * Little Red Hen"".
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View root, Path file) throws IOException {
        // The bitmap takes the root's laid-out size, so the layout done by setup() must have run
        // first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing yields real pixels only because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        // Creates target/ when it does not exist yet.
        Files.createDirectories(file.getParent());
        try (FileOutputStream out = new FileOutputStream(file.toFile())) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.toAbsolutePath());
    }
}
