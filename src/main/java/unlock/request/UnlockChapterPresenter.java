/*
 * Holds the push, user-info and book repositories that the unlock-request mapping steps reach
 * through public fields, taking each from RepositoryFactory at construction.
 */
package unlock.request;

import app.remote.api.BookCloudApi;
import app.remote.api.PushApi;
import app.remote.api.info.UserInfoSource;
import app.state.AppState;

import chapterlist.ChapterEventListener;

import com.support.data.repository.factory.RepositoryFactory;

/**
 * unlock chapter.
 */
public class UnlockChapterPresenter extends AppState implements ChapterEventListener {

    /**
     * Used by UnlockChapterRequester to send the unlock push message.
     */
    public final PushApi pushRepository;

    /**
     * Supplies the sender's user id and nickname, and the nickname of the last pushing contact.
     */
    public final UserInfoSource userRepository;

    public final BookCloudApi bookRepository;

    public UnlockChapterPresenter() {
        super();
        this.pushRepository = RepositoryFactory.getPushApi(false);
        this.userRepository = RepositoryFactory.getUserInfoSource(false);
        this.bookRepository = RepositoryFactory.getBookCloudApi(false);
    }
}
