/*
 * Turns an SSLSocketFactory into the OkHttp client behind the child-cloud Retrofit instance.
 * RetrofitFactory.createChildCloudClient passes it to Optional.map, so apply runs only when a
 * socket factory was built. The client adds the common headers and then the supplied logging
 * interceptor, and uses the platform hostname check and five-second connect and read timeouts. It
 * pairs the socket factory with a fresh delegating trust manager.
 */
package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public final class ChildCloudClientFactory implements Function {
    public final Interceptor interceptor;

    public ChildCloudClientFactory(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Interceptor loggingInterceptor = this.interceptor;
        SSLSocketFactory socketFactory = (SSLSocketFactory) obj;
        TrustManager trustManager = RetrofitFactory.createTrustManagers()[0];
        OkHttpClient client;
        if (trustManager instanceof X509TrustManager) {
            X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Added before the logging interceptor, so logged requests already carry the common
            // headers.
            builder.addInterceptor(CommonHeaderInterceptor.INSTANCE);
            builder.hostnameVerifier(PlatformHostnameVerifier.INSTANCE);
            builder.addInterceptor(loggingInterceptor);
            TimeUnit unit = TimeUnit.SECONDS;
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
