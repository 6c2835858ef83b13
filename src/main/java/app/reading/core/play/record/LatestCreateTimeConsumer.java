package app.reading.core.play.record;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

public final class LatestCreateTimeConsumer implements Consumer {
    public final ReportRecordWorker worker;
    public final List records;

    public LatestCreateTimeConsumer(ReportRecordWorker worker, List list) {
        this.worker = worker;
        this.records = list;
    }

    @Override
    public final void accept(Object obj) {
        // obj is the summed play time passed in from ReportResponseHandler.
        // The newest createTime is used as the update time. For example, records at 100 and 250
        // send 250 along with the summed increment.
        records.stream().map(CreateTimeExtractor.INSTANCE).max((Comparator<Long>) Long::compareTo).ifPresent(new LocalBonusPointsUpdater(worker, (Integer) obj));
    }
}
