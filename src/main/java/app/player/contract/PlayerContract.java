/*
 * Declares no members; PlayerPresenter implements it as a marker type.
 */
package app.player.contract;

public interface PlayerContract {
}
