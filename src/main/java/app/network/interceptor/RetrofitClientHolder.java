package app.network.interceptor;

import m.b0;

public class RetrofitClientHolder {
    public volatile b0 childCloudClient;
    public volatile b0 playClient;
    public volatile b0 tokenClient;

    /**
     * The nested holder delays creating INSTANCE until it is first accessed.
     */
    public static final class SingletonHolder {
        public static final RetrofitClientHolder INSTANCE = new RetrofitClientHolder();
    }

    public b0 getPlayClient() {
        // Double-checked locking; volatile makes the assigned client visible to other threads.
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
