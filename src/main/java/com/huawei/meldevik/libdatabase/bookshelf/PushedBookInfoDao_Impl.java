/*
 * Implements PushedBookInfoDao on top of a Room database for the pushed_book_info table. The
 * constructor builds two statement adapters, one for inserts and one for updates. Their bind
 * methods write the same six entity fields in column order, and the update adapter binds the id a
 * second time for its WHERE clause. Writes run synchronously inside a transaction on the calling
 * thread. Both queries return RxJava streams whose callables open a cursor, map each row back into
 * a PushedBookInfo and close the cursor. Reads and writes share only the database held in __db.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushedBookInfoDao_Impl implements PushedBookInfoDao {
    /**
     * Database used by every transaction and query; both adapters below are bound to it as well.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PushedBookInfo> __insertionAdapterOfPushedBookInfo;

    private final EntityDeletionOrUpdateAdapter<PushedBookInfo> __updateAdapterOfPushedBookInfo;

    public PushedBookInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary key
        // before inserting, so writing a clashing key overwrites instead of failing. nullif(?, 0)
        // stores an id of 0 as NULL rather than as the number 0, so an entity whose id was never
        // set is not saved under key 0.
        __insertionAdapterOfPushedBookInfo = new EntityInsertionAdapter<PushedBookInfo>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pushed_book_info` (`id`,`book_id`,`last_push_userId`,`first_push_time`,`last_push_time`,`is_read_complete`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, PushedBookInfo value) {
                // Placeholders are bound by position, 1 to 6 in the same order as the column list,
                // so adding or reordering a column means changing both the query and this method
                // together.
                stmt.bindLong(1, value.getId());
                // A null string must go through bindNull rather than bindString; each nullable
                // text field below is checked the same way.
                if (value.getBookId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBookId());
                }
                if (value.getLastPushUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastPushUserId());
                }
                if (value.getFirstPushTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstPushTime());
                }
                if (value.getLastPushTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastPushTime());
                }
                // The boolean is stored as an integer, 1 for true and 0 for false, which the
                // queries read back as true for any nonzero value.
                stmt.bindLong(6, (value.isReadComplete()) ? 1L : 0L);
            }
        };
        // UPDATE OR REPLACE resolves a uniqueness conflict caused by the new values by deleting
        // the conflicting row, while the WHERE clause picks the row to change by its current id.
        __updateAdapterOfPushedBookInfo = new EntityDeletionOrUpdateAdapter<PushedBookInfo>(__db) {
            public String createQuery() {
                return "UPDATE OR REPLACE `pushed_book_info` SET `id` = ?,`book_id` = ?,`last_push_userId` = ?,`first_push_time` = ?,`last_push_time` = ?,`is_read_complete` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, PushedBookInfo value) {
                // Positions 1 to 6 mirror the insert binding; position 7 is the id for the WHERE
                // clause, so the matched row is rewritten keeping the same id.
                stmt.bindLong(1, value.getId());
                if (value.getBookId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBookId());
                }
                if (value.getLastPushUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLastPushUserId());
                }
                if (value.getFirstPushTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFirstPushTime());
                }
                if (value.getLastPushTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastPushTime());
                }
                stmt.bindLong(6, (value.isReadComplete()) ? 1L : 0L);
                stmt.bindLong(7, value.getId());
            }
        };
    }

    /**
     * Empty because every column maps directly to a long, a string or an integer flag, so no type
     * converters are involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the row id that the insert statement reports for the written row.
     */
    public long insertPushedBookInfo(PushedBookInfo pushedBookInfo) {
        long _result;
        // Fails fast when called inside a suspending transaction, where this blocking transaction
        // must not be opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back; the commit itself happens in endTransaction, after the return
        // value is computed.
        try {
            _result = this.__insertionAdapterOfPushedBookInfo.insertAndReturnId(pushedBookInfo);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Emits the whole table as a list on subscription and again each time pushed_book_info is
     * reported changed, the only table passed to createFlowable; false means the query is not
     * wrapped in a transaction. An empty table emits an empty list.
     */
    public Flowable<List<PushedBookInfo>> queryPushedBookInfo() {
        // The query has no parameters, so the statement is acquired once here and reused by every
        // rerun of call().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from pushed_book_info", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"pushed_book_info"}, new Callable<List<PushedBookInfo>>() {
            // Returns the pooled statement only when the callable itself is collected, because
            // each new emission runs call() again with the same statement.
            public void finalize() {
                _statement.release();
            }

            public List<PushedBookInfo> call() {
                // The cursor is closed in finally even if mapping throws, so a failed read does
                // not leave it open.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once per query rather than once per row; a
                    // missing column throws before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
                    int _cursorIndexOfLastPushUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_push_userId");
                    int _cursorIndexOfFirstPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_push_time");
                    int _cursorIndexOfLastPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_push_time");
                    int _cursorIndexOfIsReadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_complete");
                    // Sized to the row count so the list never has to grow while it is filled.
                    List<PushedBookInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpBookId;
                        // SQL NULL stays null in the entity instead of becoming an empty string;
                        // the same check repeats for each text column.
                        if (_cursor.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                        }
                        String _tmpLastPushUserId;
                        if (_cursor.isNull(_cursorIndexOfLastPushUserId)) {
                            _tmpLastPushUserId = null;
                        } else {
                            _tmpLastPushUserId = _cursor.getString(_cursorIndexOfLastPushUserId);
                        }
                        String _tmpFirstPushTime;
                        if (_cursor.isNull(_cursorIndexOfFirstPushTime)) {
                            _tmpFirstPushTime = null;
                        } else {
                            _tmpFirstPushTime = _cursor.getString(_cursorIndexOfFirstPushTime);
                        }
                        String _tmpLastPushTime;
                        if (_cursor.isNull(_cursorIndexOfLastPushTime)) {
                            _tmpLastPushTime = null;
                        } else {
                            _tmpLastPushTime = _cursor.getString(_cursorIndexOfLastPushTime);
                        }
                        // The four text fields go through the constructor, while the id and the
                        // read flag are set afterwards through setters.
                        PushedBookInfo _item = new PushedBookInfo(_tmpBookId, _tmpLastPushUserId, _tmpFirstPushTime, _tmpLastPushTime);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        boolean _tmpIsReadComplete;
                        // Any nonzero stored value reads as true: 1 gives true, 0 gives false.
                        _tmpIsReadComplete = (_cursor.getInt(_cursorIndexOfIsReadComplete) != 0);
                        _item.setReadComplete(_tmpIsReadComplete);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Delivers the first row whose book_id equals the argument, or fails with
     * EmptyResultSetException when none matches, because a Single cannot emit null. A null bookId
     * is bound as NULL, and book_id = NULL is never true in SQL, so that call always ends in the
     * empty-result error.
     */
    public Single<PushedBookInfo> queryPushedBookInfoByBookId(String bookId) {
        // The parameter is bound once up front, so every subscription to the returned Single
        // repeats the same query with the same book id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from pushed_book_info where book_id = ?", 1);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        // Unlike the list query, this runs once per subscription and does not watch for later
        // table changes.
        return RxRoom.createSingle(new Callable<PushedBookInfo>() {
            public void finalize() {
                _statement.release();
            }

            public PushedBookInfo call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
                    int _cursorIndexOfLastPushUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_push_userId");
                    int _cursorIndexOfFirstPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "first_push_time");
                    int _cursorIndexOfLastPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_push_time");
                    int _cursorIndexOfIsReadComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_complete");
                    PushedBookInfo _result = null;
                    // Only the first matching row is mapped; further rows with the same book_id
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpBookId;
                        if (_cursor.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                        }
                        String _tmpLastPushUserId;
                        if (_cursor.isNull(_cursorIndexOfLastPushUserId)) {
                            _tmpLastPushUserId = null;
                        } else {
                            _tmpLastPushUserId = _cursor.getString(_cursorIndexOfLastPushUserId);
                        }
                        String _tmpFirstPushTime;
                        if (_cursor.isNull(_cursorIndexOfFirstPushTime)) {
                            _tmpFirstPushTime = null;
                        } else {
                            _tmpFirstPushTime = _cursor.getString(_cursorIndexOfFirstPushTime);
                        }
                        String _tmpLastPushTime;
                        if (_cursor.isNull(_cursorIndexOfLastPushTime)) {
                            _tmpLastPushTime = null;
                        } else {
                            _tmpLastPushTime = _cursor.getString(_cursorIndexOfLastPushTime);
                        }
                        _result = new PushedBookInfo(_tmpBookId, _tmpLastPushUserId, _tmpFirstPushTime, _tmpLastPushTime);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        boolean _tmpIsReadComplete;
                        _tmpIsReadComplete = (_cursor.getInt(_cursorIndexOfIsReadComplete) != 0);
                        _result.setReadComplete(_tmpIsReadComplete);
                    }
                    // _result stays null only when the cursor had no rows, which is the single
                    // path to the exception.
                    if (_result != null) {
                        return _result;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Rewrites every column of the row whose id matches the entity's id; if no row has that id,
     * nothing changes and no error is raised.
     */
    public void updatePushedBookInfo(PushedBookInfo pushedBookInfo) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The affected-row count from handle is not passed back to the caller.
            this.__updateAdapterOfPushedBookInfo.handle(pushedBookInfo);
            // Reached only when handle succeeds; otherwise endTransaction in finally rolls the
            // update back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
