/*
 * Hilt entry point in the activity component; InjectionCallback casts the generated component to
 * it to inject CollectionBookActivity.
 */
package app.collection;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface CollectionBookInjector {
    void inject(CollectionBookActivity bookActivity);
}
