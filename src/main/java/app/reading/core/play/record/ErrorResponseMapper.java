package app.reading.core.play.record;

import com.huawei.readinghabits.corerepository.entity.BaseResponseBodyEntity;

import f.a.d.e.e_2;

public final class ErrorResponseMapper implements e_2 {
    public static final ErrorResponseMapper INSTANCE = new ErrorResponseMapper();

    @Override
    public final Object apply(Object obj) {
        BaseResponseBodyEntity entity = new BaseResponseBodyEntity<>();
        // -1 is nonzero, so ReportResponseHandler treats this substituted response as a failed
        // report.
        entity.setRetCode(-1);
        return entity;
    }
}
