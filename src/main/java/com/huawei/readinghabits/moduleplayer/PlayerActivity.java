/*
 * Runs the player screen for one book. onCreate reads the book into playingBook, binds PlayService
 * and queries the collected state. Once the binder arrives, the activity registers as a listener
 * and starts a one-second refresh loop through PlayerHandler. The service pushes state codes to
 * onStateChanged and content to onContentChanged, which update the buttons, progress, loading
 * animation and playingBook. Clicks and seek bar drags go back to the binder, while like requests
 * go through the presenter's repositories, run on the io scheduler and end at DESTROY. Queued
 * handler messages carry both the refresh tick and the loading timeout.
 */
package com.huawei.readinghabits.moduleplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.meldevik.corerepository.entity.collection.BookCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CancelCollectRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionBookRequestEntity;
import com.huawei.meldevik.corerepository.entity.collection.CollectionsBookResponseEntity;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.meldevik.AppUtils;
import app.meldevik.BaseRxActivity;
import app.meldevik.StateFlag;
import app.util.Logger;
import app.util.SoundPlayer;
import app.play.binder.PauseRestManager;
import app.play.binder.PlayBinder;
import app.play.binder.PlayServiceListener;
import content.PlayContent;
import app.player.contract.PlayerContract;
import app.player.contract.PlayerViews;
import app.player.presenter.CancelLikeCallback;
import app.player.presenter.CollectionStateCallback;
import app.player.presenter.LikeCallback;
import app.player.presenter.PlayerPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 播放页
 */
