package app.recentread;

import d.d.a.a.k2.g_2;

public class RecentInitializer {
    public RecentInitializer() {
        // The result is discarded. RecentLoadLiveData makes its own call for its source.
        g_2.D(false);
    }
}
