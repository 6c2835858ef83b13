package app.recentread;

import com.support.data.repository.factory.ConfigUtils;

public class RecentInitializer {
    public RecentInitializer() {
        // The result is discarded. RecentLoadLiveData makes its own call for its source.
        ConfigUtils.getBookCloudApi(false);
    }
}
