/*
 * Turns a request to play a chapter into a chapter that is queued and playing. requestChapter and
 * requestAdjacentChapter each build a request for one chapter in ascending order and pass it to
 * fetchCharacterChapter. That method queries the book API on an I/O thread and handles the reply
 * on the main thread. playFetchedChapter fills a new PlayContent from the returned chapter and
 * from the caller's content, then branches on pay type: paid chapters go to BookRightRequester,
 * free ones to requestUserId and PlayInfoRequester, both fed the manager user ids. Request
 * failures show an error toast and play the retry sound.
 */
package app.play.binder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.readinghabits.R;
import com.huawei.meldevik.corerepository.entity.BookCharacterRequestEntity;
import com.huawei.meldevik.corerepository.entity.BookCharacterResponseEntity;
import com.huawei.meldevik.corerepository.entity.ChaptersEntity;

import java.util.List;

import app.meldevik.AppUtils;
import app.state.AppState;
import app.util.Logger;
import app.util.SoundPlayer;
import content.PlayContent;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;
import app.remote.api.info.UserInfoSource;
import app.network.subscriber.BaseRequestSubscriber;
import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PlayingChapterListPresenter extends AppState {

    private static final String TAG = "PlayingChapterListPresenter";

    public final UserInfoSource userInfoRepository;
    public final Context context;
    public final BookCloudApi bookRepository;
    public final TokenService tokenRepository;
    /**
     * PlayInfoCallback casts this to PlayBinder to reach the play service.
     */
    public final BinderContract playController;
    /**
     * Not assigned in this class; PlayInfoCallback compares it with a chapter's bookId and
     * discards play-info replies for any other book.
     */
    public String currentBookId;

    public final void requestChapter(PlayContent response) {
        //jump to specific chapter
        int chapterIndex = response.chapterIndex;
        // A chapterIndex of 0 is treated as the first chapter and written back into response, so
        // offset 0 is requested; chapterIndex 5, for example, gives offset 4.
        if (chapterIndex == 0) {
            chapterIndex = 1;
            response.chapterIndex = 1;
        }
        String bookId = response.bookId;
        BookCharacterRequestEntity bookCharacterRequestEntity = new BookCharacterRequestEntity();
        bookCharacterRequestEntity.setBookId(bookId);
        bookCharacterRequestEntity.setCount(1);
        bookCharacterRequestEntity.setSort("asc");
        bookCharacterRequestEntity.setOffset(chapterIndex - 1);
        fetchCharacterChapter(bookCharacterRequestEntity, response);
    }

    public void requestAdjacentChapter(PlayContent content, boolean isNext) {
        Logger.log(3, TAG, "requestCharacterInfo");
        String bookId = content.bookId;
        // chapter index is 1-based, the request offset 0-based
        int index = content.chapterIndex - 1;
        // Example: chapterIndex 3 gives index 2, then offset 3 (chapter 4) when isNext is true, or
        // offset 1 (chapter 2) when it is false.
        index = isNext ? index + 1 : index - 1;
        BookCharacterRequestEntity bookCharacterRequestEntity = new BookCharacterRequestEntity();
        bookCharacterRequestEntity.setBookId(bookId);
        bookCharacterRequestEntity.setCount(1);
        bookCharacterRequestEntity.setOffset(index);
        bookCharacterRequestEntity.setSort("asc");
        Logger.log(3, TAG, "requestCharacterInfo: %s", bookCharacterRequestEntity.getOffset());
        // Copies the book-level fields that playFetchedChapter later reads from content, such as
        // spId, chapterCount, bookName, urlCover, totalDuration and spBookId; the chapter's own
        // data comes from the server reply.
        PlayContent newContent = new PlayContent(content.bookId, content.spId, content.spBookId);
        newContent.spId = content.spId;
        newContent.bookId = content.bookId;
        newContent.chapterId = content.chapterId;
        newContent.chapterCount = content.chapterCount;
        newContent.bookName = content.bookName;
        newContent.urlCover = content.urlCover;
        newContent.spBookId = content.spBookId;
        newContent.totalDuration = content.totalDuration;
        fetchCharacterChapter(bookCharacterRequestEntity, newContent);
    }

    /**
     * The chapter that plays is the first one in the reply, and content supplies only the
     * book-level fields, so content can describe a different chapter from the one returned.
     */
    public final void fetchCharacterChapter(BookCharacterRequestEntity bookCharacterRequestEntity,
                                            PlayContent content) {
        bookRepository.queryBookCharacter(bookCharacterRequestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRequestSubscriber() {
                    @Override
                    public void onSuccess(Object res) {
                        BookCharacterResponseEntity bookCharacterResponseEntity = (BookCharacterResponseEntity) res;
                        Logger.log(2, TAG, "requestCharacterInfo: %s", bookCharacterResponseEntity);
                        // Stops with only a log entry, with no toast or sound, when the reply is
                        // null or has no chapters.
                        if (!isValidCharacter(bookCharacterResponseEntity)) {
                            Logger.log(4, TAG, "is validCharacter");
                            return;
                        }
                        List<ChaptersEntity> chapters = bookCharacterResponseEntity.getChapters();
                        // Only the first entry is used; both callers in this class ask for exactly
                        // one chapter.
                        int index = 0;
                        if (AppUtils.isIndexOutOfBounds(chapters, index)) {
                            Logger.log(4, TAG, "Out of chapters range: position: %d, size: %d",
                                    index, chapters.size());
                            return;
                        }
                        ChaptersEntity chaptersEntity = chapters.get(index);
                        String spId = content.spId;
                        String bookId = chaptersEntity.getBookId();
                        String chapterId = chaptersEntity.getChapterId();
                        String tag = generatePlayId(bookId, chapterId);
                        // bookId comes from the returned chapter, while spId and spBookId come
                        // from the caller's content.
                        PlayContent response = new PlayContent(bookId, spId, content.spBookId);
                        playFetchedChapter(bookId, chapterId, tag, response, chaptersEntity, content);
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String message) {
                        Logger.log(4, TAG, "get character error %s", message);
                        Logger.log(4, TAG, "get character error %s", errorCode);
                        // The failure is reported twice, as event types 3 and 4, with the same
                        // error code.
                        AppUtils.reportGetInterfaceEvent(3, errorCode);
                        AppUtils.reportGetInterfaceEvent(4, errorCode);
                        AppUtils.showToast(context.getString(R.string.player_request_error));
                        Logger.log(3, TAG, "sound playConnectRetry: requestChapterFromNetwork");
                        SoundPlayer.getInstance().playRetrySound(context);
                    }
                });
    }

    /**
     * Joins the ids with an underscore and turns null or empty parts into empty text: ("b1", "c7")
     * gives "b1_c7", ("b1", null) gives "b1_", and two empty ids give "_".
     */
    private static String generatePlayId(String bookId, String chapterId) {
        String id = (!TextUtils.isEmpty(bookId) ? bookId : "") + "_"
                + (!TextUtils.isEmpty(chapterId) ? chapterId : "");
        Logger.log(3, "PlayUtils", "generate id %s", id);
        return id;
    }

    private void playFetchedChapter(String bookId, String chapterId,
                                    String id, PlayContent response,
                                    ChaptersEntity chaptersEntity, PlayContent content) {
        // The same generated id serves as both playId and tag.
        response.playId = id;
        response.chapterName = chaptersEntity.getChapterName();
        response.tag = id;
        response.spId = content.spId;
        response.bookId = bookId;
        response.chapterId = chapterId;
        response.chapterCount = content.chapterCount;
        response.bookName = content.bookName;
        response.urlCover = content.urlCover;
        response.chapterIndex = chaptersEntity.getChapterIndex();
        response.indexFlag = chaptersEntity.getIndexFlag();
        response.chapterPayType = chaptersEntity.getChapterPayType();
        response.chapterContent = chaptersEntity.getChapterDes();
        response.chapterName = chaptersEntity.getChapterName();
        response.spChapterId = chaptersEntity.getSpChapterId();
        response.currentPlayPosition = content.currentPlayPosition;
        response.totalDuration = content.totalDuration;
        response.spBookId = content.spBookId;
        response.chapterSerial = chaptersEntity.getChapterSerial();
        Logger.log(2, TAG, "add now chapter: %s", response.chapterId);
        // Only chapterPayType 1 counts as paid; a paid chapter goes to BookRightRequester with its
        // serial number instead of straight to requestUserId.
        if (!isFreeChapter(chaptersEntity)) {
            Logger.log(4, TAG, "chapter is charge");
            int chapterSerial = chaptersEntity.getChapterSerial();
            Disposable chapterRight = userInfoRepository.observeManagerUserIds()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BookRightRequester(this, response, chapterSerial));
            // Kept in the compositeDisposable inherited from AppState, together with the
            // subscription made in requestUserId.
            compositeDisposable.add(chapterRight);
            return;
        }
        requestUserId(response);
    }

    private boolean isFreeChapter(ChaptersEntity chaptersEntity) {
        // Any pay type other than 1, including 0 and unknown values, counts as free.
        return chaptersEntity.getChapterPayType() != 1;
    }

    /**
     * Looks up the manager user ids and hands them with response to PlayInfoRequester.
     */
    public final void requestUserId(PlayContent response) {
        Logger.log(3, TAG, "requestManagerUserId");
        Disposable playRequester = userInfoRepository.observeManagerUserIds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PlayInfoRequester(this, response));
        compositeDisposable.add(playRequester);

    }

    private boolean isValidCharacter(BookCharacterResponseEntity bookCharacterResponseEntity) {
        if (bookCharacterResponseEntity == null) {
            Logger.log(4, TAG, "no chapter data");
            return false;
        }
        List<ChaptersEntity> chapters = bookCharacterResponseEntity.getChapters();
        // Rejecting a null or empty list here also guarantees that index 0 exists when onSuccess
        // reads the first chapter.
        if (chapters == null || chapters.isEmpty()) {
            Logger.log(4, TAG, "chapter is empty");
            return false;
        }
        return true;
    }

    /**
     * Plays the unlock prompt sound and opens the unlock-request screen through ARouter. The book
     * and chapter ids and names go in a Bundle under bundle_request_unlock_chapter, with msgScene
     * set to askForContentUnlock.
     */
    public final void showUnlockChapter(PlayContent response) {
        Bundle bundle = new Bundle();
        bundle.putString("msgScene", "askForContentUnlock");
        bundle.putString("bookId", response.bookId);
        bundle.putString("bookName", response.bookName);
        bundle.putString("chapterId", response.chapterId);
        bundle.putString("chapterName", response.chapterName);
        Logger.log(3, TAG, "sound playRequestChapter: showRequestUnlockChapterActivity");
        SoundPlayer.getInstance().playRequestUnlockSound(context);
        ARouter.getInstance().build("/moduleplayer/requestunlockchapteractivity")
                .withBundle("bundle_request_unlock_chapter", bundle)
                .navigation();
    }

    /**
     * All three repositories are requested from RepositoryFactory with mock set to false.
     */
    public PlayingChapterListPresenter(BinderContract playController,
                                       Context context) {
        this.playController = playController;
        bookRepository = RepositoryFactory.getBookCloudApi(false);
        userInfoRepository = RepositoryFactory.getUserInfoSource(false);
        tokenRepository = RepositoryFactory.getTokenService(false);
        this.context = context;
    }
}
