/*
 * Runs the shelf against the local server and checks the saved rule file, the bonusPointNum
 * preference and, after listening, the started reward activity and its text. A second server that
 * serves only a copied server-data.json shows the result when the rule file is missing.
 * BonusPointReceiver is called directly to check the once-a-day and foreground rules. The polling
 * and listening helpers come from PlayRecordsTest.
 */
package app.reading.core.play.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.BonusPointRewardActivity;
import com.huawei.readinghabits.coreplayservice.PauseRestedActivity;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;

import host.WatchHost;
import receiver.BonusPointReceiver;
import server.LocalServer;

/**
 * Bonus points: the shelf fetches the point rules, and a day's reading up to the standard opens the
 * reward page with the rule's points.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusPointsTest {
    /**
     * Holds the copied server data for the replacement server; JUnit deletes the folder after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalServer server;
    private Application app;

    /**
     * Each test starts the default LocalServer and installs the watch host on the application
     * before anything else runs.
     */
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
    public void readingUpToStandardOpensTheRewardPageWithTheRulePoints() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(BookShelfActivity.class).setup();
        // The shelf binds the play service once loaded; Robolectric leaves the creating to the test.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        // 10 is the value from the served rules, distinct from the 5 that is seen when no rule
        // file can be served.
        PlayRecordsTest.waitFor(() -> AppPreferences.getInstance().preferences.getInt("bonusPointNum", 0) == 10);
        assertTrue(new File(app.getFilesDir(), "rule.json").exists());
        // 600 seconds of listening reaches the day's standard, and the reward page is then started
        // from the application, which peekNextStartedActivity shows.
        PlayRecordsTest.listen(service, 600);
        PlayRecordsTest.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BonusPointRewardActivity.class.getName(), started.getComponent().getClassName());
        // Built from the very intent that was started, so the text shows what that launch
        // produced, which must be 10 points.
        Activity reward = Robolectric.buildActivity(BonusPointRewardActivity.class, started).setup().get();
        TextView text = reward.findViewById(R.id.bonus_point_text);
        assertEquals(app.getString(R.string.bonus_point_reward_text, 10), text.getText().toString());
    }

    @Test
    public void aRuleFileTheServerCannotServeLeavesTheDefaultPoints() throws Exception {
        // The default server is stopped first so that the replacement can bind DEFAULT_PORT.
        server.stop();
        Path dir = folder.getRoot().toPath();
        // Only server-data.json is copied, so the rule file the shelf asks for is absent from this
        // folder.
        Files.copy(Paths.get("stubs/server/server-data.json"), dir.resolve("server-data.json"));
        server = new LocalServer(LocalServer.DEFAULT_PORT, dir);
        server.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(BookShelfActivity.class).setup();
        // Without a served rule file the points stay at 5 and no rule.json is written.
        PlayRecordsTest.waitFor(() -> AppPreferences.getInstance().preferences.getInt("bonusPointNum", 0) == 5);
        assertFalse(new File(app.getFilesDir(), "rule.json").exists());
    }

    @Test
    public void rewardPageOpensOnceADayAndOnlyWhileTheAppIsInTheForeground() {
        // Marks yesterday as rewarded; the flags are keyed by the date string, so this must not
        // block today's reward.
        new BonusPointsStatusPrefs(app).preferences.edit().putBoolean(LocalDate.now().minusDays(1).toString(), true).commit();
        BonusPointReceiver receiver = new BonusPointReceiver();
        Intent achieved = new Intent("com.huawei.readinghabits.bonusPoints.achieved");
        // No screen of the app is open yet, so no activity is started.
        receiver.onReceive(app, achieved);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Any screen of the app puts it in the foreground.
        Robolectric.buildActivity(PauseRestedActivity.class).setup();
        receiver.onReceive(app, achieved);
        assertEquals(BonusPointRewardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second broadcast on the same day starts nothing, because today's reward was already
        // shown.
        receiver.onReceive(app, achieved);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
