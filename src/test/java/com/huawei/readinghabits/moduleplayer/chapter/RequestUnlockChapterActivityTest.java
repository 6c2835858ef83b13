/*
 * Opens the unlock request screen directly with a bundle for chapter B1003-03 of the moon book,
 * against a fresh local server and the installed watch host. One test confirms while the
 * connectivity manager reports no active network. It expects a not-connected toast, the screen
 * left open and no push message on the server. The other test sends a request without a message
 * scene, which the server refuses, and expects the load-failed toast with the screen left open.
 * The waits and the toast reader come from the chapter list test.
 */
package com.huawei.readinghabits.moduleplayer.chapter;

import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.toastText;
import static com.huawei.readinghabits.moduleplayer.chapter.ChapterListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.readinghabits.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.WatchHost;
import server.LocalServer;

/**
 * The unlock request screen's prompt without a known pusher, and its answers when the request cannot go.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUnlockChapterActivityTest {
    private LocalServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void offlineTheConfirmSendsNothingAndSaysSo() {
        RequestUnlockChapterActivity request = open("askForContentUnlock");
        TextView prompt = request.findViewById(R.id.unlock_text);
        // No pushed book is stored for it, so the prompt names the manager.
        waitFor(() -> prompt.getText().length() > 0);
        assertEquals("Ask your parent to unlock this chapter?", prompt.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the confirm must fail before anything reaches the
        // server, as the empty push list below shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        request.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The network is not connected", toastText());
        // A failed send leaves the screen open so the request can be tried again.
        assertFalse(request.isFinishing());
        assertTrue(server.state().pushMessages().isEmpty());
    }

    @Test
    public void aRefusedRequestSaysSoAndStays() {
        // The server refuses a message without its scene.
        RequestUnlockChapterActivity request = open(null);
        request.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not load, please try again", toastText());
        assertFalse(request.isFinishing());
    }

    private RequestUnlockChapterActivity open(String msgScene) {
        Bundle bundle = new Bundle();
        // Bundle accepts a null value, which is how the refused-request test leaves out the scene.
        bundle.putString("msgScene", msgScene);
        bundle.putString("bookId", "B1003");
        bundle.putString("bookName", "Stories of the Moon");
        bundle.putString("chapterId", "B1003-03");
        bundle.putString("chapterName", "The Full Moon");
        // The screen reads these values from the bundle stored under
        // "bundle_request_unlock_chapter".
        return Robolectric.buildActivity(RequestUnlockChapterActivity.class, new Intent(app, RequestUnlockChapterActivity.class)
            .putExtra("bundle_request_unlock_chapter", bundle)).setup().get();
    }
}
