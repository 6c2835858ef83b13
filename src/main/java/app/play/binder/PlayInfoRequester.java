/*
 * Once the managed user ids arrive, asks the book repository for the play info of the content's
 * book and chapter. The request carries the access token read at that moment, the ids and
 * getSingleEpub set to 0. The query runs on the io scheduler, and its result reaches a
 * PlayInfoCallback on the Android main thread with the same presenter and content.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.PlayInfoRequestEntity;

import content.PlayContent;
import app.util.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class PlayInfoRequester implements Consumer<List<String>> {
    public final PlayingChapterListPresenter presenter;
    public final PlayContent content;

    public PlayInfoRequester(final PlayingChapterListPresenter presenter, final PlayContent content) {
        this.presenter = presenter;
        this.content = content;
    }

    @Override
    public final void accept(final List<String> userIds) {
        Logger.log(Log.DEBUG, "PlayingChapterListPresenter", "requestUri");
        final String bookId = content.bookId;
        final String chapterId = content.chapterId;
        final PlayInfoRequestEntity request = new PlayInfoRequestEntity();
        request.setAccessToken(presenter.tokenRepository.getAccessToken());
        request.setBookId(bookId);
        request.setChapterId(chapterId);
        request.setGetSingleEpub(0);
        request.setMngUserIdList(userIds);
        // The subscription is not added to the presenter's composite, so disposing that composite
        // does not cancel this query.
        presenter.bookRepository.queryPlayInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayInfoCallback(presenter, content));
    }
}
