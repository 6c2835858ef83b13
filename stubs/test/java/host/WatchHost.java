package host;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Gives an app hosted by Robolectric the watch's parts it reads: the signed-in account (type
 * com.huawei.wearable.hwid, with its user id and service token), the contacts provider and the
 * bonus-point provider.
 */
public final class WatchHost {
    public static final String ACCOUNT_TYPE = "com.huawei.wearable.hwid";
    public static final String USER_ID = "10000001";
    public static final String SERVICE_TOKEN = "hwid-service-token";
    public static final String MANAGER_GUID = "20000001";

    private WatchHost() {
    }

    public static void install(Application app) {
        AccountManager accountManager = AccountManager.get(app);
        Account account = new Account("kid", ACCOUNT_TYPE);
        Shadows.shadowOf(accountManager).addAccount(account);
        accountManager.setUserData(account, "userID", USER_ID);
        accountManager.setAuthToken(account, ACCOUNT_TYPE, SERVICE_TOKEN);
        Robolectric.setupContentProvider(HwContactsProvider.class, "hw_contacts");
        Robolectric.setupContentProvider(BonusPointProvider.class, BonusPointProvider.AUTHORITY);
    }
}
