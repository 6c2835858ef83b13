/*
 * Answers sendPushMessageSync with a new empty response body, sends nothing and ignores the
 * message entity.
 */
package app.repository.impl;

import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;

import app.repository.BaseRepository;
import app.remote.api.PushApi;

public class PushRepositoryMock extends BaseRepository implements PushApi {
    @Override
    public BaseResponseBodyEntity sendPushMessageSync(SendPushMessageEntity entity) {
        return new BaseResponseBodyEntity<>();
    }
}
