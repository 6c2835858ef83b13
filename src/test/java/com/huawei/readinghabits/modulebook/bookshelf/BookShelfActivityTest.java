/*
 * Drives the bookshelf screen under Robolectric against a local server that holds its five stock
 * books plus 25 pushed ones, so the shelf has 30 books in three pages of ten. Each test starts the
 * shelf through the shared harness and acts as a user would: taps, scrolls, a pull, long presses.
 * It then polls until the screen shows the expected state. Every test gets a fresh server, the
 * Wi-Fi network and the watch host, and the server is stopped afterwards. Play history is written
 * straight to the app database, and where playback calls are checked the play service binder is
 * swapped for one that records them.
 */
package com.huawei.readinghabits.modulebook.bookshelf;

import static com.huawei.readinghabits.modulebook.BookScreens.lastToast;
import static com.huawei.readinghabits.modulebook.BookScreens.network;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.bookNames;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.footerText;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.idle;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.lastSound;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.row;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.scrollToEnd;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.startLoadedShelf;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.startShelf;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.tap;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.text;
import static com.huawei.readinghabits.modulebook.bookshelf.ShelfHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.request.Request;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistory;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.libwidget.PurePullRefreshView;
import com.huawei.readinghabits.modulebook.PermissionRequestActivity;
import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;
import com.huawei.readinghabits.modulebook.recentread.RecentReadActivity;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.bookshelf.adapter.BookShelfContentAdapter;
import app.play.binder.PlayBinder;
import content.PlayContent;
import host.WatchHost;
import server.LocalServer;

