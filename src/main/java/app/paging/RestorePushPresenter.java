/*
 * Holds the push and user-info services, taken from the repository factory, that
 * RestoreRequestMapper uses to send restore requests.
 */
package app.paging;

import app.state.AppState;
import app.remote.api.PushApi;
import app.remote.api.info.UserInfoSource;

import com.support.data.repository.factory.RepositoryFactory;

public class RestorePushPresenter extends AppState {
    public PushApi pushService = RepositoryFactory.getPushApi(false);
    public UserInfoSource userService = RepositoryFactory.getUserInfoSource(false);
}
