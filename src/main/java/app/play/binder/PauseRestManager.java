package app.play.binder;

import android.util.Log;

import app.util.Logger;

public class PauseRestManager {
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


}
