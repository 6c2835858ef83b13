package app.network.interceptor;

import h.o.b.k_2;

import j.a0;
import j.d0;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Builds the play and token clients. Each gets its own header map, a logger and an extra
 * interceptor, added in that order.
 */
public final class SslClientFactory implements Function {
    public final HashMap headers;
    public final a0 interceptor;
    public final a0 extraInterceptor;

    public SslClientFactory(HashMap hashMap, a0 interceptor, a0 extraInterceptor) {
        this.headers = hashMap;
        this.interceptor = interceptor;
        this.extraInterceptor = extraInterceptor;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        HashMap hashMap = this.headers;
        a0 loggingInterceptor = this.interceptor;
        a0 additionalInterceptor = this.extraInterceptor;
        SSLSocketFactory socketFactory = (SSLSocketFactory) obj;
        TrustManager trustManager = RetrofitFactory.createTrustManagers()[0];
        d0 client;
        // Always true for the array from createTrustManagers. Otherwise none of the headers,
        // interceptors, timeouts or socket factory apply.
        if (trustManager instanceof X509TrustManager) {
            X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
            d0.a builder = new d0.a();
            builder.a(new HeaderInterceptor(hashMap));
            builder.a(loggingInterceptor);
            builder.a(additionalInterceptor);
            TimeUnit unit = TimeUnit.SECONDS;
            k_2.e(unit, "unit");
            // Both values are 5 seconds, the same as the child-cloud client.
            builder.u_2 = j.o0.c_2.b("timeout", 5L, unit);
            k_2.e(unit, "unit");
            builder.v = j.o0.c_2.b("timeout", 5L, unit);
            builder.b(socketFactory, x509TrustManager);
            client = new d0(builder);
        } else {
            d0.a builder = new d0.a();
            client = new d0(builder);
        }
        return client;
    }
}
