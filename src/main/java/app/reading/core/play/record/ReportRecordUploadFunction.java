package app.reading.core.play.record;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;

import io.reactivex.rxjava3.core.Single;

import java.util.function.Function;

public final class ReportRecordUploadFunction implements Function {
    public final ReportRecordWorker worker;

    public ReportRecordUploadFunction(ReportRecordWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        Single records = (Single) obj;
        // Feeds the records through the upload and then the response handler. onErrorReturn
        // attaches ReportFailureHandler, which yields the failure result.
        return records.flatMap(new ReportRecordUploadMapper(worker)).map(new ReportResponseHandler(worker))
                .onErrorReturn(ReportFailureHandler.INSTANCE);
    }
}
