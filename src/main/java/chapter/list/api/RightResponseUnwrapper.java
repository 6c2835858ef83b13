/*
 * Unwraps a base response into the chapter-right payload that ChapterRightMapper consumes. It
 * applies the same return-code rules as ChapterResponseUnwrapper but reports no interface events,
 * so token and request failures here are only logged before the exception ends the stream.
 */
package chapter.list.api;

import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterRightResponseEntity;

import io.reactivex.rxjava3.functions.Function;

/**
 * unwrap base response to book character right response
 */
public final class RightResponseUnwrapper implements Function {

    /**
     * Constructor
     */
    public RightResponseUnwrapper() {
    }

    @Override
    public Object apply(Object obj) {
        BaseResponseBodyEntity bodyEntity = (BaseResponseBodyEntity) obj;
        Logger.log(2, TAG, "onNext");
        if (bodyEntity == null) {
            Logger.log(2, TAG, "null data");
            // Null bodies throw NullPointerException, while bad return codes throw
            // IllegalStateException.
            throw new NullPointerException("response is null");
        }
        int retCode = bodyEntity.getRetCode();
        if (retCode == RET_CODE_TOKEN_TIMEOUT || retCode == RET_CODE_TOKEN_INVALID) {
            Logger.log(2, TAG, "token invalid");
            throw new IllegalStateException("bad retCode token invalid");
        } else if (retCode == 0) {
            // Code 0 passes the payload on uncast-checked; a null payload reaches
            // ChapterRightMapper, which throws.
            return (BookCharacterRightResponseEntity) bodyEntity.getData();
        } else {
            String retMsg = bodyEntity.getRetMsg();
            Logger.log(2, TAG, "request failure %s %s", retCode, retMsg);
            throw new IllegalStateException("bad retCode error");
        }
    }

    private static final String TAG = "ChapterListApi";
    static final int RET_CODE_TOKEN_TIMEOUT = 301102;
    static final int RET_CODE_TOKEN_INVALID = 301101;
    /**
     * Holds no state, so one shared instance serves every pipeline.
     */
    public static final RightResponseUnwrapper INSTANCE = new RightResponseUnwrapper();
}
