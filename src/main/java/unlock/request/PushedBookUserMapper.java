/*
 * Maps a pushed-book record to the nickname of the contact who last pushed it, looked up through
 * the presenter's user repository.
 */
package unlock.request;

import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo;

import io.reactivex.rxjava3.functions.Function;

/**
 * PushedBookUserMapper
 */
public final class PushedBookUserMapper implements Function {

    public final UnlockChapterPresenter presenter;

    /**
     * Constructor
     * @param presenter UnlockChapterPresenter
     */
    public PushedBookUserMapper(UnlockChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object obj) {
        // The cast and the id lookup assume a non-null record; a null one throws here and errors
        // the stream.
        PushedBookInfo pushedBookInfo = (PushedBookInfo) obj;
        String lastPushUserId = pushedBookInfo.getLastPushUserId();
        return this.presenter.userRepository.getContactNickname(lastPushUserId);
    }
}
