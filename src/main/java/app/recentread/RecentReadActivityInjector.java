/*
 * Hilt entry point on the activity component; RecentReadInjector casts the generated component to
 * it to inject a RecentReadActivity.
 */
package app.recentread;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.huawei.readinghabits.modulebook.recentread.RecentReadActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface RecentReadActivityInjector {
    void injectActivity(RecentReadActivity activity);
}
