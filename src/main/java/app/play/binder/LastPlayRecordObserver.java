/*
 * Restores where the user last stopped in a book before its chapter is requested. When a saved
 * record exists, its chapter index and play time are written into the content; then, as with no
 * record or a query error, the presenter's requestChapter is called with that content. No
 * disposable is kept from onSubscribe.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.PlayRecordEntity;

import content.PlayContent;
import app.util.Logger;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Optional;

public class LastPlayRecordObserver implements SingleObserver<Optional<PlayRecordEntity>> {
    public final PlayingChapterListPresenter presenter;
    public final PlayContent content;

    public LastPlayRecordObserver(final PlayingChapterListPresenter presenter, final PlayContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public void onSubscribe(final Disposable disposable) {}

    @Override
    public void onSuccess(final Optional<PlayRecordEntity> record) {
        if (!record.isPresent()) {
            Logger.log(3, "PlayingChapterListPresenter", "no this book record");
            presenter.requestChapter(content);
            return;
        }
        final PlayRecordEntity recordEntity = record.get();
        content.chapterIndex = recordEntity.getChapterIndex();
        // The saved play time is in seconds and the position in milliseconds: a play time of 90
        // becomes 90000.
        content.currentPlayPosition = recordEntity.getPlayTime() * 1000L;
        presenter.requestChapter(content);
    }

    @Override
    public void onError(Throwable e) {
        Logger.log(Log.INFO, "PlayingChapterListPresenter", "queryLastPlayChapterHistory error");
        presenter.requestChapter(content);
    }
}
