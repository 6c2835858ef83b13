/*
 * Bridges the pushed-book lookup into a Single. On subscribe, it queries the pushed book for the
 * content's book id and lets ReadCompleteHandler emit the result. The inner subscription is kept
 * in the presenter's composite and is not tied to the emitter, so disposing the outer Single does
 * not cancel the lookup.
 */
package app.play.binder;

import content.PlayContent;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ReadCompleteCheckSubscriber implements SingleOnSubscribe<Boolean> {
    public final PlayingChapterListPresenter presenter;

    public final PlayContent content;

    public ReadCompleteCheckSubscriber(final PlayingChapterListPresenter presenter,
            final PlayContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public final void subscribe(final SingleEmitter<Boolean> emitter) {
        final Disposable disposable = presenter.bookRepository.queryPushedBook(content.bookId)
                .subscribe(new ReadCompleteHandler(presenter, emitter, content));
        presenter.compositeDisposable.add(disposable);
    }
}
