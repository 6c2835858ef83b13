/*
 * Starts the read-complete check for a content on the io scheduler and delivers its Boolean on the
 * Android main thread. The resulting disposable goes into the binder's disposables, so
 * PlayBinder.destroy cancels a check that is still pending.
 */
package app.play.binder;

import content.PlayContent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.function.Consumer;

/**
 * For each content, runs the read-complete check in ReadCompleteCheckSubscriber. A true result opens
 * the read-complete screen, and an error is only logged.
 */
public final class ReadCompleteCheckConsumer implements Consumer<PlayContent> {
    public final PlayBinder binder;

    public ReadCompleteCheckConsumer(final PlayBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void accept(final PlayContent content) {
        // The subscriber relies on this presenter's repository for the lookup and on its composite
        // for the inner subscription.
        final PlayingChapterListPresenter presenter = this.binder.presenter;
        final ReadCompleteCheckSubscriber subscriber = new ReadCompleteCheckSubscriber(presenter, content);
        final Disposable disposable = Single.create(subscriber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadCompleteNavigator(this.binder),
                        ReadCompleteErrorLogger.instance);
        this.binder.disposables.add(disposable);
    }
}