@Route(path = "/moduleplayer/playeractivity")
public class PlayerActivity extends BaseRxActivity implements View.OnClickListener, PlayerViews, PlayServiceListener,
    SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "PlayerActivity";

    /**
     * State code that onStateChanged answers only by showing the pause image.
     */
    public static final int NO_STATE = 0;

    /**
     * Delay in milliseconds between state 2 starting the loading animation and the timeout check;
     * if state 3 has not arrived by then, the handler gives up.
     */
    private static final int LOADING_TIME = 5000;

    /**
     * Handler message that runs updateProgress, which posts it again one second later, so each
     * tick schedules the next.
     */
    private static final int MSG_UPDATE_UI = 100;

    /**
     * Handler message for the loading timeout; stopLoading removes it, so a load that has already
     * ended produces no error toast.
     */
    private static final int MSG_CANCEL_LOADING = 101;

    /**
     * Time in milliseconds of the last click that reached the end of onClick. The next, previous,
     * volume, like and list buttons ignore clicks less than 1000 ms after it, while play/pause
     * neither checks nor updates it.
     */
    public long lastClickTime;

    /**
     * Last state code from the service, or 4 once the loading timeout gives up; play/pause reads
     * it to choose between pause and play.
     */
    public int playState;

    public TextView bookNameView;

    public TextView chapterView;

    public TextView currentTimeView;

    public TextView totalTimeView;

    public SeekBar progressBar;

    public ImageButton playPauseButton;

    public ImageButton prevButton;

    public ImageButton nextButton;

    public ImageView coverView;

    public ImageView loadingImage;

    public AnimationDrawable loadingAnimation;

    public ImageView likeButton;

    /**
     * Stays null until onServiceConnected; updateProgress, showSeekTime and onDestroy check for
     * that.
     */
    public PlayBinder playBinder;

    /**
     * Created only in onServiceConnected, so it is null until the service connects, and the null
     * checks around it skip the refresh and timeout work.
     */
    public PlayerHandler handler;

    public PlayServiceConnection serviceConnection;

    /**
     * Held as the contract type but cast to PlayerPresenter wherever its repositories, view or
     * disposables are needed.
     */
    public PlayerContract presenter;

    /**
     * Book on screen: built from the launching intent in onCreate, then updated by
     * onContentChanged for the same book id and by onNewIntent when a chapter id arrives.
     */
    public PlayContent playingBook;

    public PlayerActivity() {
        lastClickTime = 0;
    }

    /**
     * Reads the percent and position from the service and the duration from the binder, fills both
     * time labels and the seek bar, then queues MSG_UPDATE_UI one second ahead. Because the
     * handler calls this method for that message, the refresh repeats every second until
     * resetPlayback or onDestroy clears the handler's messages. Before the service connects, the
     * method does nothing.
     */
    public final void updateProgress() {
        if (playBinder != null) {
            // The seek bar value is treated as a percent by showSeekTime and onStopTrackingTouch,
            // so the service's percent goes in directly after truncation to int.
            int position = (int) playBinder.service.getProgressPercent();
            long currentTime = playBinder.service.getPlayPosition();
            String durationString = AppUtils.formatDuration(playBinder.getDuration());
            totalTimeView.setText(durationString);
            showCurrentTime(currentTime);

            Logger.log(Log.DEBUG, TAG, "POSITION : %s", position);

            progressBar.setProgress(position);

            if (handler != null) {
                Message msg = Message.obtain();
                msg.what = MSG_UPDATE_UI;
                // This clears the pending MSG_UPDATE_UI, so only one refresh tick is ever queued.
                // A pending MSG_CANCEL_LOADING stays, so the loading timeout still fires.
                handler.removeMessages(MSG_UPDATE_UI);
                handler.sendMessageDelayed(msg, 1000);
            }
        }
    }

    /**
     * The like button's selected state is what onClick reads to choose between a collect and a
     * cancel request, so this value decides what the next like click sends.
     */
    public void setCollectionState(boolean isCollected) {
        Logger.log(Log.DEBUG, TAG, "notifyBookCollectionState %s", isCollected);
        likeButton.setSelected(isCollected);
    }

    public void showLikeError() {
        Logger.log(Log.DEBUG, TAG, "notifyLikeError");
        AppUtils.showToast(getString(R.string.player_request_error));
    }

    /**
     * After a failed state query the button shows not collected, so the next like click sends a
     * collect request.
     */
    public void showCollectionStateError() {
        Logger.log(Log.DEBUG, TAG, "notifyRequestCollectionStateError");

        likeButton.setSelected(false);
    }

    /**
     * Dispatches on the state code pushed by the service. Case 5 has no break and falls through to
     * case 4: it refreshes progress once, then resetPlayback clears every queued handler message,
     * which also stops the refresh loop. Any unknown code is only logged.
     */
    @Override
    public void onStateChanged(int state) {
        this.playState = state;
        Logger.log(Log.DEBUG, TAG, "state is %s", playState);

        switch (playState) {
            case NO_STATE:
                showPauseButton();
                break;
            // stopLoading removes the pending MSG_CANCEL_LOADING, so the five-second timeout shows
            // no error after this state arrives.
            case 3:
                updateProgress();
                stopLoading();
                playPauseButton.setImageResource(R.drawable.btn_play);

                break;
            case 5:
                updateProgress();
            case 4:
                resetPlayback();
                break;
            // Arms the timeout. If state 3 has not arrived within LOADING_TIME, the handler shows
            // an error, sets the state to 4 and hides the animation.
            case 2:
                Logger.log(Log.DEBUG, TAG, "status is %s", playState);
                playPauseButton.setImageResource(R.drawable.btn_play);
                Message message = Message.obtain();
                message.what = MSG_CANCEL_LOADING;
                handler.sendMessageDelayed(message, LOADING_TIME);
                loadingImage.setVisibility(View.VISIBLE);

                // The animation starts only when the drawable is an AnimationDrawable; the
                // reference is kept so stopLoading can stop it later.
                Drawable loadingDrawable = loadingImage.getDrawable();
                if (loadingDrawable instanceof AnimationDrawable) {
                    loadingAnimation = (AnimationDrawable) loadingDrawable;
                    loadingAnimation.start();
                }
                break;
            case 1:
                updateProgress();
                break;
            // Same reset as state 4, plus a network toast and the no-network sound.
            case 6:
                resetPlayback();
                AppUtils.showToast(getString(R.string.network_disconnect));
                Logger.log(Log.DEBUG, TAG, "sound playConnectError: onPlayStateChanged");
                SoundPlayer.getInstance().playNoNetSound(this);
                break;
            default:
                Logger.log(Log.WARN, TAG, "state is error");
                break;
        }
    }

    /**
     * Ignores updates for any other book id. For the book on screen it refreshes the labels and
     * cover, and copies the cover, name, chapter id, chapter count and play id into playingBook,
     * so later list and like clicks use them. A single chapter disables both chapter buttons.
     * Otherwise indexFlag 1 disables previous, 2 disables next, and any other value enables both;
     * for example, a count of 5 with flag 2 leaves previous on and next off.
     */
    @Override
    public void onContentChanged(PlayContent playContent) {
        String playingBookId = playContent.bookId;
        String bookId = playingBook.bookId;
        Logger.log(Log.VERBOSE, TAG, "playing id :%s, current bookId:%s", playingBookId, bookId);
        if (!TextUtils.equals(playingBookId, bookId)) {
            return;
        }
        String chapterName = playContent.chapterName;
        chapterView.setText(chapterName);
        String bookName = playContent.bookName;
        bookNameView.setText(bookName);
        String coverUri = playContent.urlCover;
        loadCover(coverUri, coverView);
        playingBook.urlCover = coverUri;
        playingBook.bookName = bookName;
        playingBook.chapterId = playContent.chapterId;
        playingBook.chapterCount = playContent.chapterCount;
        playingBook.playId = playContent.playId;
        //控制上下集按钮可用状态
        int indexFlag = playContent.indexFlag;
        int chaptersCount = playContent.chapterCount;
        Logger.log(Log.VERBOSE, TAG, "now chapter count is : %d", chaptersCount);
        if (chaptersCount == 1) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(false);
        } else {
            if (indexFlag == 1) {
                prevButton.setEnabled(false);
                nextButton.setEnabled(true);
            } else if (indexFlag == 2) {
                prevButton.setEnabled(true);
                nextButton.setEnabled(false);
            } else {
                prevButton.setEnabled(true);
                nextButton.setEnabled(true);
            }
        }
    }

    /**
     * Handles every button on the screen. Next, previous, volume, like and list first reject
     * clicks that come within 1000 ms of lastClickTime. Only clicks that pass and finish their
     * branch reach the last line and update it. For example, next clicks at 0 ms and 600 ms send
     * one playNext, and a third click at 1200 ms is accepted.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The three playback buttons pass the current playing flag to PauseRestManager before
        // acting.
        if (id == R.id.btn_pre || id == R.id.btn_next || id == R.id.btn_play_pause) {
            Logger.log(Log.VERBOSE, TAG, "PauseRestedManager cancelTimed...");
            PauseRestManager.getInstance().setState(playBinder.isPlaying(), true);
        }

        if (id == R.id.btn_play_pause) {
            Logger.log(Log.DEBUG, TAG, "playOrPause: %s", playState);
            // In state 3 the button pauses. Otherwise it calls play() only when the network is
            // available, and plays the retry sound when it is not.
            if (playState == 3) {
                playBinder.pause();
            } else {
                if (!AppUtils.isNetworkAvailable()) {
                    AppUtils.showToast(getString(R.string.player_request_error));
                    Logger.log(Log.DEBUG, TAG, "sound playConnectRetry: playOrPause");
                    SoundPlayer.getInstance().playRetrySound(this);
                } else {
                    playBinder.play();
                }
            }
            return;
        } else if (id == R.id.btn_next) {
            // Without network, next shows an error, pauses if playing and plays the retry sound;
            // playNext is not called.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }

            Logger.log(Log.INFO, TAG, "playNext");
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showToast(getString(R.string.player_request_error));

                if (playBinder.isPlaying()) {
                    playBinder.pause();
                }

                Logger.log(Log.DEBUG, TAG, "sound playConnectRetry: playNext");

                SoundPlayer.getInstance().playRetrySound(this);
            } else {
                playBinder.playNext();
            }
        } else if (id == R.id.btn_pre) {
            // Same flow as next, but with playPrevious.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }

            Logger.log(Log.INFO, TAG, "playPre");
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showToast(getString(R.string.player_request_error));

                if (playBinder.isPlaying()) {
                    playBinder.pause();
                }

                Logger.log(Log.DEBUG, TAG, "sound playConnectRetry: playPre");
                SoundPlayer.getInstance().playRetrySound(this);
            } else {
                playBinder.playPrevious();
            }
        } else if (id == R.id.btn_volume) {
            // Opens the volume screen by its route path.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }

            Logger.log(Log.INFO, TAG, "enter adjustVolume activity");
            ARouter.getInstance().build("/moduleplayer/volumeadjustactivity").navigation();
        } else if (id == R.id.view_like) {
            // The selected state chooses the request: selected sends a cancel, unselected sends a
            // collect. Both build one Favorite from playingBook with category "2", source type 1
            // and source id "102", add the presenter's access token, run on the io scheduler,
            // deliver on the main thread and stop at the DESTROY event. A missing sp id sends
            // nothing and only shows the error toast.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }

            ActivityEvent lifecycleEvent = ActivityEvent.DESTROY;
            boolean isLiked = likeButton.isSelected();
            Logger.log(Log.INFO, TAG, "BookLikeOrCancel %s", isLiked);
            String bookId = playingBook.bookId;
            String bookSpId = playingBook.spBookId;
            String spId = playingBook.spId;
            String bookName = playingBook.bookName;
            if (TextUtils.isEmpty(spId)) {
                Logger.log(Log.INFO, TAG, "no sp id");
                showLikeError();
            } else {
                if (isLiked) {
                    PlayerPresenter playerPresenter = (PlayerPresenter) presenter;
                    Logger.log(Log.DEBUG, "PlayerPresenter", "cancelLikeBook start");
                    CollectionsBookResponseEntity.Favorite favorite = new CollectionsBookResponseEntity.Favorite();
                    favorite.setCategory("2");
                    favorite.setContentId(bookId);
                    favorite.setContentName(bookName);
                    favorite.setCreateTime(System.currentTimeMillis());
                    favorite.setSpContentId(bookSpId);
                    favorite.setSpId(spId);
                    favorite.setSourceType(1);
                    favorite.setSourceId("102");
                    ArrayList<CollectionsBookResponseEntity.Favorite> favorites = new ArrayList<>();
                    favorites.add(favorite);
                    CancelCollectRequestEntity request = new CancelCollectRequestEntity();
                    request.setFavorites(favorites);
                    request.setAccessToken(playerPresenter.tokenRepository.getAccessToken());
                    playerPresenter.bookRepository.cancelCollect(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose(AppUtils.bindToLifecycle(playerPresenter.view, lifecycleEvent))
                        .subscribe(new CancelLikeCallback(playerPresenter, bookId));
                } else {
                    // A collect is first reported through sendActionData as a "bookid: ..." string
                    // with code 3; a cancel sends no report.
                    Logger.log(Log.VERBOSE, TAG, "UeReport CollectBookEvent: bookId %s", bookId);
                    String reportData = String.format(Locale.ROOT, "bookid: %s", bookId);
                    Logger.log(Log.VERBOSE, "UeReportManager", "reportCollectBookEvent, bookId: %s", bookId);
                    AppUtils.sendActionData(reportData, 3, this);
                    PlayerPresenter playerPresenter = (PlayerPresenter) presenter;
                    CollectionsBookResponseEntity.Favorite favorite = new CollectionsBookResponseEntity.Favorite();
                    favorite.setCategory("2");
                    favorite.setContentId(bookId);
                    favorite.setContentName(bookName);
                    favorite.setCreateTime(System.currentTimeMillis());
                    favorite.setSpContentId(bookSpId);
                    favorite.setSpId(spId);
                    favorite.setSourceType(1);
                    favorite.setSourceId("102");
                    ArrayList<CollectionsBookResponseEntity.Favorite> favorites = new ArrayList<>();
                    favorites.add(favorite);
                    BookCollectRequestEntity request = new BookCollectRequestEntity();
                    request.setFavorites(favorites);
                    request.setAccessToken(playerPresenter.tokenRepository.getAccessToken());
                    playerPresenter.bookRepository.collectBook(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .compose(AppUtils.bindToLifecycle(playerPresenter.view, lifecycleEvent))
                        .subscribe(new LikeCallback(playerPresenter, bookId));
                }
            }
        } else if (id == R.id.play_list) {
            // Passes the book id, name, sp ids and chapter count from playingBook under the same
            // bundle key that onCreate reads.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }

            Logger.log(Log.DEBUG, TAG, "showPlayList %s", playingBook.chapterId);
            String bookId = playingBook.bookId;
            String bookName = playingBook.bookName;
            String spBookId = playingBook.spBookId;
            String spId = playingBook.spId;
            int chapterCount = playingBook.chapterCount;
            Bundle bundle = new Bundle();
            bundle.putString("params_player_book_id", bookId);
            bundle.putString("params_player_book_name", bookName);
            bundle.putString("params_player_book_sp_id", spId);
            bundle.putString("params_player_book_sp_book_id", spBookId);
            bundle.putInt("params_player_book_chapter_count", chapterCount);
            ARouter.getInstance().build("/moduleplayer/chapterlistactivity").withBundle("bundle_book_player", bundle)
                .navigation();
        } else {
            // Unknown views return before lastClickTime is updated.
            Logger.log(Log.INFO, TAG, "no this view");
            return;
        }
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * The presenter is created first because the collection query at the end casts and uses it.
     * playingBook is built from the intent before the views read its name and cover.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        presenter = new PlayerPresenter(this);

        Intent intent = getIntent();
        if (intent == null) {
            Logger.log(Log.VERBOSE, TAG, "no intent");
        } else {
            Bundle bundle = intent.getBundleExtra("bundle_book_player");
            if (bundle == null) {
                Logger.log(Log.VERBOSE, TAG, "no bundle");
            } else {
                String bookName = bundle.getString("params_player_book_name");
                String bookUri = bundle.getString("params_player_book_cover_uri");
                String bookId = bundle.getString("params_player_book_id");
                String spId = bundle.getString("params_player_book_sp_id");
                String spBookId = bundle.getString("params_player_book_sp_book_id");
                // A chapter count missing from the bundle reads as 0.
                playingBook = new PlayContent(bookId, spId, spBookId);
                playingBook.bookName = bookName;
                playingBook.urlCover = bookUri;
                playingBook.bookId = bookId;
                playingBook.spId = spId;
                playingBook.spBookId = spBookId;
                int bookChapterCount = bundle.getInt("params_player_book_chapter_count");
                playingBook.chapterCount = bookChapterCount;
            }
        }

        playPauseButton = findViewById(R.id.btn_play_pause);
        playPauseButton.setOnClickListener(this);

        prevButton = findViewById(R.id.btn_pre);
        prevButton.setOnClickListener(this);

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        bookNameView = findViewById(R.id.book_name);
        bookNameView.setText(playingBook.bookName);

        chapterView = findViewById(R.id.book_chapter);

        coverView = findViewById(R.id.book_cover);
        loadCover(playingBook.urlCover, coverView);

        loadingImage = findViewById(R.id.loading_res_image);
        // Hidden until state 2 shows it.
        loadingImage.setVisibility(View.GONE);

        currentTimeView = findViewById(R.id.current_time);

        totalTimeView = findViewById(R.id.total_time);

        ImageView volumeButton = findViewById(R.id.btn_volume);
        volumeButton.setOnClickListener(this);

        likeButton = findViewById(R.id.view_like);
        likeButton.setOnClickListener(this);

        ImageView playList = findViewById(R.id.play_list);
        playList.setOnClickListener(this);

        progressBar = findViewById(R.id.pb_play);
        progressBar.setOnSeekBarChangeListener(this);

        // Binding creates the service if needed; playBinder and the handler arrive later, in
        // onServiceConnected.
        Intent service = new Intent(this, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        // Requests the collected books with last version "0" and category "2".
        // CollectionStateCallback receives the result along with the presenter and this book id,
        // and the subscription ends at DESTROY.
        String bookId = playingBook.bookId;
        PlayerPresenter playerPresenter = (PlayerPresenter) presenter;
        Logger.log(Log.DEBUG, "PlayerPresenter", "requestCollectionState start");
        String accessToken = playerPresenter.tokenRepository.getAccessToken();
        CollectionBookRequestEntity request = new CollectionBookRequestEntity();
        request.setAccessToken(accessToken);
        request.setLastVersion("0");
        request.setCategory("2");
        playerPresenter.bookRepository.queryCollectionBooks(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(AppUtils.bindToLifecycle(playerPresenter.view, ActivityEvent.DESTROY))
            .subscribe(new CollectionStateCallback(playerPresenter, bookId));
    }

    /**
     * Tears down in this order: the listener leaves the service's list, queued refresh and timeout
     * messages are dropped, the service is unbound and the presenter's disposables are disposed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed before the service connected: there is no listener to remove.
        if (playBinder != null) {
            ((PlayService) playBinder.service).listeners.remove(this);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unbindService(serviceConnection);
        ((PlayerPresenter) presenter).compositeDisposable.dispose();
    }

    /**
     * A relaunch with a non-empty chapter id copies that id and its index into playingBook and
     * hands the whole book to playResource. A missing or empty id leaves playback alone, and a
     * missing index reads as 0.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(Log.VERBOSE, TAG, "onNewIntent");
        Bundle bundle = intent.getBundleExtra("bundle_book_player");
        if (bundle == null) {
            Logger.log(Log.INFO, TAG, "bundleExtra is null");
            return;
        }
        String chapterId = bundle.getString("params_player_chapter_id");
        int chapterIndex = bundle.getInt("params_player_chapter_index");
        if (chapterId != null && !TextUtils.isEmpty(chapterId)) {
            Logger.log(Log.VERBOSE, TAG, "checkout chapter id:%s + %d", chapterId, chapterIndex);
            PlayContent playContent = playingBook;
            playContent.chapterId = chapterId;
            playContent.chapterIndex = chapterIndex;
            playBinder.playResource(playingBook);
        }
    }

    /**
     * Moves the current-time label with the thumb. fromUser is not checked, so this also runs when
     * updateProgress sets the bar.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.log(Log.VERBOSE, TAG, "start touch seekbar, now position: %d", progress);
        showSeekTime(progress);
    }

    /**
     * When StateFlag is set, the screen closes and the flag is reset in the same pass, so it acts
     * once.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.log(Log.VERBOSE, TAG, "tracker is %s", StateFlag.getInstance().isFlagSet());
        if (StateFlag.getInstance().isFlagSet()) {
            finish();
            StateFlag.getInstance().flag.getAndSet(false);
        }

        AppUtils.handleNetworkChange();
    }

    /**
     * Playback pauses for the whole drag; onStopTrackingTouch calls play afterwards.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger.log(Log.VERBOSE, TAG, "start touch seekbar");
        playBinder.pause();
    }

    /**
     * Turns the thumb's percent into milliseconds and seeks, then calls play whether or not the
     * network check let the seek run. At 100 percent it seeks to one second before the end: a
     * 200000 ms track seeks to 199000 ms, while 50 percent seeks to 100000 ms. The int percent is
     * multiplied by the long duration, so the product is computed as a long.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (AppUtils.isNetworkAvailable()) {
            Logger.log(Log.VERBOSE, TAG, "end touch seekbar, now position: %d", seekBar.getProgress());
            showSeekTime(seekBar.getProgress());
            int percent = seekBar.getProgress();
            if (playBinder != null) {
                long duration = playBinder.getDuration();
                duration = percent * duration / 100;
                if (percent == 100) {
                    playBinder.service.seekTo(duration - 1000);
                    PauseRestManager.getInstance().setState(playBinder.isPlaying(), true);
                } else {
                    playBinder.service.seekTo(duration);
                    PauseRestManager.getInstance().setState(playBinder.isPlaying(), true);
                }
            }
        }
        playBinder.play();
    }

    /**
     * Stops the loading animation, drops every queued handler message (which also ends the
     * one-second refresh loop) and shows the pause image.
     */
    public final void resetPlayback() {
        stopLoading();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        showPauseButton();
    }

    /**
     * Removing MSG_CANCEL_LOADING here keeps the timeout from firing after a load has already
     * ended.
     */
    public final void stopLoading() {
        if (handler != null && handler.hasMessages(MSG_CANCEL_LOADING)) {
            handler.removeMessages(MSG_CANCEL_LOADING);
        }

        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }

        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Loads the cover into the given view with corners rounded by 6 pixels; the Glide request uses
     * the application context rather than the activity.
     */
    public final void loadCover(String uri, ImageView imageView) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        Glide.with(getApplicationContext())
            .load(uri)
            .apply(options)
            .into(imageView);
    }

    public final void showCurrentTime(long duration) {
        String currentPosition = AppUtils.formatDuration(duration);
        currentTimeView.setText(currentPosition);
    }

    /**
     * Shows the time a percent stands for without seeking. It uses the same one-second-before-end
     * rule as onStopTrackingTouch, so the label matches the later seek, and returns early before
     * the service connects.
     */
    public final void showSeekTime(int percent) {
        if (playBinder == null){
            return ;
        }
        long totalDuration = playBinder.getDuration();
        long seekPosition = percent * totalDuration / 100;
        if (percent == 100) {
            showCurrentTime(seekPosition - 1000);
        } else {
            showCurrentTime(seekPosition);
        }
    }

    /**
     * States 2 and 3 set the btn_play image instead.
     */
    public final void showPauseButton() {
        playPauseButton.setImageResource(R.drawable.btn_pause);
    }

    /**
     * Holds the activity only weakly, so delayed messages do not keep a closed activity alive; a
     * message that arrives after the activity is collected is dropped.
     */
    public static class PlayerHandler extends Handler {
        public final WeakReference<PlayerActivity> activityRef;

        public PlayerHandler(PlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE_UI:
                    activity.updateProgress();
                    break;

                // Timeout from state 2. Unless playback reached state 3 in the meantime, it shows
                // the error and records state 4, so the next play/pause click calls play. It then
                // restores the pause image and hides the animation.
                case MSG_CANCEL_LOADING:
                    Logger.log(Log.DEBUG, TAG, "status is %s", activity.playState);
                    if (activity.playState != 3) {
                        AppUtils.showToast(activity.getString(R.string.player_request_error));
                        activity.playState = 4;
                        activity.showPauseButton();
                        activity.stopLoading();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * onServiceDisconnected leaves playBinder and the handler as they are.
     */
    public class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // nothing to do
        }

        /**
         * Only a PlayBinder is accepted. The activity then registers as a listener, creates the
         * handler and calls updateProgress once, which starts the one-second refresh loop.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log(Log.DEBUG, TAG, "service connect ready to play");
            if (service instanceof PlayBinder) {
                playBinder = (PlayBinder) service;
                playBinder.addListener(PlayerActivity.this);
                handler = new PlayerHandler(PlayerActivity.this);
                updateProgress();
            }
        }
    }
}
