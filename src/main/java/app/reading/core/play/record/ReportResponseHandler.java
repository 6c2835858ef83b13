/*
 * Decides the worker's result from the paired upload response and records. On retCode 0 it deletes
 * the uploaded records through the DAO, sums their play time and passes the sum to
 * LatestCreateTimeConsumer, which writes it locally with the newest createTime.
 */
package app.reading.core.play.record;

import android.util.Pair;

import androidx.work.ListenableWorker;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.function.BinaryOperator;

public final class ReportResponseHandler implements Function {
    public final ReportRecordWorker worker;

    public ReportResponseHandler(ReportRecordWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        ListenableWorker.Result result;
        // retCode 0 means success. Any other code, including the -1 from ErrorResponseMapper,
        // returns the failure result.
        if (((BaseResponseBodyEntity) pair.first).getRetCode() == 0) {
            Logger.log(2, "ReportRecordWorker", "success report record");
            // The sum below uses the same list as this delete, so the increment still counts the
            // deleted records.
            worker.reportRecordDao.delete((List) pair.second);
            List records = (List) pair.second;
            if (records != null && !records.isEmpty()) {
                // With no identity, reduce is empty only for an empty stream, which the check
                // above rules out; play times 300 and 600 sum to 900.
                records.stream().map(PlayTimeExtractor.INSTANCE).reduce((BinaryOperator<Integer>) Integer::sum)
                        .ifPresent(new LatestCreateTimeConsumer(worker, records));
            } else {
                Logger.log(2, "ReportRecordWorker", "uploadToLoadBpApp nothing to upload skip");
            }
            // Success does not depend on the local bonus-point write, because that write turns its
            // errors into -1.
            result = ListenableWorker.Result.success();
        } else {
            Logger.log(2, "ReportRecordWorker", "report record retCode is not zero error message: %s",
                    ((BaseResponseBodyEntity) pair.first).getRetMsg());
            result = ListenableWorker.Result.failure();
        }
        return result;
    }
}
