package app.network.api;

import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardRequestEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.ReadUpToStandardResponseEntity;
import com.huawei.meldevik.corerepository.entity.childcloud.RuleConfigRequest;
import com.huawei.meldevik.corerepository.entity.childcloud.RuleConfigResponseEntity;

import j.k0;

import m.i0.o;
import m.i0.w;
import m.i0.y;

/**
 * Each call goes to an address the caller passes in as a string, not to a fixed path.
 */
public interface ChildCloudService {
    @m.i0.f_2
    @w
    m.d_2<k0> downloadFile(@y String downloadUrl);

    @o
    m.d_2<RuleConfigResponseEntity> getRuleConfig(@y String accessUrl, @m.i0.a RuleConfigRequest request);

    @o
    m.d_2<ReadUpToStandardResponseEntity> getReadUpToStandard(
            @y String accessUrl, @m.i0.a ReadUpToStandardRequestEntity request);
}
