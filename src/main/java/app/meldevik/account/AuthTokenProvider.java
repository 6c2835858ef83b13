package app.meldevik.account;

import android.text.TextUtils;

import app.util.Logger;

import f.a.d.b.e_2;
import f.a.d.b.f_2;

public final class AuthTokenProvider implements f_2 {
    public final AccountHelper accountHelper;

    public AuthTokenProvider(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public final void a(e_2 emitter) {
        String accountInfo = accountHelper.getAccountInfo("authtoken");
        // A null or empty token is still emitted. Emptiness is only logged and never raised as an
        // error.
        if (TextUtils.isEmpty(accountInfo)) {
            Logger.log(5, "AccountManager", "st is null or length zero");
        }
        emitter.d(accountInfo);
    }

}
