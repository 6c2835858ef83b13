package app.collection;

import android.content.Context;

import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

/**
 * Registered in InjectableActivity's constructor.
 */
public class InjectionCallback implements c.a.d.b_2 {
    public final InjectableActivity sam;

    @Override
    public void a(Context context) {
        InjectableActivity injectableActivity = this.sam;
        // The flag limits injection to one run even if this callback fires again.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ((CollectionBookInjector) injectableActivity.e()).inject((CollectionBookActivity) injectableActivity);
        }
    }

    public InjectionCallback(InjectableActivity injectableActivity) {
        this.sam = injectableActivity;
    }
}
