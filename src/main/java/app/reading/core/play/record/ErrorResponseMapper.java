/*
 * Replaces an upload error with an empty response body whose retCode is -1, so
 * ReportResponseHandler takes its failure branch instead of the stream failing.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;

import io.reactivex.rxjava3.functions.Function;

public final class ErrorResponseMapper implements Function {
    public static final ErrorResponseMapper INSTANCE = new ErrorResponseMapper();

    @Override
    public final Object apply(Object obj) {
        BaseResponseBodyEntity entity = new BaseResponseBodyEntity<>();
        entity.setRetCode(-1);
        return entity;
    }
}
