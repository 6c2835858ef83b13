/*
 * Delivers a new-book push through PushHost while the local server runs. It then inspects the
 * posted notification, its channel and its tap intent. Finally it opens the shelf from that intent
 * and polls for the new-content toast. The storage permissions are granted before the shelf
 * activity is built.
 */
package app.push.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.reading.core.play.record.PlayRecordsTest;
import host.PushHost;
import host.WatchHost;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class BookPushTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newBookPushIsNotifiedAndItsTapOpensTheShelfTellingOfNewContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        PushHost.deliverNewBook(app, "A new book", "The Little Red Hen");

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The notification id 1001 and the channel id "1001" carry the same number, and the
        // channel must also be registered with the manager, not only named on the notification.
        Notification notification = shadowOf(manager).getNotification(1001);
        assertEquals("1001", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("1001"));
        assertEquals("A new book", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is what the notification's PendingIntent launches, and its component
        // must be the shelf.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BookShelfActivity.class.getName(), tap.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap intent is passed to the shelf unchanged, so the toast comes from what that
        // intent carries.
        Robolectric.buildActivity(BookShelfActivity.class, tap).setup();
        String newContent = app.getString(R.string.new_content);
        // The toast is matched by the text in its toast_text view against the app's own string;
        // waitFor idles the main looper between checks until the toast shows.
        PlayRecordsTest.waitFor(() -> ShadowToast.getLatestToast() != null
                && newContent.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString()));
    }
}
