/*
 * Invalidates a ChapterDataSource, after which the pager asks the factory for a fresh one.
 */
package chapterlist;

import java.util.function.Consumer;

public final class InvalidateConsumer implements Consumer {
    public static final InvalidateConsumer INSTANCE = new InvalidateConsumer();

    @Override
    public void accept(Object source) {
        ((ChapterDataSource) source).invalidate();
    }
}
