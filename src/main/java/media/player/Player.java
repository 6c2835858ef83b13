package media.player;

/**
 * Common interface for DefaultExoPlayer.
 */
public interface Player {

}
