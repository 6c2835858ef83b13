/*
 * Context-available listener that injects the CollectionBookActivity through
 * CollectionBookInjector the first time it runs. The cast requires the activity to be that class.
 */
package app.collection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

public class InjectionCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((CollectionBookInjector) activity.generatedComponent()).inject((CollectionBookActivity) activity);
        }
    }

    public InjectionCallback(InjectableActivity activity) {
        this.activity = activity;
    }
}
