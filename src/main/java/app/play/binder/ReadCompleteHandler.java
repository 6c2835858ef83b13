package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;

import content.PlayContent;
import app.meldevik.AppUtils;
import app.util.Logger;

/**
 * Sets a pushed book's read-complete flag the first time only. That check emits true, and every
 * later one emits false.
 */
public final class ReadCompleteHandler implements f.a.d.e.d_2<PushedBookInfo> {
    public final PlayingChapterListPresenter presenter;

    public final f.a.d.b.s<Boolean> emitter;

    public final PlayContent content;

    public ReadCompleteHandler(final PlayingChapterListPresenter presenter
            , final f.a.d.b.s<Boolean> emitter
            , final PlayContent content) {
        this.presenter = presenter;
        this.emitter = emitter;
        this.content = content;
    }

    @Override
    public final void accept(final PushedBookInfo read) {
        Logger.log(Log.DEBUG, "PlayingChapterListPresenter", "isReadComplete? %s",
                read.isReadComplete());
        if (!read.isReadComplete()) {
            // The flag is set and saved before emitting, so it is stored whether or not the report
            // below is sent.
            read.setReadComplete(true);
            presenter.characterRepository.savePushedBook(read);
            emitter.a(true);
            // While offline the server report is skipped and not retried here. The local flag
            // stays set either way.
            if (AppUtils.isNetworkAvailable()) {
                final f.a.d.c.c_2 disposable =
                        presenter.characterRepository.sendPushMessage(createRequest())
                                .h(ReadCompleteReportConsumer.instance,
                                        f.a.d.f.b.a.e,
                                        f.a.d.f.b.a.c);
                presenter.disposables.c(disposable);
            }
        } else {
            emitter.a(false);
        }
    }

    private SendPushMessageEntity createRequest() {
        final SendPushMessageEntity entity = new SendPushMessageEntity();
        // Marks the message as a finished-content notice for this book and chapter.
        entity.setMsgScene("finishContentNotify");
        entity.setBookId(content.bookId);
        entity.setBookName(content.bookName);
        entity.setChapterId(content.chapterId);
        return entity;
    }
}
