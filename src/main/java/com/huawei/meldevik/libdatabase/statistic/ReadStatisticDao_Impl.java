/*
 * Implements ReadStatisticDao over Room for the t_read_statistic table, mapping its columns to the
 * ReadStatistic getters and setters. Two adapters built in the constructor hold the insert and
 * update SQL; they bind an entity's five values, or six for the update, which repeats the id in
 * its WHERE clause. Writes run synchronously inside a transaction that commits only when the
 * adapter call returns normally. The read is returned as an RxJava Single whose query runs on
 * subscription and fails with EmptyResultSetException when the table has no rows.
 */
package com.huawei.meldevik.libdatabase.statistic;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReadStatisticDao_Impl implements ReadStatisticDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ReadStatistic> __insertionAdapterOfReadStatistic;
    private final EntityDeletionOrUpdateAdapter<ReadStatistic> __updateAdapterOfReadStatistic;

    public ReadStatisticDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfReadStatistic = new EntityInsertionAdapter<ReadStatistic>(database) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite can pick a new key when id is the
                // integer primary key. With OR REPLACE, a non-zero id that already exists replaces
                // that row instead of failing. Example: inserting id 0 into an empty table can
                // give key 1, and inserting id 1 again overwrites it.
                return "INSERT OR REPLACE INTO `t_read_statistic` (`id`,`book_count`,`chapter_count`,`all_duration`,`received_count`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, ReadStatistic value) {
                // Values bind by position, 1 to 5, in the column order of the INSERT above.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getBookCount());
                statement.bindLong(3, value.getChapterCount());
                statement.bindLong(4, value.getAllDuration());
                statement.bindLong(5, value.getReceivedCount());
            }
        };
        this.__updateAdapterOfReadStatistic = new EntityDeletionOrUpdateAdapter<ReadStatistic>(database) {

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // id is both set and matched: placeholder 1 writes it and placeholder 6 picks the
                // row, so this statement never changes a stored id. If no row has that id, nothing
                // is updated and no error is raised.
                return "UPDATE OR REPLACE `t_read_statistic` SET `id` = ?,`book_count` = ?,`chapter_count` = ?,`all_duration` = ?,`received_count` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, ReadStatistic value) {
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getBookCount());
                statement.bindLong(3, value.getChapterCount());
                statement.bindLong(4, value.getAllDuration());
                statement.bindLong(5, value.getReceivedCount());
                statement.bindLong(6, value.getId());
            }
        };
    }

    /**
     * No converter classes are needed; every column is an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the row id SQLite reports for the inserted or replacing row; an exception before
     * setTransactionSuccessful leaves the finally block to roll the transaction back.
     */
    @Override // com.huawei.meldevik.libdatabase.statistic.ReadStatisticDao
    public long insertReadStatistic(ReadStatistic readStatistic) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long _result = this.__insertionAdapterOfReadStatistic.insertAndReturnId(readStatistic);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * handle returns the number of rows changed, which this method does not pass on; a
     * ReadStatistic whose id matches no row leaves the table unchanged.
     */
    @Override // com.huawei.meldevik.libdatabase.statistic.ReadStatisticDao
    public void updateReadStatistic(ReadStatistic readStatistic) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfReadStatistic.handle(readStatistic);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.statistic.ReadStatisticDao
    public Single<ReadStatistic> queryReadStatistic() {
        // Acquired once, when the Single is built, and reused by every subscription. finalize
        // releases it when the callable is collected, not after each run, because a later
        // subscription may run the query again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from t_read_statistic limit 1", 0);
        // createSingle defers call() until subscription, so building the Single reads no data.
        return RxRoom.createSingle(new Callable<ReadStatistic>() {

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public ReadStatistic call() {
                Cursor _cursor = DBUtil.query(ReadStatisticDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBookCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_count");
                    int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_count");
                    int _cursorIndexOfAllDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "all_duration");
                    int _cursorIndexOfReceivedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "received_count");
                    ReadStatistic _result = null;
                    // Only the first row is read; with no ORDER BY, which row comes first is up to
                    // SQLite when the table holds more than one.
                    if (_cursor.moveToFirst()) {
                        _result = new ReadStatistic();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setBookCount(_cursor.getInt(_cursorIndexOfBookCount));
                        _result.setChapterCount(_cursor.getInt(_cursorIndexOfChapterCount));
                        _result.setAllDuration(_cursor.getInt(_cursorIndexOfAllDuration));
                        _result.setReceivedCount(_cursor.getInt(_cursorIndexOfReceivedCount));
                    }
                    // A Single cannot emit null, so an empty table ends the query with
                    // EmptyResultSetException, which carries the SQL text.
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    // Only the cursor is closed here; the statement stays acquired for later
                    // subscriptions.
                    _cursor.close();
                }
            }
        });
    }
}
