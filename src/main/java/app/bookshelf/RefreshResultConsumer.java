/*
 * Passes each PlayContent result to the activity's notifyRecentPlay, reaching the activity through
 * the RefreshCallback's activity reference.
 */
package app.bookshelf;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity.RefreshCallback;

import content.PlayContent;

import java.util.function.Consumer;

public final class RefreshResultConsumer implements Consumer {

    public final RefreshCallback listener;

    public RefreshResultConsumer(RefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object o) {
        listener.activity.notifyRecentPlay((PlayContent) o);
    }
}
