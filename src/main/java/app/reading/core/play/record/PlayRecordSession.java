package app.reading.core.play.record;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.huawei.meldevik.libdatabase.playhistory.RecordCount;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;
import com.huawei.readinghabits.coreplayservice.record.BonusPointsCheckWorker;
import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;

import app.remote.api.BookCloudApi;
import app.util.Logger;

import java.time.LocalDate;
import java.util.Collections;

/**
 * Holds the WorkManager and cloud data source. listener and recordCount start null, and
 * reportedTime starts at 0.
 */
public class PlayRecordSession {
    /**
     * 每累计播放15分钟触发一次上报，单位秒
     */
    public static final long REPORT_PERIOD_SECONDS = 15 * 60;

    public final WorkManager workManager;
    public final BookCloudApi dataSource;

    public interface Listener{
        void onRecordTriggered();
    }

    public Listener listener;
    public RecordCount recordCount;
    public long reportedTime = 0;

    public PlayRecordSession(WorkManager workManager, BookCloudApi dataSource) {
        this.workManager = workManager;
        this.dataSource = dataSource;
    }

    public void setPlayRecordListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Loads today's accumulated play time (seconds); the next report falls due a period after it.
     */
    public void init() {
        recordCount = dataSource.queryRecordCount();
        LocalDate today = LocalDate.now();
        if (recordCount == null || !today.equals(recordCount.date)) {
            recordCount = new RecordCount();
            recordCount.date = today;
        }
        reportedTime = recordCount.accumulativeTime;
    }

    /**
     * Called once a second by PlayService's progress ticker while a book plays, so each call
     * counts one second. Every REPORT_PERIOD_SECONDS of accumulated play the count is saved, the
     * listener stores the listening record, and the upload and then the bonus-point check are
     * enqueued.
     */
    public void aggregate() {
        LocalDate today = LocalDate.now();
        if (!today.equals(recordCount.date)) {
            recordCount = new RecordCount();
            recordCount.date = today;
            reportedTime = 0;
        }
        recordCount.accumulativeTime++;
        if (recordCount.accumulativeTime - reportedTime < REPORT_PERIOD_SECONDS) {
            return;
        }
        reportedTime = recordCount.accumulativeTime;
        Logger.log(2, "PlayRecordSession", "record triggered, accumulativeTime: %d", recordCount.accumulativeTime);
        dataSource.saveRecordCount(recordCount);
        if (listener != null) {
            listener.onRecordTriggered();
        }
        workManager.beginWith(new OneTimeWorkRequest.Builder(ReportRecordWorker.class).build())
                .then(new OneTimeWorkRequest.Builder(BonusPointsCheckWorker.class).build())
                .enqueue();
    }

    /**
     * Stores one listening record at once, so the upload enqueued after the listener finds it.
     */
    public void report(ReportRecordHistory record) {
        dataSource.reportRecordHistory(Collections.singletonList(record));
    }

    public void destroy() {
        dataSource.saveRecordCount(recordCount);
        listener = null;
    }
}
