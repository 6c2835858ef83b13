/*
 * Gives each test a fresh local server, the installed watch host, touch mode, and one created play
 * service whose binder every bind to PlayService receives. openFromPlayer builds the player from a
 * shelf-style bundle, taps its play-list button and builds the chapter list from the started
 * intent. It keeps the player's controller in a field so that a later chapter tap's intent can be
 * delivered to it. Waits poll the main looper against a deadline while the io threads and the
 * server answer. The static helpers that read rows, texts and toasts are shared with the unlock
 * request test.
 */
package com.huawei.readinghabits.moduleplayer.chapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import host.WatchHost;
import server.LocalServer;

/**
 * The chapter list's jobs against the local server: opened from the player screen, it lists the book's
 * chapters with their lock states; a bought chapter tapped plays; a locked one asks a parent to unlock it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterListActivityTest {
    private LocalServer server;

    private Application app;

    private PlayService service;

    /**
     * Set by openFromPlayer; playChapterTwoOfTheMoonBook delivers the chapter tap's intent to it
     * with newIntent.
     */
    private ActivityController<PlayerActivity> player;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        // The watch is worked by touch.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The system binds the player screen and the chapter list to the one running play service.
        service = Robolectric.buildService(PlayService.class).create().get();
        // Both the player and the chapter list get this one service's binder, so the tests can
        // read its current record and play state directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class),
            service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheBookPagedWithItsLockStatesFromTheRights() {
        ChapterListActivity list = openFromPlayer("B1006", "Twenty-Two Rhymes", "SPB1006", 22);
        RecyclerView rows = list.binding.recyclerView;
        // The header, the first page of 20 and the footer.
        waitFor(() -> rows.getAdapter().getItemCount() == 22);
        assertEquals("Twenty-Two Rhymes", text(row(rows, 0), R.id.book_name));
        assertEquals("22 chapters", text(row(rows, 0), R.id.chapter_count));
        assertEquals(View.GONE, list.binding.loadingLayout.getVisibility());
        // The rights list chapters 1 and 21 of this paid book.
        assertRow(rows, 1, "01", "Rhyme 1", false);
        assertRow(rows, 2, "02", "Rhyme 2", true);
        rows.scrollToPosition(21);
        // Scrolling near the end loads the second page, giving header, 22 chapters and footer: 1 +
        // 22 + 1 = 24 items.
        waitFor(() -> rows.getAdapter().getItemCount() == 24);
        rows.scrollToPosition(23);
        // Scrolling to the footer and idling binds the last rows, so their view holders exist for
        // the assertions.
        idle();
        assertRow(rows, 21, "21", "Rhyme 21", false);
        assertRow(rows, 22, "22", "Rhyme 22", true);
        assertEquals("No more chapters", text(row(rows, 23), R.id.textView));
        // All 22 chapters end up stored in the local database under the book id.
        assertEquals(22, MeldeVikDatabase.getInstance().getChapterInfoDao().queryPushedChapterInfo("B1006")
            .blockingFirst().size());
    }

    @Test
    public void aBoughtChapterTappedPlaysAndIsMarked() {
        RecyclerView rows = playChapterTwoOfTheMoonBook();
        // The tapped chapter becomes the service's current record and plays from the server's
        // placeholder file.
        assertEquals("B1003-02", service.getCurrentRecord().get().chapterId);
        assertTrue(service.getCurrentRecord().get().urlPlaySource.endsWith("/files/placeholder.mp3"));
        assertTrue(service.isPlaying());
        // Only the playing chapter's row is marked selected.
        waitFor(() -> row(rows, 2).isSelected());
        assertFalse(row(rows, 1).isSelected());
    }

    @Test
    public void aLockedChapterTappedPausesAndAsksTheParentToUnlockIt() {
        // Storing a pushed-book record with the manager's guid gives the prompt a known pusher to
        // name; without one, the prompt reads "your parent" instead.
        MeldeVikDatabase.getInstance().getPushedBookInfoDao()
            .insertPushedBookInfo(new PushedBookInfo("B1003", WatchHost.MANAGER_GUID, "20240101080000", "20240102080000"));
        RecyclerView rows = playChapterTwoOfTheMoonBook();

        // Row 3 is chapter B1003-03, which is locked; tapping it pauses the service and starts the
        // unlock request screen.
        row(rows, 3).performClick();
        assertFalse(service.isPlaying());
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(RequestUnlockChapterActivity.class.getName(), unlock.getComponent().getClassName());
        RequestUnlockChapterActivity request = Robolectric.buildActivity(RequestUnlockChapterActivity.class, unlock)
            .setup().get();
        TextView prompt = request.findViewById(R.id.unlock_text);
        waitFor(() -> prompt.getText().length() > 0);
        assertEquals("Ask Mum to unlock this chapter?", prompt.getText().toString());

        request.findViewById(R.id.btn_confirm).performClick();
        // Confirming sends exactly one push message to the server, carrying the unlock scene, the
        // chapter id and the book name, and the screen then finishes.
        waitFor(request::isFinishing);
        List<JsonObject> sent = server.state().pushMessages();
        assertEquals(1, sent.size());
        assertEquals("askForContentUnlock", sent.get(0).get("msgScene").getAsString());
        assertEquals("B1003-03", sent.get(0).get("chapterId").getAsString());
        assertEquals("Stories of the Moon", sent.get(0).get("bookName").getAsString());
        assertEquals("Unlock request sent", toastText());
    }

    /**
     * The player screen of a book, as the shelf opens it, hands the book on to the chapter list.
     */
    private ChapterListActivity openFromPlayer(String bookId, String bookName, String spBookId, int chapterCount) {
        player = Robolectric.buildActivity(PlayerActivity.class, new Intent(app, PlayerActivity.class)
            .putExtra("bundle_book_player", book(bookId, bookName, spBookId, chapterCount))).setup();
        // Lets the player's startup work run on the main looper before its play-list button is
        // tapped.
        idle();
        player.get().findViewById(R.id.play_list).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ChapterListActivity.class, open).setup().get();
    }

    /**
     * Taps chapter 2 (bought) of the paid book B1003; the player screen (single task) gets the tap's intent.
     */
    private RecyclerView playChapterTwoOfTheMoonBook() {
        RecyclerView rows = openFromPlayer("B1003", "Stories of the Moon", "SPB1003", 5).binding.recyclerView;
        // All five chapters fit on the first page, so the list holds header, five rows and footer:
        // 7 items.
        waitFor(() -> rows.getAdapter().getItemCount() == 7);
        row(rows, 2).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        player.newIntent(play);
        // Playback starts only once the player handles the new intent, so the helper waits for the
        // service.
        waitFor(() -> service.isPlaying());
        return rows;
    }

    /**
     * The book as the shelf hands it to the player screen under "bundle_book_player".
     */
    public static Bundle book(String bookId, String bookName, String spBookId, int chapterCount) {
        Bundle book = new Bundle();
        book.putString("params_player_book_id", bookId);
        book.putString("params_player_book_name", bookName);
        book.putString("params_player_book_sp_id", "sp01");
        book.putString("params_player_book_sp_book_id", spBookId);
        book.putInt("params_player_book_chapter_count", chapterCount);
        return book;
    }

    private static void assertRow(RecyclerView rows, int position, String index, String name, boolean locked) {
        View row = row(rows, position);
        assertEquals(index, text(row, R.id.chapter_index));
        assertEquals(name, text(row, R.id.chapter_name));
        // A locked row must show its status icon; an unlocked row must hide it as INVISIBLE, not
        // GONE.
        assertEquals(locked ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.chapter_status).getVisibility());
    }

    public static View row(RecyclerView rows, int position) {
        // Requires the position to be laid out, since an unbound position has no view holder.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Runs what the main looper has due, frames included.
     */
    public static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Idles the main looper until the condition holds, while the app's io threads and the server work.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of wall time. Each pass runs the main looper, then sleeps 20 ms so
        // background threads and the server can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        // One last pass lets work posted while the condition became true run before the caller
        // asserts.
        idle();
    }
}
