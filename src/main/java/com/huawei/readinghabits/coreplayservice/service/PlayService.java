/*
 * Runs audio playback as a bound Android service. The binder from onBind drives PlayerHost calls
 * such as startPlayback, pausePlayback and playPrevious, which act on one ExoAudioPlayer, a play
 * queue (playQueue) and a history store whose head (recentHistory.peekFirst) counts as the current
 * content. Player callbacks arrive in PlayerEventListener, which stores the latest state in
 * playerState, forwards it to listeners, drives the one-second progress ticker, saves and reports
 * progress, posts the foreground notification and, on state 4, advances to the next content.
 * Pause, stop, app foreground/background and the session's record trigger all copy the player
 * position into the head record, save it and then report the listened span. When nothing is in
 * state 3 and the screen is off, ExitHandler checks once a second and calls exitApp after 30
 * seconds.
 */
package com.huawei.readinghabits.coreplayservice.service;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkManager;

import com.huawei.readinghabits.coreplayservice.LowBatteryReceiver;
import com.huawei.readinghabits.coreplayservice.PauseRestedActivity;
import com.support.data.repository.factory.RepositoryFactory;

import app.meldevik.AppUtils;
import app.notification.NotificationChannels;
import app.notification.NotificationInfo;
import app.notification.PlayerNotificationInfo;
import app.notification.PlayerState;
import app.util.AppLifecycleTracker;
import app.util.AppPreferences;
import app.util.Logger;
import app.util.SoundPlayer;
import receiver.BonusPointReceiver;
import receiver.NetworkChangeReceiver;
import app.play.binder.PauseRestManager;
import app.play.binder.PlayBinder;
import app.play.binder.PlayServiceListener;
import app.play.binder.PlayServicePresenter;
import app.play.binder.PlayerHost;
import app.play.binder.AudioLossExitTask;
import app.play.binder.ShowNotificationConsumer;
import content.PlayContent;
import app.reading.core.play.record.PlayRecordLists;
import app.reading.core.play.record.PlayRecordSession;
import app.reading.core.play.record.PlayRecordStore;
import media.player.ExoAudioPlayer;
import media.player.Player;
import media.player.PlayerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Timer;

/**
 * Implements PlayerHost for the binder, ForegroundListener for app visibility changes and
 * PlayRecordSession.Listener for the session's record trigger; all of them work on the same public
 * fields below.
 */
