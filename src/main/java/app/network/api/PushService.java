package app.network.api;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;

import m.i0.o;
import m.i0.y;

/**
 * Response data is untyped, unlike BookService.sendPushMessage, which takes the same request
 * entity.
 */
public interface PushService {
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity> sendPush(@y String url, @m.i0.a BaseRequestBodyEntity<SendPushMessageEntity> body);
}
