/*
 * Turns a PlayRecordEntity into a PlayContent and hands it to the book shelf activity as the
 * recent play. The view is read from the presenter on each call. It must be a BookShelfActivity
 * and release() must not have run; otherwise the cast or the call fails.
 */
package app.bookshelf;

import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.readinghabits.modulebook.bookshelf.BookShelfActivity;
import app.util.Logger;
import content.PlayContent;

import java.util.function.Consumer;

/**
 * 播放记录对应的结果Consumer
 */
public final class PlayRecordConsumer implements Consumer<PlayRecordEntity> {
    private final BookShelfPresenter presenter;

    public PlayRecordConsumer(BookShelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(PlayRecordEntity playHistory) {
        Logger.log(2, "BookShelfPresenter", "refresh \uff1a%s", playHistory);
        BookShelfViewContract view = presenter.view;
        Logger.log(2, "BookShelfPresenter", "switchToPlayContent playHistory %s ", playHistory.toString());
        // The content id is used both as the first constructor argument and as bookId below. The
        // sp id and sp content id reappear in the same way as spId and spBookId.
        PlayContent playContent = new PlayContent(playHistory.getContentId(), playHistory.getSpId(), playHistory.getSpContentId());
        playContent.chapterName = playHistory.getChapterName();
        playContent.bookName = playHistory.getContentName();
        // The play time becomes the current position, and the resource duration below becomes the
        // total.
        playContent.currentPlayPosition = playHistory.getPlayTime();
        playContent.bookId = playHistory.getContentId();
        playContent.chapterId = playHistory.getChapterId();
        playContent.chapterCount = playHistory.getChapterCount();
        playContent.indexFlag = playHistory.getChapterIndex();
        playContent.playId = playHistory.getPlayId();
        playContent.urlPlaySource = playHistory.getPlayUrl();
        playContent.totalDuration = playHistory.getResourceDuration();
        playContent.urlCover = playHistory.getCoverUrl();
        playContent.progress = playHistory.getProgress();
        playContent.spId = playHistory.getSpId();
        playContent.spBookId = playHistory.getSpContentId();
        ((BookShelfActivity) view).notifyRecentPlay(playContent);
    }
}
