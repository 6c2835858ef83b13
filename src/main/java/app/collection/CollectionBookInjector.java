package app.collection;

import com.huawei.readinghabits.modulebook.collection.CollectionBookActivity;

/**
 * InjectionCallback casts the component to this type to call inject.
 */
public interface CollectionBookInjector {
    void inject(CollectionBookActivity bookActivity);
}
