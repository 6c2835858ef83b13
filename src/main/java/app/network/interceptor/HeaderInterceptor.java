/*
 * Writes a fixed map of headers onto each request; SslClientFactory builds one per client from the
 * provider's device or user headers.
 */
package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class HeaderInterceptor implements Interceptor {
    public final HashMap headers;

    public HeaderInterceptor(HashMap hashMap) {
        this.headers = hashMap;
    }

    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // header() replaces any value already set under that name, e.g. a request carrying
            // "Accept: a" with map entry Accept=b goes out with only "Accept: b".
            requestBuilder.header(key, value);
        }
        return chain.proceed(requestBuilder.build());
    }
}
