package app.reading.core.play.record;

import com.huawei.readinghabits.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;
import com.huawei.readinghabits.corerepository.entity.childcloud.common.ChildCloudBaseResponseEntity;

import f.a.d.e.e_2;

public final class ReadUpToStandardMapper implements e_2 {
    public static final ReadUpToStandardMapper INSTANCE = new ReadUpToStandardMapper();

    @Override
    public final Object apply(Object obj) {
        ChildCloudBaseResponseEntity entity = (ReadUpToStandardResponseEntity) obj;
        // Only result code 0 counts as reaching the standard. Any other code maps to false.
        return entity.getResultCode() == 0;
    }
}
