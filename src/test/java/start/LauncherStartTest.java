/*
 * Checks the launch path end to end against the local server. The launcher is found by querying
 * MAIN/LAUNCHER activities of this package, and exactly one is required. It is started and cast to
 * BookShelfActivity, which also checks that the launcher is the shelf. The main looper is then
 * pumped until the shelf shows at least three book names and its adapter holds at least five
 * books. Finally the visible names and the adapter's full list are compared with the expected
 * order, latest push first.
 */
package start;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import host.WatchHost;
import server.LocalServer;

/**
 * The start: the launcher activity, found as the manifest declares it, opens the bookshelf with the
 * books the local server pushed to this watch (stubs/server/server-data.json), the latest push first.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherOpensShelfWithServedBooks() throws Exception {
        LocalServer server = new LocalServer();
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            WatchHost.install(app);
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // setPackage limits the query to this app's own activities, so launchers of other
            // packages cannot match.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
            assertEquals(1, launchers.size());
            Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                    .asSubclass(Activity.class);
            // If the launcher were another activity, this cast would throw ClassCastException.
            BookShelfActivity shelf = (BookShelfActivity) Robolectric.buildActivity(launcher, launch).setup().get();
            List<String> shown = new ArrayList<>();
            // The loop ends once both counts are reached or after 200 rounds (about ten seconds of
            // sleeps); on a timeout the assertions below report what was seen. The names are
            // collected afresh each round because cells are rebound as data arrives.
            for (int i = 0; i < 200 && (shown.size() < 3 || shelf.shelfContentAdapter.getItemCount() < 5); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
                shown.clear();
                collectBookNames(shelf.getWindow().getDecorView(), shown);
            }
            assertEquals(List.of("Stories of the Moon", "The Little Red Hen", "Counting Stars"), shown);
            // The rest of the pushed books follow below the screen's end.
            assertEquals(List.of("Stories of the Moon", "The Little Red Hen", "Counting Stars",
                    "The Tortoise and the Hare", "Old Farm Songs"), shelf.shelfContentAdapter.getCurrentList()
                    .stream().map(book -> book.bookName).collect(Collectors.toList()));
        } finally {
            server.stop();
        }
    }

    /**
     * Collects in depth-first layout order, so the list follows the cells top to bottom. It stops
     * descending at a book_name view and skips hidden subtrees.
     */
    private static void collectBookNames(View view, List<String> names) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.book_name) {
            names.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBookNames(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }
}
