/*
 * WorkManager factory that builds the upload and bonus-check workers with dependencies given at
 * construction, since WorkManager's default creation passes only a context and parameters.
 * ReportRecordWorker receives the DAO, cloud source and repository, while BonusPointsCheckWorker
 * receives only the repository. Workers are matched by their exact fully qualified class name.
 */
package app.reading.core.play.record;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.huawei.readinghabits.coreplayservice.record.BonusPointsCheckWorker;
import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao;

import app.remote.api.BookCloudApi;

public class BonusWorkerFactory extends WorkerFactory {
    public final ReportRecordDao reportRecordDao;
    public final BookCloudApi dataSource;
    /**
     * The same repository instance goes to both workers built here.
     */
    public final BonusPointRepository repository;

    public BonusWorkerFactory(ReportRecordDao reportRecordDao, BookCloudApi dataSource, BonusPointRepository repository) {
        this.reportRecordDao = reportRecordDao;
        this.dataSource = dataSource;
        this.repository = repository;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
                                         WorkerParameters workerParameters) {
        // Compares against the class's runtime name, so renaming or moving the worker class keeps
        // the match working.
        if (TextUtils.equals(ReportRecordWorker.class.getName(), workerClassName)) {
            return new ReportRecordWorker(reportRecordDao, dataSource, repository, appContext, workerParameters);
        }

        if (TextUtils.equals(BonusPointsCheckWorker.class.getName(), workerClassName)) {
            return new BonusPointsCheckWorker(appContext, workerParameters, repository);
        }

        // Any other class name, such as WorkManager's own workers, returns null, so WorkManager
        // builds it itself. Only these two workers are ever built by this factory.
        return null;
    }
}
