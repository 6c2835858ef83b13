/*
 * Drives a real PlayService through a PlayHost that is started before and stopped after each test.
 * The binder is asked to play books, and the test waits until a given chapter id is playing before
 * it checks the binder's answers, the player or the position. In these tests the last two
 * arguments of PlayHost.book act as the chapter count and the starting chapter, and chapter ids
 * are the book id plus a two-digit chapter number.
 */
package app.play.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import content.PlayContent;
import host.PlayHost;
import media.player.ExoAudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayBinderTest {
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
    public void previousAndNextAreRefusedAtTheEndsAndForAOneChapterBook() throws Exception {
        // Chapter 1 of a four-chapter book has no previous chapter.
        PlayBinder binder = host.binder();
        binder.playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        assertFalse(binder.playPrevious());

        // A one-chapter book refuses both directions.
        binder.playResource(PlayHost.book("B1002", "The Tortoise and the Hare", 1, 1));
        host.untilPlaying("B1002-01");
        assertFalse(binder.playPrevious());
        assertFalse(binder.playNext());

        binder.playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 4));
        host.untilPlaying("B1001-04");
        assertFalse(binder.playNext());
        // From the last chapter only previous is accepted, and it moves play to chapter 3.
        assertTrue(binder.playPrevious());
        host.untilPlaying("B1001-03");
    }

    @Test
    public void stopEndsPlaybackAndClearsThePlayer() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 1));
        host.untilPlaying("B1001-01");
        host.binder().stop();
        // Lets the host run before the checks so that the service has handled the stop.
        host.idle(100);
        assertFalse(service.isPlaying());
        // An empty media item list shows the player was cleared, not merely paused.
        assertEquals(0, ((ExoAudioPlayer) service.player).player.getMediaItemCount());
    }

    @Test
    public void playingABookAgainResumesItsLastChapterWhileAChosenChapterStartsAtItsBeginning() throws Exception {
        PlayService service = host.service();
        host.binder().playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 3));
        host.untilPlaying("B1001-03");
        // Playing at least two seconds lets a resumed position be told apart from a fresh start
        // under one second.
        host.until("two seconds played", () -> service.getPlayPosition() >= 2000);
        host.binder().pause();

        host.startService();
        PlayBinder binder = host.binder();
        // With 0 as the starting chapter and no chapterId set, the book resumes at chapter 3 at
        // its earlier position.
        binder.playResource(PlayHost.book("B1001", "The Little Red Hen", 4, 0));
        host.untilPlaying("B1001-03");
        assertTrue(host.service().getPlayPosition() >= 2000);
        binder.pause();
        PlayContent chosen = PlayHost.book("B1001", "The Little Red Hen", 4, 2);
        // Setting chapterId makes chapter 2 an explicit choice, which plays from its start instead
        // of resuming.
        chosen.chapterId = "B1001-02";
        binder.playResource(chosen);
        host.untilPlaying("B1001-02");
        assertTrue(host.service().getPlayPosition() < 1000);
    }

    @Test
    public void listeningBreakIsDueOnlyAfterTheRestIntervalOfStartedListening() {
        PauseRestManager rest = PauseRestManager.getInstance();
        PlayBinder binder = host.binder();
        rest.setState(true, true);
        // Puts the last reset one second short of the rest interval, so no break is due yet; the
        // next step adds the missing second.
        rest.lastResetTime -= PauseRestManager.REST_INTERVAL_MS - 1000;
        assertFalse(rest.processStop(binder));
        rest.lastResetTime -= 1000;
        assertTrue(rest.processStop(binder));
        // The break starts a new interval.
        assertFalse(rest.processStop(binder));

        // With both state flags off, even a full interval since the last reset brings no break.
        rest.setState(false, false);
        rest.lastResetTime -= PauseRestManager.REST_INTERVAL_MS;
        assertFalse(rest.processStop(binder));
    }
}
