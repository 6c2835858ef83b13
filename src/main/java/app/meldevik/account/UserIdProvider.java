package app.meldevik.account;

import android.text.TextUtils;

import app.util.Logger;

import f.a.d.b.e_2;
import f.a.d.b.f_2;

public final class UserIdProvider implements f_2 {
    public final AccountHelper accountHelper;

    public UserIdProvider(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public final void a(e_2 emitter) {
        String accountInfo = accountHelper.getAccountInfo("userID");
        // A null or empty id is still emitted. Emptiness is only logged and never raised as an
        // error.
        if (TextUtils.isEmpty(accountInfo)) {
            Logger.log(5, "AccountManager", "userId is null or length zero");
        }
        emitter.d(accountInfo);
    }
}
