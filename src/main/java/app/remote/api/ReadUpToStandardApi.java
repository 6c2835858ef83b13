package app.remote.api;

import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;

import java.io.IOException;

public interface ReadUpToStandardApi {
    f.a.d.c.c_2 getRequestHelper();
    /**
     * Blocking call; network failures arrive as IOException.
     */
    ReadUpToStandardResponseEntity queryReadUpToStandard() throws IOException;
}
