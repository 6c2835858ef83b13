/*
 * Takes the newest createTime and writes it with the summed increment to the local bonus-point
 * provider through a one-shot Single. Errors become -1 through UploadFailureHandler, and the row
 * count is then logged.
 */
package app.reading.core.play.record;

import android.content.Context;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;

import io.reactivex.rxjava3.core.Single;

import java.util.function.Consumer;

public final class LocalBonusPointsUpdater implements Consumer {
    public final ReportRecordWorker worker;
    public final Integer increment;

    public LocalBonusPointsUpdater(ReportRecordWorker worker, Integer increment) {
        this.worker = worker;
        this.increment = increment;
    }

    @Override
    public final void accept(Object obj) {
        long updateTime = (Long) obj;
        // The cast requires the worker's repository to be a BonusPointRepositoryImpl; any other
        // implementation throws ClassCastException.
        BonusPointRepositoryImpl repository = (BonusPointRepositoryImpl) worker.repository;
        // With no scheduler set, subscribe runs the whole chain on the calling thread.
        Single.just(repository.context).map(Context::getContentResolver)
                .map(new BonusPointUpdater(repository, updateTime, increment))
                .onErrorReturn(UploadFailureHandler.INSTANCE).subscribe(UpdateRowsLogger.INSTANCE);
    }
}
