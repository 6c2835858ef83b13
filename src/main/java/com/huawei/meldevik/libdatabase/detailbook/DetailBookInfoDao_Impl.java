/*
 * Implements DetailBookInfoDao on a RoomDatabase. One insert writes a DetailBookInfo as a row of
 * detail_book_info, and two queries read rows back as Flowables. The constructor builds an
 * insertion adapter whose SQL text and bind positions define the column mapping, and both query
 * callables reverse that mapping by column name. Each query acquires one pooled statement and
 * binds it once. It then hands a Callable to RxRoom, which re-runs it whenever detail_book_info
 * changes. The statement returns to the pool only when that Callable is finalized.
 */
package com.huawei.meldevik.libdatabase.detailbook;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

public final class DetailBookInfoDao_Impl implements DetailBookInfoDao {

    /**
     * Database shared by the insertion adapter and both queries; every read and write goes through
     * it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every call to insertDetailBookInfo.
     */
    private final EntityInsertionAdapter<DetailBookInfo> __insertionAdapterOfDetailBookInfo;

    /**
     * DetailBookInfoDao_Impl 构造方法
     *
     * @param __db 数据库对象
     */
    public DetailBookInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The adapter pairs the SQL from createQuery with bind, so positions 1 to 7 in bind must
        // follow the column order listed in the INSERT.
        this.__insertionAdapterOfDetailBookInfo = new EntityInsertionAdapter<DetailBookInfo>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity with id 0 is inserted without an
                // explicit id, while a nonzero id such as 5 is written as 5. OR REPLACE makes a
                // row that clashes on a unique constraint overwrite the old row instead of
                // failing.
                return "INSERT OR REPLACE INTO `detail_book_info` "
                        + "(`id`,`book_id`,`sp_id`,`picture`,`book_name`,`chapter_count`,`sp_book_id`) "
                        + "VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, DetailBookInfo value) {
                // Position 1 feeds the nullif above, so a value of 0 here is what becomes NULL.
                statement.bindLong(1, value.getId());
                // Android's bindString does not accept null, so each nullable string column is
                // checked and bound as SQL NULL instead.
                if (value.getBookId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getBookId());
                }
                if (value.getSpId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSpId());
                }
                if (value.getPictureUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPictureUrl());
                }
                if (value.getBookName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getBookName());
                }
                // Bound with bindLong and no null check, unlike the string columns.
                statement.bindLong(6, value.getChapterCount());
                if (value.getSpBookId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSpBookId());
                }
            }
        };
    }

    /**
     * Lists the type converters this DAO relies on; none are needed because every column is bound
     * and read as a plain string or number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertDetailBookInfo(DetailBookInfo detailBookInfo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long result = __insertionAdapterOfDetailBookInfo.insertAndReturnId(detailBookInfo);
            // Must run before endTransaction in the finally block, or the insert would be rolled
            // back even though a result is returned.
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Emits Optional.empty when no row has the given book_id, and the mapped entity otherwise,
     * again each time detail_book_info changes. Optional is needed because RxJava streams cannot
     * emit null. A null bookId binds NULL, and book_id = NULL never matches in SQL, so it emits
     * empty.
     */
    @Override
    public Flowable<Optional<DetailBookInfo>> queryDetailBookById(String bookId) {
        final String _sql = "select * from detail_book_info where book_id = ? limit 1";
        // The second argument is the count of ? placeholders; the query object comes from a shared
        // pool and is released in finalize below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (bookId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, bookId);
        }
        // false means the callable is not wrapped in a transaction; the table array is what RxRoom
        // watches, so changes to other tables trigger no new emission.
        return RxRoom.createFlowable(__db, false,
                new String[] {"detail_book_info"},
                new Callable<Optional<DetailBookInfo>>() {
                    @Override
                    public Optional<DetailBookInfo> call() {
                        // The same bound statement runs again on every emission, which is why it
                        // is bound once outside the callable.
                        final Cursor cursor = DBUtil.query(__db, statement, false, null);
                        try {
                            // Indexes are looked up by name, so the order of columns in the table
                            // does not matter, but a missing column throws.
                            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                            final int spIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sp_id");
                            final int pictureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
                            final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_name");
                            final int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_count");
                            final int spBookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sp_book_id");
                            final DetailBookInfo _result;
                            // limit 1 leaves at most one row; with no rows _result stays null and
                            // becomes Optional.empty.
                            if (cursor.moveToFirst()) {
                                final String _tmpBookId;
                                if (cursor.isNull(bookIdIndex)) {
                                    _tmpBookId = null;
                                } else {
                                    _tmpBookId = cursor.getString(bookIdIndex);
                                }
                                final String _tmpSpId;
                                if (cursor.isNull(spIdIndex)) {
                                    _tmpSpId = null;
                                } else {
                                    _tmpSpId = cursor.getString(spIdIndex);
                                }
                                final String _tmpPictureUrl;
                                if (cursor.isNull(pictureIndex)) {
                                    _tmpPictureUrl = null;
                                } else {
                                    _tmpPictureUrl = cursor.getString(pictureIndex);
                                }
                                final String _tmpBookName;
                                if (cursor.isNull(bookNameIndex)) {
                                    _tmpBookName = null;
                                } else {
                                    _tmpBookName = cursor.getString(bookNameIndex);
                                }
                                final int _tmpChapterCount;
                                _tmpChapterCount = cursor.getInt(chapterCountIndex);
                                // Argument order is bookId, pictureUrl, bookName, chapterCount,
                                // spId, which differs from the column order; id and spBookId are
                                // set afterwards through setters.
                                _result = new DetailBookInfo(_tmpBookId, _tmpPictureUrl, _tmpBookName, _tmpChapterCount, _tmpSpId);
                                _result.setId(cursor.getInt(idIndex));
                                final String _tmpSpBookId;
                                if (cursor.isNull(spBookIdIndex)) {
                                    _tmpSpBookId = null;
                                } else {
                                    _tmpSpBookId = cursor.getString(spBookIdIndex);
                                }
                                _result.setSpBookId(_tmpSpBookId);
                            } else {
                                _result = null;
                            }
                            return Optional.ofNullable(_result);
                        } finally {
                            // Closed in finally so the cursor is freed even when a column lookup
                            // or read throws.
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        statement.release();
                    }
                });
    }

    /**
     * Emits every row of detail_book_info as a list and re-queries each time the table changes; an
     * empty table emits an empty list.
     */
    @Override
    public Flowable<List<DetailBookInfo>> queryDetailBookInfo() {
        final String _sql = "select * from detail_book_info";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, false,
                new String[] {"detail_book_info"},
                new Callable<List<DetailBookInfo>>() {
                    @Override
                    public List<DetailBookInfo> call() {
                        final Cursor cursor = DBUtil.query(__db, statement, false, null);
                        try {
                            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            final int bookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_id");
                            final int spIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sp_id");
                            final int pictureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
                            final int bookNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "book_name");
                            final int chapterCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapter_count");
                            final int spBookIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sp_book_id");
                            // getCount sizes the list up front to the number of rows returned.
                            final List<DetailBookInfo> _result = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                final DetailBookInfo _item;
                                final String _tmpBookId;
                                if (cursor.isNull(bookIdIndex)) {
                                    _tmpBookId = null;
                                } else {
                                    _tmpBookId = cursor.getString(bookIdIndex);
                                }
                                final String _tmpSpId;
                                if (cursor.isNull(spIdIndex)) {
                                    _tmpSpId = null;
                                } else {
                                    _tmpSpId = cursor.getString(spIdIndex);
                                }
                                final String _tmpPictureUrl;
                                if (cursor.isNull(pictureIndex)) {
                                    _tmpPictureUrl = null;
                                } else {
                                    _tmpPictureUrl = cursor.getString(pictureIndex);
                                }
                                final String _tmpBookName;
                                if (cursor.isNull(bookNameIndex)) {
                                    _tmpBookName = null;
                                } else {
                                    _tmpBookName = cursor.getString(bookNameIndex);
                                }
                                final int _tmpChapterCount;
                                _tmpChapterCount = cursor.getInt(chapterCountIndex);
                                // Same mapping as in queryDetailBookById: the constructor takes
                                // five fields, and setters fill in id and spBookId.
                                _item = new DetailBookInfo(_tmpBookId, _tmpPictureUrl, _tmpBookName, _tmpChapterCount, _tmpSpId);
                                _item.setId(cursor.getInt(idIndex));
                                final String _tmpSpBookId;
                                if (cursor.isNull(spBookIdIndex)) {
                                    _tmpSpBookId = null;
                                } else {
                                    _tmpSpBookId = cursor.getString(spBookIdIndex);
                                }
                                _item.setSpBookId(_tmpSpBookId);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        statement.release();
                    }
                });
    }
}
