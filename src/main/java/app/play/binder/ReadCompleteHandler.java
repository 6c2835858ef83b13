/*
 * Decides from the stored pushed-book info whether the read-complete screen should appear. When a
 * book is not yet marked complete, the info is marked complete and passed to savePushedBook, true
 * is emitted, and a finish notice is sent if a network is available. A book already marked
 * complete emits false.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.SendPushMessageEntity;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;

import content.PlayContent;
import app.meldevik.AppUtils;
import app.util.Logger;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ReadCompleteHandler implements Consumer<PushedBookInfo> {
    public final PlayingChapterListPresenter presenter;

    public final SingleEmitter<Boolean> emitter;

    public final PlayContent content;

    public ReadCompleteHandler(final PlayingChapterListPresenter presenter
            , final SingleEmitter<Boolean> emitter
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
            read.setReadComplete(true);
            presenter.bookRepository.savePushedBook(read);
            emitter.onSuccess(true);
            // The notice is sent only when the network is up, with no later attempt from here, and
            // its reply is only logged by ReadCompleteReportConsumer.
            if (AppUtils.isNetworkAvailable()) {
                final Disposable disposable =
                        presenter.bookRepository.sendPushMessage(createRequest())
                                .subscribe(ReadCompleteReportConsumer.instance);
                presenter.compositeDisposable.add(disposable);
            }
        } else {
            emitter.onSuccess(false);
        }
    }

    private SendPushMessageEntity createRequest() {
        final SendPushMessageEntity entity = new SendPushMessageEntity();
        // The request carries a fixed scene key and the finished content's book id, book name and
        // chapter id.
        entity.setMsgScene("finishContentNotify");
        entity.setBookId(content.bookId);
        entity.setBookName(content.bookName);
        entity.setChapterId(content.chapterId);
        return entity;
    }
}
