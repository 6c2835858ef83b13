package app.play.binder;

import content.PlayContent;

import java.util.Optional;

/**
 * The playback controls the service offers. PlayBinder casts it to PlayService.
 */
public interface PlayerHost {

    void playPrevious(boolean skipStop);

    void startPlayback();

    void pausePlayback();

    void stopPlayback();

    long getPlayPosition();

    float getProgressPercent();

    void seekTo(long timeMs);

    Optional<PlayContent> getCurrentRecord();

    boolean isPlaying();

    void clearQueue();
}
