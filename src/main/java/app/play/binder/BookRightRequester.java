package app.play.binder;

import android.util.Log;

import com.huawei.meldevik.corerepository.entity.BookCharacterRightRequestEntity;

import content.PlayContent;
import app.util.Logger;

import java.util.List;

/**
 * Queries rights for the content's book and passes the result, along with chapterIndex, to
 * BookRightSubscriber, which chooses between playing and unlocking.
 */
public final class BookRightRequester implements f.a.d.e.d_2<List<String>> {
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
    public final void accept(final List<String> converted) {
        // The request uses spBookId and spId rather than bookId, and the accepted list goes
        // through as the user id list.
        final String bookId = content.spBookId;
        Logger.log(Log.VERBOSE, "PlayingChapterListPresenter", "requestBookRight");
        BookCharacterRightRequestEntity requestEntity = new BookCharacterRightRequestEntity();
        requestEntity.setSpBookId(bookId);
        requestEntity.setSpId(content.spId);
        requestEntity.setAccessToken(presenter.detailRepository.getAccessToken());
        requestEntity.setMngUserIdList(converted);
        presenter.characterRepository.queryBookCharacterRight(requestEntity)
                .k(f.a.d.i.a.c)
                .g(f.a.d.a.a.b_2.a())
                .i(new BookRightSubscriber(presenter, content,
                        chapterIndex));
    }
}
