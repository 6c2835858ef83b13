/*
 * Checks PlayService through PlayHost, which starts before each test and stops after it. Each test
 * plays "The Little Red Hen" through the binder with PlayHost.book, where the last argument picks
 * the starting chapter, such as 1 for B1001-01. It then waits with untilPlaying, until or idle and
 * checks the service's effects: the notification and its buttons, a switch to mobile data, the end
 * of the book, the listening break, the screen-off exit, audio focus, low battery and saved
 * progress. The helpers inflate the last foreground notification, take the next started activity
 * and read single integers from the database with raw SQL. The tests wait on playerState 5 after
 * each pause.
 */
package com.huawei.readinghabits.coreplayservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.PauseRestedActivity;
import com.huawei.readinghabits.libwidget.ReadBookCompleteActivity;
import com.huawei.readinghabits.modulebook.DataTrafficActivity;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.play.binder.PauseRestManager;
import app.util.AppPreferences;
import host.PlayHost;

@RunWith(RobolectricTestRunner.class)
public class PlayServiceTest {
    private final PlayHost host = new PlayHost();

    @Before
    public void setUp() throws Exception {
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void notificationShowsTheChapterAndItsButtonsControlThePlayService() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        // More than a second of play passes before the notification is read, so its progress bar
        // is above zero.
        host.idle(1100);
        View view = notificationView();
        assertEquals("The Little Red Hen", text(view, R.id.notification_book_name_text));
        assertEquals("The Grain of Wheat", text(view, R.id.notification_chapter_name_text));
        assertTrue(((ProgressBar) view.findViewById(R.id.notification_progress_bar)).getProgress() > 0);

        // The notification's next button moves playback from B1001-01 to B1001-02.
        view.findViewById(R.id.notification_btn_next).performClick();
        host.untilPlaying("B1001-02");
        notificationView().findViewById(R.id.notification_btn_play_pause).performClick();
        host.until("paused from the notification", () -> service.playerState == 5);
        notificationView().findViewById(R.id.notification_btn_play_pause).performClick();
        host.untilPlaying("B1001-02");
        // One ticker chain counts the listening time, whatever pauses and switches came before.
        long counted = service.playRecordManager.recordCount.accumulativeTime;
        // Two seconds of idle may add at most 3 to the counter; a second ticker chain counting
        // alongside would push it past that.
        host.idle(2000);
        assertTrue(service.playRecordManager.recordCount.accumulativeTime - counted <= 3);

        // Tapping the notification body opens the bookshelf with the extra that marks it as opened
        // from the notification.
        notificationView().findViewById(R.id.notification_container).performClick();
        Intent shelf = shadowOf(host.app).getNextStartedActivity();
        assertEquals(BookShelfActivity.class.getName(), shelf.getComponent().getClassName());
        assertEquals("close_notification_page", shelf.getStringExtra("close_notification_page_key"));

        // Close stops the service, stops playback and leaves no notification posted.
        notificationView().findViewById(R.id.notification_btn_close).performClick();
        host.until("service stopped", () -> shadowOf(service).isStoppedBySelf());
        assertFalse(service.isPlaying());
        assertTrue(shadowOf(host.app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void switchToMobileDataPausesAndTheShelfThenShowsTheDataNotice() throws Exception {
        ActivityController<BookShelfActivity> shelf = host.shelf();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        // mobileData() hands back the Network that the callbacks receive below.
        Network mobile = host.mobileData();
        ConnectivityManager connectivity = host.app.getSystemService(ConnectivityManager.class);
        // The system calls network callbacks on its own thread.
        Thread system = new Thread(() -> shadowOf(connectivity).getNetworkCallbacks()
                .forEach(callback -> callback.onAvailable(mobile)));
        system.start();
        // join() returns only after every callback has run on the other thread, and then the main
        // looper is polled for the pause.
        system.join();
        host.until("paused", () -> host.service().playerState == 5);
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("SP_FLAG_NETWORK_CHANGE", false));

        shelf.newIntent(new Intent(host.app, BookShelfActivity.class));
        Intent notice = shadowOf(host.app).getNextStartedActivity();
        assertEquals(DataTrafficActivity.class.getName(), notice.getComponent().getClassName());
    }

    @Test
    public void endOfTheLastChapterMarksTheBookReadTellsTheParentAndShowsCompletion() throws Exception {
        host.shelf();
        // The last argument, 4, starts at the fourth and last of the book's 4 chapters, so its end
        // is the end of the book.
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 4));
        host.untilPlaying("B1001-04");
        host.until("read-complete screen", () -> startedNext(ReadBookCompleteActivity.class));
        // The first push message sent to the server reports the finished book to the parent.
        List<JsonObject> pushes = host.server.state().pushMessages();
        assertEquals("finishContentNotify", pushes.get(0).get("msgScene").getAsString());
        assertEquals("B1001", pushes.get(0).get("bookId").getAsString());
        // The book's row in pushed_book_info is marked read-complete with 1.
        assertEquals(1, queryInt("SELECT is_read_complete FROM pushed_book_info WHERE book_id = 'B1001'"));
        assertFalse(host.service().isPlaying());
    }

