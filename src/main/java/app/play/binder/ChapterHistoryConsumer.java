package app.play.binder;

import content.PlayContent;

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
        final f.a.d.c.c_2 disposable = new f.a.d.f.d.e.a<>(subscriber)
                .k(f.a.d.i.a.c)
                .f(f.a.d.a.a.b_2.a())
                .i(new ReadCompleteNavigator(this.binder),
                        ReadCompleteErrorLogger.instance);
        this.binder.disposables.c(disposable);
    }
}
