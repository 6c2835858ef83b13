/*
 * Holds what the player callbacks share: the view, which they cast to PlayerActivity, and the book
 * and token services obtained from RepositoryFactory with the false flag. The callbacks read these
 * final fields directly once the presenter is built.
 */
package app.player.presenter;

import app.player.contract.PlayerContract;
import app.player.contract.PlayerViews;
import app.remote.api.BookCloudApi;
import app.remote.api.TokenService;
import app.state.AppState;

import com.support.data.repository.factory.RepositoryFactory;

public class PlayerPresenter extends AppState implements PlayerContract {
    public final TokenService tokenRepository;
    public final BookCloudApi bookRepository;
    public final PlayerViews view;

    /**
     * Marker type for the keys FavoritePredicate matches against; BookIdKey implements it.
     */
    public interface BookKey<T> {

    }

    public PlayerPresenter(PlayerViews view) {
        this.view = view;
        this.bookRepository = RepositoryFactory.getBookCloudApi(false);
        this.tokenRepository = RepositoryFactory.getTokenService(false);
    }
}
