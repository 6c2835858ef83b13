/*
 * Turns a playing record into stored history and report rows. saveToLocal and
 * updateRecentPlayHistory convert the content with toPlayRecord and insert it on the io scheduler.
 * Each subscription is kept in the inherited compositeDisposable, so destroy disposes pending
 * writes, and their results are only logged. reportBySync instead builds a report row and hands it
 * to the session on the caller's thread, and recordStartPosition delegates to
 * PlayPositionConsumer.
 */
package app.play.binder;

import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.support.data.repository.factory.RepositoryFactory;

import app.reading.core.play.record.PlayRecordSession;
import app.remote.api.BookCloudApi;
import app.state.AppState;
import app.util.Logger;
import content.PlayContent;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Keeps the given PlayRecordSession as dataSource, and builds bookRepository from false.
 */
public class PlayServicePresenter extends AppState {
    public final PlayerHost service;

    public final PlayRecordSession dataSource;

    public final BookCloudApi bookRepository = RepositoryFactory.getBookCloudApi(false);

    public PlayServicePresenter(final PlayerHost service,
                                final PlayRecordSession dataSource) {
        this.service = service;
        this.dataSource = dataSource;
    }

    /**
     * Takes the player position as the start of the next reported span, and tells the service
     * which record is playing.
     */
    public void recordStartPosition(PlayContent content) {
        // The host must be a PlayService and its current record must be present, or this throws.
        new PlayPositionConsumer((PlayService) service, service.getCurrentRecord()).accept(content);
    }

    /**
     * Saves the record to the play history and to the recent reads.
     */
    public void saveToLocal(PlayContent content, float progress, int playTime) {
        compositeDisposable.add(bookRepository.insertHistoryAndRecent(toPlayRecord(content, progress, playTime))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> Logger.log(2, "PlayServicePresenter", "saveToLocal success"),
                        error -> Logger.log(4, "PlayServicePresenter", "saveToLocal error")));
    }

    /**
     * Saves the record to the recent reads only.
     */
    public void updateRecentPlayHistory(PlayContent content, float progress, int playTime) {
        compositeDisposable.add(bookRepository.insertRecentRead(toPlayRecord(content, progress, playTime))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> Logger.log(2, "PlayServicePresenter", "updateRecent success"),
                        error -> Logger.log(4, "PlayServicePresenter", "updateRecent error")));
    }

    /**
     * Stores the played span (in seconds) as a report record, which the report worker uploads.
     */
    public void reportBySync(PlayContent content, int progress, int duration) {
        // Built on the caller's thread. createTime is the wall clock at this call, and the
        // duration argument is stored as playTime.
        ReportRecordHistory record = new ReportRecordHistory();
        record.contentId = content.bookId;
        record.chapterId = content.chapterId;
        record.spId = content.spId;
        record.spContentId = content.spBookId;
        record.spChapterId = content.spChapterId;
        record.chapterIndex = content.chapterIndex;
        record.chapterSerial = content.chapterSerial;
        record.progress = progress;
        record.playTime = duration;
        record.createTime = System.currentTimeMillis();
        dataSource.report(record);
    }

    public void destroy() {
        // After this, RxJava disposes any write added to the composite at once.
        compositeDisposable.dispose();
    }

    private PlayRecordEntity toPlayRecord(PlayContent content, float progress, int playTime) {
        PlayRecordEntity record = new PlayRecordEntity(content.bookId, content.spId, content.spBookId);
        record.setChapterId(content.chapterId);
        record.setSpChapterId(content.spChapterId);
        record.setContentName(content.bookName);
        record.setChapterName(content.chapterName);
        record.setCoverUrl(content.urlCover);
        record.setPlayId(content.playId);
        record.setPlayUrl(content.urlPlaySource);
        record.setChapterCount(content.chapterCount);
        record.setChapterIndex(content.chapterIndex);
        record.setChapterSerial(content.chapterSerial);
        record.setIndexFlag(content.indexFlag);
        record.setResourceDuration((int) content.totalDuration);
        // Both casts truncate rather than round: a progress of 42.9 is stored as 42, and
        // totalDuration is cut to an int the same way.
        record.setProgress((int) progress);
        record.setPlayTime(playTime);
        record.setCreateTime(System.currentTimeMillis());
        return record;
    }
}
