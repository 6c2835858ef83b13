/*
 * Forwards each HttpLoggingInterceptor line to the app Logger at level 2 under the
 * "HttpLogIntercept" tag.
 */
package app.network.interceptor;

import app.util.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String message) {
        Logger.log(2, "HttpLogIntercept", message);
    }
}
