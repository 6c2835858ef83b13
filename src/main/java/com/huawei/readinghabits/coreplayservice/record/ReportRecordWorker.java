/*
 * WorkManager job that reads every stored listening record, deletes those whose play time is
 * invalid, and passes the valid ones, sorted by create time, to an upload function. That
 * function's Single yields the work result. Both filters run over the same in-memory list, so the
 * deletion does not change which records are uploaded.
 */
package com.huawei.readinghabits.coreplayservice.record;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;

import app.reading.core.play.record.BonusPointRepository;
import app.reading.core.play.record.CreateTimeComparator;
import app.reading.core.play.record.InvalidPlayTimePredicate;
import app.reading.core.play.record.ReportRecordUploadFunction;
import app.reading.core.play.record.ValidPlayTimePredicate;
import app.remote.api.BookCloudApi;
import app.util.Logger;

import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Uploads the stored listening records; on success the uploaded rows are deleted and their play
 * time is credited to the local bonus points.
 */
public class ReportRecordWorker extends Worker {
    public final ReportRecordDao reportRecordDao;
    public final BookCloudApi dataSource;
    public final BonusPointRepository repository;

    public ReportRecordWorker(ReportRecordDao reportRecordDao, BookCloudApi dataSource, BonusPointRepository repository,
                              Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.reportRecordDao = reportRecordDao;
        this.dataSource = dataSource;
        this.repository = repository;
    }

    /**
     * Rows with an invalid play time are deleted; the valid ones are uploaded oldest first.
     */
    @Override
    public Result doWork() {
        // Runs synchronously on the worker thread. An empty table gives two empty lists, so
        // nothing is deleted and an empty list goes to the upload.
        List<ReportRecordHistory> records = reportRecordDao.queryAll();
        List<ReportRecordHistory> invalidRecords = (List<ReportRecordHistory>) records.stream().filter(InvalidPlayTimePredicate.INSTANCE)
                .collect(Collectors.toList());
        if (!invalidRecords.isEmpty()) {
            Logger.log(4, "ReportRecordWorker", "delete invalid records: %d", invalidRecords.size());
            reportRecordDao.delete(invalidRecords);
        }
        List<ReportRecordHistory> validRecords = (List<ReportRecordHistory>) records.stream().filter(ValidPlayTimePredicate.INSTANCE)
                .sorted(CreateTimeComparator.INSTANCE).collect(Collectors.toList());
        // The upload function turns a Single of the valid records into a Single of the Result.
        // blockingGet waits for it, so doWork returns only once that chain has emitted, and an
        // error the chain does not handle is thrown out of doWork.
        Single<Result> result = (Single<Result>) new ReportRecordUploadFunction(this).apply(Single.just(validRecords));
        return result.blockingGet();
    }
}
