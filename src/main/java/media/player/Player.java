package media.player;

/**
 * Common interface for ExoAudioPlayer.
 */
public interface Player {

    /**
     * Clears the play sources, then adds the given one.
     */
    void replacePlaySource(String playId, String urlPlaySource);

    void addPlaySource(String playId, String urlPlaySource);

    /**
     * Stops and clears the play sources.
     */
    void stop();

    /**
     * @param reset true also clears the play sources
     */
    void stop(boolean reset);

    void prepare();

    void play();

    void pause();

    long getPlayPosition();

    long getCurrentPosition();

    float getProgressPercent();

    void seekTo(long positionMs);

    boolean isPlaying();

    /**
     * Moves on to the next play source.
     *
     * @return false when there is no next source
     */
    boolean playNext();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    void release();
}
