package app.play.binder;

import content.PlayContent;

public final class ChapterHistorySubscriber implements f.a.d.b.u<Boolean> {
    public final PlayingChapterListPresenter presenter;

    public final PlayContent content;

    public ChapterHistorySubscriber(final PlayingChapterListPresenter presenter,
            final PlayContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public final void a(final f.a.d.b.s<Boolean> emitter) {
        final f.a.d.c.c_2 disposable = presenter.characterRepository.queryPushedBook(content.bookId)
                .i(new ReadCompleteHandler(presenter, emitter, content), f.a.d.f.b.a.e);
        presenter.disposables.c(disposable);
    }
}
