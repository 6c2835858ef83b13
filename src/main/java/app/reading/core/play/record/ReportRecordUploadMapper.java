/*
 * Turns a list of stored records into a Single that pairs the upload response with that same list.
 */
package app.reading.core.play.record;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.stream.Collectors;

public final class ReportRecordUploadMapper implements Function {
    public final ReportRecordWorker worker;

    public ReportRecordUploadMapper(ReportRecordWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        List records = (List) obj;
        // Each record is converted through RecordToEntityMapper, keeping list order.
        List entities = (List) records.stream().map(RecordToEntityMapper.INSTANCE).collect(Collectors.toList());
        // A failed upload becomes a retCode -1 body, so the zip below still emits and the records
        // reach the failure branch instead of being deleted.
        Single<BaseResponseBodyEntity<Object>> response = worker.dataSource.uploadPlayRecords(entities)
                .onErrorReturn(ErrorResponseMapper.INSTANCE);
        // The response fills the Pair's first slot and the records its second, the slots
        // ReportResponseHandler reads.
        return Single.zip(response, Single.just(records), ResponseRecordsZipper.INSTANCE);
    }
}
