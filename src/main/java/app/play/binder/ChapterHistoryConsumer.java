package app.play.binder;

import content.PlayContent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.Consumer;

/**
 * For each content, runs the read-complete check in ChapterHistorySubscriber. A true result opens
 * the read-complete screen, and an error is only logged.
 */
public final class ChapterHistoryConsumer implements Consumer<PlayContent> {
    public final PlayBinder binder;

    public ChapterHistoryConsumer(final PlayBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void accept(final PlayContent content) {
        final PlayingChapterListPresenter presenter = this.binder.presenter;
        final ChapterHistorySubscriber subscriber = new ChapterHistorySubscriber(presenter, content);
        final Disposable disposable = Single.create(subscriber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadCompleteNavigator(this.binder),
                        ReadCompleteErrorLogger.instance);
        this.binder.disposables.add(disposable);
    }
}
