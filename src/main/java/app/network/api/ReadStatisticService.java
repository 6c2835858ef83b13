package app.network.api;

import com.huawei.meldevik.corerepository.entity.BaseRequestBodyEntity;
import com.huawei.meldevik.corerepository.entity.BaseResponseBodyEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticRequestEntity;
import com.huawei.meldevik.corerepository.entity.ReadStatisticResponseEntity;

import m.i0.o;
import m.i0.y;

/**
 * Sends a read-statistic request to a caller-supplied address and returns the standard envelope
 * with its retCode.
 */
public interface ReadStatisticService {
    @o
    f.a.d.b.d_2<BaseResponseBodyEntity<ReadStatisticResponseEntity>> reportReadStatistic(@y String url, @m.i0.a BaseRequestBodyEntity<ReadStatisticRequestEntity> body);
}
