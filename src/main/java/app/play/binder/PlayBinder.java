/*
 * Gives bound clients control of playback on a PlayerHost, and routes chapter changes through a
 * PlayingChapterListPresenter built in the constructor. Simple controls forward straight to the
 * host. Switching content with playResource, playNext or playPrevious first stops the host and
 * clears its queue, then lets the presenter fetch the chapter asynchronously. Rx work started here
 * is kept in disposables, and destroy disposes both that set and the presenter's set; RxJava
 * disposes anything added to them afterwards at once.
 */
package app.play.binder;

import android.content.Context;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.readinghabits.coreplayservice.service.PlayService;

import media.player.ExoAudioPlayer;
import content.PlayContent;
import app.meldevik.AppUtils;
import app.meldevik.MeldeVikApp;
import app.util.AppLifecycleTracker;
import app.util.Logger;
import app.util.SoundPlayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;
import java.util.Optional;

/**
 * The constructor, getDuration and addListener cast the host to PlayService, so a host of any
 * other type throws ClassCastException there.
 */
public class PlayBinder extends Binder implements BinderContract {
    public static final int DEFAULT_FLAG = 0;

    public PlayerHost service;

    public PlayingChapterListPresenter presenter;

    public CompositeDisposable disposables = new CompositeDisposable();

    public PlayBinder(PlayerHost playService) {
        this.service = playService;
        presenter = new PlayingChapterListPresenter(this, (PlayService) playService);
    }

    public void pause() {
        service.pausePlayback();
    }

    public void stop() {
        service.stopPlayback();
    }

    /**
     * Resumes playback.
     */
    public void play() {
        service.startPlayback();
    }

    /**
     * Called at the end of a book: the current record goes through the read-complete check.
     */
    public void notifyReadComplete() {
        // ifPresent skips the check when the host has no current record.
        getCurrentContent().ifPresent(new ReadCompleteCheckConsumer(this));
    }

    public void destroy() {
        disposables.dispose();
        presenter.compositeDisposable.dispose();
    }

    public Optional<PlayContent> getCurrentContent() {
        return service.getCurrentRecord();
    }

    public boolean isPlaying() {
        return service.isPlaying();
    }

    public boolean playPrevious() {
        Logger.log(Log.DEBUG, "PlayBinder", "binder pre");
        Optional<PlayContent> currentPlayingContent = service.getCurrentRecord();
        if (!currentPlayingContent.isPresent()) {
            Logger.log(Log.VERBOSE, "PlayBinder", "currentPlayingContent is not exist");
            return false;
        }
        // An indexFlag of 1 refuses the move and leaves playback untouched. Otherwise playback is
        // stopped and the queue cleared before the presenter fetches the earlier chapter, so true
        // means the request was started, not that a chapter is already playing.
        if (currentPlayingContent.get().indexFlag == 1) {
            return false;
        } else {
            service.stopPlayback();
            service.clearQueue();
            presenter.requestAdjacentChapter(currentPlayingContent.get(), false);
            return true;
        }
    }

    public boolean playNext() {
        Logger.log(Log.DEBUG, "PlayBinder", "binder next");
        Optional<PlayContent> currentPlayingContent = service.getCurrentRecord();
        if (!currentPlayingContent.isPresent()) {
            Logger.log(Log.VERBOSE, "PlayBinder", "currentPlayingContent is not exist");
            return false;
        }
        // Next is refused for an indexFlag of 2 or a one-chapter book, and in both cases nothing
        // is stopped.
        if (currentPlayingContent.get().indexFlag == 2) {
            return false;
        }
        if (currentPlayingContent.get().chapterCount == 1) {
            return false;
        }
        service.stopPlayback();
        service.clearQueue();
        presenter.requestAdjacentChapter(currentPlayingContent.get(), true);
        return true;
    }

    public long getDuration() {
        // Reads the duration straight from the underlying player, so the player must be an
        // ExoAudioPlayer as well or the cast throws.
        return ((ExoAudioPlayer) ((PlayService) service).player).player.getDuration();
    }

