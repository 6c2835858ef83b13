package app.collection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

/**
 * Registered in InjectableActivity's constructor.
 */
public class InjectionCallback implements OnContextAvailableListener {
    public final InjectableActivity sam;

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.sam;
        // The flag limits injection to one run even if this callback fires again.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((CollectionBookInjector) injectableActivity.generatedComponent()).inject((CollectionBookActivity) injectableActivity);
        }
    }

    public InjectionCallback(InjectableActivity injectableActivity) {
        this.sam = injectableActivity;
    }
}
