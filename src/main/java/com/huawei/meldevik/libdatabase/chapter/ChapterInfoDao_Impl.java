/*
 * Implements ChapterInfoDao over the chapter_info table of a Room database. Inserts go through one
 * statement adapter, run synchronously in a transaction and return the written row's id. The book
 * query returns a Flowable that reruns whenever chapter_info changes and maps each row into a
 * ChapterDBInfo through its setters. Both paths share only the database in __db.
 */
package com.huawei.meldevik.libdatabase.chapter;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChapterInfoDao_Impl implements ChapterInfoDao{

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ChapterDBInfo> __insertionAdapterOfChapterDBInfo;

    public ChapterInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfChapterDBInfo = new EntityInsertionAdapter<ChapterDBInfo>(__db) {
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key,
                // and nullif(?, 0) stores an id of 0 as NULL rather than as the number 0.
                return "INSERT OR REPLACE INTO `chapter_info` (`id`,`chapter_id`,`book_id`,`chapter_name`,`chapter_index`,`is_read`,`chapter_pay_type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, ChapterDBInfo value) {
                // Positions 1 to 7 follow the column list order; the three strings fall back to
                // bindNull when they are null.
                stmt.bindLong(1, value.getId());
                if (value.getChapterId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChapterId());
                }
                if (value.getBookId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBookId());
                }
                if (value.getChapterName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getChapterName());
                }
                stmt.bindLong(5, value.getChapterIndex());
                // The read flag is stored as 1 for true and 0 for false.
                stmt.bindLong(6, (value.isRead()) ? 1L : 0L);
                stmt.bindLong(7, value.getChapterPayType());
            }
        };
    }

    /**
     * Empty because every field is an int, a boolean or a string, all of which bind without
     * converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the row id reported for the inserted row; if the insert throws,
     * setTransactionSuccessful is skipped and endTransaction in finally rolls it back.
     */
    public long insertChapterInfo(ChapterDBInfo dbInfo) {
        long _result;
        // Fails fast if invoked inside a suspending transaction instead of opening a blocking one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            _result = this.__insertionAdapterOfChapterDBInfo.insertAndReturnId(dbInfo);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Emits every chapter row whose book_id equals the argument, once on subscription and again
     * after each change to chapter_info, even a change to another book's rows. No match yields an
     * empty list rather than an error, and a null bookId always yields an empty list because
     * book_id = NULL is never true.
     */
    public Flowable<List<ChapterDBInfo>> queryPushedChapterInfo(String bookId) {
        // The book id is bound once here, so every rerun of the query reuses the same parameter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from chapter_info where book_id = ?", 1);
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        return RxRoom.createFlowable(this.__db, false, new String[]{"chapter_info"}, new Callable<List<ChapterDBInfo>>() {
            // The pooled statement is released only when the callable is collected, since each
            // emission reuses it.
            public void finalize() {
                _statement.release();
            }

            public List<ChapterDBInfo> call() {
                // The cursor is closed in finally, also when a column lookup throws because a
                // column is missing.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_id");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
                    int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_name");
                    int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_index");
                    int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
                    int _cursorIndexOfChapterPayType = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter_pay_type");
                    List<ChapterDBInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Built empty and filled by setters; NULL text columns stay null, while
                        // integer columns are read as plain ints.
                        ChapterDBInfo _item = new ChapterDBInfo();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        String _tmpChapterId;
                        if (_cursor.isNull(_cursorIndexOfChapterId)) {
                            _tmpChapterId = null;
                        } else {
                            _tmpChapterId = _cursor.getString(_cursorIndexOfChapterId);
                        }
                        _item.setChapterId(_tmpChapterId);
                        String _tmpBookId;
                        if (_cursor.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                        }
                        _item.setBookId(_tmpBookId);
                        String _tmpChapterName;
                        if (_cursor.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
                        }
                        _item.setChapterName(_tmpChapterName);
                        _item.setChapterIndex(_cursor.getInt(_cursorIndexOfChapterIndex));
                        boolean _tmpIsRead;
                        // Any nonzero is_read value becomes true, for example 1 gives true and 0
                        // gives false.
                        _tmpIsRead = (_cursor.getInt(_cursorIndexOfIsRead) != 0);
                        _item.setRead(_tmpIsRead);
                        _item.setChapterPayType(_cursor.getInt(_cursorIndexOfChapterPayType));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
