/*
 * Checks the screen that asks the parent to push a withdrawn book again. Each test starts the
 * local server on Wi-Fi through BookScreens.start, and tapWithdrawnBook then collects B1001 and
 * B1004, opens the collection screen, taps the right-hand picture in row 0 and builds
 * RequestRestoreBookActivity from the intent it starts. The tests cover a confirmed request
 * online, a confirm with no network and a refused result handed straight to a
 * RestoreResultHandler.
 */
package com.huawei.readinghabits.modulebook;

import static com.huawei.readinghabits.modulebook.BookScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.paging.RestoreResultHandler;
import host.WatchHost;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RequestRestoreBookActivityTest {
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = BookScreens.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the withdrawn book on the collection screen and opens the screen it asks for. */
    private RequestRestoreBookActivity tapWithdrawnBook() throws Exception {
        // B1001 is collected before B1004, and the right-hand picture in row 0 is the book named
        // in the request, B1004.
        BookScreens.collect(server, "B1001", "B1004");
        CollectionBookActivity collection = Robolectric.buildActivity(CollectionBookActivity.class).setup().get();
        // Row 0 has to be laid out before its picture can be clicked.
        waitFor(() -> collection.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        collection.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.picture_right)
            .performClick();
        // The tap must start RequestRestoreBookActivity, and that same intent builds the screen.
        Intent restore = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RequestRestoreBookActivity.class.getName(), restore.getComponent().getClassName());
        return Robolectric.buildActivity(RequestRestoreBookActivity.class, restore).setup().get();
    }

    @Test
    public void asksTheParentToPushTheWithdrawnBookAgain() throws Exception {
        RequestRestoreBookActivity activity = tapWithdrawnBook();
        // The prompt puts the book's name, "Old Farm Songs", into the request string.
        assertEquals(activity.getString(R.string.request_restore_book_text, "Old Farm Songs"),
            activity.restoreTextView.getText().toString());
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.repush_book_success), BookScreens.lastToast());
        // Exactly one push message reaches the server: it is addressed to the manager's GUID,
        // names B1004 and uses the repush scene.
        assertEquals(1, server.state().pushMessages().size());
        JsonObject message = server.state().pushMessages().get(0);
        assertEquals("B1004", message.get("bookId").getAsString());
        assertEquals("Old Farm Songs", message.get("bookName").getAsString());
        assertEquals(WatchHost.MANAGER_GUID, message.get("userId").getAsString());
        assertEquals("askForContentRepush", message.get("msgScene").getAsString());
    }

    @Test
    public void offlineTheRequestStaysUnsentWithTheNoNetworkToastAndSound() throws Exception {
        RequestRestoreBookActivity activity = tapWithdrawnBook();
        // The network is taken away only after the screen is open, so the confirm tap meets no
        // connection.
        BookScreens.network(-1);
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> activity.getString(R.string.network_disconnect).equals(BookScreens.lastToast()));
        // The no-network sound is logged as played, and no log line starts with "can't find".
        assertTrue(ShadowLog.getLogsForTag("MeldeVik-SoundUtils").stream()
            .anyMatch(log -> log.msg.equals("play sound: no network")));
        assertFalse(ShadowLog.getLogsForTag("MeldeVik-SoundUtils").stream()
            .anyMatch(log -> log.msg.startsWith("can't find")));
        assertFalse(activity.isFinishing());
        // The page stays open, and the server receives no push message.
        assertTrue(server.state().pushMessages().isEmpty());
    }

    @Test
    public void aRefusedRequestShowsTheErrorAndKeepsThePage() throws Exception {
        RequestRestoreBookActivity activity = tapWithdrawnBook();
        // REQUEST_ERROR is passed straight to a handler bound to the activity, so the error path
        // runs without the server.
        new RestoreResultHandler(activity).accept(SendPushMessageEntity.RequestResult.REQUEST_ERROR);
        assertEquals(activity.getString(R.string.player_request_error), BookScreens.lastToast());
        assertFalse(activity.isFinishing());
    }
}
