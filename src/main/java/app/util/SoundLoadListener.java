package app.util;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final String path;

    public final int soundId;

    public SoundLoadListener(String path, int soundId) {
        this.path = path;
        this.soundId = soundId;
    }

    @Override
    public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
        Logger.log(2, "SoundUtils", "onLoadComplete path: %s", path);
        // The pool keeps only the newest request's listener, so an older sample that finishes
        // loading is skipped; the newest plays once it is loaded.
        if (sampleId != soundId) {
            return;
        }
        // Plays the id returned by load, not sampleId: volume 1 on both sides, priority 1, no
        // loop, rate 1.
        pool.play(soundId, 1, 1, 1, 0, 1);
    }
}
