/*
 * Plays short prompt sounds from the app's assets through one shared SoundPool that allows a
 * single stream. Each named play method logs the prompt and calls playAsset with a fixed asset
 * path. playAsset unloads the previous sample, loads the new one and registers a SoundLoadListener
 * that starts playback once loading finishes, so the sound plays asynchronously after the call
 * returns.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;

import java.io.IOException;

public class SoundPlayer {
    public static volatile SoundPlayer instance;

    public SoundPool soundPool;

    public int loadedSoundId;

    public SoundPlayer() {
        SoundPool.Builder builder = new SoundPool.Builder();
        // With one stream, at most one prompt sounds at a time.
        builder.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // 设置音频流的合适属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    // 播放无网络音频
    public void playNoNetSound(Context context) {
        Logger.log(3, "SoundUtils", "play sound: no network");
        playAsset(context, "sounds/connect_no_net.mp3");
    }

    // 播放连接重试音频
    public void playRetrySound(Context context) {
        Logger.log(3, "SoundUtils", "play sound: connect fail, retry");
        playAsset(context, "sounds/connect_retry.mp3");
    }

    // 播放超出页数音频
    public void playOverPageSound(Context context) {
        Logger.log(3, "SoundUtils", "play sound: over page");
        playAsset(context, "sounds/over_page.mp3");
    }

    // 播放请求解锁音频
    public void playRequestUnlockSound(Context context) {
        Logger.log(3, "SoundUtils", "play sound: request unlock");
        playAsset(context, "sounds/request_chapter.mp3");
    }

    // 播放休息提醒音频
    public void playPauseRested(Context context) {
        Logger.log(3, "SoundUtils", "play sound: pause rested");
        playAsset(context, "sounds/pause_rested.mp3");
    }

    public void playAsset(Context context, String assetSubPath) {
        // A null or empty path only logs a warning; nothing is loaded or unloaded.
        if (TextUtils.isEmpty(assetSubPath)) {
            Logger.log(4, "SoundUtils", "assetSubPath is empty!");
            return;
        }
        AssetManager assetMgr = context.getAssets();
        try {
            // openFd needs the asset stored uncompressed; a missing or compressed asset throws
            // IOException, which the catch below logs.
            AssetFileDescriptor assetFd = assetMgr.openFd(assetSubPath);
            // Every call loads a new sample, and the one loaded before is unloaded, so the pool holds
            // one prompt at a time.
            soundPool.unload(loadedSoundId);
            int soundId = soundPool.load(assetFd, 1);
            loadedSoundId = soundId;
            SoundLoadListener listener = new SoundLoadListener(assetSubPath, soundId);
            // The listener is installed through getInstance() rather than this.soundPool; the two
            // are the same pool only when playAsset runs on the singleton.
            getInstance().soundPool.setOnLoadCompleteListener(listener);
            // The pool keeps its own copy of the descriptor, so this one is closed.
            assetFd.close();
        } catch (IOException e) {
            // Any IOException, including a failed close, is logged at debug level, and the caller
            // sees no error.
            Logger.log(2, "SoundUtils", "can't find resource from assets");
        }
    }
}
