/*
 * Reads data for the first account of one fixed type by requesting an auth token and taking one
 * key from the returned bundle. A single lazily created instance holds the AccountManager.
 * getUserId wraps the lookup in a Flowable that runs it through UserIdProvider once per
 * subscription.
 */
package app.meldevik.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.net.Uri;
import android.os.Bundle;

import app.meldevik.MeldeVikApp;
import app.util.Logger;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.io.IOException;

public class AccountHelper {
    public static volatile AccountHelper instance;
    public static final Uri ACCOUNT_URI = Uri.parse("content://hw_contacts/hwmanager");
    public static final Uri NICKNAME_URI = Uri.parse("content://hw_contacts/hwbasicinfo");
    public static final Uri CONTACT_URI = Uri.parse("content://hw_contacts/hwcontacts");
    /**
     * This reads appContext at construction, so getInstance must not run before
     * MeldeVikApp.onCreate sets it.
     */
    public final AccountManager accountManager = AccountManager.get(MeldeVikApp.appContext);

    /**
     * Zero accounts give null, and with one or more the first is used. The token request blocks on
     * getResult, so this must run off the main thread. It returns null when the bundle is null or
     * lacks the key, or when the request is cancelled or fails.
     */
    public final String getAccountInfo(String key) {
        Account[] accountsByType = this.accountManager.getAccountsByType("com.huawei.wearable.hwid");
        Account account = null;
        if (accountsByType.length <= 0) {
            Logger.log(5, "AccountManager", "getCurrentAccount error: account is null");
        } else if (accountsByType.length == 1) {
            Logger.log(3, "AccountManager", "getCurrentAccount: account is only one");
            account = accountsByType[0];
        } else {
            Logger.log(3, "AccountManager", "getCurrentAccount: account is more than one");
            account = accountsByType[0];
        }
        if (account == null) {
            Logger.log(5, "AccountManager", "getAccountInfoWith error: account null");
            return null;
        }
        try {
            Bundle result = this.accountManager.getAuthToken(account, "com.huawei.wearable.hwid", null, null, null, null).getResult();
            if (result != null) {
                if (result.containsKey(key)) {
                    return result.getString(key);
                }
            }
            return null;
        } catch (OperationCanceledException | IOException | AuthenticatorException unused) {
            Logger.log(5, "AccountManager", "getAccountInfoWith exception error");
            return null;
        }
    }

    /**
     * Nothing runs until subscription. Each subscriber triggers a fresh lookup and receives one
     * id, which is empty when none was found, under ERROR backpressure.
     */
    public Flowable<String> getUserId() {
        UserIdProvider userIdProvider = new UserIdProvider(this);
        return Flowable.create(userIdProvider, BackpressureStrategy.ERROR);
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when the
     * first calls come from several threads at once.
     */
    public static AccountHelper getInstance() {
        if (instance == null) {
            synchronized (AccountHelper.class) {
                if (instance == null) {
                    instance = new AccountHelper();
                }
            }
        }
        return instance;
    }
}
