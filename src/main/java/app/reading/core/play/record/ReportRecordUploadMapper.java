package app.reading.core.play.record;

import com.huawei.readinghabits.coreplayservice.record.ReportRecordWorker;
import com.huawei.readinghabits.corerepository.entity.BaseResponseBodyEntity;

import f.a.d.e.e_2;

import f.a.d.f.b.a;

import f.a.d.f.d.e.f_2;

import java.util.List;
import java.util.stream.Collectors;

public final class ReportRecordUploadMapper implements e_2 {
    public final ReportRecordWorker worker;

    public ReportRecordUploadMapper(ReportRecordWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object apply(Object obj) {
        List records = (List) obj;
        List entities = (List) records.stream().map(RecordToEntityMapper.INSTANCE).collect(Collectors.toList());
        // A failed request becomes a retCode -1 response, so the zip below still pairs it with the
        // records.
        f.a.d.b.r<BaseResponseBodyEntity<Object>> response = worker.dataSource.reportPlayRecords(entities)
                .g(ErrorResponseMapper.INSTANCE);
        f_2 recordsSource = new f_2<>(records);
        a.a_2 zipper = new a.a_2<>(EmptyAction.INSTANCE);
        // The order must be response first and records second, to match Pair.first and
        // Pair.second.
        f.a.d.b.v[] sources = {response, recordsSource};
        return new f.a.d.f.d.e.m_2<>(sources, zipper);
    }
}
