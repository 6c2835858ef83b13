/*
 * Exercises the player screen through PlayHost, which is started before each test and stopped
 * after it. PlayHost exposes the shelf, the play service, the local server's state, the last sound
 * played and polling waits. Tests open the player in one of two ways: as the shelf does, by
 * tapping a book and building the next started activity, or directly from an intent carrying the
 * book's bundle, after which they wait for the play binder. They cover the playback controls and
 * chapter stepping, liking and unliking against both the server and the local book_collection
 * table, the buffering timeout, a failing source, and destroying the screen before the service
 * binds.
 */
package com.huawei.readinghabits.moduleplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import host.PlayHost;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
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
    public void tappingABookOnTheShelfPlaysItOnThePlayerScreen() throws Exception {
        BookShelfActivity shelf = host.shelf().get();
        PlayHost.tapBook(shelf, "Stories of the Moon");
        PlayerActivity player = openPlayer();
        // The controls are checked from the point where playState is 3 and the first chapter's
        // title is shown; on the first chapter the previous button must stay disabled.
        host.until("first chapter playing on screen", () -> player.playState == 3
                && "The New Moon".contentEquals(player.chapterView.getText()));
        assertEquals("Stories of the Moon", player.bookNameView.getText().toString());
        assertEquals("00:03", player.totalTimeView.getText().toString());
        assertFalse(player.prevButton.isEnabled());
        assertTrue(player.nextButton.isEnabled());
        // Requires the clock to have left 00:00 and the seek bar to reach at least 33, so playback
        // is moving and not merely loaded.
        host.until("elapsed time and seek bar advancing", () -> !"00:00".contentEquals(player.currentTimeView.getText())
                && player.progressBar.getProgress() >= 33);

        player.playPauseButton.performClick();
        // The pause must show on both sides: playState 5 on screen, and the service reporting that
        // it is not playing.
        host.until("paused", () -> player.playState == 5 && !host.service().isPlaying());
        player.playPauseButton.performClick();
        host.until("playing again", () -> player.playState == 3);
        player.nextButton.performClick();
        // Next moves the service to chapter B1003-02, after which the previous button becomes
        // enabled.
        host.untilPlaying("B1003-02");
        host.until("second chapter on screen", () -> "The Half Moon".contentEquals(player.chapterView.getText())
                && player.prevButton.isEnabled());

        // Another book while one is loaded: the page-turn sound, then that book plays.
        host.idle(1000);
        PlayHost.tapBook(shelf, "The Little Red Hen");
        assertEquals("sounds/over_page.mp3", PlayHost.lastSound());
        openPlayer();
        host.untilPlaying("B1001-01");
    }

    @Test
    public void likeCollectsOnTheServerThenLocallyAndUnlikeCancels() throws Exception {
        PlayerActivity player = playerFor("B1001", "The Little Red Hen", 4);
        // A tap before the screen shows the book's collection state would race the state's answer.
        host.until("collection state shown", () -> ShadowLog.getLogsForTag("MeldeVik-PlayerPresenter").stream()
                .anyMatch(log -> log.msg.startsWith("handleFavorites")));
        player.likeButton.performClick();
        host.until("liked", () -> player.likeButton.isSelected() && collectedLocally("B1001"));
        // The like reaches the server: its collection list holds an entry whose contentId is the
        // book.
        JsonObject favorite = host.server.state().collections().get(0);
        assertEquals("B1001", favorite.get("contentId").getAsString());

        Thread.sleep(1000);
        player.likeButton.performClick();
        host.until("unliked", () -> !player.likeButton.isSelected() && !collectedLocally("B1001"));
        assertTrue(host.server.state().collections().isEmpty());
    }

    @Test
    public void loadingAnimationShowsWhileBufferingAndTimesOutWithAToast() throws Exception {
        PlayerActivity player = playerFor("B1001", "The Little Red Hen", 4);
        // The socket binds a free port but nothing ever reads from it or answers it, so the
        // playback request hangs and the player stays loading; try-with-resources closes the
        // socket at the end.
        try (ServerSocket silent = new ServerSocket(0)) {
            PlayService service = host.service();
            service.player.replacePlaySource("stuck", "http://localhost:" + silent.getLocalPort() + "/stuck.mp3");
            service.startPlayback();
            host.until("loading shown", () -> player.playState == 2 && player.loadingImage.getVisibility() == View.VISIBLE);
            // After five seconds of idle time, the loading image must be hidden and the
            // request-error toast shown.
            host.idle(5000);
            assertEquals(View.GONE, player.loadingImage.getVisibility());
            assertEquals(player.getString(R.string.player_request_error), latestToast());
        }
    }

    @Test
    public void playerErrorIsState6ShownAsNoNetwork() throws Exception {
        PlayerActivity player = playerFor("B1001", "The Little Red Hen", 4);
        PlayService service = host.service();
        // Points the source at a path on the running local server that the test expects to fail;
        // the screen must answer with the network-disconnect toast and the no-net sound.
        service.player.replacePlaySource("missing", "http://localhost:" + host.server.getPort() + "/files/missing.mp3");
        service.startPlayback();
        host.until("no-network toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(player.getString(R.string.network_disconnect), latestToast());
        assertEquals("sounds/connect_no_net.mp3", PlayHost.lastSound());
    }

    @Test
    public void closingBeforeTheServiceConnectsLeavesNothingBehind() {
        // Registers a null binder for the play service, so setup finishes with playBinder still
        // null; destroying the screen must then leave no bound connection.
        shadowOf(host.app).setComponentNameAndServiceForBindService(new ComponentName(host.app, PlayService.class), null);
        ActivityController<PlayerActivity> controller =
                Robolectric.buildActivity(PlayerActivity.class, playerIntent("B1001", "The Little Red Hen", 4)).setup();
        assertNull(controller.get().playBinder);
        controller.destroy();
        assertTrue(shadowOf(host.app).getBoundServiceConnections().isEmpty());
    }

    /** The player screen as the shelf opens it. */
    private PlayerActivity openPlayer() {
        // Builds the player from the exact intent the shelf tap started, after checking that the
        // intent targets the player, so the screen receives the shelf's own extras.
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private PlayerActivity playerFor(String bookId, String bookName, int chapterCount) throws InterruptedException {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                playerIntent(bookId, bookName, chapterCount)).setup().get();
        // Binding to the play service completes after setup, so callers get the player only once
        // playBinder is set.
        host.until("player bound", () -> player.playBinder != null);
        return player;
    }

    /**
     * Builds the bundle the player reads under "bundle_book_player". It holds the name and id, the
     * fixed sp id "sp01", the sp book id made of "SP" plus the book id (B1001 gives SPB1001), and
     * the chapter count.
     */
    private Intent playerIntent(String bookId, String bookName, int chapterCount) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("params_player_book_name", bookName);
        bundle.putString("params_player_book_id", bookId);
        bundle.putString("params_player_book_sp_id", "sp01");
        bundle.putString("params_player_book_sp_book_id", "SP" + bookId);
        bundle.putInt("params_player_book_chapter_count", chapterCount);
        return new Intent(host.app, PlayerActivity.class).putExtra("bundle_book_player", bundle);
    }

    private static boolean collectedLocally(String bookId) {
        try (Cursor cursor = MeldeVikDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT bookId FROM book_collection WHERE bookId = ?", new Object[] {bookId})) {
            return cursor.getCount() == 1;
        }
    }

    private static String latestToast() {
        // Dereferences the latest toast without checking it, so callers make sure a toast was
        // shown first.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }
}
