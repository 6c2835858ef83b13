/*
 * Runs through the mobile-data notice in a single test through PlayHost. The test plays B1001-02
 * for at least a second, pauses, starts the service again and opens the shelf. It then switches to
 * mobile data and checks that the header's play button and a tap on the header each launch
 * DataTrafficActivity without starting the player. Last, it builds that notice from the captured
 * intent, presses continue and expects PlayerActivity to start with playback resumed at the saved
 * position.
 */
package com.huawei.readinghabits.modulebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;
import com.huawei.readinghabits.moduleplayer.PlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ClickThrottle;
import host.PlayHost;
import media.player.ExoAudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class DataTrafficActivityTest {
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
    public void onMobileDataTheShelfAsksFirstAndContinuingPlaysTheBook() throws Exception {
        PlayService first = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 2));
        host.untilPlaying("B1001-02");
        host.until("a second played", () -> first.getPlayPosition() >= 1000);
        host.binder().pause();
        host.startService();

        BookShelfActivity shelf = host.shelf().get();
        RecyclerView list = shelf.findViewById(R.id.recyclerView);
        // The shelf's first row must show the playing header, which holds the last book, before
        // its buttons are tapped.
        host.until("last book in the header", () -> list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.playing_header_container) != null
                && list.getChildAt(0).findViewById(R.id.playing_header_container).isShown());
        host.mobileData();
        // Play on the header asks first too, and leaves the player alone until the user answers.
        list.getChildAt(0).findViewById(R.id.btn_play_pause).performClick();
        assertEquals(DataTrafficActivity.class.getName(),
                shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
        // The notice opened, but the player was not asked to play.
        assertFalse(((ExoAudioPlayer) host.service().player).player.getPlayWhenReady());
        // Clearing the throttle's last click time keeps the second tap, which follows right after
        // the first, from being ignored.
        ClickThrottle.Holder.INSTANCE.lastTime = 0;
        list.getChildAt(0).findViewById(R.id.playing_header_container).performClick();
        Intent notice = shadowOf(host.app).getNextStartedActivity();
        assertEquals(DataTrafficActivity.class.getName(), notice.getComponent().getClassName());

        // The notice is built from the intent the header tap launched.
        DataTrafficActivity traffic = Robolectric.buildActivity(DataTrafficActivity.class, notice).setup().get();
        // Continue is pressed only once the notice has its playBinder.
        host.until("notice bound", () -> traffic.playBinder != null);
        traffic.findViewById(R.id.btn_continue).performClick();
        assertTrue(traffic.isFinishing());
        Intent player = shadowOf(host.app).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        host.untilPlaying("B1001-02");
        // Playback resumes at 1000 ms or more, where the chapter was paused, rather than at the
        // start.
        assertTrue(host.service().getPlayPosition() >= 1000);
    }
}
