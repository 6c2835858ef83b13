/*
 * Passes the current content to a listener's onContentChanged. The argument given to accept is
 * ignored, and the Optional captured at construction is unwrapped instead, so that Optional must
 * be present.
 */
package app.play.binder;

import content.PlayContent;

import java.util.Optional;
import java.util.function.Consumer;

public final class ListenerNotifier implements Consumer<PlayContent> {
    public final Optional<PlayContent> currentContent;

    public final PlayServiceListener listener;

    public ListenerNotifier(final Optional<PlayContent> currentContent,
            final PlayServiceListener listener) {
        this.currentContent = currentContent;
        this.listener = listener;
    }

    @Override
    public final void accept(final PlayContent content) {
        this.listener.onContentChanged(currentContent.get());
    }
}
