package media.player;

/**
 * onStateChanged receives 1, 2 and 4 as they come, 3 for playing, 5 for paused and 6 for an error.
 */
public interface PlayerListener {

    /**
     * Called when the player's playback state changes, with 5 when paused and 6 on a player error.
     *
     * @param state player's state
     */
    void onStateChanged(int state);

    /**
     * Called when the playback suppression reason changes.
     *
     * @param reason why playback is suppressed
     */
    void onSuppressionChanged(int reason);

    /**
     * Called when the player moves to another media item.
     *
     * @param mediaId for the entering now media
     */
    void onMediaChanged(String mediaId);
}