public class PlayService extends Service
        implements PlayerHost, AppLifecycleTracker.ForegroundListener, PlayRecordSession.Listener {
    public static final int DEFAULT_FLAG = 0;

    /**
     * The what of every message ExitHandler acts on; the Integer in obj then chooses between a
     * timed exit check (10) and dropping pending checks (11).
     */
    private static final int MSG_READY_STOP_SELF = 1100;

    /**
     * Delay before the next exit check while the 30 s wait has not yet passed.
     */
    private static final int STOP_SELF_MS = 1000;
    /**
     * Time since readyStopTime after which an exit check calls exitApp; with checks 1000 ms apart,
     * exit happens at the first check at or after 30000 ms.
     */
    private static final int LONG_STOP_SELF_MS = 1000 * 30;
    /**
     * Period of progressTicker.
     */
    private static final int SHORT_CHECK_PERIOD_MS = 1000 * 1;

    /**
     * Fixed id for startForeground, so every showNotification replaces the same notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1000;
    private static final String NOTIFICATION_TAG = "1003";
    private static final String APP_LOG_TAG = "PlayService";

    /**
     * Wall-clock time of the latest readyStopSelf; ExitHandler measures the 30 s wait from it, so
     * a new readyStopSelf restarts the wait.
     */
    public long readyStopTime;

    /**
     * Set after the first startForegroundService so later play states only refresh the
     * notification; this class does not clear it again.
     */
    public boolean foregroundStarted = false;

    public final PlayBinder binder = new PlayBinder(this);
    /**
     * Observers of state and content changes; null entries are skipped when notifying.
     */
    public final List<PlayServiceListener> listeners = new ArrayList<>();

    public AppLifecycleTracker activityStack;

    /**
     * Last state received by PlayerEventListener.onStateChanged; readyStopSelf, exitApp and the
     * stop-self check treat 3 as playing and do not shut down then.
     */
    public int playerState;

    public Player player;
    public PlayerEventListener playerListener;

    public PlayServicePresenter presenter;

    /**
     * Upcoming contents; playNextFromQueue takes from it, playPrevious rolls it back, and
     * notifyPlayUriChanged derives hasNext and hasPre from it.
     */
    public PlayRecordLists playQueue;
    /**
     * History whose first entry is what getCurrentRecord, startPlayback and the save and report
     * methods treat as the current content.
     */
    public PlayRecordStore recentHistory;

    public PlayRecordSession playRecordManager;

    public LowBatteryReceiver lowBatteryReceiver;
    public NetworkChangeReceiver networkChangeReceiver;
    public ScreenStateReceiver screenStateReceiver;
    public ControlReceiver controlReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public BonusPointReceiver bonusPointsReceiver;

    public ExitHandler exitHandler;

    public Timer audioLossTimer;
    public Handler mainHandler;

    /**
     * Content matched to the player's media uri in notifyPlayUriChanged; updateNotification and
     * ShowNotificationConsumer read it, while most other methods use the head of recentHistory,
     * which is looked up separately.
     */
    public Optional<PlayContent> currentRecord = Optional.empty();

    /**
     * Runs on mainHandler once a second while the player plays. It re-posts itself before working,
     * so a tick that finds playback stopped still aggregates and refreshes the notification once,
     * then ends the chain.
     */
    public final Runnable progressTicker =
            new Runnable() {
                @Override
                public void run() {
                    if (isPlaying()) {
                        mainHandler.postDelayed(this, SHORT_CHECK_PERIOD_MS);
                    }

                    playRecordManager.aggregate();

                    updateNotification();
                }
            };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * With START_NOT_STICKY the system does not recreate the service after its process is killed;
     * the start itself comes from startForegroundService in PlayerEventListener.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * Sets up the player, the record session and presenter, then the receivers and handlers;
     * onDestroy releases each of these, so anything added here needs a matching release there.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        Logger.i("PlayerFactory", "get default player box");
        ExoAudioPlayer exoPlayer = new ExoAudioPlayer(this);
        player = exoPlayer;

        playerListener = new PlayerEventListener();
        exoPlayer.addListener(playerListener);

        playQueue = new PlayRecordLists();
        recentHistory = new PlayRecordStore(this);

        // setPlayRecordListener(this) routes the session's trigger to onRecordTriggered; init is
        // called only once the listener is set.
        playRecordManager = new PlayRecordSession(WorkManager.getInstance(this), RepositoryFactory.getBookCloudApi(false));
        playRecordManager.setPlayRecordListener(this);
        playRecordManager.init();

        presenter = new PlayServicePresenter(this, playRecordManager);

        lowBatteryReceiver = new LowBatteryReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 注册localbroadcast
        bonusPointsReceiver = new BonusPointReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.readinghabits.bonusPoints.achieved");
        // Registered here and again in onForeground after an unregister; onBackground removes it,
        // so bonus broadcasts arrive only while the app is in front or before it first goes to the
        // background.
        localBroadcastManager.registerReceiver(bonusPointsReceiver, filter);

        networkChangeReceiver = new NetworkChangeReceiver(getApplicationContext(), this);

        // 设置屏幕点亮状态监听
        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Through ScreenStateReceiver, screen off starts the delayed exit and screen on cancels
        // it.
        registerReceiver(screenStateReceiver, screenFilter);

        activityStack = AppLifecycleTracker.getInstance();
        activityStack.registerForegroundListener(this);

        controlReceiver = new ControlReceiver(this);
        IntentFilter controlFilter = new IntentFilter();
        controlFilter.addAction("com.huawei.readinghabits.close");
        controlFilter.addAction("com.huawei.readinghabits.playNext");
        controlFilter.addAction("com.huawei.readinghabits.playPrevious");
        controlFilter.addAction("com.huawei.readinghabits.notifyPause");
        controlFilter.addAction("com.huawei.readinghabits.notifyPlay");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the control receiver.
        registerReceiver(controlReceiver, controlFilter, Context.RECEIVER_NOT_EXPORTED);

        IntentFilter lowBatteryFilter = new IntentFilter();
        lowBatteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Only senders holding the named permission reach lowBatteryReceiver; the null scheduler
        // delivers on the main thread.
        registerReceiver(
                lowBatteryReceiver,
                lowBatteryFilter,
                "com.huawei.readinghabits.PERMISSION_LOW_BATTERY_RECEIVER",
                null);

        networkChangeReceiver.register();

        // ExitHandler is built without an explicit Looper, so it binds to the thread running
        // onCreate, the main thread.
        exitHandler = new ExitHandler(this);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The exit handler's queued checks, the progress ticker and the audio-loss timer are all
     * removed here, so none of them calls into the service after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        playRecordManager.destroy();

        player.removeListener(playerListener);
        player.release();

        presenter.destroy();
        binder.destroy();

        // 关闭广播
        unregisterReceiver(screenStateReceiver);
        unregisterReceiver(controlReceiver);

        activityStack.unregisterForegroundListener(this);

        unregisterReceiver(lowBatteryReceiver);
        networkChangeReceiver.unregister();

        // true also removes the foreground notification.
        stopForeground(true);

        exitHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacks(progressTicker);
        cancelStopSelfOfAudioLoss();
        localBroadcastManager.unregisterReceiver(bonusPointsReceiver);
    }

    @Override
    public void onForeground() {
        // The bonus receiver registered here is paired with the unregister in onBackground. It is
        // unregistered first, so the one registered in onCreate is not registered twice.
        Logger.i("PlayService", "APP onForeground");
        // updateCurrentRecord must come first so the save uses the player's position; the report
        // then resets startPlayPosition, so the next report counts only the time after this one.
        updateCurrentRecord();
        saveCurrentPlayHistory();
        reportCurrentPlayDuration(false);
        // especial bonus
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huawei.readinghabits.bonusPoints.achieved");
        localBroadcastManager.unregisterReceiver(bonusPointsReceiver);
        localBroadcastManager.registerReceiver(bonusPointsReceiver, filter);
    }

    @Override
    public void onBackground() {
        Logger.i("PlayService", "APP onBackground");
        // Saves and reports the same way on leaving the foreground, then stops receiving bonus
        // broadcasts until onForeground.
        updateCurrentRecord();
        saveCurrentPlayHistory();
        reportCurrentPlayDuration(false);
        localBroadcastManager.unregisterReceiver(bonusPointsReceiver);
    }

    // 每累计播放15分钟触发一次
    @Override
    public void onRecordTriggered() {
        updateCurrentRecord();
        saveCurrentPlayHistory();
        reportCurrentPlayDuration(false);
    }

    /**
     * Moves the queue back one step and reloads the head of recentHistory into the player without
     * starting playback; with skipStop false the player is then stopped with the false flag. The
     * queue is rolled back even when history is empty and nothing is loaded.
     */
    @Override
    public void playPrevious(boolean skipStop) {
        playQueue.rollback();
        Optional<PlayContent> currentRecord = recentHistory.peekFirst();
        if (!currentRecord.isPresent()) {
            Logger.w("PlayService", "no recent play content error!");
            return;
        }

        PlayContent oldRecord = currentRecord.get();
        String playUri = oldRecord.urlPlaySource;
        String playId = oldRecord.playId;

        // 清空原有播放源后再添加
        player.replacePlaySource(playId, playUri);

        if (!skipStop) {
            player.stop(false);
        }
    }

    /**
     * prepare runs before play. The presenter records the head record's start position only after
     * play has started.
     */
    @Override
    public void startPlayback() {
        player.prepare();
        player.play();
        Optional<PlayContent> currentRecord = getCurrentRecord();
        currentRecord.ifPresent(
                playContent -> {
                    if (Objects.isNull(playContent)) {
                        return;
                    }
                    presenter.recordStartPosition(playContent);
                });
    }

    /**
     * Saving and reporting before the pause makes the reported end point the position at which
     * playback paused.
     */
    @Override
    public void pausePlayback() {
        updateCurrentRecord();
        saveCurrentPlayHistory();
        reportCurrentPlayDuration(false);
        player.pause();
    }

    /**
     * As in pausePlayback, progress is saved and reported before stop leaves the player idle.
     */
    @Override
    public void stopPlayback() {
        updateCurrentRecord();
        saveCurrentPlayHistory();
        reportCurrentPlayDuration(false);
        player.stop(); // 切换数据源，需要设置播放器空闲
    }

    @Override
    public long getPlayPosition() {
        return player.getPlayPosition();
    }

    /**
     * Returns the player's progress percent; callers cast it to int.
     */
    @Override
    public float getProgressPercent() {
        return player.getProgressPercent();
    }

    @Override
    public void seekTo(long timeMs) {
        player.seekTo(timeMs);
    }

    /**
     * The head of recentHistory, not the currentRecord field.
     */
    @Override
    public Optional<PlayContent> getCurrentRecord() {
        return recentHistory.peekFirst();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void clearQueue() {
        playQueue.clear();
    }

    /**
     * Holds the service weakly, so a pending broadcast does not keep a destroyed service
     * reachable; a cleared reference makes onReceive return at once.
     */
    public static class ScreenStateReceiver extends BroadcastReceiver {
        public final WeakReference<PlayService> serviceRef;

        public ScreenStateReceiver(PlayService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PlayService playService = serviceRef.get();
            if (playService == null) {
                return;
            }
            String action = intent.getAction();
            Logger.d(APP_LOG_TAG, "ScreenStateReceiver onReceive %s ", action);
            if (TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
                playService.cancelStopSelf();
            } else if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
                playService.readyStopSelf();
            } else {
                Logger.d(APP_LOG_TAG, "ScreenStateReceiver onReceive other");
            }
        }
    }

    /**
     * Starts the 30 s exit countdown unless the last state is 3. Any earlier countdown is dropped
     * and the start time reset, so the wait runs from the latest call. The flag-10 message is
     * handled on the next loop turn and then re-posts itself every second: screen off at 0 s gives
     * checks at 0 s, 1 s, 2 s and so on, and exitApp runs at the first check at or past 30 s.
     */
    public final void readyStopSelf() {
        Logger.i(APP_LOG_TAG, "readyStopSelf");
        if (playerState == 3) {
            return;
        }

        readyStopTime = System.currentTimeMillis();
        if (exitHandler.hasMessages(MSG_READY_STOP_SELF)) {
            exitHandler.removeMessages(MSG_READY_STOP_SELF);
        }

        Logger.i("PlayService", "sendStopMessage");
        Message tryToExit = Message.obtain();
        tryToExit.what = MSG_READY_STOP_SELF;
        tryToExit.obj = 10;

        exitHandler.sendMessage(tryToExit);
    }

    /**
     * Queues a flag-11 message; pending exit checks are removed when that message is handled, not
     * at this call.
     */
    public final void cancelStopSelf() {
        Logger.i(APP_LOG_TAG, "cancelStopSelf");
        if (exitHandler == null) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = MSG_READY_STOP_SELF;
        msg.obj = 11;
        exitHandler.sendMessage(msg);
    }

    /**
     * Maps the five control actions to service or binder calls. Before each binder call it sets
     * PauseRestManager state, with the first argument false only for pause. Close saves and
     * reports through stopPlayback, then calls exitApp, which still aborts if the last state is 3.
     * An unknown action matches no case and has no effect.
     */
    public static class ControlReceiver extends BroadcastReceiver {
        public final WeakReference<PlayService> serviceRef;

        public ControlReceiver(PlayService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            PlayService playService = serviceRef.get();
            // Both the action and the service must be present; a missing one is logged and the
            // broadcast ignored.
            if (Objects.isNull(action) || Objects.isNull(playService)) {
                Logger.e("PlayService", "PlayerNotificationControllerReceiver onReceive action:%s, playService:%s", action, playService);
                return;
            }
            Logger.i(APP_LOG_TAG, "PauseRestedManager onReceive...");
            switch (action) {
                case "com.huawei.readinghabits.close":
                    Logger.i(APP_LOG_TAG, "PlayerNotificationControllerReceiver close");
                    playService.stopPlayback();
                    playService.exitApp();
                    break;
                case "com.huawei.readinghabits.playNext":
                    Logger.i(APP_LOG_TAG, "PlayerNotificationControllerReceiver next");
                    PauseRestManager.getInstance().setState(true, true);
                    playService.binder.playNext();
                    break;
                case "com.huawei.readinghabits.playPrevious":
                    Logger.i(APP_LOG_TAG, "PlayerNotificationControllerReceiver pre");
                    PauseRestManager.getInstance().setState(true, true);
                    playService.binder.playPrevious();
                    break;
                case "com.huawei.readinghabits.notifyPause":
                    Logger.i(APP_LOG_TAG, "PlayerNotificationControllerReceiver pause");
                    PauseRestManager.getInstance().setState(false, true);
                    playService.binder.pause();
                    break;
                case "com.huawei.readinghabits.notifyPlay":
                    Logger.i(APP_LOG_TAG, "PlayerNotificationControllerReceiver play");
                    PauseRestManager.getInstance().setState(true, true);
                    playService.binder.play();
                    break;
            }
        }
    }

    /**
     * Tears down the UI and the service unless the last state is 3. It stops the ticker, cancels
     * all notifications, leaves the foreground, sets the first-in status to true, finishes each
     * activity not already finishing and then calls stopSelf.
     */
    public final void exitApp() {
        Logger.i("PlayService", "exitProgress");
        if (playerState == 3) {
            Logger.d("PlayService", "exit abort coz playing");
            return;
        }
        mainHandler.removeCallbacks(progressTicker);
        NotificationChannels.getInstance().cancelAllNotification();
        stopForeground(true);

        AppPreferences.getInstance().setFirstInStatus(true);

        for (Activity activity : activityStack.getActivities()) {
            if (!Objects.isNull(activity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
        stopSelf();
    }

    /**
     * Runs the exit countdown. A message is ignored unless its what is MSG_READY_STOP_SELF and its
     * obj is an Integer.
     */
    public static class ExitHandler extends Handler {
        public final WeakReference<PlayService> serviceRef;

        public ExitHandler(PlayService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayService playService = serviceRef.get();
            if (playService == null) {
                Logger.d("PlayService", "ProgressExitHandler handleMessage playService is null");
                return;
            }
            int what = msg.what;
            Logger.d("PlayService", "ProgressExitHandler handleMessage and msg :%s", what);
            if (what != MSG_READY_STOP_SELF) {
                Logger.w("PlayService", "ProgressExitHandler unknown message");
                return;
            }

            Object msgObj = msg.obj;
            if (!(msgObj instanceof Integer)) {
                return;
            }
            int flag = (int) msgObj;
            // With readyStopTime at 0 and now at 12000, the difference 12000 is below 30000, so
            // another check is posted 1000 ms later. Once the difference reaches 30000, exitApp
            // runs and no further check is posted.
            if (flag == 10) {
                long current = System.currentTimeMillis();
                long diffTime = current - playService.readyStopTime;
                Logger.i(
                        "PlayService",
                        "tryToExitProgress current %s ready %s",
                        current, playService.readyStopTime);
                if (diffTime >= LONG_STOP_SELF_MS) {
                    playService.exitApp();
                } else {
                    Message tryToExit = Message.obtain();
                    tryToExit.what = MSG_READY_STOP_SELF;
                    tryToExit.obj = 10;
                    playService.exitHandler.sendMessageDelayed(tryToExit, STOP_SELF_MS);
                }
            } else if (flag == 11) {
                // Drops every queued exit check, which ends the countdown chain.
                removeMessages(MSG_READY_STOP_SELF);
            } else {
                Logger.w("PlayService", "MSG_READY_STOP_SELF unknown message");
            }
        }
    }

    /**
     * Copies the player position into the head record; the save methods read currentPlayPosition
     * from it, so this must run before them.
     */
    public final void updateCurrentRecord() {
        Optional<PlayContent> currentRecord = recentHistory.peekFirst();
        currentRecord.ifPresent(playContent -> playContent.currentPlayPosition = getPlayPosition());
    }

    /**
     * Takes the same inputs as saveCurrentPlayHistory but passes them to
     * presenter.updateRecentPlayHistory. It runs from the state 3 and 5 path without a preceding
     * updateCurrentRecord, so it uses the position last copied into the record.
     */
    private void updateRecentPlayHistory() {
        Logger.d("PlayService", "updateRecentPlayHistory");
        Optional<PlayContent> currentRecord = getCurrentRecord();
        if (!currentRecord.isPresent()) {
            Logger.e("PlayService", "no playing content error");
            return;
        }

        PlayContent playContent = currentRecord.get();
        float progress = playContent.progress;
        int playTime = AppUtils.msToSeconds(playContent.currentPlayPosition);

        Logger.d("PlayService", "save history to db :%s", playContent);

        presenter.updateRecentPlayHistory(playContent, progress, playTime);
    }

    /**
     * Persists the head record's progress and its position, converted from milliseconds by
     * AppUtils.msToSeconds; with empty history it logs and saves nothing.
     */
    public final void saveCurrentPlayHistory() {
        Logger.d("PlayService", "saveCurrentPlayHistory");
        Optional<PlayContent> currentRecord = getCurrentRecord();
        if (!currentRecord.isPresent()) {
            Logger.e("PlayService", "no playing content error");
            return;
        }

        PlayContent playContent = currentRecord.get();
        float progress = playContent.progress;
        int playTime = AppUtils.msToSeconds(playContent.currentPlayPosition);

        presenter.saveToLocal(playContent, progress, playTime);
    }

    /**
     * Reports the time listened since the record's startPlayPosition, then moves startPlayPosition
     * to the current position, so the next report starts there and no span is reported twice.
     * isCurrent true, used only on state 4, takes the end from player.getCurrentPosition;
     * otherwise getPlayPosition is used. Start 60000 and end 150000 give a 90000 ms span for
     * msToSeconds. When the converted duration is negative, as after a backward seek, nothing is
     * reported, but the start is still reset.
     */
    public final void reportCurrentPlayDuration(boolean isCurrent) {
        Logger.d("PlayService", "reportCurrentPlayDuration");
        Optional<PlayContent> currentRecord = getCurrentRecord();
        if (!currentRecord.isPresent()) {
            Logger.e(APP_LOG_TAG, "no playing content error");
            return;
        }

        PlayContent playContent = currentRecord.get();
        float progress = getProgressPercent();
        long startTime = playContent.startPlayPosition;
        long endTime = isCurrent ? player.getCurrentPosition() : getPlayPosition();
        long totalTime = endTime - startTime;
        int duration = AppUtils.msToSeconds(totalTime);
        Logger.d("PlayService", "now report duration time: %d", duration);
        if (duration >= 0) {
            presenter.reportBySync(playContent, (int) progress, duration);
        }
        playContent.startPlayPosition = getPlayPosition();
    }

    /**
     * Returns false if the queue is empty or yields nothing. Otherwise it seeks to the content's
     * saved position, clears that position to 0, adds the source, records the content in history
     * and runs startPlayback.
     */
    public final boolean playNextFromQueue() {
        if (playQueue.isEmpty()) {
            return false;
        }

        Optional<PlayContent> nextRecord = playQueue.next();
        if (!nextRecord.isPresent()) {
            return false;
        }

        PlayContent playContent = nextRecord.get();

        String playId = playContent.playId;
        String playUri = playContent.urlPlaySource;
        seekTo(playContent.currentPlayPosition);
        playContent.currentPlayPosition = 0;

        player.addPlaySource(playId, playUri);

        recentHistory.record(playContent);

        startPlayback();
        return true;
    }

    /**
     * Handles a media change from the player. It finds the history entry for the new uri,
     * refreshes the notification and gives each listener that content, with hasNext set from a
     * non-empty queue and hasPre from canPlayPrevious. When nothing matches, the field becomes
     * empty, and updateNotification then does nothing until a later change matches.
     */
    public final void notifyPlayUriChanged(String playUri) {
        currentRecord = recentHistory.findById(playUri);
        if (!currentRecord.isPresent()) {
            Logger.e(APP_LOG_TAG, "onPlayUriChanged can not get play record");
            return;
        }
        updateNotification();
        for (PlayServiceListener listener : listeners) {
            if (listener != null) {
                PlayContent playContent = currentRecord.get();
                boolean hasNext = !playQueue.isEmpty();
                boolean hasPrevious = playQueue.canPlayPrevious();
                playContent.hasNext = hasNext;
                playContent.hasPre = hasPrevious;
                listener.onContentChanged(playContent);
            }
        }
    }

    /**
     * Needs the currentRecord field; it refreshes the head record's position first and then shows
     * the notification with the last player state.
     */
    public final void updateNotification() {
        if (!currentRecord.isPresent()) {
            Logger.e("PlayService", "onPlayUriChanged can not get play record");
            return;
        }
        updateCurrentRecord();
        showNotification(currentRecord.get(), playerState);
    }

    /**
     * A null content yields a notification with no titles and zero progress; otherwise the cover,
     * state, integer progress, indexFlag and chapterCount go into it. Each call re-issues
     * startForeground with the same id, which updates the one notification.
     */
    public final void showNotification(PlayContent curPlayContent, int playState) {
        // 新建一个Notification
        NotificationInfo playerNotification;
        if (Objects.isNull(curPlayContent)) {
            PlayerState emptyState = new PlayerState(null, playState, 0, 0, 0);
            playerNotification = new PlayerNotificationInfo(null, null, emptyState);
        } else {
            PlayerState playerState =
                    new PlayerState(
                            curPlayContent.urlCover,
                            playState,
                            (int) getProgressPercent(),
                            curPlayContent.indexFlag,
                            curPlayContent.chapterCount);
            playerNotification =
                    new PlayerNotificationInfo(
                            curPlayContent.bookName, curPlayContent.chapterName, playerState);
        }
        playerNotification.visible = true;
        Notification notification =
                NotificationChannels.getInstance()
                        .getNotification(
                                getApplicationContext(),
                                NotificationChannels.ChannelType.PLAYER,
                                NOTIFICATION_TAG,
                                playerNotification);
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * 播放器回调监听
     */
    public class PlayerEventListener implements PlayerListener {
        public final PlayService service = PlayService.this;

        /**
         * Handles every state in a fixed order: store and broadcast it, restart the ticker on 3,
         * save and notify on 3 or 5, save, report and advance on 4, then run the exit-countdown
         * decision and refresh the notification unless the state is 1. The early returns in the
         * 3/5 and 4 branches skip those last steps.
         */
        @Override
        public void onStateChanged(int playState) {
            playerState = playState;
            Logger.i(APP_LOG_TAG, "current player state  %d", playState);
            for (PlayServiceListener listener : listeners) {
                if (listener != null) {
                    listener.onStateChanged(playState);
                }
            }

            if (playState == 3) {
                Logger.i(APP_LOG_TAG, "PauseRestedManager onPlayStateChanged...");
                PauseRestManager.getInstance().setState(true, false);
                // 启动定时
                // One ticker chain at a time, so each second is counted once.
                mainHandler.removeCallbacks(progressTicker);
                mainHandler.postDelayed(progressTicker, SHORT_CHECK_PERIOD_MS);
            }

            if (playState == 3 || playState == 5) {
                // 记录播放进度信息
                updateRecentPlayHistory();
                // 上报时间
                reportCurrentPlayDuration(false);

                // 创建通知栏
                Optional<PlayContent> currentRecord = getCurrentRecord();
                // Returning here also skips the self-stop check and the ShowNotificationConsumer call
                // at the end of this method.
                if (!currentRecord.isPresent()) {
                    return;
                }
                if (!foregroundStarted) {
                    // Started once per service instance; the showNotification that follows calls
                    // startForeground, which a service started this way has to do.
                    startForegroundService(new Intent(PlayService.this, PlayService.class));
                    foregroundStarted = true;
                }
                showNotification(currentRecord.get(), playState);
            }

            if (playState == 4) {
                Logger.i(APP_LOG_TAG, "report reading time  %d", playState);
                // 记录播放进度信息
                saveCurrentPlayHistory();
                // 上报时间
                reportCurrentPlayDuration(true);

                // 启动PauseRestActivity
                if (PauseRestManager.getInstance().processStop(binder)) {
                    Logger.i(APP_LOG_TAG, "processStop is need pause.");
                    // Leaves the ended state, so that play after the break plays: the player then
                    // ends at once and goes on to the next chapter.
                    player.stop(false);
                    Service service = PlayService.this;
                    Logger.i("PlayService", "startPauseRestedActivity...");
                    SoundPlayer.getInstance().playPauseRested(service.getApplicationContext());
                    if (!AppLifecycleTracker.getInstance().isForeground()) {
                        Intent intent = new Intent();
                        intent.setClass(service, PauseRestedActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        service.startActivity(intent);
                    }
                    return;
                }
                // Advance order is the player's own next item, then the next queue entry after
                // stopPlayback saves and reports, then binder.playNext(). The binder path runs
                // only while the head of recentHistory is still the binder's current content. If
                // that also fails, the read-complete check runs and the head of history is reloaded
                // and stopped.
                boolean autoNext;
                if (player.playNext()) {
                    autoNext = true;
                } else {
                    stopPlayback();
                    autoNext = playNextFromQueue();
                }
                if (autoNext) {
                    Logger.i(APP_LOG_TAG, "auto next");
                    return;
                }
                Optional<PlayContent> lastRecord = recentHistory.peekFirst();
                if (!lastRecord.isPresent()) {
                    Logger.i(APP_LOG_TAG, "not auto next coz no book");
                    return;
                }
                if (!binder.isCurrentContent(lastRecord.get())) {
                    Logger.i(APP_LOG_TAG, "not auto next coz calling changed");
                    return;
                }
                if (!binder.playNext()) {
                    binder.notifyReadComplete();
                    playPrevious(false);
                }
            }

            // playerState was set to playState at the top, so this reads the state just received;
            // state 3 or an interactive screen cancels the countdown, otherwise the countdown
            // starts.
            int currentState = playerState;
            Object powerService = getSystemService(Context.POWER_SERVICE);
            boolean screenActive =
                    powerService instanceof PowerManager && ((PowerManager) powerService).isInteractive();
            boolean isPlayingState = currentState == 3;

            if (isPlayingState || screenActive) {
                cancelStopSelf();
            } else {
                readyStopSelf();
            }

            if (playState != 1) {
                // Uses the currentRecord field, not the head of history.
                currentRecord.ifPresent(new ShowNotificationConsumer(this, playState));
            }
        }

        @Override
        public void onSuppressionChanged(int focusState) {
            Logger.i("PlayService", "onPlayFocusChanged %s", focusState);
            // 1 arms a 30 s AudioLossExitTask and 0 cancels it. Any other value is only logged.
            switch (focusState) {
                case 0:
                    cancelStopSelfOfAudioLoss();
                    break;
                case 1:
                    stopSelfDelayByAudioLoss();
                    break;
                default:
                    Logger.e("PlayService", "no handle");
                    break;
            }
        }

        @Override
        public void onMediaChanged(String playUri) {
            notifyPlayUriChanged(playUri);
        }
    }

    /**
     * Arms AudioLossExitTask to run 30 s later on the timer's own thread.
     */
    private void stopSelfDelayByAudioLoss() {
        Logger.i("PlayService", "stopSelfDelayByAudioLoss");

        // A daemon Timer does not keep the process alive, and its task runs off the main thread. A
        // timer armed before is cancelled first.
        cancelStopSelfOfAudioLoss();
        Timer timer = new Timer(true);
        audioLossTimer = timer;

        AudioLossExitTask timerTask = new AudioLossExitTask(this);

        timer.schedule(timerTask, 1000 * 30);
    }

    /**
     * Does nothing when no timer is armed; clearing the field lets a later
     * stopSelfDelayByAudioLoss create a new Timer, as a cancelled Timer cannot schedule again.
     */
    private void cancelStopSelfOfAudioLoss() {
        Logger.i("PlayService", "cancelStopSelfOfAudioLoss");
        if (audioLossTimer != null) {
            audioLossTimer.cancel();
            audioLossTimer = null;
        }
    }
}
