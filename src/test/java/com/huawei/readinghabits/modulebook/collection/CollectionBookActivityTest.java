/*
 * Tests the collection screen under Robolectric against a local server, with books collected on
 * the server through BookScreens.collect before the screen opens. The adapter holds the books two
 * per item as pairs, first on the left and second on the right, and row 0 also carries the total
 * and withdrawn counts. The tests cover playing a collected book, which goes straight to the
 * player on Wi-Fi and to a data-traffic notice on mobile. They also cover cancelling through the
 * confirm screen, the reload on its result, and the loading layout's loading, error, offline and
 * empty states.
 */
package com.huawei.readinghabits.modulebook.collection;

import static com.huawei.readinghabits.modulebook.BookScreens.collect;
import static com.huawei.readinghabits.modulebook.BookScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.modulebook.BookScreens;
import com.huawei.readinghabits.modulebook.CancelCollectionConfirmActivity;
import com.huawei.readinghabits.modulebook.DataTrafficActivity;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

import app.bookinfo.BookInfo;
import app.play.binder.PlayBinder;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionBookActivityTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Started fresh before each test; each test then collects the books it needs.
        server = BookScreens.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Waits until the loading layout is gone and row 0 is laid out, so row(activity, 0, ...) can
     * be read.
     */
    private CollectionBookActivity open() throws InterruptedException {
        CollectionBookActivity activity = Robolectric.buildActivity(CollectionBookActivity.class).setup().get();
        waitFor(() -> activity.binding.loadingLayout.getVisibility() == View.GONE
            && activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so only
     * rows already on screen can be passed.
     */
    private static View row(CollectionBookActivity activity, int position, int id) {
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void showsTheServersCollectionTwoPerRowUnderTheCounts() throws Exception {
        collect(server, "B1001", "B1002", "B1004");
        CollectionBookActivity activity = open();
        // Three books at two per item give 2 items: B1001 paired with B1002, then B1004 alone.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(activity.getString(R.string.total, 3), ((TextView) row(activity, 0, R.id.collection_book_count)).getText().toString());
        assertEquals(activity.getString(R.string.withdrew, 1), ((TextView) row(activity, 0, R.id.withdrew_book_count)).getText().toString());
        assertEquals("B1001", activity.adapter.getCurrentList().get(0).first.bookId);
        assertEquals("The Tortoise and the Hare", activity.adapter.getCurrentList().get(0).second.bookName);
        assertEquals("B1004", activity.adapter.getCurrentList().get(1).first.bookId);
        // The lone book on the last row leaves the right picture INVISIBLE.
        assertEquals(View.INVISIBLE, row(activity, 1, R.id.picture_right).getVisibility());
        // The screen also stored all three collected books in the local database.
        assertEquals(3, MeldeVikDatabase.getInstance().getBookShelfDao().collectionBooks().size());
    }

    @Test
    public void tapPlaysTheBook() throws Exception {
        PlayBinder binder = BookScreens.playService();
        collect(server, "B1002");
        CollectionBookActivity activity = open();
        // On Wi-Fi the tap opens the player, with the book's id and name in the bundle_book_player
        // bundle.
        row(activity, 0, R.id.picture_left).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        Bundle book = player.getBundleExtra("bundle_book_player");
        assertEquals("B1002", book.getString("params_player_book_id"));
        assertEquals("The Tortoise and the Hare", book.getString("params_player_book_name"));
        // The play service binder's presenter now holds the tapped book.
        assertEquals("B1002", binder.presenter.currentBookId);
        // On mobile data the same tap opens the data-traffic notice instead, passing the book as a
        // parcelable BookInfo.
        BookScreens.network(ConnectivityManager.TYPE_MOBILE);
        row(activity, 0, R.id.picture_left).performClick();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DataTrafficActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("B1002", notice.<BookInfo>getParcelableExtra(DataTrafficActivity.EXTRA_BOOK_INFO).bookId);
    }

    @Test
    public void longPressCancelsTheCollectionAndTheScreenReloads() throws Exception {
        collect(server, "B1001", "B1002", "B1005");
        CollectionBookActivity activity = open();
        assertTrue(row(activity, 0, R.id.picture_left).performLongClick());
        // The long press starts the confirm screen for a result with request code 11; the next
        // row's long press checks the same code.
        assertEquals(11, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A book of a later row asks the same way.
        assertTrue(row(activity, 1, R.id.picture_left).performLongClick());
        // With three books, row 1 holds B1005 alone, so this is the cancel confirmed below.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(11, ask.requestCode);
        assertEquals(CancelCollectionConfirmActivity.class.getName(), ask.intent.getComponent().getClassName());
        CancelCollectionConfirmActivity confirm =
            Robolectric.buildActivity(CancelCollectionConfirmActivity.class, ask.intent).setup().get();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The confirm screen finishes only after its cancel call completes, so the test waits for
        // it.
        waitFor(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        // B1005 is gone from the server, and the other two remain in their order.
        assertEquals("B1001,B1002", server.state().collections().stream().map(f -> f.get("contentId").getAsString())
            .collect(Collectors.joining(",")));
        assertEquals(2, MeldeVikDatabase.getInstance().getBookShelfDao().collectionBooks().size());
        // What the reload brings: the server's collection as it now stands, and the header counts it.
        collect(server, "B1003");
        // receiveResult delivers the confirm screen's OK result to the collection screen, as
        // onActivityResult would, and that starts the reload.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(confirm).getResultIntent());
        waitFor(() -> activity.adapter.getCurrentList().size() == 2
            && activity.getString(R.string.total, 3).equals(
                ((TextView) row(activity, 0, R.id.collection_book_count)).getText().toString()));
        // B1003 leads the reloaded list.
        assertEquals("B1003", activity.adapter.getCurrentList().get(0).first.bookId);
    }

    @Test
    public void showsTheErrorOfflineAndEmptyStatesAndRetries() throws Exception {
        collect(server, "B1001");
        server.stop();
        // Created but not started: the loading view already shows before any load runs.
        ActivityController<CollectionBookActivity> controller = Robolectric.buildActivity(CollectionBookActivity.class).create();
        CollectionBookActivity activity = controller.get();
        LoadingLayout layout = activity.binding.loadingLayout;
        assertEquals(View.VISIBLE, layout.loadingView.getVisibility());
        // Starting and resuming begins the load, which fails because the server is down.
        controller.start().resume().visible();
        waitFor(() -> layout.errorView.getVisibility() == View.VISIBLE);
        server.start();
        layout.findViewById(R.id.btn_retry).performClick();
        // With the server back, the retry brings one item holding B1001.
        waitFor(() -> layout.getVisibility() == View.GONE && activity.adapter.getItemCount() == 1);
        BookScreens.network(-1);
        layout.findViewById(R.id.btn_retry).performClick();
        // Going offline also clears the list to 0 items.
        waitFor(() -> layout.noNetworkView.getVisibility() == View.VISIBLE && activity.adapter.getItemCount() == 0);
        BookScreens.network(ConnectivityManager.TYPE_WIFI);
        // The collection is cancelled on the server directly, so the reload finds nothing and
        // shows the empty view rather than the error view.
        server.state().cancelCollection(JsonParser.parseString("{\"favorites\":[{\"contentId\":\"B1001\"}]}")
            .getAsJsonObject(), "");
        // The no-network view's btn_reload, not btn_retry.
        layout.findViewById(R.id.btn_reload).performClick();
        waitFor(() -> layout.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void cancelFailingOfflineOrOnTheServerKeepsTheBookAndThePage() throws Exception {
        collect(server, "B1001");
        CollectionBookActivity activity = open();
        row(activity, 0, R.id.picture_left).performLongClick();
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        CancelCollectionConfirmActivity confirm =
            Robolectric.buildActivity(CancelCollectionConfirmActivity.class, ask).setup().get();
        String failed = confirm.getString(R.string.fail_cancel_collection);
        BookScreens.network(-1);
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> failed.equals(BookScreens.lastToast()));
        BookScreens.network(ConnectivityManager.TYPE_WIFI);
        server.stop();
        // Clears the first failure's toast, so the next wait passes only on a new toast.
        ShadowToast.reset();
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> failed.equals(BookScreens.lastToast()));
        // After either failure the confirm screen stays open.
        assertFalse(confirm.isFinishing());
        assertEquals(1, server.state().collections().size());
        // Neither the server nor the local database lost the book.
        assertEquals(1, MeldeVikDatabase.getInstance().getBookShelfDao().collectionBooks().size());
    }
}
