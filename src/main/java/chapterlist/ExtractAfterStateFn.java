/*
 * Maps a ChapterDataSource to its afterState LiveData; any other input throws ClassCastException.
 */
package chapterlist;

import androidx.arch.core.util.Function;

/**
 * 获取{@link ChapterDataSource#afterState}
 */
public final class ExtractAfterStateFn implements Function {
    public static final ExtractAfterStateFn INSTANCE = new ExtractAfterStateFn();

    @Override
    public Object apply(Object source) {
        return ((ChapterDataSource) source).afterState;
    }
}
