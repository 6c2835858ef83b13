/*
 * Turns an SSLSocketFactory into the OkHttp client for the play and token services.
 * RetrofitFactory.createClient maps getSslSocketFactory's Optional through it, so apply runs only
 * when a socket factory exists. The three constructor values are captured once and reused for
 * every client this instance builds.
 */
package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class SslClientFactory implements Function {
    public final HashMap headers;
    public final Interceptor interceptor;
    public final Interceptor extraInterceptor;

    public SslClientFactory(HashMap hashMap, Interceptor interceptor, Interceptor extraInterceptor) {
        this.headers = hashMap;
        this.interceptor = interceptor;
        this.extraInterceptor = extraInterceptor;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        HashMap hashMap = this.headers;
        Interceptor loggingInterceptor = this.interceptor;
        Interceptor additionalInterceptor = this.extraInterceptor;
        SSLSocketFactory socketFactory = (SSLSocketFactory) obj;
        TrustManager trustManager = RetrofitFactory.createTrustManagers()[0];
        OkHttpClient client;
        if (trustManager instanceof X509TrustManager) {
            X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Interceptors run in the order added: the header map is applied first, the logging
            // interceptor then sees those headers, and extraInterceptor runs last before the
            // network.
            builder.addInterceptor(new HeaderInterceptor(hashMap));
            builder.addInterceptor(loggingInterceptor);
            builder.addInterceptor(additionalInterceptor);
            TimeUnit unit = TimeUnit.SECONDS;
            // Five seconds each for connecting and reading; write and call timeouts keep OkHttp's
            // defaults.
            builder.connectTimeout(5L, unit);
            builder.readTimeout(5L, unit);
            builder.sslSocketFactory(socketFactory, x509TrustManager);
            client = builder.build();
        } else {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            client = builder.build();
        }
        return client;
    }
}
