package app.repository.action;

import android.text.TextUtils;

import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistory;

import io.reactivex.rxjava3.functions.Function;

import java.util.Optional;

/**
 * Converts a stored PlayHistory into a PlayRecordEntity wrapped in an Optional. Downstream code
 * can then tell an absent history from a usable one without null checks. A null history, or one
 * whose book id is null or empty, yields Optional.empty(). Otherwise every copied field comes
 * straight from the history.
 */
public final class PlayHistoryToRecordFunction implements Function {
    public final BookListRepositoryImpl bookListRepository;

    public PlayHistoryToRecordFunction(BookListRepositoryImpl bookListRepository) {
        this.bookListRepository = bookListRepository;
    }

    @Override
    public final Object apply(Object obj) {
        PlayHistory history = (PlayHistory) obj;
        Optional optional;
        if (history != null && !TextUtils.isEmpty(history.getBookId())) {
            // The book id fills both the constructor's first argument and contentId below. The
            // history's character id becomes chapterId, its played duration becomes playTime, its
            // total duration becomes resourceDuration, and urlCover becomes coverUrl.
            PlayRecordEntity record = new PlayRecordEntity(history.getBookId(), history.getSpId(),
                    history.getSpBookId());
            record.setCreateTime(history.getCreateTime());
            record.setChapterName(history.getChapterName());
            record.setContentName(history.getBookName());
            record.setProgress(history.getPlayProgress());
            record.setContentId(history.getBookId());
            record.setChapterId(history.getCharacterId());
            record.setPlayTime(history.getPlayedDuration());
            record.setChapterCount(history.getChapterCount());
            record.setChapterIndex(history.getChapterIndex());
            record.setIndexFlag(history.getIndexFlag());
            record.setPlayId(history.getPlayId());
            record.setPlayUrl(history.getPlayUrl());
            record.setResourceDuration(history.getTotalDuration());
            record.setCoverUrl(history.getUrlCover());
            optional = Optional.of(record);
        } else {
            optional = Optional.empty();
        }
        return optional;
    }
}
