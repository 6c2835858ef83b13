/*
 * Maps a PlayContent to its chapterId. Through Optional.map in UpdatePlayingChapterConsumer, a
 * null id becomes an empty Optional, which clears the selection.
 */
package chapterlist;

import java.util.function.Function;

import content.PlayContent;

/**
 * 获取{@link PlayContent}实例的章节id，通过{@link #apply(Object)}传入
 * {@link PlayContent}实例
 *
 */
public final class ExtractChapterFn implements Function {
    public static final ExtractChapterFn INSTANCE = new ExtractChapterFn();

    @Override
    public Object apply(Object source) {
        return ((PlayContent) source).chapterId;
    }
}