    @Test
    public void listeningBreakStopsAtTheChapterEndAndShowsTheRestScreen() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        // Moving the last reset back by one full rest interval makes the break due now rather than
        // a whole interval later.
        PauseRestManager.getInstance().lastResetTime -= PauseRestManager.REST_INTERVAL_MS;
        host.until("rest screen", () -> startedNext(PauseRestedActivity.class));
        assertEquals("sounds/pause_rested.mp3", PlayHost.lastSound());
        host.idle(1000);
        assertFalse(service.isPlaying());
        // After the break the current record is still B1001-01, so the chapter that was playing
        // was not skipped.
        assertEquals("B1001-01", service.getCurrentRecord().get().chapterId);
        // After the break, play goes on with the next chapter.
        host.binder().play();
        host.untilPlaying("B1001-02");
    }

    @Test
    public void exitsAfter30SecondsNotPlayingWithTheScreenOff() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        host.binder().pause();
        host.until("paused", () -> service.playerState == 5);
        // The power manager reports the screen as off, and the broadcast tells the service about
        // it.
        shadowOf(host.app.getSystemService(PowerManager.class)).setIsInteractive(false);
        host.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        host.idle(2000);
        // Two seconds with the screen off is not long enough for the service to stop itself.
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Moving readyStopTime back by 30 000 ms makes the next check see 30 seconds passed, and
        // one more second of idle lets that check run.
        service.readyStopTime -= 30_000;
        host.idle(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("isFirstEnter", false));
    }

    @Test
    public void audioFocusLossArmsTheExitAndItsReturnDisarmsIt() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        ShadowAudioManager.AudioFocusRequest focus = shadowOf(host.app.getSystemService(AudioManager.class))
                .getLastAudioFocusRequest();
        // The listener is read from the last focus request by reflection and is then called
        // directly with focus changes.
        AudioManager.OnAudioFocusChangeListener listener =
                ReflectionHelpers.callInstanceMethod(focus.audioFocusRequest, "getOnAudioFocusChangeListener");
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        // A transient loss pauses playback and sets audioLossTimer; a later gain clears the timer
        // and resumes.
        host.until("exit armed", () -> service.audioLossTimer != null && !service.isPlaying());
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        host.until("exit disarmed", () -> service.audioLossTimer == null && service.isPlaying());
    }

    @Test
    public void lowBatteryStopsPlayingAndExits() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        // A sticky battery broadcast flagged low; 100 ms of idle is enough for the service to stop
        // playing and stop itself.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_BATTERY_LOW, true);
        host.app.sendStickyBroadcast(battery);
        host.idle(100);
        assertFalse(service.isPlaying());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void progressIsSavedOnChapterChangeAndPauseAndResumedWhenPlayedAgain() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        // At least 1000 ms is played before the chapter changes, so the row saved for B1001-01 has
        // a played_duration of 1 or more.
        host.until("a second played", () -> service.getPlayPosition() >= 1000);
        host.binder().playNext();
        host.untilPlaying("B1001-02");
        assertTrue(queryInt("SELECT MAX(played_duration) FROM t_history WHERE character_id = 'B1001-01'") >= 1);
        host.until("two seconds played", () -> service.getPlayPosition() >= 2000);
        host.binder().pause();
        host.until("paused", () -> service.playerState == 5);
        host.idle(200);
        // Pausing at 2000 ms or more saves exactly 2 for B1001-02, which puts played_duration in
        // whole seconds.
        assertEquals(2, queryInt("SELECT MAX(played_duration) FROM t_history WHERE character_id = 'B1001-02'"));

        host.startService();
        // With 0 as the last argument, playback comes back at the saved chapter, B1001-02, and at
        // a position of at least 2000 ms.
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 0));
        host.untilPlaying("B1001-02");
        assertTrue(host.service().getPlayPosition() >= 2000);
    }

    /**
     * Applies the notification's RemoteViews to a new FrameLayout, so the test reads real views
     * and clicks them.
     */
    private View notificationView() {
        Notification notification = shadowOf(host.service()).getLastForegroundNotification();
        assertNotNull(notification);
        return notification.contentView.apply(host.app, new FrameLayout(host.app));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes the next started intent off the queue, so each call checks a
     * different launch, and a null queue gives false.
     */
    private boolean startedNext(Class<?> activity) {
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        return intent != null && activity.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * Asserts that the query returned a row and returns the first column of that row; the cursor
     * is closed by the try block.
     */
    private static int queryInt(String sql) {
        try (Cursor cursor = MeldeVikDatabase.getInstance().getOpenHelper().getReadableDatabase().query(sql)) {
            assertTrue(sql, cursor.moveToFirst());
            return cursor.getInt(0);
        }
    }
}
