package app.paging;

import app.state.AppState;
import app.remote.api.PushApi;
import app.remote.api.info.UserInfoSource;

/**
 * Holds the push and user services that RestoreRequestMapper reads while sending.
 */
public class RestorePushPresenter extends AppState {
    public PushApi bookService = d.d.a.a.k2.g_2.K(false);
    public UserInfoSource userService = d.d.a.a.k2.g_2.M(false);
}
