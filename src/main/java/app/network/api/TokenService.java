package app.network.api;

import com.huawei.meldevik.corerepository.entity.TokenResponseEntity;

import java.util.Map;

import m.i0.u;
import m.i0.y;

/**
 * Unlike the other services, this returns TokenResponseEntity rather than the retCode envelope.
 */
public interface TokenService {
    @m.i0.f_2
    f.a.d.b.d_2<TokenResponseEntity> getToken(@y String url, @u Map<String, String> params);
}
