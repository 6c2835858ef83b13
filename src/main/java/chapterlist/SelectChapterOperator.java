/*
 * Unary operator applied to every held chapter so that only the chapter with the given id is
 * marked as playing. TextUtils.equals compares null-safely, so a null id matches only chapters
 * whose id is null.
 */
package chapterlist;

import android.text.TextUtils;

import chapter.info.ChapterInfo;

import java.util.function.UnaryOperator;

/**
 * 选择章节后，要更新处于播放状态章节的{@link ChapterInfo#isPlaying}，
 * 将除{@link #chapterId}指定的id外，其他章节都从选中状态切换到未选中，可能存在找不到指定id的情况
 *
 */
public final class SelectChapterOperator implements UnaryOperator<ChapterInfo> {
    public final String chapterId;

    public SelectChapterOperator(String chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public ChapterInfo apply(ChapterInfo chapter) {
        // A match that is not yet playing becomes a marked copy, and a match already playing is
        // returned as it is. Another chapter that is playing becomes an unmarked copy. Example: id
        // B over A (playing), B, C gives an unmarked copy of A, a marked copy of B and C
        // unchanged. An id that matches none leaves every chapter unmarked.
        if (TextUtils.equals(chapterId, chapter.chapterId)) {
            if (chapter.isPlaying) {
                return chapter;
            }
            ChapterInfo updated = new ChapterInfo(chapter);
            updated.isPlaying = true;
            return updated;
        } else if (chapter.isPlaying) {
            ChapterInfo updated = new ChapterInfo(chapter);
            updated.isPlaying = false;
            return updated;
        }
        return chapter;
    }
}
