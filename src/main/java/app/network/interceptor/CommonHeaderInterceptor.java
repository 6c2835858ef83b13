/*
 * Stateless singleton interceptor that copies the header provider's common headers onto each
 * outgoing request before passing it down the chain.
 */
package app.network.interceptor;

import com.support.data.repository.factory.RepositoryFactory;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public final class CommonHeaderInterceptor implements Interceptor {
    public static final CommonHeaderInterceptor INSTANCE = new CommonHeaderInterceptor();

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // The provider is asked again on every request, so header values reflect the moment of the
        // call rather than client creation.
        for (Map.Entry<String, String> entry : RepositoryFactory.getHeaderProvider(false).getCommonHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            requestBuilder.header(key, value);
        }
        return chain.proceed(requestBuilder.build());
    }
}
