/*
 * Empty view type that PlayerPresenter holds; the callbacks cast it to PlayerActivity.
 */
package app.player.contract;

public interface PlayerViews {
}
