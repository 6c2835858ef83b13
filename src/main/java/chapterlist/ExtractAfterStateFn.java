package chapterlist;

/**
 * 获取{@link ChapterDataSource#afterState}
 */
public final class ExtractAfterStateFn implements c.c.a.c.a {
    public static final ExtractAfterStateFn INSTANCE = new ExtractAfterStateFn();

    @Override
    public Object apply(Object source) {
        // source must be a ChapterDataSource, or the cast throws.
        return ((ChapterDataSource) source).afterState;
    }
}
