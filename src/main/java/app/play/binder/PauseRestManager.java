package app.play.binder;

import android.util.Log;

import app.util.Logger;

public class PauseRestManager {
    /**
     * How long playback may run since the last reset before a listening break is due.
     */
    public static final long REST_INTERVAL_MS = 30 * 60 * 1000L;

    public static volatile PauseRestManager instance = null;
    public boolean isStarted = false;
    public PlayBinder binder;
    public long lastResetTime;

    /**
     * Double-checked locking. The volatile field stops other threads from seeing a partly built
     * instance.
     */
    public static PauseRestManager getInstance() {
        if (instance == null) {
            synchronized (PauseRestManager.class) {
                if (instance == null) {
                    instance = new PauseRestManager();
                }
            }
        }

        return instance;
    }

    public void setState(boolean isStart, boolean resetPause) {
        Logger.log(Log.DEBUG, "PauseRestedManager", "isStart : " + isStart + "   isReset:" + resetPause);
        if (resetPause) {
            // Only a reset moves lastResetTime. Starting without a reset keeps the previous value.
            this.lastResetTime=System.currentTimeMillis();
        }
        isStarted = isStart;
    }

    /**
     * Called when a chapter ends. Once playback has run REST_INTERVAL_MS since the last reset, it
     * pauses through the binder and returns true, so the next chapter is not started.
     */
    public boolean processStop(PlayBinder playBinder) {
        this.binder = playBinder;
        long listenedTime = System.currentTimeMillis() - lastResetTime;
        Logger.log(Log.DEBUG, "PauseRestedManager", "isStarted : " + isStarted + "   listened:" + listenedTime);
        if (!isStarted || listenedTime < REST_INTERVAL_MS) {
            return false;
        }
        playBinder.pause();
        setState(false, true);
        return true;
    }

}