/**
 * The bookshelf's jobs as the user meets them: the launcher screen against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfActivityTest {
    /**
     * The harness copies the server's data files into this per-test folder and rewrites
     * server-data.json there, so the stub files themselves stay unchanged.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // 25 extra books plus the server's five make the 30 the header counts; at 10 per page that
        // is three pages, and the last page is reached only by scrolling.
        server = ShelfHarness.server(folder.getRoot().toPath(), 25);
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        // Every test begins on Wi-Fi; tests that go offline call network(-1) themselves, and the
        // next setUp sets Wi-Fi again.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutStoragePermissionHandsOffToPermissionScreenWhichReturnsOnceGranted() {
        // Finishing in onCreate, the shelf goes on to onDestroy with no onStart or onResume.
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).create().get();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the later call in
        // this test sees only the intent the permission screen starts.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(shelf.isFinishing());

        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, started)
                .setup().get();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granted before the callback, so any permission check made from it sees both granted.
        shadowOf(app).grantPermissions(asked);
        // Each 0 is PackageManager.PERMISSION_GRANTED, one result per permission asked.
        request.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        assertEquals(BookShelfActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(request.isFinishing());
    }

    @Test
    public void shelfShowsErrorWhileServerIsDownAndPushedBooksAfterRetry() throws Exception {
        // With the server stopped before the shelf starts, the first load fails and the loading
        // layout shows its error view.
        server.stop();
        BookShelfActivity shelf = startShelf(app);
        waitFor(() -> shelf.binding.loadingLayout.errorView.getVisibility() == View.VISIBLE);

        server.start();
        // tap sets the click throttle's last time to 0 first, so the click is not dropped as
        // coming too soon after an earlier one.
        tap(shelf.findViewById(R.id.btn_retry));
        // waitFor advances the main looper and sleeps in 20 ms steps, for up to 20 seconds, and
        // fails the test with "timed out" if the condition never holds.
        waitFor(() -> shelf.binding.loadingLayout.getVisibility() == View.GONE && bookNames(shelf).size() >= 3);
        assertEquals(List.of("Stories of the Moon", "The Little Red Hen", "Counting Stars"),
                bookNames(shelf).subList(0, 3));
        // The rows show the covers the server names: the first one's load completes.
        View cover = shelf.findViewById(R.id.book_picture);
        // Glide keeps its request on the view under this tag; isComplete becomes true once the
        // cover has finished loading.
        waitFor(() -> ((Request) cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
        // Pages hold 10 books and the list asks for the next page within 10 books of its end.
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 20);
    }

    @Test
    public void endOfListLoadsNextPageAndFooterRetriesAfterFailure() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        // Without any scrolling the count settles at 20, not 30.
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 20);
        // Nothing listened to yet: the statistics stay hidden, the shelf counts the books received.
        waitFor(() -> "My shelf: 30 books".equals(text(shelf, R.id.my_book_shelf)));
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(shelf.findViewById(R.id.read_time).isShown());

        server.stop();
        // With the server down, the request for page three fails and the footer shows the
        // bottom_error text.
        scrollToEnd(shelf);
        String failed = app.getString(R.string.bottom_error);
        waitFor(() -> failed.equals(footerText(shelf)));

        server.start();
        // The footer's click is taken by the row that holds R.id.textView, so the tap goes to that
        // text view's parent.
        tap((View) shelf.binding.recyclerView.findViewById(R.id.textView).getParent());
        // After the retry, the third page of 10 takes the count from 20 to 30.
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 30);
        scrollToEnd(shelf);
        String noMore = app.getString(R.string.bottom_no_more_data);
        // Once all 30 books are in, reaching the end fetches nothing more and the footer shows
        // bottom_no_more_data.
        waitFor(() -> noMore.equals(footerText(shelf)));
        // Extra Book 25 is the last book the harness pushes with 25 extras, so the final page did
        // arrive.
        assertTrue(bookNames(shelf).contains("Extra Book 25"));
    }

    @Test
    public void pullToRefreshLoadsFirstPageAgainAndResetsHeader() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 20);
        scrollToEnd(shelf);
        // All three pages are loaded before the pull, so the drop back to 20 afterwards shows that
        // page 1 replaced them.
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 30);
        shelf.binding.recyclerView.scrollToPosition(0);
        // Lets the scroll back to the top lay out before the drag starts.
        idle(20);

        PurePullRefreshView refresh = shelf.binding.refreshView;
        // The drag goes 40 pixels past the threshold, so the release starts a refresh.
        pull(refresh, refresh.refreshThreshold + 40);
        // The state changes during the release itself, before any frame runs; 4 is the value the
        // states test sets for a refresh in progress.
        assertEquals(4, refresh.state);
        waitFor(() -> app.getString(R.string.refresh_success).equals(lastToast()));
        // The header springs back to the top (drawing the frames moves it there).
        waitFor(() -> refresh.state == 1 && refresh.scroller.getFinalY() == 0);
        // Page 1 replaces the shelf, and the list asks for page 2 again.
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 20);
    }

    @Test
    public void headerShowsLastPlayedBookStatisticsAndOpensCollectionAndRecentReads() throws Exception {
        // One play record of 5400 for B1001; the 1.5 asserted below equals 5400 / 3600.
        server.state().addPlayRecord(ShelfHarness.json("{\"records\":[{\"contentId\":\"B1001\","
                + "\"chapterId\":\"B1001-01\",\"playTime\":5400}]}").getAsJsonObject(), "");
        // The saved history supplies the book and chapter names the playing header shows.
        savePlayHistory("B1001", "The Little Red Hen", "The Grain of Wheat");
        BookShelfActivity shelf = startLoadedShelf(app);
        waitFor(() -> "My shelf: 30 books".equals(text(shelf, R.id.my_book_shelf)));
        assertEquals("1.5", text(shelf, R.id.read_time));
        // The play records name one book, so the count is 1.
        assertEquals("1", text(shelf, R.id.book_count));
        waitFor(() -> "The Little Red Hen".equals(text(shelf, R.id.book_name)));
        assertEquals("The Grain of Wheat", text(shelf, R.id.chapter_name));
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.playing_header_container).getVisibility());

        // The like button opens the collection screen and the recent-read entry opens the recent
        // reads; each intent is taken off the queue in turn.
        tap(shelf.findViewById(R.id.btn_like));
        assertEquals(CollectionBookActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(shelf.findViewById(R.id.recent_read));
        assertEquals(RecentReadActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Opened again with the server down, the shelf shows the statistics it kept.
        server.stop();
        // This second shelf cannot reach the server, so its 1.5 can only come from what the first
        // shelf stored.
        BookShelfActivity again = startShelf(app);
        waitFor(() -> "1.5".equals(text(again, R.id.read_time)));
    }

    @Test
    public void longPressOverlayCollectsAndUncollectsBook() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        BookShelfContentAdapter.ContentViewHolder hen = row(shelf, "The Little Red Hen");
        // A long press opens the row's collect overlay in place.
        hen.itemView.performLongClick();
        assertEquals(View.VISIBLE, hen.collectionOperation.getVisibility());
        tap(hen.btnFavorite);
        // The mark shows only after the collect call returns, so the test polls for it.
        waitFor(() -> row(shelf, "The Little Red Hen").icCollection.getVisibility() == View.VISIBLE);
        // The changed book is rebound in place, not removed and inserted again.
        assertSame(hen, row(shelf, "The Little Red Hen"));
        // The server recorded the collect under the book's id, B1001.
        assertEquals("B1001", server.state().collections().get(0).get("contentId").getAsString());
        // Rows that were not collected keep the mark INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, row(shelf, "Counting Stars").icCollection.getVisibility());

        hen = row(shelf, "The Little Red Hen");
        hen.itemView.performLongClick();
        // For a collected book the overlay offers the cancel button in place of collect.
        assertEquals(View.VISIBLE, hen.btnCancelFavorite.getVisibility());
        tap(hen.btnCancelFavorite);
        waitFor(() -> row(shelf, "The Little Red Hen").icCollection.getVisibility() == View.INVISIBLE);
        // The un-collect took the book off the server's list, leaving it empty.
        assertTrue(server.state().collections().isEmpty());
    }

    @Test
    public void loadingMoreWithoutNetworkTellsUserWithToastAndSound() throws Exception {
        BookShelfActivity shelf = startLoadedShelf(app);
        waitFor(() -> shelf.shelfContentAdapter.getItemCount() == 20);
        // network(-1) takes the device offline while the server keeps running.
        network(-1);
        scrollToEnd(shelf);
        waitFor(() -> app.getString(R.string.network_disconnect).equals(lastToast()));
        // lastSound reads, through reflection, the path held by the listener of the sound pool's
        // last load.
        assertEquals("sounds/connect_no_net.mp3", lastSound());
    }

    @Test
    public void floatingBarShowsOnScrollUpDrivesPlayBinderAndFollowsProgress() throws Exception {
        // The history for B1001 is the book that the first play tap asks the binder to play.
        savePlayHistory("B1001", "The Little Red Hen", "The Grain of Wheat");
        ProgressPlayService service = Robolectric.buildService(ProgressPlayService.class).create().get();
        RecordingBinder binder = new RecordingBinder(service);
        // Robolectric hands this binder to any bindService call for the PlayService intent, so the
        // shelf talks to RecordingBinder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PlayService.class),
                new ComponentName(app, PlayService.class), binder);
        BookShelfActivity shelf = startLoadedShelf(app);
        // The binding is delivered through the main looper, so the test waits for it.
        waitFor(() -> shelf.playBinder == binder);
        View bar = shelf.findViewById(R.id.float_header);
        assertEquals(View.INVISIBLE, bar.getVisibility());

        shelf.binding.recyclerView.scrollBy(0, 600);
        // A scroll down of 600 leaves the bar hidden; the 40 back up shows it.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        shelf.binding.recyclerView.scrollBy(0, -40);
        assertEquals(View.VISIBLE, bar.getVisibility());

        tap(shelf.findViewById(R.id.float_btn_play_pause));
        // With no current content, the first tap calls playResource for B1001 and opens the
        // player.
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.progress = 40;
        // After the state-3 callback the bar tracks the service's progress, and the next tap
        // pauses.
        service.listeners.forEach(listener -> listener.onStateChanged(3));
        waitFor(() -> shelf.binding.content.progressView.progress == 40);
        // 70 is set without any callback, so the bar reaches it only by reading getProgressPercent
        // again.
        service.progress = 70;
        waitFor(() -> shelf.binding.content.progressView.progress == 70);
        tap(shelf.findViewById(R.id.float_btn_play_pause));
        // Paused, the same button resumes the book.
        service.listeners.forEach(listener -> listener.onStateChanged(5));
        tap(shelf.findViewById(R.id.float_btn_play_pause));
        tap(shelf.findViewById(R.id.float_btn_next));
        tap(shelf.findViewById(R.id.float_btn_pre));
        // stop is recorded too, but no tap here calls it.
        assertEquals(List.of("playResource B1001", "pause", "play", "playNext", "playPrevious"), binder.calls);

        // Once the list comes to rest the bar slides away.
        shelf.binding.recyclerView.smoothScrollBy(0, -40);
        waitFor(() -> bar.getVisibility() == View.INVISIBLE);
    }

    /**
     * Writes one play-history row and returns once it is stored: the insert runs on a thread of
     * its own, and join waits for it. The chapter id is the book id plus "-01", the chapter the
     * header test's server record names.
     */
    private void savePlayHistory(String bookId, String bookName, String chapterName) throws Exception {
        PlayHistory history = new PlayHistory();
        history.setBookId(bookId);
        history.setSpId("sp01");
        history.setSpBookId("SP" + bookId);
        history.setBookName(bookName);
        history.setChapterName(chapterName);
        history.setCharacterId(bookId + "-01");
        history.setChapterCount(4);
        history.setCreateTime(System.currentTimeMillis());
        Thread thread = new Thread(() -> MeldeVikDatabase.getInstance().getPlayHistoryDao().insertPlayerHistory(history));
        thread.start();
        thread.join();
    }

    /** A drag down by the given distance on the refresh view, then the release. */
    private static void pull(PurePullRefreshView refresh, int distance) {
        // Every event carries the same time, so the whole drag is one gesture in which no time
        // passes.
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        int y = 10;
        // Steps of a quarter of the header height, at least 1 pixel. With a 200 header and a
        // distance of 140, steps are 50, moved runs 0, 50, 100 and 150, and y goes from 10 to 210:
        // a 200-pixel drag, at most one step past the distance.
        int step = Math.max(1, refresh.headerHeight / 4);
        for (int moved = 0; moved < distance + step; moved += step) {
            y += step;
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** The play service, its player's progress set by the test. */
    static class ProgressPlayService extends PlayService {
        /**
         * volatile, so a value the test thread writes is seen by any thread that reads the
         * progress.
         */
        volatile float progress;

        @Override
        public float getProgressPercent() {
            // Reports only what the test set; nothing is played.
            return progress;
        }
    }

    /** The play service's binder, recording what the shelf asks of it; the book asked for becomes the current one. */
    static class RecordingBinder extends PlayBinder {
        /**
         * The order of the entries is the order of the shelf's calls, which the floating-bar test
         * compares as a whole.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Null until playResource is called.
         */
        PlayContent current;

        RecordingBinder(PlayService service) {
            super(service);
        }

        @Override
        public void playResource(PlayContent resource) {
            calls.add("playResource " + resource.bookId);
            current = resource;
        }

        @Override
        public Optional<PlayContent> getCurrentContent() {
            // Empty until playResource runs; in the floating-bar test, this is when the first tap
            // calls playResource.
            return Optional.ofNullable(current);
        }

        @Override
        public void pause() {
            calls.add("pause");
        }

        @Override
        public void stop() {
            calls.add("stop");
        }

        @Override
        public void play() {
            calls.add("play");
        }

        @Override
        public boolean playNext() {
            calls.add("playNext");
            // Always reports success; playPrevious does the same.
            return true;
        }

        @Override
        public boolean playPrevious() {
            calls.add("playPrevious");
            return true;
        }
    }
}
