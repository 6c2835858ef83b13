package app.recentread;

import com.huawei.readinghabits.modulebook.recentread.RecentReadActivity;

/**
 * The generated activity component is cast to this to inject RecentReadActivity.
 */
public interface RecentReadActivityInjector {
    void injectActivity(RecentReadActivity activity);
}
