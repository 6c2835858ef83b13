/*
 * Given a PlayBinder, reads the current content's chapter id and applies it to the data source's
 * held chapters.
 */
package chapterlist;

import app.play.binder.PlayBinder;

import java.util.function.Consumer;

/**
 * 根据当前播放内容更新章节的播放状态
 */
public final class UpdatePlayingChapterConsumer implements Consumer  {
    public final ChapterDataSource dataSource;

    public UpdatePlayingChapterConsumer(ChapterDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void accept(Object value) {
        PlayBinder binder = (PlayBinder) value;
        // The Optional is empty when nothing is playing or the content's chapterId is null;
        // updatePlayingChapter then clears all marks.
        dataSource.updatePlayingChapter(
                binder.getCurrentContent().map(ExtractChapterFn.INSTANCE));
    }
}
