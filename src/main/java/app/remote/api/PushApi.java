/*
 * A single blocking send that returns a raw BaseResponseBodyEntity and declares no checked
 * exception.
 */
package app.remote.api;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;

/**
 * 推送接口
 */
public interface PushApi {
    BaseResponseBodyEntity sendPushMessageSync(SendPushMessageEntity pushMessageEntity);
}
