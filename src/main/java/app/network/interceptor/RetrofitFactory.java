/*
 * Builds the app's Retrofit clients and the TLS pieces under them. Each create method sets a base
 * URL, an OkHttp client, Gson conversion and RxJava 3 call adaptation. The client comes from
 * mapping getSslSocketFactory's Optional through ChildCloudClientFactory or SslClientFactory.
 * Certificate checks are delegated to the platform default trust manager, which is loaded fresh
 * for each check. RetrofitClientHolder caches the play client.
 */
package app.network.interceptor;

import app.meldevik.MeldeVikApp;
import app.network.api.GrsUrlProvider;
import app.remote.api.HeaderProvider;
import app.platform.base.core.config.PropertyReader;
import app.util.Logger;

import com.support.data.repository.factory.RepositoryFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    public static Retrofit createChildCloudClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(PropertyReader.readProperty(MeldeVikApp.appContext, "test_http_url_config.properties", "childCloud"));
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY level logs headers and full request and response bodies for this client.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        // If no socket factory could be built, orElse gives null and Retrofit's client() rejects
        // it with a NullPointerException, so the failure surfaces here.
        builder.client((OkHttpClient) getSslSocketFactory().map(new ChildCloudClientFactory(loggingInterceptor)).orElse(null));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    public static Retrofit createPlayClient() {
        HeaderProvider headerProvider = RepositoryFactory.getHeaderProvider(false);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(PropertyReader.readProperty(MeldeVikApp.appContext, "test_http_url_config.properties", "play"));
        // User headers for the play service; the token client sends device headers instead.
        builder.client(createClient(headerProvider.getUserHeaders()));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    public static Retrofit createTokenClient() {
        HeaderProvider headerProvider = RepositoryFactory.getHeaderProvider(false);
        Retrofit.Builder builder = new Retrofit.Builder();
        // The token server's address under its URL-lookup key "token", as getTokenResponse reads it.
        builder.baseUrl(GrsUrlProvider.getInstance().getServerUrl("token"));
        builder.client(createClient(headerProvider.getDeviceHeaders()));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }

    public static OkHttpClient createClient(HashMap<String, String> headerMap) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // NONE keeps the interceptor in the chain but logs nothing; raising it here turns on
        // logging for both play and token clients.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        // A new TokenInterceptor per client; SslClientFactory adds it after the header and logging
        // interceptors.
        TokenInterceptor tokenInterceptor = new TokenInterceptor();
        return (OkHttpClient) getSslSocketFactory().map(new SslClientFactory(headerMap, loggingInterceptor, tokenInterceptor)).orElse(null);
    }

    public static Optional<SSLSocketFactory> getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is presented; a fresh context per call
            // gives each client its own socket factory.
            sslContext.init(null, createTrustManagers(), new SecureRandom());
            return Optional.of(sslContext.getSocketFactory());
        } catch (KeyManagementException unused) {
            Logger.log(5, "RetrofitFactory", "getSslSocketFactory : KeyManagementException");
            return Optional.empty();
        } catch (NoSuchAlgorithmException unused2) {
            Logger.log(5, "RetrofitFactory", "getSslSocketFactory : NoSuchAlgorithmException");
            return Optional.empty();
        }
    }

    /**
     * One-element array; both client factories take element zero as the X509TrustManager paired
     * with the socket factory.
     */
    public static TrustManager[] createTrustManagers() {
        return new TrustManager[]{new X509TrustManager() {
            @Override // javax.net.ssl.X509TrustManager
            public X509Certificate[] getAcceptedIssuers() {
                // Advertises no accepted issuers; accepting or rejecting is left to the check
                // methods.
                return new X509Certificate[0];
            }

            @Override // javax.net.ssl.X509TrustManager
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                Logger.log(2, "RetrofitFactory", "checkClientTrusted");
                platformTrustManager().checkClientTrusted(chain, authType);
            }

            @Override // javax.net.ssl.X509TrustManager
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                Logger.log(2, "RetrofitFactory", "checkServerTrusted");
                // A new platform trust manager is built for every server check, and its
                // CertificateException propagates to abort the handshake.
                platformTrustManager().checkServerTrusted(chain, authType);
            }
        }};
    }

    // The platform's default trust manager, which does the actual certificate checks
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A null KeyStore makes the factory use the platform's default trust store; the first
            // X509TrustManager found is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no platform X509TrustManager");
    }
}
