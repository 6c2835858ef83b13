/*
 * Reads account data for the signed-in user from the content providers at AccountHelper's URIs and
 * exposes it as plain values or RxJava streams. Every cursor query follows the same pattern:
 * query, read the first row (or every row for the guid list), log and swallow SQLiteException,
 * close the cursor in finally, and fall back to an empty string or list. The user id comes from
 * AccountHelper and the access token from the token service given by RepositoryFactory.
 * observeUserInfo pairs each id from observeUserId with the token stored at that moment, through
 * UserIdToInfoMapper.
 */
package app.repository.info;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.huawei.meldevik.corerepository.entity.common.UserInfoEntity;

import app.meldevik.MeldeVikApp;
import app.meldevik.account.AccountHelper;
import app.meldevik.account.AuthTokenProvider;
import app.util.Logger;
import app.remote.api.info.UserInfoSource;

import com.support.data.repository.factory.RepositoryFactory;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class AccountRepositoryImpl implements UserInfoSource {
    private static final String TAG = "AccountManager";

    /**
     * 获取服务令牌
     *
     * @return 服务令牌
     */
    @Override
    public Flowable<String> observeAccessToken() {
        // A new Flowable is built on each call, and AuthTokenProvider decides what it emits. With
        // BackpressureStrategy.ERROR, emitting faster than downstream requests makes the stream
        // fail with MissingBackpressureException.
        return Flowable.create(new AuthTokenProvider(AccountHelper.getInstance()), BackpressureStrategy.ERROR);
    }

    /**
     * 查询 privilege 为 2 的账号 guid
     *
     * @return guid，查询不到时为空串
     */
    @Override
    public String getUserIdValue() {
        String guid = "";
        // The privilege value is passed as a selection argument bound to the "?" placeholder
        // rather than joined into the selection string.
        String[] selectionArgs = {"2"};
        Cursor cursor = null;
        try {
            cursor = MeldeVikApp.appContext.getContentResolver()
                .query(AccountHelper.ACCOUNT_URI, new String[]{"guid"}, "privilege=?", selectionArgs, null);
            // Only the first matching row is read; if no row matches or the query returns null,
            // guid stays "".
            if (cursor != null && cursor.moveToNext()) {
                guid = cursor.getString(cursor.getColumnIndex("guid"));
            }
        } catch (SQLiteException e) {
            Logger.log(5, TAG, "SQLiteException");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return guid;
    }

    /**
     * 查询联系人昵称
     *
     * @param contactHuid 联系人ID
     * @return 昵称，查询不到时为空串
     */
    @Override
    public String getContactNickname(String contactHuid) {
        String nickname = "";
        String[] selectionArgs = {contactHuid};
        Cursor cursor = null;
        try {
            cursor = MeldeVikApp.appContext.getContentResolver()
                .query(AccountHelper.CONTACT_URI, new String[]{"nickname"}, "contacthuid=?", selectionArgs, null);
            if (cursor != null && cursor.moveToNext()) {
                nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            }
        } catch (SQLiteException e) {
            Logger.log(5, TAG, "SQLiteException");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.log(2, TAG, "getChiefManagerHuid %s", new String[]{nickname});
        return nickname;
    }

    /**
     * 获取昵称
     *
     * @return 昵称，为空时返回 Optional.empty()
     */
    @Override
    public Optional<String> findNickname() {
        String nickname = "";
        Cursor cursor = null;
        try {
            cursor = MeldeVikApp.appContext.getContentResolver()
                .query(AccountHelper.NICKNAME_URI, new String[]{"nickname"}, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                nickname = cursor.getString(cursor.getColumnIndex("nickname"));
            }
        } catch (SQLiteException e) {
            Logger.log(5, TAG, "SQLiteException");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Optional<String> optional;
        // TextUtils.isEmpty treats null and "" alike, so a null column value also gives
        // Optional.empty instead of making Optional.of throw.
        if (TextUtils.isEmpty(nickname)) {
            Logger.log(5, TAG, "nick name is empty");
            optional = Optional.empty();
        } else {
            optional = Optional.of(nickname);
        }
        return optional;
    }

    @Override
    public UserInfoEntity getUserInfo() {
        UserInfoEntity userInfo = new UserInfoEntity();
        // blockingFirst waits until AccountHelper's user id stream emits, so this call blocks its
        // thread.
        userInfo.setUserId(AccountHelper.getInstance().getUserId().blockingFirst());
        userInfo.setAccessToken(RepositoryFactory.getTokenService(false).getAccessToken());
        return userInfo;
    }

    /**
     * 查询所有账号的 guid
     *
     * @return guid 列表
     */
    @Override
    public Flowable<List<String>> observeManagerUserIds() {
        // The query runs when this method is called, not when the stream is subscribed, so every
        // subscriber gets the same snapshot list and later changes are not seen.
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = MeldeVikApp.appContext.getContentResolver()
                .query(AccountHelper.ACCOUNT_URI, new String[]{"guid"}, null, null, null);
            // Every row is read; if a SQLiteException is thrown mid-loop, the rows already added
            // are still emitted.
            while (cursor != null && cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("guid")));
            }
        } catch (SQLiteException e) {
            Logger.log(5, TAG, "SQLiteException");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return Flowable.just(list);
    }

    @Override
    public Flowable<String> observeUserId() {
        return AccountHelper.getInstance().getUserId();
    }

    /**
     * User info is built by UserIdToInfoMapper from the ID that observeUserId returns.
     */
    @Override
    public Flowable<UserInfoEntity> observeUserInfo() {
        // For each id that observeUserId emits, flatMap emits one entity built with the token
        // stored at that moment.
        return observeUserId().flatMap(new UserIdToInfoMapper(this));
    }
}