    public void playResource(PlayContent resource) {
        Logger.log(3, "PlayBinder", "playResource");
        String bookId = resource.bookId;
        String chapterId = resource.chapterId;
        Optional<PlayContent> currentPlayingContent = service.getCurrentRecord();
        PlayContent content = null;
        boolean sameResource  = false;
        if (currentPlayingContent.isPresent()) {
            content = currentPlayingContent.get();
            String currentBid = content.bookId;
            String currentCid = content.chapterId;
            // Counts as the same resource only when the book ids match, the requested chapter id
            // is empty or equal to the current one, and the book is also the presenter's
            // currentBookId. Only then does the call return without touching playback. Example:
            // same book, empty chapter id, but the presenter set to another book gives false, so
            // the chapter is reloaded.
            if (TextUtils.equals(bookId, currentBid) && (TextUtils.isEmpty(chapterId)
                    || TextUtils.equals(chapterId, currentCid))) {
                sameResource = TextUtils.equals(resource.bookId, presenter.currentBookId);
            }
        }
        if (sameResource) {
            return;
        }
        Logger.log(Log.DEBUG, "PlayBinder", "PauseRestedManager playResource...");
        // Restarts the listening-break clock for each new resource.
        PauseRestManager.getInstance().setState(true, true);
        boolean resume;
        String currentBookId = resource.bookId;
        Optional<PlayContent> record = service.getCurrentRecord();
        // resume is true when the host's record is of the same book. The play-book event is
        // therefore sent only when switching books, and only when the host is a Context.
        resume = record.isPresent() && TextUtils.equals(currentBookId, record.get().bookId);

        if (!resume && service instanceof Context) {
            String reportedBookId = resource.bookId;
            String message = String.format(Locale.ROOT, "bookid: %s", reportedBookId);
            Logger.log(Log.VERBOSE, "UeReportManager", "reportPlayBookEvent, bookId: %s", reportedBookId);
            AppUtils.sendActionData(message, 2,  (Context) service);
        }
        Logger.log(Log.VERBOSE, "PlayBinder", "enter playResource");
        service.stopPlayback();
        service.clearQueue();
        Logger.log(Log.VERBOSE, "PlayBinder", "clean playResource");
        PlayingChapterListPresenter chapterPresenter = presenter;
        Logger.log(Log.DEBUG, "PlayingChapterListPresenter", "requestCharacterInfo");
        // currentBookId changes here, before any request finishes, so later sameResource and
        // isCurrentContent checks already see the new book.
        String requestBookId = chapterPresenter.currentBookId = resource.bookId;
        if (TextUtils.isEmpty(resource.spBookId)) {
            Logger.log(Log.INFO, "PlayingChapterListPresenter", "spbookid is null");
        }
        // With chapterIndex 0, the book's last saved record sets chapter and position, and
        // LastPlayRecordObserver then requests the chapter. Any other index is requested as given.
        if (resource.chapterIndex == 0) {
            chapterPresenter.bookRepository.queryLastPlayChapterHistory(requestBookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LastPlayRecordObserver(chapterPresenter, resource));
        } else {
            chapterPresenter.requestChapter(resource);
        }
    }

    public void notifyChargeChapter(String bookId) {
        Optional<PlayContent> currentPlayingContent = getCurrentContent();
        if (!currentPlayingContent.isPresent()) {
            return;
        }
        // The host's playPrevious(false) runs only when the charged book is the one loaded.
        if (TextUtils.equals(currentPlayingContent.get().bookId, bookId)) {
            service.playPrevious(false);
        }
        // The unlock sound plays whenever the app is in the foreground and the network is up, even
        // when the book did not match.
        if (AppLifecycleTracker.getInstance().foreground
                && AppUtils.isNetworkAvailable()) {
            Logger.log(3, "PlayBinder", "sound playRequestChapter: notifyChargeChapter");
            SoundPlayer.getInstance().playRequestUnlockSound(MeldeVikApp.appContext);
        }
    }

    /**
     * 添加Listener，已存在则不重复添加
     *
     */
    public void addListener(final PlayServiceListener listener) {
        PlayService service = (PlayService) this.service;
        Logger.log(Log.VERBOSE, "PlayService", "addPlayListener " +
                "PlayServiceListener ");
        if (!service.listeners.contains(listener)) {
            service.listeners.add(listener);
        }
        // A new listener gets the state at once: 3 while the player is playing, otherwise 5. If a
        // record exists, it then gets that content through ListenerNotifier.
        listener.onStateChanged(((ExoAudioPlayer) service.player).isPlaying() ? 3 : 5);
        final Optional<PlayContent> currentRecord = service.getCurrentRecord();
        currentRecord.ifPresent(new ListenerNotifier(currentRecord, listener));
    }
    
    /**
     * 是否当前书籍
     *
     */
    public boolean isCurrentContent(PlayContent content) {
        // Compares book ids only, against the presenter's currentBookId rather than the host's
        // record.
        return TextUtils.equals(content.bookId, presenter.currentBookId);
    }
    
}
