/*
 * Builds a chapter-rights request once a list of managed user ids arrives, and sends it through
 * the presenter's book repository. The query runs on the io scheduler. Its result is delivered on
 * the Android main thread to a BookRightSubscriber, which carries the same presenter, content and
 * chapter index forward to decide between playing and unlocking.
 */
package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;

import content.PlayContent;
import app.util.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public final class BookRightRequester implements Consumer<List<String>> {
    public final PlayingChapterListPresenter presenter;
    
    public final PlayContent content;
    
    public final int chapterIndex;
    
    public BookRightRequester(final PlayingChapterListPresenter presenter,
            final PlayContent content,
            final int chapterIndex) {
        this.presenter = presenter;
        this.content = content;
        this.chapterIndex = chapterIndex;
    }
    
    @Override
    public final void accept(final List<String> userIds) {
        final String spBookId = content.spBookId;
        Logger.log(Log.VERBOSE, "PlayingChapterListPresenter", "requestBookRight");
        BookCharacterRightRequestEntity requestEntity = new BookCharacterRightRequestEntity();
        requestEntity.setSpBookId(spBookId);
        requestEntity.setSpId(content.spId);
        requestEntity.setAccessToken(presenter.tokenRepository.getAccessToken());
        requestEntity.setMngUserIdList(userIds);
        presenter.bookRepository.queryBookCharacterRight(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BookRightSubscriber(presenter, content,
                        chapterIndex));
    }
}
