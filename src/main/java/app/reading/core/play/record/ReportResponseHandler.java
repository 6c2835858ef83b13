package app.reading.core.play.record;

import android.util.Pair;

import androidx.work.ListenableWorker;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;
import com.huawei.readinghabits.corerepository.entity.BaseResponseBodyEntity;

import app.util.Logger;

import f.a.d.e.e_2;

import java.util.List;
import java.util.function.BinaryOperator;

public final class ReportResponseHandler implements e_2 {
    public final ReportRecordWorker worker;

    public ReportResponseHandler(ReportRecordWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        ListenableWorker.a result;
        // retCode 0 means success. Any other code, including the -1 from ErrorResponseMapper,
        // returns the a_2 result.
        if (((BaseResponseBodyEntity) pair.first).getRetCode() == 0) {
            Logger.log(2, "ReportRecordWorker", "success report record");
            // Local records are deleted only after the server reports success.
            worker.reportRecordDao.delete((List) pair.second);
            List records = (List) pair.second;
            if (records != null && !records.isEmpty()) {
                // Sums play time over a non-empty list, so the sum is always present. For example,
                // 30 + 45 gives an increment of 75.
                records.stream().map(PlayTimeExtractor.INSTANCE).reduce((BinaryOperator<Integer>) Integer::sum)
                        .ifPresent(new LatestCreateTimeConsumer(worker, records));
            } else {
                Logger.log(2, "ReportRecordWorker", "uploadToLoadBpApp nothing to upload skip");
            }
            result = new ListenableWorker.a.c_2();
        } else {
            Logger.log(2, "ReportRecordWorker", "report record retCode is not zero error message: %s",
                    ((BaseResponseBodyEntity) pair.first).getRetMsg());
            result = new ListenableWorker.a.a_2();
        }
        return result;
    }
}
