/*
 * requestPointRules hands back a Disposable to cancel its work; queryReadUpToStandard blocks and
 * may throw IOException.
 */
package app.remote.api;

import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

public interface ReadUpToStandardApi {
    Disposable requestPointRules();
    ReadUpToStandardResponseEntity queryReadUpToStandard() throws IOException;
}
