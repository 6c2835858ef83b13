/*
 * Maps a read-up-to-standard response to true only when its result code is 0; any other code gives
 * false.
 */
package app.reading.core.play.record;

import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.common.ChildCloudBaseResponseEntity;

import io.reactivex.rxjava3.functions.Function;

public final class ReadUpToStandardMapper implements Function {
    public static final ReadUpToStandardMapper INSTANCE = new ReadUpToStandardMapper();

    @Override
    public final Object apply(Object obj) {
        ChildCloudBaseResponseEntity entity = (ReadUpToStandardResponseEntity) obj;
        // The boolean result is autoboxed to a Boolean for the Rx chain.
        return entity.getResultCode() == 0;
    }
}
