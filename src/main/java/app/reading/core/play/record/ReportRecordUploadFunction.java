package app.reading.core.play.record;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;

import java.util.function.Function;

public final class ReportRecordUploadFunction implements Function {
    public final ReportRecordWorker worker;

    public ReportRecordUploadFunction(ReportRecordWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        f.a.d.b.r records = (f.a.d.b.r) obj;
        ReportRecordUploadMapper uploadMapper = new ReportRecordUploadMapper(worker);
        // Feeds the records through the upload and then the response handler. g attaches
        // ReportFailureHandler, which yields the a_2 result.
        return new f.a.d.f.d.e.c_2<>(records, uploadMapper).e(new ReportResponseHandler(worker))
                .g(ReportFailureHandler.INSTANCE);
    }
}
