/*
 * Implements PushedTimeInfoDao by writing each given PushedTimeInfo into the pushed_time_info
 * table through one insertion adapter, storing the whole list in a single transaction.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PushedTimeInfoDao_Impl implements PushedTimeInfoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PushedTimeInfo> __insertionAdapterOfPushedTimeInfo;

    public PushedTimeInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfPushedTimeInfo = new EntityInsertionAdapter<PushedTimeInfo>(__db) {
            public String createQuery() {
                // A row that conflicts on a unique or primary key is deleted and replaced by the
                // new one instead of failing the insert.
                return "INSERT OR REPLACE INTO `pushed_time_info` (`book_id`,`last_push_time`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, PushedTimeInfo value) {
                // The bookId field is read directly and the push time through its getter; both map
                // null to SQL NULL.
                if (value.bookId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.bookId);
                }
                if (value.getLastPushTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLastPushTime());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public void insertPushedTimes(List<PushedTimeInfo> pushedTimeInfos) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in one transaction: if any insert throws, none of them are committed,
            // and an empty list commits nothing.
            this.__insertionAdapterOfPushedTimeInfo.insert(pushedTimeInfos);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
