/*
 * Returns an already-done future and never invokes the callback, unlike Android's AccountManager,
 * which posts the result to the callback on the handler.
 */
package host;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.TimeUnit;

/**
 * The watch's sign-in account authenticator, a host part: asked for a token, it answers with the
 * account's service token and its user id (the "userID" user data), as the watch's authenticator does.
 */
@Implements(AccountManager.class)
public class ShadowHwIdAccountManager extends ShadowAccountManager {
    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options,
            Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_AUTHTOKEN, peekAuthToken(account, authTokenType));
        result.putString("userID", getUserData(account, "userID"));
        return new AccountManagerFuture<Bundle>() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Bundle getResult() {
                return result;
            }

            @Override
            public Bundle getResult(long timeout, TimeUnit unit) {
                return result;
            }
        };
    }
}
