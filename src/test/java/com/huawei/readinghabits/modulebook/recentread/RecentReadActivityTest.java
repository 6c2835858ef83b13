/*
 * Drives the recently-read screen under Robolectric. Before each test, BookScreens starts a local
 * server, and the server is stopped after each test. The first test plays three books through the
 * play service. It checks that the screen pairs them two to a row, and that tapping a row's left
 * picture opens the player and hands that book to the play binder's presenter. The second test
 * walks the loading layout through its error, empty, filled and no-network states, reaching each
 * one by tapping retry after changing the server, the play history or the network.
 */
package com.huawei.readinghabits.modulebook.recentread;

import static com.huawei.readinghabits.modulebook.BookScreens.play;
import static com.huawei.readinghabits.modulebook.BookScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.modulebook.BookScreens;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.stream.Collectors;

import app.bookinfo.BookInfoPair;
import app.play.binder.PlayBinder;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RecentReadActivityTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = BookScreens.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Flattens the adapter's rows into one string: each row is its first book id, then "+" and the
     * second id when the row has one, and rows are joined by commas. Books B1003, B1004 and B1005
     * give "B1003+B1004,B1005", and an empty list gives an empty string.
     */
    private static String ids(RecentReadActivity activity) {
        return activity.adapter.getCurrentList().stream()
            .map(pair -> pair.first.bookId + (pair.second == null ? "" : "+" + pair.second.bookId))
            .collect(Collectors.joining(","));
    }

    @Test
    public void showsThePlayedBooksTwoPerRowAndTapPlaysOne() throws Exception {
        PlayBinder binder = BookScreens.playService();
        play(server, "B1003", "B1004", "B1005");
        RecentReadActivity activity = Robolectric.buildActivity(RecentReadActivity.class).setup().get();
        // Also waiting for the second row's view holder makes sure row 1 is laid out before its
        // picture is clicked below.
        waitFor(() -> activity.binding.loadingLayout.getVisibility() == View.GONE
            && activity.binding.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertEquals("B1003+B1004,B1005", ids(activity));
        BookInfoPair header = activity.adapter.getCurrentList().get(0);
        assertEquals("Stories of the Moon", header.first.bookName);
        assertEquals(1, header.second.withdrew);
        assertEquals(3, MeldeVikDatabase.getInstance().getBookShelfDao().queryRecentBooks().blockingFirst().size());
        // Row 1 holds only B1005, on its left, so this click must start the player for B1005.
        activity.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.picture_left)
            .performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("B1005", player.getBundleExtra("bundle_book_player").getString("params_player_book_id"));
        assertEquals("B1005", binder.presenter.currentBookId);
    }

    @Test
    public void showsTheErrorOfflineAndEmptyStatesAndRetries() throws Exception {
        // The server is stopped before the activity is built, so its first load fails and must
        // show the error view.
        server.stop();
        RecentReadActivity activity = Robolectric.buildActivity(RecentReadActivity.class).setup().get();
        LoadingLayout layout = activity.binding.loadingLayout;
        waitFor(() -> layout.errorView.getVisibility() == View.VISIBLE);
        server.start();
        layout.findViewById(R.id.btn_retry).performClick();
        // Nothing has been played yet, so the reloaded list is empty.
        waitFor(() -> layout.emptyView.getVisibility() == View.VISIBLE);
        play(server, "B1001");
        layout.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> layout.getVisibility() == View.GONE && "B1001".equals(ids(activity)));
        BookScreens.network(-1);
        layout.findViewById(R.id.btn_retry).performClick();
        waitFor(() -> layout.noNetworkView.getVisibility() == View.VISIBLE && ids(activity).isEmpty());
    }
}
