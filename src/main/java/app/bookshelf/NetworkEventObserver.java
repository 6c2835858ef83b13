/*
 * Turns each Event from the network LiveData into at most one error reaction. A value that
 * LiveData delivers again to a new observer therefore does not toast or beep a second time.
 */
package app.bookshelf;

import androidx.lifecycle.Observer;

import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;

import java.util.Objects;
import java.util.Optional;

public final class NetworkEventObserver implements Observer {

    public final BookShelfActivity activity;

    public NetworkEventObserver(BookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Optional<String> unhandledAction;
        Event<String> event = (Event<String>) o;
        Objects.requireNonNull(activity);
        // 每个事件只处理一次
        if (event.handled) {
            unhandledAction = Optional.empty();
        } else {
            // Marking the event handled before reacting means other observers of the same event
            // see it as consumed.
            event.handled = true;
            unhandledAction = Optional.of(event.content);
        }
        unhandledAction.ifPresent(new NetworkErrorConsumer(activity));
    }
}
