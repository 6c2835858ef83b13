/*
 * Unwraps a base response into the chapter-page payload for loadChapters. A zero return code
 * yields the payload. Either token return code or any other nonzero code reports interface events
 * 3 and 4 and throws, which ends the stream with an error.
 */
package chapter.list.api;

import app.meldevik.AppUtils;
import app.util.Logger;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterResponseEntity;

import io.reactivex.rxjava3.functions.Function;

/**
 * unwrap base response to book character response
 */
public final class ChapterResponseUnwrapper implements Function {

    /**
     * Constructor
     */
    public ChapterResponseUnwrapper() {
    }

    @Override
    public Object apply(Object obj) {
        // A null body throws NullPointerException, unlike the IllegalStateException used for bad
        // return codes, so error handlers can tell the two apart.
        BaseResponseBodyEntity bodyEntity = (BaseResponseBodyEntity) obj;
        Logger.log(2, TAG, "onNext");
        if (bodyEntity == null) {
            Logger.log(2, TAG, "null data");
            throw new NullPointerException("response is null");
        }
        int retCode = bodyEntity.getRetCode();
        if (retCode == RET_CODE_TOKEN_TIMEOUT || retCode == RET_CODE_TOKEN_INVALID) {
            Logger.log(2, TAG, "token invalid");
            // Both events are reported with the same code before throwing; the generic failure
            // branch reports the same pair.
            AppUtils.reportGetInterfaceEvent(3, retCode);
            AppUtils.reportGetInterfaceEvent(4, retCode);
            throw new IllegalStateException("bad retCode token invalid");
        } else if (retCode == 0) {
            // Only code 0 is success; the payload is cast without a null check, so a null payload
            // reaches ChapterInfoMapper, which rejects it.
            return (BookCharacterResponseEntity) bodyEntity.getData();
        } else {
            String retMsg = bodyEntity.getRetMsg();
            Logger.log(2, TAG, "request failure %s %s", retCode, retMsg);
            AppUtils.reportGetInterfaceEvent(3, retCode);
            AppUtils.reportGetInterfaceEvent(4, retCode);
            throw new IllegalStateException("bad retCode error");
        }
    }

    private static final String TAG = "ChapterListApi";
    static final int RET_CODE_TOKEN_TIMEOUT = 301102;
    static final int RET_CODE_TOKEN_INVALID = 301101;
    /**
     * Holds no state, so one shared instance serves every pipeline.
     */
    public static final ChapterResponseUnwrapper INSTANCE = new ChapterResponseUnwrapper();
}
