/*
 * Process-wide holder for Retrofit instances, reached through SingletonHolder.INSTANCE, which the
 * JVM creates on first use of that nested class.
 */
package app.network.interceptor;

import retrofit2.Retrofit;

public class RetrofitClientHolder {
    public volatile Retrofit childCloudClient;
    public volatile Retrofit playClient;
    public volatile Retrofit tokenClient;

    public static final class SingletonHolder {
        public static final RetrofitClientHolder INSTANCE = new RetrofitClientHolder();
    }

    public Retrofit getPlayClient() {
        // Double-checked locking: volatile publishes the fully built client, and the inner check
        // stops two threads from both creating one.
        if (this.playClient == null) {
            synchronized (this) {
                if (this.playClient == null) {
                    this.playClient = RetrofitFactory.createPlayClient();
                }
            }
        }
        return this.playClient;
    }

    private RetrofitClientHolder() {
    }
}
