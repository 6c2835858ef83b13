package app.meldevik.account;

import android.text.TextUtils;

import app.util.Logger;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;

public final class UserIdProvider implements FlowableOnSubscribe {
    public final AccountHelper accountHelper;

    public UserIdProvider(AccountHelper accountHelper) {
        this.accountHelper = accountHelper;
    }

    @Override
    public final void subscribe(FlowableEmitter emitter) {
        String accountInfo = accountHelper.getAccountInfo("userID");
        // A null or empty id is still emitted, null as an empty one. Emptiness is only logged and
        // never raised as an error.
        if (TextUtils.isEmpty(accountInfo)) {
            Logger.log(5, "AccountManager", "userId is null or length zero");
        }
        emitter.onNext(accountInfo == null ? "" : accountInfo);
    }
}
