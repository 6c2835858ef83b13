/*
 * Each test starts the local server and installs the watch host. It then either plays through a
 * real PlayService or inserts ReportRecordHistory rows straight into the DAO and runs
 * ReportRecordWorker through WorkManager. Afterwards it compares the play records the server
 * received, the rows left in the database and the points the bonus-point content provider returns.
 * The public static listen and waitFor helpers are shared with the bonus-point tests.
 */
package app.reading.core.play.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.workers.DiagnosticsWorker;

import com.google.gson.JsonObject;
import com.huawei.meldevik.libdatabase.MeldeVikDatabase;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;
import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;
import com.huawei.readinghabits.coreplayservice.service.PlayService;

import content.PlayContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.WatchHost;
import server.LocalServer;

/**
 * Play records: the play service's record session stores what was heard, ReportRecordWorker uploads
 * it, deletes the uploaded rows and credits the play time to the watch's bonus points.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordsTest {
    private LocalServer server;
    private Application app;
    /**
     * Seeds and reads the same table that the worker uploads from and deletes.
     */
    private ReportRecordDao dao;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        WatchHost.install(app);
        dao = MeldeVikDatabase.getInstance().getReportRecordDao();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void heardSpanIsUploadedDeletedAndCreditedToTheWatch() throws Exception {
        // Robolectric only creates the service here; nothing binds it.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        listen(service, 90);
        // Polls the provider until points appear, after which the upload, the emptied table and
        // the 90 points are all expected in place.
        waitFor(() -> points(app) > 0);
        List<JsonObject> records = server.state().playRecords();
        assertEquals(1, records.size());
        assertEquals("B1001", records.get(0).get("contentId").getAsString());
        // playTime is in seconds, the 90 that was passed to listen.
        assertEquals(90, records.get(0).get("playTime").getAsInt());
        assertTrue(dao.queryAll().isEmpty());
        assertEquals(90, points(app));
    }

    @Test
    public void onlyPlayTimesFromZeroToUnderTenHoursAreUploaded() throws Exception {
        // The four rows straddle both bounds: -1 and 36000 (ten hours in seconds) lie outside, 0
        // and 35999 inside.
        dao.insert(List.of(record(-1), record(0), record(35999), record(36000)));
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(app, ReportRecordWorker.class));
        List<Integer> uploaded = new ArrayList<>();
        server.state().playRecords().forEach(record -> uploaded.add(record.get("playTime").getAsInt()));
        // The upload keeps insertion order, and the rows outside the range are left out of the
        // upload yet still gone from the table afterwards.
        assertEquals(List.of(0, 35999), uploaded);
        assertTrue(dao.queryAll().isEmpty());
        // The points equal the sum of the uploaded times, 0 + 35999.
        assertEquals(35999, points(app));
    }

    @Test
    public void failedUploadKeepsTheRowsAndCreditsNothing() throws Exception {
        dao.insert(List.of(record(60)));
        // With the server down the worker ends FAILED, the row stays and no points are credited.
        server.stop();
        assertEquals(WorkInfo.State.FAILED, runWorker(app, ReportRecordWorker.class));
        assertEquals(1, dao.queryAll().size());
        assertEquals(0, points(app));
    }

    /** The app's worker factory leaves WorkManager's own workers to WorkManager, and they run. */
    @Test
    public void workManagersOwnWorkersRunBesideTheRecordWorkers() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, runWorker(app, DiagnosticsWorker.class));
    }

    /**
     * A chapter of a book on the local server has played for the given seconds; then the service's
     * once-a-second ticker runs until the record session triggers.
     */
    public static void listen(PlayService service, int seconds) {
        // These ids name a book on the local server, and chapterId and playId both point at its
        // first chapter.
        PlayContent content = new PlayContent("B1001", "SP01", "SPB1001");
        content.chapterId = "B1001-01";
        content.playId = "B1001-01";
        service.recentHistory.record(content);
        // seekTo takes milliseconds, so 90 seconds becomes 90000.
        service.seekTo(seconds * 1000L);
        // Runs the ticker exactly REPORT_PERIOD_SECONDS times by hand instead of waiting a real
        // second per tick, so the session's report period is reached at once.
        for (int second = 0; second < PlayRecordSession.REPORT_PERIOD_SECONDS; second++) {
            service.progressTicker.run();
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 600 rounds of idling the main looper and sleeping 50 ms, about 30 seconds,
        // stopping early once the condition holds.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // The condition is checked once more, so a timeout fails with the message "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Enqueues a one-off request for the worker class, waits until WorkManager reports a finished
     * state and returns that state.
     */
    private static WorkInfo.State runWorker(Application app, Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request);
        waitFor(() -> state(workManager, request).isFinished());
        return state(workManager, request);
    }

    private static WorkInfo.State state(WorkManager workManager, OneTimeWorkRequest request) {
        try {
            // get() blocks on the future, and its checked exceptions are rethrown unchecked so
            // that the lambda in runWorker can call this.
            return workManager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ReportRecordHistory record(int playTime) {
        ReportRecordHistory record = new ReportRecordHistory();
        record.contentId = "B1001";
        record.chapterId = "B1001-01";
        record.playTime = playTime;
        // Offsetting createTime by playTime gives each row a distinct time that rises in insertion
        // order.
        record.createTime = System.currentTimeMillis() + playTime;
        return record;
    }

    /** The points the watch's bonus-point provider holds for the reading event. */
    private static long points(Application app) {
        // A cursor with no row counts as 0 points, and the column is looked up by its name,
        // "point".
        try (Cursor cursor = app.getContentResolver().query(BonusPointRepositoryImpl.BONUS_POINT_URI, null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow("point")) : 0;
        }
    }
}
