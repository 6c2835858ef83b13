package app.network.interceptor;

import h.o.b.k_2;

import j.a0;
import j.d0;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Turns an SSL socket factory into the child-cloud client. Used by createChildCloudClient together
 * with a BODY-level logger.
 */
public final class SslSocketFactoryFunction implements Function {
    public final a0 interceptor;

    public SslSocketFactoryFunction(a0 interceptor) {
        this.interceptor = interceptor;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        a0 loggingInterceptor = this.interceptor;
        SSLSocketFactory socketFactory = (SSLSocketFactory) obj;
        // Takes only the first entry; createTrustManagers returns a one-element array that
        // delegates checks to the platform.
        TrustManager trustManager = RetrofitFactory.createTrustManagers()[0];
        d0 client;
        // Always true for the array from createTrustManagers. Otherwise the result gets no
        // interceptors, timeouts or socket factory.
        if (trustManager instanceof X509TrustManager) {
            X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
            d0.a builder = new d0.a();
            builder.a(CommonHeaderInterceptor.INSTANCE);
            PlatformHostnameVerifier verifier = PlatformHostnameVerifier.INSTANCE;
            k_2.e(verifier, "hostnameVerifier");
            boolean changed = !k_2.a(verifier, builder.r);
            builder.r = verifier;
            builder.a(loggingInterceptor);
            TimeUnit unit = TimeUnit.SECONDS;
            k_2.e(unit, "unit");
            // Both values are 5 seconds.
            builder.u_2 = j.o0.c_2.b("timeout", 5L, unit);
            k_2.e(unit, "unit");
            builder.v = j.o0.c_2.b("timeout", 5L, unit);
            // The socket factory and trust manager are passed together, so the same delegating
            // checks apply.
            builder.b(socketFactory, x509TrustManager);
            client = new d0(builder);
        } else {
            d0.a builder = new d0.a();
            client = new d0(builder);
        }
        return client;
    }
}
