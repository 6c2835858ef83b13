/*
 * Stores and reads play-report records in SQLite through Room. Rows of report_record_history are
 * inserted, listed by creation time and deleted by id. record_count rows pair a stored date with
 * an accumulated time; they are written with replace-on-conflict and looked up by one date or by
 * the largest date. The constructor builds three statement adapters that bind entity fields to SQL
 * placeholders. Each write wraps its adapter call in a transaction that commits only if no
 * exception was thrown, and reads resolve column indexes by name once before copying each cursor
 * row into a fresh entity.
 */
package com.huawei.meldevik.libdatabase.playhistory;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.meldevik.libdatabase.Converters;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReportRecordDao_Impl implements ReportRecordDao {
    /**
     * Every method runs its statements on this database, and each write opens and closes its
     * transaction here.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ReportRecordHistory> __insertionAdapterOfReportRecordHistory;
    private final EntityInsertionAdapter<RecordCount> __insertionAdapterOfRecordCount;
    private final EntityDeletionOrUpdateAdapter<ReportRecordHistory> __deletionAdapterOfReportRecordHistory;

    public ReportRecordDao_Impl(RoomDatabase database) {
        this.__db = database;
        // bind below is called once per entity, filling the placeholders of the INSERT before each
        // execution.
        this.__insertionAdapterOfReportRecordHistory = new EntityInsertionAdapter<ReportRecordHistory>(database) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // nullif(?, 0) turns an id of 0, the default of a new ReportRecordHistory, into
                // NULL, so SQLite can assign the key when id is the table's integer primary key;
                // any other id is stored as given. OR ABORT makes a conflicting row, such as a
                // repeated id, fail with an exception instead of overwriting.
                return "INSERT OR ABORT INTO `report_record_history` (`id`,`createTime`,`contentId`,`chapterId`,`spId`,`spContentId`,`spChapterId`,`progress`,`playTime`,`category`,`sourceType`,`chapterIndex`,`chapterSerial`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, ReportRecordHistory value) {
                // Placeholders are numbered from 1 in the order of the column list above, so
                // adding or moving a column means renumbering every later bind.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.createTime);
                // Text fields go through an explicit null check and bindNull; only non-null
                // strings reach bindString.
                String _tmpContentId = value.contentId;
                if (_tmpContentId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmpContentId);
                }
                String _tmpChapterId = value.chapterId;
                if (_tmpChapterId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmpChapterId);
                }
                String _tmpSpId = value.spId;
                if (_tmpSpId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmpSpId);
                }
                String _tmpSpContentId = value.spContentId;
                if (_tmpSpContentId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpSpContentId);
                }
                String _tmpSpChapterId = value.spChapterId;
                if (_tmpSpChapterId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpSpChapterId);
                }
                // int fields widen to long here; queryAll reads them back with getInt.
                statement.bindLong(8, value.progress);
                statement.bindLong(9, value.playTime);
                String _tmpCategory = value.category;
                if (_tmpCategory == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmpCategory);
                }
                statement.bindLong(11, value.sourceType);
                statement.bindLong(12, value.chapterIndex);
                statement.bindLong(13, value.chapterSerial);
            }
        };
        this.__insertionAdapterOfRecordCount = new EntityInsertionAdapter<RecordCount>(database) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR REPLACE: a row that clashes with a stored one on a unique or primary key
                // removes the old row, so accumulativeTime is written as passed, not added to the
                // old value. Example: a stored 300 and a new 120 on the same key leave 120.
                return "INSERT OR REPLACE INTO `record_count` (`date`,`accumulativeTime`) VALUES (?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, RecordCount value) {
                // The date is stored as the long returned by Converters.fromLocalDate; reads turn
                // it back with Converters.toLocalDate.
                statement.bindLong(1, Converters.fromLocalDate(value.date));
                statement.bindLong(2, value.accumulativeTime);
            }
        };
        this.__deletionAdapterOfReportRecordHistory = new EntityDeletionOrUpdateAdapter<ReportRecordHistory>(database) {

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Only the id picks the row to delete; the entity's other fields are ignored, and
                // an id with no matching row deletes nothing and raises no error.
                return "DELETE FROM `report_record_history` WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, ReportRecordHistory value) {
                statement.bindLong(1, value.id);
            }
        };
    }

    /**
     * Reports no converter classes; date conversion is done by direct static calls to Converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public void insert(ReportRecordHistory recordHistory) {
        // Each write follows begin, mark successful, end: if the adapter throws,
        // setTransactionSuccessful is skipped and endTransaction in finally rolls the work back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfReportRecordHistory.insert(recordHistory);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public void insert(List<ReportRecordHistory> recordHistories) {
        // The whole list shares one transaction, so if any row hits the OR ABORT conflict, the
        // rows inserted before it are rolled back as well.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfReportRecordHistory.insert(recordHistories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public void delete(List<ReportRecordHistory> recordHistories) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and runs the DELETE once per element inside this transaction, so the deletions
            // commit together or not at all.
            this.__deletionAdapterOfReportRecordHistory.handleMultiple(recordHistories);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public List<ReportRecordHistory> queryAll() {
        // Ascending createTime; rows with equal createTime come back in no promised order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from report_record_history order by createTime", 0);
        this.__db.assertNotSuspendingTransaction();
        // The whole cursor walk runs inside a transaction, which is marked successful only after
        // every row has been copied.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, statement, false, null);
            try {
                // Indexes are looked up by name once, before the loop; a column missing from the
                // result makes getColumnIndexOrThrow throw rather than reading a wrong position.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
                int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
                int _cursorIndexOfSpId = CursorUtil.getColumnIndexOrThrow(_cursor, "spId");
                int _cursorIndexOfSpContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "spContentId");
                int _cursorIndexOfSpChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "spChapterId");
                int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
                int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
                int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
                int _cursorIndexOfChapterSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterSerial");
                // Sized from the row count up front; an empty table gives an empty list, never
                // null.
                List<ReportRecordHistory> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    ReportRecordHistory _item = new ReportRecordHistory();
                    _item.id = _cursor.getLong(_cursorIndexOfId);
                    _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
                    // Text columns check isNull first, so a stored NULL becomes Java null without
                    // relying on what getString returns for NULL.
                    if (_cursor.isNull(_cursorIndexOfContentId)) {
                        _item.contentId = null;
                    } else {
                        _item.contentId = _cursor.getString(_cursorIndexOfContentId);
                    }
                    if (_cursor.isNull(_cursorIndexOfChapterId)) {
                        _item.chapterId = null;
                    } else {
                        _item.chapterId = _cursor.getString(_cursorIndexOfChapterId);
                    }
                    if (_cursor.isNull(_cursorIndexOfSpId)) {
                        _item.spId = null;
                    } else {
                        _item.spId = _cursor.getString(_cursorIndexOfSpId);
                    }
                    if (_cursor.isNull(_cursorIndexOfSpContentId)) {
                        _item.spContentId = null;
                    } else {
                        _item.spContentId = _cursor.getString(_cursorIndexOfSpContentId);
                    }
                    if (_cursor.isNull(_cursorIndexOfSpChapterId)) {
                        _item.spChapterId = null;
                    } else {
                        _item.spChapterId = _cursor.getString(_cursorIndexOfSpChapterId);
                    }
                    // progress, playTime and the three int columns after category are read with
                    // getInt, matching the int fields they were bound from.
                    _item.progress = _cursor.getInt(_cursorIndexOfProgress);
                    _item.playTime = _cursor.getInt(_cursorIndexOfPlayTime);
                    if (_cursor.isNull(_cursorIndexOfCategory)) {
                        _item.category = null;
                    } else {
                        _item.category = _cursor.getString(_cursorIndexOfCategory);
                    }
                    _item.sourceType = _cursor.getInt(_cursorIndexOfSourceType);
                    _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
                    _item.chapterSerial = _cursor.getInt(_cursorIndexOfChapterSerial);
                    _result.add(_item);
                }
                // Marked successful before returning; the inner finally still runs first, then
                // endTransaction.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the pooled query released on every path, including a
                // throw inside the loop; the statement must not be used after release.
                _cursor.close();
                statement.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Goes through the OR REPLACE statement, so one call covers both a new key and one that
     * clashes with a stored row.
     */
    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public void insertOrUpdate(RecordCount recordCount) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRecordCount.insert(recordCount);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public RecordCount getRecordCountByDate(LocalDate date) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from record_count where date = ?", 1);
        // Converted with the same Converters.fromLocalDate used when writing, so equal dates give
        // equal stored values to compare.
        statement.bindLong(1, Converters.fromLocalDate(date));
        this.__db.assertNotSuspendingTransaction();
        RecordCount _result = null;
        // Runs without a transaction, unlike queryAll.
        Cursor _cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAccumulativeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulativeTime");
            // Returns null when no row has this date; if several match, only the first row the
            // cursor yields is used.
            if (_cursor.moveToFirst()) {
                _result = new RecordCount();
                _result.date = Converters.toLocalDate(_cursor.getLong(_cursorIndexOfDate));
                _result.accumulativeTime = _cursor.getLong(_cursorIndexOfAccumulativeTime);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao
    public RecordCount getLastRecordDate() {
        // Sorts by the stored long date, largest first, and keeps one row; an empty table gives
        // null.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from record_count order by date desc limit 1", 0);
        this.__db.assertNotSuspendingTransaction();
        RecordCount _result = null;
        Cursor _cursor = DBUtil.query(this.__db, statement, false, null);
        try {
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfAccumulativeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "accumulativeTime");
            if (_cursor.moveToFirst()) {
                _result = new RecordCount();
                _result.date = Converters.toLocalDate(_cursor.getLong(_cursorIndexOfDate));
                _result.accumulativeTime = _cursor.getLong(_cursorIndexOfAccumulativeTime);
            }
            return _result;
        } finally {
            _cursor.close();
            statement.release();
        }
    }
}
