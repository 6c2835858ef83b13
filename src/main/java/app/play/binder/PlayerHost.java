package app.play.binder;

/**
 * Marker interface with no members. PlayBinder casts it to PlayService.
 */
public interface PlayerHost {

}
