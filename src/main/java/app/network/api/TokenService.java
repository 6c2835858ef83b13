/*
 * Declares one Retrofit GET whose target comes from @Url, with the query string built from every
 * entry of the map, and emits the parsed TokenResponseEntity as a Flowable.
 */
package app.network.api;

import com.huawei.meldevik.corerepository.entity.TokenResponseEntity;

import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface TokenService {
    @GET
    Flowable<TokenResponseEntity> getToken(@Url String url, @QueryMap Map<String, String> params);
}
