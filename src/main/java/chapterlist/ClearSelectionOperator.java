/*
 * Unary operator used by updatePlayingChapter when nothing is playing; it leaves every chapter
 * unmarked.
 */
package chapterlist;

import chapter.info.ChapterInfo;

import java.util.function.UnaryOperator;

/**
 * 清除章节的选中状态
 *
 */
public final class ClearSelectionOperator implements UnaryOperator<ChapterInfo> {
    public static final ClearSelectionOperator INSTANCE = new ClearSelectionOperator();

    @Override
    public ChapterInfo apply(ChapterInfo chapter) {
        // Only marked chapters are copied; the rest are returned as the same instance, so
        // unchanged items keep their identity.
        if (chapter.isPlaying) {
            ChapterInfo updated = new ChapterInfo(chapter);
            updated.isPlaying = false;
            return updated;
        }
        return chapter;
    }
}
