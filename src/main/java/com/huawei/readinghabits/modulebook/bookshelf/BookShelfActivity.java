/*
 * Runs the bookshelf screen: onCreate builds the view bindings by hand from the inflated layout,
 * stacks a header, the paged shelf list and a footer in one RecyclerView, and connects the
 * repository's LiveData and streams to observers that update those adapters and the loading
 * layout. Playback goes through a PlayBinder handed over in PlayServiceConnection. Once that
 * binder is set, the float-bar buttons and header actions call into it, and its callbacks update
 * the play/pause icon, the chapter buttons, the header and a repeating progress stream. The three
 * float-bar animation methods each clear and cancel the bar's running animation before starting
 * their own, so any one can cut off another. onDestroy disposes the streams held in fields,
 * removes the forever observer, detaches from the service and releases the presenter.
 */
package com.huawei.readinghabits.modulebook.bookshelf;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.readinghabits.R;
import com.huawei.readinghabits.coreplayservice.service.PlayService;
import com.huawei.meldevik.corerepository.entity.ReadStatisticWrapper;
import com.huawei.readinghabits.libwidget.CircleProgressView;
import com.huawei.readinghabits.libwidget.LoadingLayout;
import com.huawei.readinghabits.libwidget.PurePullRefreshView;
import com.huawei.readinghabits.modulebook.PermissionRequestActivity;
import com.huawei.readinghabits.modulebook.bookshelf.adapter.BookshelfRecyclerView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import app.reading.core.book.BookShelfRepository;
import app.paging.PagedBoundaryCallback;
import app.paging.PagingRequestHelper;
import app.ui.collection.binding.BookshelfBinding;
import app.ui.collection.binding.FloatPlayBarBinding;
import app.bookinfo.BookInfo;
import app.bookinfo.PlayHeaderInfo;
import app.bookshelf.BookShelfBase;
import app.bookshelf.BookShelfDataObserver;
import app.bookshelf.BookShelfPresenter;
import app.bookshelf.BookShelfPresenterContract;
import app.bookshelf.BookShelfViewContract;
import app.bookshelf.CancelCollectBookFunction;
import app.bookshelf.CollectBookFunction;
import app.bookshelf.CollectionCancelConsumer;
import app.bookshelf.CollectionResultConsumer;
import app.bookshelf.DefaultRefreshHeader;
import app.bookshelf.FooterUpdateObserver;
import app.bookshelf.NetworkEventObserver;
import app.bookshelf.NetworkUnavailableLiveData;
import app.bookshelf.OptionalRefreshObserver;
import app.bookshelf.PageStatusObserver;
import app.reading.core.book.shelf.PlayProgressMapper;
import app.bookshelf.ProgressConsumer;
import app.bookshelf.ReadStatisticConsumer;
import app.bookshelf.StatisticCacheErrorConsumer;
import app.bookshelf.adapter.BookShelfContentAdapter;
import app.bookshelf.adapter.BottomIndicatorAdapter;
import app.bookshelf.adapter.HeaderAdapter;
import app.meldevik.AppUtils;
import app.util.AppPreferences;
import app.util.Logger;
import app.util.SoundPlayer;
import app.play.binder.PauseRestManager;
import app.play.binder.PlayBinder;
import app.play.binder.PlayServiceListener;
import content.PlayContent;
import app.reading.core.play.record.BonusPointRepositoryImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * Bookshelf screen reached through the router path below. It shows a header, the paged shelf
 * list and a footer, plus a floating play bar that fades in and slides out on scroll. It listens
 * to the play service for state and content changes.
 */
