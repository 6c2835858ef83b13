/*
 * Maps a ChapterDataSource to its initialState LiveData; any other input throws
 * ClassCastException.
 */
package chapterlist;

import androidx.arch.core.util.Function;

/**
 * 获取{@link ChapterDataSource#initialState}
 */
public final class ExtractInitialStateFn implements Function {
    public static final ExtractInitialStateFn INSTANCE = new ExtractInitialStateFn();

    @Override
    public Object apply(Object source) {
        return ((ChapterDataSource) source).initialState;
    }
}
