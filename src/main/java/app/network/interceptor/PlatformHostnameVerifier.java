/*
 * Singleton hostname verifier for the child-cloud client; it fetches the default verifier on every
 * check, so a later change to HttpsURLConnection's default takes effect.
 */
package app.network.interceptor;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    public static final PlatformHostnameVerifier INSTANCE = new PlatformHostnameVerifier();

    // Delegates to the platform's default hostname check
    @Override
    public final boolean verify(String host, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
    }
}