@Route(path = "/modulebook/bookshelfactivity")
public class BookShelfActivity extends BookShelfBase implements
        BookShelfViewContract
        , LoadingLayout.OnRetryListener
        , PlayServiceListener
        , BookShelfContentAdapter.ContentListener
        , HeaderAdapter.Listener
        , BookshelfRecyclerView.OnScrollAnimateChangedListener
        , View.OnClickListener {
    private static final String TAG = "BookShelfActivity";

    /**
     * Set only in onStateChanged, true just for state 3. onClick reads it to choose between pause
     * and play and to compute the flag it passes to PauseRestManager.
     */
    public boolean isPlaying;
    public BookshelfBinding binding;
    public BookShelfPresenterContract presenter;
    public BookShelfViewModel viewModel;
    public HeaderAdapter shelfHeaderAdapter;
    public BookShelfContentAdapter shelfContentAdapter;
    public BottomIndicatorAdapter shelfFooterAdapter;

    /**
     * Null until onServiceConnected receives a PlayBinder. onClick, playBook, playBookItem and
     * onContentChanged dereference it directly, so they rely on the connection having been made
     * first.
     */
    public PlayBinder playBinder;
    public PlayServiceConnection serviceConnection;
    /**
     * Observed with observeForever, so it is not tied to the lifecycle. onDestroy must remove
     * bookListObserver from it by hand.
     */
    public LiveData<PagedList<BookInfo>> bookListLiveData;
    public Observer<PagedList<BookInfo>> bookListObserver;
    public boolean shouldBindService = true;
    /**
     * The one-second progress ticker. onStateChanged disposes and replaces it on every state
     * change, and onDestroy disposes it.
     */
    public Disposable playStateDisposable;
    public Disposable bonusDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(Log.VERBOSE, TAG, "onCreate");
        // checkPermissions returns true when either storage permission is missing. The activity
        // then hands over to the permission screen and finishes before any field is set, which is
        // why every release step in onDestroy checks for null first. Calling finish here skips
        // onStart and onResume.
        if (checkPermissions()) {
            startActivity(new Intent(this, PermissionRequestActivity.class));
            finish();
            return;
        }
        // The layout is inflated with no parent and is not attached. The root becomes the content
        // view further down, once the bindings are built from it.
        View rootView = getLayoutInflater().inflate(R.layout.activity_book_shelf, null, false);
        // Every lookup goes through requireView, so a missing id fails here with the resource name
        // rather than as a null dereference later.
        View floatHeader = requireView(rootView, R.id.float_header);
        ImageView nextButton = requireView(floatHeader, R.id.float_btn_next);
        ImageView playPauseButton = requireView(floatHeader, R.id.float_btn_play_pause);
        ImageView preButton = requireView(floatHeader, R.id.float_btn_pre);
        ImageView floatCoverImage = requireView(floatHeader, R.id.float_cover_image);
        ImageView loadingResImage = requireView(floatHeader, R.id.float_loading_res_image);
        CircleProgressView progressView = requireView(floatHeader, R.id.float_progress_view_play);
        ConstraintLayout headerLayout = (ConstraintLayout) floatHeader;
        FloatPlayBarBinding coverViewBinding = new FloatPlayBarBinding(headerLayout, nextButton, playPauseButton,
                preButton, floatCoverImage, loadingResImage, progressView, headerLayout);
        LoadingLayout loadingLayout = requireView(rootView, R.id.loading_layout);
        BookshelfRecyclerView recyclerView = requireView(rootView, R.id.recyclerView);
        PurePullRefreshView refreshView = requireView(rootView, R.id.refresh);
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        binding = new BookshelfBinding(rootLayout, coverViewBinding, loadingLayout, recyclerView, refreshView);
        setContentView(rootLayout);

        // The provider is scoped to this activity, so the view model and the repository it holds
        // outlive a configuration change.
        viewModel = new ViewModelProvider(this).get(BookShelfViewModel.class);

        // refreshListener is a field initializer, and those run in the constructor before
        // onCreate, so it is already non-null here.
        binding.refreshView.setRefreshListener(refreshListener);
        binding.refreshView.setRefreshHeader(new DefaultRefreshHeader(this));
        Intent fromIntent = getIntent();
        if (fromIntent == null) {
            Logger.log(Log.VERBOSE, TAG, "UeReport OpenReadingEvent");
            Logger.log(Log.VERBOSE, "UeReportManager", "reportOpenReadingEvent");
            AppUtils.sendAccumulativeData(this, 1);
        } else {
            // A missing extra defaults to 2. An intent without entrance_key is therefore counted
            // with value 4, while a null intent or any other key, for example 0, is counted with
            // value 1.
            int entranceKey = fromIntent.getIntExtra("entrance_key", 2);
            if (entranceKey != 2) {
                Logger.log(Log.VERBOSE, TAG, "UeReport OpenReadingEvent");
                Logger.log(Log.VERBOSE, "UeReportManager", "reportOpenReadingEvent");
                AppUtils.sendAccumulativeData(this, 1);
            } else {
                Logger.log(Log.VERBOSE, TAG, "UeReport OpenFromNoticeEvent");
                Logger.log(Log.VERBOSE, "UeReportManager", "reportOpenFromNoticeEvent");
                AppUtils.sendAccumulativeData(this, 4);
            }
        }

        shelfContentAdapter = new BookShelfContentAdapter();
        shelfFooterAdapter = new BottomIndicatorAdapter(viewModel);
        shelfHeaderAdapter = new HeaderAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adapter order fixes the list positions: the header comes first, then the shelf
        // items, then the footer indicator.
        ConcatAdapter concatAdapter = new ConcatAdapter(shelfHeaderAdapter, shelfContentAdapter,
                shelfFooterAdapter);
        binding.recyclerView.setAdapter(concatAdapter);
        binding.loadingLayout.setOnRetryListener(this);

        // This activity takes the content adapter's callbacks. The three float buttons below all
        // land in onClick.
        shelfContentAdapter.listener = this;
        binding.recyclerView.setOnScrollAnimateChangedListener(this);
        // INVISIBLE rather than GONE keeps the bar laid out, so the getHeight call in
        // readyAnimateGone returns its real size.
        binding.content.floatLayout.setVisibility(View.INVISIBLE);
        binding.content.floatBtnPre.setOnClickListener(this);
        binding.content.floatBtnPlayPause.setOnClickListener(this);
        binding.content.floatBtnNext.setOnClickListener(this);

        presenter = new BookShelfPresenter(this);

        // 初始化 观察者
        bookListObserver = new BookShelfDataObserver(this);
        BookShelfRepository repository = viewModel.repository;
        // fromPublisher only subscribes while the LiveData has an active observer. observeForever
        // makes it active at once, so the Flowable is subscribed on the io scheduler from here
        // until onDestroy removes the observer. Values are delivered on the main thread.
        bookListLiveData = LiveDataReactiveStreams.fromPublisher(
                repository.pagedListFlowable.subscribeOn(Schedulers.io()));
        bookListLiveData.observeForever(bookListObserver);

        // The same initialLiveData is read in onNewIntent and retried by onRetry. This observer is
        // bound to the lifecycle, so it needs no manual removal.
        repository.boundaryCallback.initialLiveData.observe(this, new PageStatusObserver(this));
        PagedBoundaryCallback boundaryCallback = repository.boundaryCallback;
        LiveData<PagingRequestHelper.State> loadAfterLiveData =
                new PagedBoundaryCallback.StatusLiveData(boundaryCallback.loadAfterHelper, 3);
        // The footer indicator follows the load-after helper's state, that is, loading further
        // pages at the end of the list.
        loadAfterLiveData.observe(this, new FooterUpdateObserver(shelfFooterAdapter));

        new NetworkUnavailableLiveData().observe(this, new NetworkEventObserver(this));
        PagedBoundaryCallback.StatusLiveData refreshStatusLiveData =
                new PagedBoundaryCallback.StatusLiveData(repository.boundaryCallback.refreshHelper, 1);
        // Each refresh state is wrapped in a non-empty Optional. Because the mediator only listens
        // to its source while it has an active observer, states arrive only while this activity is
        // started.
        MediatorLiveData<Optional<PagingRequestHelper.State>> liveData = new MediatorLiveData<>();
        liveData.addSource(refreshStatusLiveData, state -> liveData.setValue(Optional.of(state)));
        liveData.observe(this, new OptionalRefreshObserver(this));

        // Runs at startup, before the service is bound. onServiceConnected may request the history
        // again if the player has nothing loaded.
        presenter.requestPlayHistory();
        AppPreferences preferences = AppPreferences.getInstance();
        // The flag defaults to false, so the slogan plays only if the stored value is true. It is
        // then written back as false and committed synchronously, so it plays once.
        if (preferences.preferences.getBoolean("isFirstEnter", false)) {
            preferences.editor.putBoolean("isFirstEnter", false);
            preferences.editor.commit();
            SoundPlayer soundPlayer = SoundPlayer.getInstance();
            Logger.log(Log.DEBUG, "SoundUtils", "play sound: welcome to enter");
            soundPlayer.playAsset(this, "sounds/slogan.mp3");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(Log.VERBOSE, TAG, "onDestroy");
        if (playStateDisposable != null) {
            playStateDisposable.dispose();
        }

        // Observers added with observe(this, ...) are dropped with the lifecycle, but this forever
        // observer would otherwise keep the activity reachable.
        if (bookListLiveData != null && bookListObserver != null) {
            bookListLiveData.removeObserver(bookListObserver);
        }

        if (bonusDisposable != null) {
            bonusDisposable.dispose();
        }

        if (presenter != null) {
            presenter.release();
        }
        // Removes this activity from the service's listener list directly through the cast
        // PlayService, undoing the addListener in onServiceConnected.
        if (playBinder != null) {
            ((PlayService) playBinder.service).listeners.remove(this);
        }
        // Unbinds only when a connection object is held.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.log(Log.DEBUG, TAG, "onNewIntent()");
        // This handles the new intent. onResume reads getIntent(), which keeps returning the
        // launching intent because setIntent is not called here.
        closeNotificationPage(intent);

        Integer value = viewModel.repository.boundaryCallback.initialLiveData.getValue();
        // The network-change handling runs only when the first page already shows content. A null
        // value, before any load status, skips it.
        if (value != null && value == LoadingLayout.State.CONTENT.status) {
            AppUtils.handleNetworkChange();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(Log.DEBUG, TAG, "onResume");
        closeNotificationPage(getIntent());
        // The cast holds because onCreate always creates a BookShelfPresenter, and onResume never
        // runs after the early finish in onCreate.
        BookShelfPresenter shelfPresenter = (BookShelfPresenter) presenter;
        Logger.log(Log.DEBUG, "BookShelfPresenter", "request");
        // A new subscription is made on every resume. Each one is bound to DESTROY, not to pause,
        // so each lives until the activity is destroyed. Results go to ReadStatisticConsumer and
        // errors to StatisticCacheErrorConsumer.
        Disposable requestDisposable = shelfPresenter.statisticRepository.observeReadStatistic()
                .subscribeOn(Schedulers.io())
                .compose(AppUtils.bindToLifecycle(shelfPresenter.view, ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadStatisticConsumer(shelfPresenter), new StatisticCacheErrorConsumer(shelfPresenter));
        shelfPresenter.compositeDisposable.add(requestDisposable);
        Logger.log(Log.DEBUG, "BookShelfPresenter", "request bonus point");
        // The bonus-point rule refresh runs on its own; the data request above goes ahead either
        // way.
        Disposable bonusPointDisposable =
                ((BonusPointRepositoryImpl) shelfPresenter.bonusPointRepository).remoteSource.requestPointRules();
        shelfPresenter.compositeDisposable.add(bonusPointDisposable);
    }

    public void hideStatisticData() {
        // Passing 0 shows a received count of zero.
        hideStatisticData(0);
    }

    /**
     * Hides the reading-time and book-count panels; the shelf count shows the books received.
     */
    public void hideStatisticData(int receivedCount) {
        // The header adapter holds a single item at its own position 0. ConcatAdapter maps that
        // position to the first row of the list.
        if (shelfHeaderAdapter != null) {
            ReadStatisticWrapper statisticWrapper = new ReadStatisticWrapper();
            statisticWrapper.isShowStatisticData = false;
            statisticWrapper.setReceivedCount(receivedCount);
            shelfHeaderAdapter.statistic = statisticWrapper;
            shelfHeaderAdapter.notifyItemChanged(0);
        }
    }

    public void showStatisticData(ReadStatisticWrapper readStatistic) {
        if (shelfHeaderAdapter != null) {
            Logger.log(Log.VERBOSE, TAG, "notifyRefreshStatisticDataView %s",
                    readStatistic);
            // Mutates the caller's wrapper so the header shows the panels, then hands that same
            // object to the adapter.
            readStatistic.isShowStatisticData = true;
            shelfHeaderAdapter.statistic = readStatistic;
            shelfHeaderAdapter.notifyItemChanged(0);
        }
    }

    public void notifyRecentPlay(PlayContent playContent) {
        Logger.log(Log.DEBUG, TAG, "notifyRecentPlayContent %s", playContent);
        // playContent must be non-null, because its urlCover is read below.
        shelfHeaderAdapter.updateHeaderData(playContent);
        // load 书籍封面
        Glide.with(getApplicationContext()).load(playContent.urlCover).apply(RequestOptions.circleCropTransform())
                .into(binding.content.floatCoverImage);
    }


    public void animateEntrance() {
        // Without a play view in the header there is nothing to show, so the recycler is told not
        // to show the float bar and the bar's state is left unchanged.
        if (!shelfHeaderAdapter.headerData.showPlayView) {
            binding.recyclerView.setShowFloat(false);
            Logger.log(Log.DEBUG, TAG, "handleAnimateEntrance but has not playContent.");
        } else {
            Logger.log(Log.DEBUG, TAG, "handleAnimateEntrance show animation");
            // The listener is cleared before cancel. Cancelling a view animation fires the current
            // listener's end callback, and the fade-out's listener would otherwise hide the bar
            // just as it is being shown.
            binding.content.floatLayout.animate().setListener(null).cancel();
            // A cancelled fade-out may have slid the bar part way up, so its offset is reset.
            binding.content.floatLayout.setTranslationY(0);
            binding.content.floatLayout.setAlpha(0);
            binding.content.floatLayout.setVisibility(View.VISIBLE); // 淡入
            // The animator keeps its start delay between runs, so the zero delay is needed to undo
            // the 3000 ms left by readyAnimateGone.
            binding.content.floatLayout.animate().alpha(1).setStartDelay(0).setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Pins the final values in case the animation stopped short of them.
                            binding.content.floatLayout.setAlpha(1);
                            binding.content.floatLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .start();
        }
    }

    /**
     * Shows the bar at full opacity, then after a 3000 ms delay fades it over 300 ms while sliding
     * it up by its own height.
     */
    public void readyAnimateGone() {
        Logger.log(Log.DEBUG, TAG, "readyAnimateGoneDelay ready gone animation");
        binding.content.floatLayout.animate().setListener(null).cancel();
        binding.content.floatLayout.setVisibility(View.VISIBLE);
        binding.content.floatLayout.setAlpha(1);

        // 渐隐，平移
        int height = binding.content.floatLayout.getHeight();
        binding.content.floatLayout.animate().alpha(0).translationYBy(-height).setStartDelay(3000)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 复位
                        Logger.log(Log.VERBOSE, TAG, "--------onAnimationEnd");
                        // Drops this listener so a later animation on the same animator does not
                        // call it again.
                        binding.content.floatLayout.animate().setListener(null);
                        binding.content.floatLayout.setAlpha(0);
                        binding.content.floatLayout.setTranslationY(0);
                        binding.content.floatLayout.setVisibility(View.INVISIBLE);
                        // Tells the recycler that the delayed hide has finished.
                        binding.recyclerView.setDelayGone(false);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                })
                .start();
    }

    public void handleAnimateGone() {
        Logger.log(Log.DEBUG, TAG, "handleAnimateGone hide float bar");
        // Back at the top of the list the header shows the book, so the bar goes at once and is
        // reset as at the end of the delayed hide.
        binding.content.floatLayout.animate().setListener(null).cancel();
        binding.content.floatLayout.setAlpha(0);
        binding.content.floatLayout.setTranslationY(0);
        binding.content.floatLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStateChanged(int state) {
        Logger.log(Log.DEBUG, TAG, "play state changed %s", state);
        // Only state 3 counts as playing. Every other value shows the paused icon.
        if (state == 3) {
            this.isPlaying = true;
            binding.content.floatBtnPlayPause.setImageResource(R.drawable.home_float_btn_playing);
        } else {
            this.isPlaying = false;
            binding.content.floatBtnPlayPause.setImageResource(R.drawable.home_float_btn_pausing);
        }
        // The header's own play icon mirrors the same state through its single item.
        shelfHeaderAdapter.headerData.playing = (state == 3);
        shelfHeaderAdapter.notifyItemChanged(0);

        // Disposing the previous ticker first means at most one progress stream runs at a time.
        if (playStateDisposable != null) {
            playStateDisposable.dispose();
        }
        if (state == 3) {
            // Emits a single value one second later, mapped through PlayProgressMapper. It runs
            // again every second while the state stays 3, so the rings follow the playback.
            playStateDisposable = Flowable.just(Integer.MAX_VALUE)
                    .delay(1L, TimeUnit.SECONDS)
                    .repeat()
                    .map(new PlayProgressMapper(this))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressConsumer(this));
        } else {
            if (playStateDisposable != null) {
                playStateDisposable.dispose();
            }
        }
    }

    @Override
    public void onRetry() {
        // The method reference binds initialLiveData at this point. Optional.of is never empty, so
        // retry always runs.
        Optional<Runnable> optional = Optional.of(
                viewModel.repository.boundaryCallback.initialLiveData::retry);
        optional.ifPresent(Runnable::run);
    }

    @Override
    public void onContentChanged(PlayContent playContent) {
        Logger.log(Log.DEBUG, TAG, "play content changed");
        // The header is updated even when the binder has no current content.
        shelfHeaderAdapter.updateHeaderData(playContent);
        Logger.log(Log.DEBUG, TAG, "top control tool setNextAndPreIconStyle");
        // playBinder is assigned before this activity registers as a listener in
        // onServiceConnected.
        Optional<PlayContent> optional = playBinder.getCurrentContent();
        // With no current content the buttons keep their previous enabled state. Example: 5
        // chapters and flag 2 enable pre and disable next.
        if (!optional.isPresent()) {
            Logger.log(Log.DEBUG, TAG, "playPrepare has play content");
        } else {
            int flag = optional.get().indexFlag;
            int chapterCount = optional.get().chapterCount;
            Logger.log(Log.VERBOSE, TAG, "now chapter count is: %d, index flag is: %d",
                    chapterCount, flag);
            // With one chapter both controls are disabled. Flag 1 disables only floatBtnPre, flag
            // 2 disables only floatBtnNext, and any other flag enables both.
            if (chapterCount == 1) {
                binding.content.floatBtnPre.setEnabled(false);
                binding.content.floatBtnNext.setEnabled(false);
            } else {
                if (flag == 1) { // 已在第一章
                    binding.content.floatBtnPre.setEnabled(false);
                    binding.content.floatBtnNext.setEnabled(true);
                } else if (flag == 2) { //已在最后一章
                    binding.content.floatBtnNext.setEnabled(false);
                    binding.content.floatBtnPre.setEnabled(true);
                } else {
                    binding.content.floatBtnPre.setEnabled(true);
                    binding.content.floatBtnNext.setEnabled(true);
                }
            }
        }
        // The cover comes from the callback's content, not from the binder's current content.
        String coverUrl = playContent.urlCover;
        // load 书籍封面
        Glide.with(getApplicationContext()).load(coverUrl).apply(RequestOptions.circleCropTransform())
                .into(binding.content.floatCoverImage);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id. Only the three float buttons registered in onCreate reach
        // here.
        int id = view.getId();
        if (id == R.id.float_btn_pre) {
            Logger.log(Log.VERBOSE, TAG, "float click handlePre");
            // Pre and next pass the same flags to PauseRestManager before switching chapter.
            PauseRestManager.getInstance().setState(true, true);
            playBinder.playPrevious();
        } else if (id == R.id.float_btn_next) {
            Logger.log(Log.VERBOSE, TAG, "float click handleNext");
            PauseRestManager.getInstance().setState(true, true);
            playBinder.playNext();
        } else if (id == R.id.float_btn_play_pause) {
            Logger.log(Log.VERBOSE, TAG, "float click handlePlayOrPause %s",
                    isPlaying);
            Optional<PlayContent> optional = playBinder.getCurrentContent();
            // With nothing loaded, the header's book is started through playBookItem, which also
            // opens the player screen.
            if (!optional.isPresent()) {
                Logger.log(Log.DEBUG, TAG, "no play content");
                playBookItem(shelfHeaderAdapter.headerData);
            } else {
                // The first argument is true when about to play and false when about to pause.
                PauseRestManager.getInstance().setState(!isPlaying, true);
                if (isPlaying) {
                    playBinder.pause();
                } else {
                    playBinder.play();
                }
            }
        } else {
            Logger.log(Log.VERBOSE, TAG, "no this view");
        }
    }

    @Override
    public void addCollect(BookInfo bookInfo) {
        // The server call runs first; CollectBookFunction then inserts the local row, whose change
        // reloads the list and so shows the collected mark.
        Disposable disposable = Single.just(bookInfo).map(new CollectBookFunction(viewModel, bookInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionResultConsumer(this));
        disposables.add(disposable);
    }

    @Override
    public void cancelCollect(BookInfo bookInfo) {
        // Mirrors addCollect, with results handled by CollectionCancelConsumer. Both subscriptions
        // are held in the disposables field from BookShelfBase.
        Disposable disposable = Single.just(bookInfo).map(new CancelCollectBookFunction(viewModel, bookInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CollectionCancelConsumer(this));
        disposables.add(disposable);
    }

    public final void closeNotificationPage(Intent intent) {
        Logger.log(Log.DEBUG, TAG, "handleCloseNotificationPage");
        // intent must be non-null here. onResume passes getIntent() and onNewIntent passes the
        // delivered intent.
        String closeNotificationPage = intent.getStringExtra("close_notification_page_key");
        if (!TextUtils.isEmpty(closeNotificationPage) && TextUtils
                .equals(closeNotificationPage, "close_notification_page")) {
            Logger.log(Log.DEBUG, TAG, "send close notification page broadcast");
            Intent intentReport = new Intent();
            intentReport.setAction("com.example.meldevik.closeNotificationPage");
            // Sent as an implicit broadcast with only an action set.
            sendBroadcast(intentReport);
        }
    }

    private boolean checkPermissions() {
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // Example: read granted and write denied returns true, and onCreate then redirects.
        return readPermission != PackageManager.PERMISSION_GRANTED
                || writePermission != PackageManager.PERMISSION_GRANTED;
    }

    // Throws when a required view is missing from the inflated layout
    private static <T extends View> T requireView(View parent, int id) {
        // findViewById searches the parent and its descendants. T is inferred at the call site, so
        // a view of the wrong class fails there with a ClassCastException.
        T view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }

    public final void playBook(BookInfo item) {
        // Without a network connection a toast is shown and nothing else happens, neither
        // navigation nor playback.
        if (!AppUtils.isNetworkAvailable()) {
            String msg = this.getResources().getString(R.string.network_disconnect);
            AppUtils.showToast(msg);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("params_player_book_name", item.bookName);
        bundle.putString("params_player_book_cover_uri", item.picture);
        bundle.putString("params_player_book_id", item.bookId);
        bundle.putString("params_player_book_sp_id", item.spId);
        bundle.putString("params_player_book_sp_book_id", item.spBookId);
        bundle.putInt("params_player_book_chapter_count", item.chapterCount);
        // The page-turn sound plays only when something is already loaded and it is a different
        // book. With nothing loaded, or the same book, there is no sound.
        if (playBinder.getCurrentContent().isPresent() && !playBinder.getCurrentContent().get()
                .bookId.equals(item.bookId)) {
            Logger.log(Log.DEBUG, TAG, "playOverPage");
            SoundPlayer.getInstance().playOverPageSound(this);
        }
        // 播放器界面
        ARouter.getInstance().build("/moduleplayer/playeractivity").withBundle("bundle_book_player", bundle)
                .navigation();
        PlayContent source = new PlayContent(item.bookId, item.spId, item.spBookId);
        source.bookId = item.bookId;
        source.bookName = item.bookName;
        source.urlCover = item.picture;
        source.chapterCount = item.chapterCount;
        source.spBookId = item.spBookId;
        source.spId = item.spId;
        playBinder.playResource(source);
    }

    /**
     * Unlike playBook this makes no network check, and it copies the header's progress into
     * currentPlayPosition.
     */
    public final void playBookItem(PlayHeaderInfo item) {
        Bundle bundle = new Bundle();
        bundle.putString("params_player_book_name", item.playTitle);
        bundle.putString("params_player_book_cover_uri", item.urlBookCover);
        bundle.putString("params_player_book_id", item.bookId);
        bundle.putString("params_player_book_sp_id", item.spId);
        bundle.putString("params_player_book_sp_book_id", item.spBookId);
        bundle.putInt("params_player_book_chapter_count", item.chapterCount);

        // 播放器界面
        ARouter.getInstance().build("/moduleplayer/playeractivity").withBundle("bundle_book_player", bundle)
                .navigation();
        PlayContent source = new PlayContent(item.bookId, item.spId, item.spBookId);
        source.bookName = item.playTitle;
        source.urlCover = item.urlBookCover;
        source.chapterCount = item.chapterCount;
        source.currentPlayPosition = item.progress;
        playBinder.playResource(source);
    }

    /**
     * Created with the instance, so onCreate can register it before anything else is set.
     */
    public final RefreshCallback refreshListener = new RefreshCallback(this);

    /**
     * The pull-to-refresh listener. PurePullRefreshView's release path reads its activity.
     */
    public static class RefreshCallback implements PurePullRefreshView.RefreshListener {
        /**
         * An explicit reference, because the class is static. It reaches the presenter on each
         * refresh.
         */
        public final BookShelfActivity activity;

        public RefreshCallback(BookShelfActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh(PurePullRefreshView pullRefreshView, boolean auto) {
            // Pull-to-refresh reloads only the play history. The paged list is retried separately
            // through onRetry.
            activity.presenter.requestPlayHistory();
        }

        @Override
        public void onComplete(PurePullRefreshView pullRefreshView) {
        }

        @Override
        public void onFling(float rate, int y, boolean forward, float velocity, boolean enable,
                PurePullRefreshView pullRefreshView) {
        }

        @Override
        public void onFinished(PurePullRefreshView pullRefreshView) {

        }
    }

    /**
     * Non-static, so it can assign the activity's playBinder and read its presenter.
     */
    public class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.log(Log.DEBUG, TAG, "service connect ready to play");
            // Any binder that is not a PlayBinder is ignored, and playBinder stays null.
            if (service instanceof PlayBinder) {
                playBinder = (PlayBinder) service;
                // This registration is undone in onDestroy through the service's listener list.
                playBinder.addListener(BookShelfActivity.this);
                Optional<PlayContent> optional = playBinder.getCurrentContent();
                // When the player has nothing loaded, the play history is requested again.
                if (optional.isPresent()) {
                    Logger.log(Log.DEBUG, TAG, "playPrepare has play content");
                } else {
                    presenter.requestPlayHistory();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
