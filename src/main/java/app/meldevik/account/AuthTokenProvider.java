package app.meldevik.account;

import android.text.TextUtils;

import app.util.Logger;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class AuthTokenProvider implements FlowableOnSubscribe {
    public final AccountHelper accountHelper;

    public AuthTokenProvider(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        String accountInfo = accountHelper.getAccountInfo("authtoken");
        // A null or empty token is still emitted, null as an empty one. Emptiness is only logged and
        // never raised as an error.
        if (TextUtils.isEmpty(accountInfo)) {
            Logger.log(5, "AccountManager", "st is null or length zero");
        }
        emitter.onNext(accountInfo == null ? "" : accountInfo);
    }

}
