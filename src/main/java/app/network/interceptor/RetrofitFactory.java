package app.network.interceptor;

import app.meldevik.MeldeVikApp;
import app.remote.api.HeaderProvider;
import app.util.Logger;

import h.o.b.k_2;

import j.d0;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Optional;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import m.b0;

public class RetrofitFactory {
    /**
     * Only this client sets BODY logging; clients from createClient set NONE.
     */
    public static b0 createChildCloudClient() {
        b0.b_2 builder = new b0.b_2();
        builder.a(d.d.a.a.k2.g_2.I(MeldeVikApp.appContext, "test_http_url_config.properties", "childCloud"));
        j.p0.a loggingInterceptor = new j.p0.a(new HttpLogger());
        j.p0.a.a_2 level = j.p0.a.a_2.BODY;
        k_2.e(level, "level");
        loggingInterceptor.b = level;
        // When getSslSocketFactory returns empty, null is passed to the builder.
        builder.c((d0) getSslSocketFactory().map(new SslSocketFactoryFunction(loggingInterceptor)).orElse(null));
        m.h0.a.a converterFactory = m.h0.a.a.c();
        builder.d.add(converterFactory);
        m.g0.a.g_2 callAdapterFactory = m.g0.a.g_2.b();
        builder.e.add(callAdapterFactory);
        return builder.b();
    }

    public static b0 createPlayClient() {
        HeaderProvider headerProvider = d.d.a.a.k2.g_2.F(false);
        b0.b_2 builder = new b0.b_2();
        builder.a(d.d.a.a.k2.g_2.I(MeldeVikApp.appContext, "test_http_url_config.properties", "play"));
        // The play client carries the user headers, and the token client below carries the device
        // headers.
        builder.c(createClient(headerProvider.getUserHeaders()));
        m.h0.a.a converterFactory = m.h0.a.a.c();
        builder.d.add(converterFactory);
        m.g0.a.g_2 callAdapterFactory = m.g0.a.g_2.b();
        builder.e.add(callAdapterFactory);
        return builder.b();
    }

    public static b0 createTokenClient() {
        HeaderProvider headerProvider = d.d.a.a.k2.g_2.F(false);
        b0.b_2 builder = new b0.b_2();
        builder.a("token");
        builder.c(createClient(headerProvider.getDeviceHeaders()));
        m.h0.a.a converterFactory = m.h0.a.a.c();
        builder.d.add(converterFactory);
        m.g0.a.g_2 callAdapterFactory = m.g0.a.g_2.b();
        builder.e.add(callAdapterFactory);
        return builder.b();
    }

    /**
     * Each call creates new logging and token interceptors, so separate clients never share those
     * instances.
     */
    public static d0 createClient(HashMap<String, String> hashMap) {
        j.p0.a loggingInterceptor = new j.p0.a(new HttpLogger());
        j.p0.a.a_2 level = j.p0.a.a_2.NONE;
        k_2.e(level, "level");
        loggingInterceptor.b = level;
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        // Yields null when no socket factory could be built.
        return (d0) getSslSocketFactory().map(new SslClientFactory(hashMap, loggingInterceptor, tokenInterceptor)).orElse(null);
    }

    /**
     * Returns empty instead of throwing when the context cannot be obtained or initialised; both
     * callers then fall back to null.
     */
    public static Optional<SSLSocketFactory> getSslSocketFactory() {
        try {
            SSLContext instance = SSLContext.getInstance("SSL");
            // Trust decisions come from createTrustManagers, which hands each check to the
            // platform trust manager.
            instance.init(null, createTrustManagers(), new SecureRandom());
            return Optional.of(instance.getSocketFactory());
        } catch (KeyManagementException unused) {
            Logger.log(5, "RetrofitFactory", "getSslSocketFactory : KeyManagementException");
            return Optional.empty();
        } catch (NoSuchAlgorithmException unused2) {
            Logger.log(5, "RetrofitFactory", "getSslSocketFactory : NoSuchAlgorithmException");
            return Optional.empty();
        }
    }

    /**
     * One-element array; both client builders index [0] and depend on it being an
     * X509TrustManager.
     */
    public static TrustManager[] createTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            @Override // javax.net.ssl.X509TrustManager
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

            @Override // javax.net.ssl.X509TrustManager
            public void checkClientTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
                Logger.log(2, "RetrofitFactory", "checkClientTrusted");
                // Builds a fresh platform trust manager per check; a CertificateException from it
                // rejects the peer.
                platformTrustManager().checkClientTrusted(x509CertificateArr, str);
            }

            @Override // javax.net.ssl.X509TrustManager
            public void checkServerTrusted(X509Certificate[] x509CertificateArr, String str) throws CertificateException {
                Logger.log(2, "RetrofitFactory", "checkServerTrusted");
                // Builds a fresh platform trust manager per check; a CertificateException from it
                // rejects the handshake.
                platformTrustManager().checkServerTrusted(x509CertificateArr, str);
            }
        }};
    }

    // The platform's default trust manager, which does the actual certificate checks
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // Any GeneralSecurityException in here is rethrown as CertificateException to fit the
            // check methods' signatures.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager.
        throw new CertificateException("no platform X509TrustManager");
    }
}
