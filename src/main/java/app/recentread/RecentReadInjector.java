/*
 * Injects the owning activity through RecentReadActivityInjector the first time a context becomes
 * available.
 */
package app.recentread;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.huawei.readinghabits.modulebook.recentread.RecentReadActivity;

public class RecentReadInjector implements OnContextAvailableListener {
    public final RecentReadBaseActivity activity;

    public RecentReadInjector(RecentReadBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a second callback skips injection; the cast fails
        // for an activity that is not a RecentReadActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((RecentReadActivityInjector) activity.generatedComponent())
                    .injectActivity((RecentReadActivity) activity);
        }
    }
}
