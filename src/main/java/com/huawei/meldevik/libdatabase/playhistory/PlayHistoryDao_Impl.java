/*
 * Maps PlayHistory objects to rows of the t_history table and BookRecentRead objects to rows of
 * book_recent_read, through Room. The constructor builds three reusable statement adapters: two
 * INSERT OR REPLACE inserts and one UPDATE OR REPLACE keyed on uid. The single-entity write
 * methods run these adapters inside their own transactions. Each read method builds a
 * RoomSQLiteQuery and hands RxRoom a Callable that copies cursor rows, column by column, into new
 * PlayHistory objects. The Flowable reads re-run that Callable whenever Room reports a change to
 * t_history, while the Single read runs once and fails on an empty result. Column lists,
 * placeholder indices and cursor column names must stay in step with the table schema.
 */
package com.huawei.meldevik.libdatabase.playhistory;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no mutable state beyond the adapters built once in the constructor. Each query method
 * acquires its own RoomSQLiteQuery per call, so separate calls never share bound arguments.
 */
public final class PlayHistoryDao_Impl implements PlayHistoryDao {
    /**
     * The Room database that every statement and query runs on. It also supplies the transactions
     * and the table-change tracking that the Flowable reads rely on.
     */
    private final RoomDatabase __db;
    /**
     * Writes one BookRecentRead row per insert call. Like the other adapters, it keeps one
     * compiled statement and rebinds it, so each bind must set every parameter; the bind methods
     * do this on every branch.
     */
    private final EntityInsertionAdapter<BookRecentRead> __insertionAdapterOfBookRecentRead;
    /**
     * Inserts PlayHistory rows and can report the new row id; used by insertPlayerHistory.
     */
    private final EntityInsertionAdapter<PlayHistory> __insertionAdapterOfPlayHistory;
    /**
     * Updates an existing t_history row chosen by uid; used by updatePlayerHistory.
     */
    private final EntityDeletionOrUpdateAdapter<PlayHistory> __updateAdapterOfPlayHistory;

    /**
     * Only builds the three adapters; no SQL runs here. Each anonymous subclass supplies its
     * statement text through createQuery and its argument values through bind, and the adapter
     * calls both when a write method executes.
     */
    public PlayHistoryDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The PlayHistory insert adapter. Its column list and bind order must match the SET list
        // and bind order of the update adapter below, which adds only the WHERE key.
        this.__insertionAdapterOfPlayHistory = new EntityInsertionAdapter<PlayHistory>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Placeholder n takes the nth column in the list, so adding a column means
                // changing the list, the VALUES count and every bind index together. nullif(?, 0)
                // turns a uid of 0 into NULL, so with uid as the integer primary key an unsaved
                // entity with uid 0 gets a key chosen by SQLite, while a nonzero uid is kept. OR
                // REPLACE makes a row that clashes with an existing key or unique value replace
                // that row instead of failing.
                return "INSERT OR REPLACE INTO `t_history` (`uid`,`book_id`,`sp_id`,`spBookId`,`character_id`,`played_duration`,`player_progress`,`book_name`,`chapter_name`,`create_time`,`play_id`,`chapter_count`,`url_cover`,`index_flag`,`chapter_index`,`total_duration`,`play_url`,`withdrew`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills the 18 placeholders in column order. Nullable text fields go through an
            // explicit null branch because bindString does not accept null, while numeric fields
            // are bound directly as longs.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayHistory playHistory) {
                // uid goes to placeholder 1, the one wrapped in nullif: uid 0 is stored as NULL,
                // and uid 12 is stored as 12.
                supportSQLiteStatement.bindLong(1, playHistory.getUid());
                if (playHistory.getBookId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, playHistory.getBookId());
                }
                if (playHistory.getSpId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, playHistory.getSpId());
                }
                if (playHistory.getSpBookId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, playHistory.getSpBookId());
                }
                if (playHistory.getCharacterId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, playHistory.getCharacterId());
                }
                // Durations, progress and the other numeric fields below have no null branch; they
                // are widened to long for bindLong.
                supportSQLiteStatement.bindLong(6, playHistory.getPlayedDuration());
                supportSQLiteStatement.bindLong(7, playHistory.getPlayProgress());
                if (playHistory.getBookName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, playHistory.getBookName());
                }
                if (playHistory.getChapterName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, playHistory.getChapterName());
                }
                // `create_time` is bound as the long it is. The queries below sort on it to
                // find the newest row.
                supportSQLiteStatement.bindLong(10, playHistory.getCreateTime());
                if (playHistory.getPlayId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, playHistory.getPlayId());
                }
                // chapterCount, indexFlag, chapterIndex and totalDuration fill placeholders 12,
                // 14, 15 and 16 as longs.
                supportSQLiteStatement.bindLong(12, playHistory.getChapterCount());
                if (playHistory.getUrlCover() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, playHistory.getUrlCover());
                }
                supportSQLiteStatement.bindLong(14, playHistory.getIndexFlag());
                supportSQLiteStatement.bindLong(15, playHistory.getChapterIndex());
                supportSQLiteStatement.bindLong(16, playHistory.getTotalDuration());
                if (playHistory.getPlayUrl() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, playHistory.getPlayUrl());
                }
                // withdrew fills the final placeholder, 18, matching its last position in the
                // column list.
                supportSQLiteStatement.bindLong(18, playHistory.getWithdrew());
            }
        };
        // Writes one book_recent_read row per call with INSERT OR REPLACE. A row whose values
        // clash with the table's primary key or a unique index replaces the older row rather than
        // raising a constraint error.
        this.__insertionAdapterOfBookRecentRead = new EntityInsertionAdapter<BookRecentRead>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "INSERT OR REPLACE INTO `book_recent_read` (`book_id`,`create_time`,`withdrew`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, BookRecentRead bookRecentRead) {
                // bookId is read as a public field, not through a getter, and is bound as NULL
                // when absent.
                String _tmpBookId = bookRecentRead.bookId;
                if (_tmpBookId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, _tmpBookId);
                }
                // createTime and withdrew fill placeholders 2 and 3 as longs, with no null branch.
                supportSQLiteStatement.bindLong(2, bookRecentRead.getCreateTime());
                supportSQLiteStatement.bindLong(3, bookRecentRead.getWithdrew());
            }
        };
        // handle(entity) binds these values, runs the UPDATE and returns how many rows it changed.
        this.__updateAdapterOfPlayHistory = new EntityDeletionOrUpdateAdapter<PlayHistory>(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values collide with another row on a unique
                // constraint, SQLite deletes that other row so the update can go through. WHERE
                // uid = ? is placeholder 19, which is why bind sets uid twice. No row is inserted
                // when the uid matches nothing.
                return "UPDATE OR REPLACE `t_history` SET `uid` = ?,`book_id` = ?,`sp_id` = ?,`spBookId` = ?,`character_id` = ?,`played_duration` = ?,`player_progress` = ?,`book_name` = ?,`chapter_name` = ?,`create_time` = ?,`play_id` = ?,`chapter_count` = ?,`url_cover` = ?,`index_flag` = ?,`chapter_index` = ?,`total_duration` = ?,`play_url` = ?,`withdrew` = ? WHERE `uid` = ?";
            }

            // Binds placeholders 1 to 18 exactly as the insert adapter does, so both statements
            // write the same values; only the SQL around them and the extra WHERE key differ.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayHistory playHistory) {
                // uid is assigned to itself: for uid 7 the statement reads SET uid = 7 ... WHERE
                // uid = 7, so this adapter never changes the key.
                supportSQLiteStatement.bindLong(1, playHistory.getUid());
                if (playHistory.getBookId() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, playHistory.getBookId());
                }
                if (playHistory.getSpId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, playHistory.getSpId());
                }
                if (playHistory.getSpBookId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, playHistory.getSpBookId());
                }
                if (playHistory.getCharacterId() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, playHistory.getCharacterId());
                }
                supportSQLiteStatement.bindLong(6, playHistory.getPlayedDuration());
                supportSQLiteStatement.bindLong(7, playHistory.getPlayProgress());
                if (playHistory.getBookName() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, playHistory.getBookName());
                }
                if (playHistory.getChapterName() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, playHistory.getChapterName());
                }
                supportSQLiteStatement.bindLong(10, playHistory.getCreateTime());
                if (playHistory.getPlayId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, playHistory.getPlayId());
                }
                supportSQLiteStatement.bindLong(12, playHistory.getChapterCount());
                if (playHistory.getUrlCover() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, playHistory.getUrlCover());
                }
                supportSQLiteStatement.bindLong(14, playHistory.getIndexFlag());
                supportSQLiteStatement.bindLong(15, playHistory.getChapterIndex());
                supportSQLiteStatement.bindLong(16, playHistory.getTotalDuration());
                if (playHistory.getPlayUrl() == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, playHistory.getPlayUrl());
                }
                supportSQLiteStatement.bindLong(18, playHistory.getWithdrew());
                // Placeholder 19 is the WHERE key, again the entity's uid. An entity whose uid
                // matches no row leaves the table unchanged, and handle returns 0.
                supportSQLiteStatement.bindLong(19, playHistory.getUid());
            }
        };
    }

    /**
     * Tells Room this DAO needs no TypeConverter classes, because every field maps straight to
     * SQLite text or integer values.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public void insertHistoryAndRecent(PlayHistory playHistory, BookRecentRead bookRecentRead) {
        this.__db.beginTransaction();
        try {
            // Calls the default method body from PlayHistoryDao. Any of this DAO's transactional
            // methods it calls join this outer transaction, because SQLiteDatabase nests
            // transactions. An inner transaction that ends without success makes the whole outer
            // one roll back.
            PlayHistoryDao.super.insertHistoryAndRecent(playHistory, bookRecentRead);
            // Reached only if the default method returned normally. An exception skips this line,
            // and the finally block then rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits when the transaction was marked successful and rolls back
            // otherwise. It runs even when the body throws.
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public long insertPlayerHistory(PlayHistory playHistory) {
        // Room's guard: it throws rather than run this blocking write inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id of the inserted row. When uid 0 was turned into NULL by nullif,
            // this is the key SQLite assigned.
            long _result = this.__insertionAdapterOfPlayHistory.insertAndReturnId(playHistory);
            this.__db.setTransactionSuccessful();
            // Returning from inside try still runs finally, so the transaction ends and commits
            // before the caller gets the id.
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public void insertRecentReadBook(BookRecentRead bookRecentRead) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBookRecentRead.insert(bookRecentRead);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public Flowable<List<PlayHistory>> queryHistory() {
        // Acquires a pooled statement with no arguments. It is not released after the first run,
        // because the Flowable runs the query again on each change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from t_history", 0);
        // false means the query runs outside a transaction. Listing t_history makes Room re-run
        // call() and emit a fresh list once on subscribe and again after each committed change to
        // that table.
        return RxRoom.createFlowable(this.__db, false, new String[]{"t_history"}, new Callable<List<PlayHistory>>() {

            @Override
            public List<PlayHistory> call() throws Exception {
                // Temporaries for the nullable text columns, declared once and reassigned for each
                // row.
                String _tmpBookId;
                String _tmpSpId;
                String _tmpSpBookId;
                String _tmpCharacterId;
                String _tmpBookName;
                String _tmpChapterName;
                String _tmpPlayId;
                String _tmpUrlCover;
                String _tmpPlayUrl;
                // Opens the cursor without first copying it into memory (false) and with no
                // cancellation signal (null).
                Cursor query = DBUtil.query(PlayHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run rather than per row. A
                    // missing column throws IllegalArgumentException, so a schema change that
                    // drops one fails here instead of yielding wrong fields.
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(query, "book_id");
                    int _cursorIndexOfSpId = CursorUtil.getColumnIndexOrThrow(query, "sp_id");
                    int _cursorIndexOfSpBookId = CursorUtil.getColumnIndexOrThrow(query, "spBookId");
                    int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(query, "character_id");
                    int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(query, "played_duration");
                    int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(query, "player_progress");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(query, "book_name");
                    int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(query, "chapter_name");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(query, "play_id");
                    int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(query, "chapter_count");
                    int _cursorIndexOfUrlCover = CursorUtil.getColumnIndexOrThrow(query, "url_cover");
                    int _cursorIndexOfIndexFlag = CursorUtil.getColumnIndexOrThrow(query, "index_flag");
                    int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(query, "chapter_index");
                    int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(query, "total_duration");
                    int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(query, "play_url");
                    int _cursorIndexOfWithdrew = CursorUtil.getColumnIndexOrThrow(query, "withdrew");
                    // Sized to the row count up front. An empty table yields an empty list, never
                    // null, so every change to t_history produces an emission.
                    ArrayList<PlayHistory> _result = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // reports whether a row exists.
                    while (query.moveToNext()) {
                        PlayHistory playHistory = new PlayHistory();
                        playHistory.setUid(query.getInt(_cursorIndexOfUid));
                        // Each nullable text column is checked with isNull so that a NULL stays
                        // null in the entity, mirroring the bindNull branches in the insert
                        // adapter.
                        if (query.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = query.getString(_cursorIndexOfBookId);
                        }
                        playHistory.setBookId(_tmpBookId);
                        if (query.isNull(_cursorIndexOfSpId)) {
                            _tmpSpId = null;
                        } else {
                            _tmpSpId = query.getString(_cursorIndexOfSpId);
                        }
                        playHistory.setSpId(_tmpSpId);
                        if (query.isNull(_cursorIndexOfSpBookId)) {
                            _tmpSpBookId = null;
                        } else {
                            _tmpSpBookId = query.getString(_cursorIndexOfSpBookId);
                        }
                        playHistory.setSpBookId(_tmpSpBookId);
                        if (query.isNull(_cursorIndexOfCharacterId)) {
                            _tmpCharacterId = null;
                        } else {
                            _tmpCharacterId = query.getString(_cursorIndexOfCharacterId);
                        }
                        playHistory.setCharacterId(_tmpCharacterId);
                        // Numeric columns are read without a null check and go straight to the
                        // setters as ints.
                        playHistory.setPlayedDuration(query.getInt(_cursorIndexOfPlayedDuration));
                        playHistory.setPlayProgress(query.getInt(_cursorIndexOfPlayProgress));
                        if (query.isNull(_cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = query.getString(_cursorIndexOfBookName);
                        }
                        playHistory.setBookName(_tmpBookName);
                        if (query.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = query.getString(_cursorIndexOfChapterName);
                        }
                        playHistory.setChapterName(_tmpChapterName);
                        // create_time is the one column read with getLong, matching the long it
                        // was bound as.
                        playHistory.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                        if (query.isNull(_cursorIndexOfPlayId)) {
                            _tmpPlayId = null;
                        } else {
                            _tmpPlayId = query.getString(_cursorIndexOfPlayId);
                        }
                        playHistory.setPlayId(_tmpPlayId);
                        playHistory.setChapterCount(query.getInt(_cursorIndexOfChapterCount));
                        if (query.isNull(_cursorIndexOfUrlCover)) {
                            _tmpUrlCover = null;
                        } else {
                            _tmpUrlCover = query.getString(_cursorIndexOfUrlCover);
                        }
                        playHistory.setUrlCover(_tmpUrlCover);
                        playHistory.setIndexFlag(query.getInt(_cursorIndexOfIndexFlag));
                        playHistory.setChapterIndex(query.getInt(_cursorIndexOfChapterIndex));
                        playHistory.setTotalDuration(query.getInt(_cursorIndexOfTotalDuration));
                        if (query.isNull(_cursorIndexOfPlayUrl)) {
                            _tmpPlayUrl = null;
                        } else {
                            _tmpPlayUrl = query.getString(_cursorIndexOfPlayUrl);
                        }
                        playHistory.setPlayUrl(_tmpPlayUrl);
                        playHistory.setWithdrew(query.getInt(_cursorIndexOfWithdrew));
                        _result.add(playHistory);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every exit, including when a column lookup throws.
                    // The statement itself stays acquired for later runs.
                    query.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public Flowable<PlayHistory> queryHistoryById(int uid) {
        // Matches the argument against book_id and keeps at most one row. With no ORDER BY, which
        // of several matching rows comes back is not defined.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from t_history where book_id = ? limit 1", 1);
        // The int argument is bound as a long at the single placeholder; for example, 42 makes the
        // query compare book_id with 42.
        _statement.bindLong(1, uid);
        // Like queryHistory, this re-runs after each change to t_history, but it emits one entity
        // instead of a list.
        return RxRoom.createFlowable(this.__db, false, new String[]{"t_history"}, new Callable<PlayHistory>() {

            @Override
            public PlayHistory call() throws Exception {
                // Same mapping as queryHistory, applied to a single row: the same 18 column
                // lookups and the same null handling for text fields.
                PlayHistory playHistory;
                String _tmpBookId;
                String _tmpSpId;
                String _tmpSpBookId;
                String _tmpCharacterId;
                String _tmpBookName;
                String _tmpChapterName;
                String _tmpPlayId;
                String _tmpUrlCover;
                String _tmpPlayUrl;
                Cursor query = DBUtil.query(PlayHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(query, "book_id");
                    int _cursorIndexOfSpId = CursorUtil.getColumnIndexOrThrow(query, "sp_id");
                    int _cursorIndexOfSpBookId = CursorUtil.getColumnIndexOrThrow(query, "spBookId");
                    int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(query, "character_id");
                    int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(query, "played_duration");
                    int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(query, "player_progress");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(query, "book_name");
                    int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(query, "chapter_name");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(query, "play_id");
                    int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(query, "chapter_count");
                    int _cursorIndexOfUrlCover = CursorUtil.getColumnIndexOrThrow(query, "url_cover");
                    int _cursorIndexOfIndexFlag = CursorUtil.getColumnIndexOrThrow(query, "index_flag");
                    int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(query, "chapter_index");
                    int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(query, "total_duration");
                    int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(query, "play_url");
                    int _cursorIndexOfWithdrew = CursorUtil.getColumnIndexOrThrow(query, "withdrew");
                    // moveToFirst returns false when nothing matched, which leads to the null
                    // branch below.
                    if (query.moveToFirst()) {
                        playHistory = new PlayHistory();
                        playHistory.setUid(query.getInt(_cursorIndexOfUid));
                        if (query.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = query.getString(_cursorIndexOfBookId);
                        }
                        playHistory.setBookId(_tmpBookId);
                        if (query.isNull(_cursorIndexOfSpId)) {
                            _tmpSpId = null;
                        } else {
                            _tmpSpId = query.getString(_cursorIndexOfSpId);
                        }
                        playHistory.setSpId(_tmpSpId);
                        if (query.isNull(_cursorIndexOfSpBookId)) {
                            _tmpSpBookId = null;
                        } else {
                            _tmpSpBookId = query.getString(_cursorIndexOfSpBookId);
                        }
                        playHistory.setSpBookId(_tmpSpBookId);
                        if (query.isNull(_cursorIndexOfCharacterId)) {
                            _tmpCharacterId = null;
                        } else {
                            _tmpCharacterId = query.getString(_cursorIndexOfCharacterId);
                        }
                        playHistory.setCharacterId(_tmpCharacterId);
                        playHistory.setPlayedDuration(query.getInt(_cursorIndexOfPlayedDuration));
                        playHistory.setPlayProgress(query.getInt(_cursorIndexOfPlayProgress));
                        if (query.isNull(_cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = query.getString(_cursorIndexOfBookName);
                        }
                        playHistory.setBookName(_tmpBookName);
                        if (query.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = query.getString(_cursorIndexOfChapterName);
                        }
                        playHistory.setChapterName(_tmpChapterName);
                        playHistory.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                        if (query.isNull(_cursorIndexOfPlayId)) {
                            _tmpPlayId = null;
                        } else {
                            _tmpPlayId = query.getString(_cursorIndexOfPlayId);
                        }
                        playHistory.setPlayId(_tmpPlayId);
                        playHistory.setChapterCount(query.getInt(_cursorIndexOfChapterCount));
                        if (query.isNull(_cursorIndexOfUrlCover)) {
                            _tmpUrlCover = null;
                        } else {
                            _tmpUrlCover = query.getString(_cursorIndexOfUrlCover);
                        }
                        playHistory.setUrlCover(_tmpUrlCover);
                        playHistory.setIndexFlag(query.getInt(_cursorIndexOfIndexFlag));
                        playHistory.setChapterIndex(query.getInt(_cursorIndexOfChapterIndex));
                        playHistory.setTotalDuration(query.getInt(_cursorIndexOfTotalDuration));
                        if (query.isNull(_cursorIndexOfPlayUrl)) {
                            _tmpPlayUrl = null;
                        } else {
                            _tmpPlayUrl = query.getString(_cursorIndexOfPlayUrl);
                        }
                        playHistory.setPlayUrl(_tmpPlayUrl);
                        playHistory.setWithdrew(query.getInt(_cursorIndexOfWithdrew));
                    } else {
                        // A null result is not emitted: RxRoom wraps the Callable in a Maybe, so a
                        // query with no match produces no item. Subscribers then wait for a later
                        // change that yields a row.
                        playHistory = null;
                    }
                    return playHistory;
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public Single<PlayHistory> queryLastPlayChapterHistory(String bookId) {
        // Picks the newest row for one book. With three rows for book "b1" whose create_time
        // values are 100, 250 and 180, the descending sort puts 250 first and LIMIT 1 keeps that
        // row. Rows sharing the top create_time come back in no defined order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from t_history where book_id = ? order by create_time desc limit 1", 1);
        // A null bookId binds NULL, and book_id = NULL is never true in SQL. The query then finds
        // nothing, and the Single fails with EmptyResultSetException.
        if (bookId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, bookId);
        }
        // createSingle runs call() once per subscription and does not watch t_history, so later
        // inserts do not produce new results.
        return RxRoom.createSingle(new Callable<PlayHistory>() {

            @Override
            public PlayHistory call() throws Exception {
                // Runs on whichever thread subscribes, reading the cursor directly without copying
                // it.
                Cursor query = DBUtil.query(PlayHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(query, "book_id");
                    int _cursorIndexOfSpId = CursorUtil.getColumnIndexOrThrow(query, "sp_id");
                    int _cursorIndexOfSpBookId = CursorUtil.getColumnIndexOrThrow(query, "spBookId");
                    int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(query, "character_id");
                    int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(query, "played_duration");
                    int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(query, "player_progress");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(query, "book_name");
                    int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(query, "chapter_name");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(query, "play_id");
                    int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(query, "chapter_count");
                    int _cursorIndexOfUrlCover = CursorUtil.getColumnIndexOrThrow(query, "url_cover");
                    int _cursorIndexOfIndexFlag = CursorUtil.getColumnIndexOrThrow(query, "index_flag");
                    int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(query, "chapter_index");
                    int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(query, "total_duration");
                    int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(query, "play_url");
                    int _cursorIndexOfWithdrew = CursorUtil.getColumnIndexOrThrow(query, "withdrew");
                    // playHistory stays null unless a row is read. The compact ternaries below do
                    // the same null handling as the if/else blocks in the other queries.
                    PlayHistory playHistory = null;
                    if (query.moveToFirst()) {
                        PlayHistory found = new PlayHistory();
                        found.setUid(query.getInt(_cursorIndexOfUid));
                        found.setBookId(query.isNull(_cursorIndexOfBookId) ? null : query.getString(_cursorIndexOfBookId));
                        found.setSpId(query.isNull(_cursorIndexOfSpId) ? null : query.getString(_cursorIndexOfSpId));
                        found.setSpBookId(query.isNull(_cursorIndexOfSpBookId) ? null : query.getString(_cursorIndexOfSpBookId));
                        found.setCharacterId(query.isNull(_cursorIndexOfCharacterId) ? null : query.getString(_cursorIndexOfCharacterId));
                        found.setPlayedDuration(query.getInt(_cursorIndexOfPlayedDuration));
                        found.setPlayProgress(query.getInt(_cursorIndexOfPlayProgress));
                        found.setBookName(query.isNull(_cursorIndexOfBookName) ? null : query.getString(_cursorIndexOfBookName));
                        found.setChapterName(query.isNull(_cursorIndexOfChapterName) ? null : query.getString(_cursorIndexOfChapterName));
                        found.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                        found.setPlayId(query.isNull(_cursorIndexOfPlayId) ? null : query.getString(_cursorIndexOfPlayId));
                        found.setChapterCount(query.getInt(_cursorIndexOfChapterCount));
                        found.setUrlCover(query.isNull(_cursorIndexOfUrlCover) ? null : query.getString(_cursorIndexOfUrlCover));
                        found.setIndexFlag(query.getInt(_cursorIndexOfIndexFlag));
                        found.setChapterIndex(query.getInt(_cursorIndexOfChapterIndex));
                        found.setTotalDuration(query.getInt(_cursorIndexOfTotalDuration));
                        found.setPlayUrl(query.isNull(_cursorIndexOfPlayUrl) ? null : query.getString(_cursorIndexOfPlayUrl));
                        found.setWithdrew(query.getInt(_cursorIndexOfWithdrew));
                        playHistory = found;
                    }
                    // A Single cannot deliver null, so an empty result becomes an
                    // EmptyResultSetException, which reaches subscribers through onError. The
                    // exception message carries the SQL text from getSql.
                    if (playHistory == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return playHistory;
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public Flowable<PlayHistory> queryRecentHistory() {
        // Returns the newest row across all books by create_time, with no filter on book. An empty
        // table gives null, which the Flowable skips, as in queryHistoryById.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from t_history order by create_time desc limit 1", 0);
        return RxRoom.createFlowable(this.__db, false, new String[]{"t_history"}, new Callable<PlayHistory>() {

            @Override
            public PlayHistory call() throws Exception {
                PlayHistory playHistory;
                String _tmpBookId;
                String _tmpSpId;
                String _tmpSpBookId;
                String _tmpCharacterId;
                String _tmpBookName;
                String _tmpChapterName;
                String _tmpPlayId;
                String _tmpUrlCover;
                String _tmpPlayUrl;
                Cursor query = DBUtil.query(PlayHistoryDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(query, "book_id");
                    int _cursorIndexOfSpId = CursorUtil.getColumnIndexOrThrow(query, "sp_id");
                    int _cursorIndexOfSpBookId = CursorUtil.getColumnIndexOrThrow(query, "spBookId");
                    int _cursorIndexOfCharacterId = CursorUtil.getColumnIndexOrThrow(query, "character_id");
                    int _cursorIndexOfPlayedDuration = CursorUtil.getColumnIndexOrThrow(query, "played_duration");
                    int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(query, "player_progress");
                    int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(query, "book_name");
                    int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(query, "chapter_name");
                    int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(query, "create_time");
                    int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(query, "play_id");
                    int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(query, "chapter_count");
                    int _cursorIndexOfUrlCover = CursorUtil.getColumnIndexOrThrow(query, "url_cover");
                    int _cursorIndexOfIndexFlag = CursorUtil.getColumnIndexOrThrow(query, "index_flag");
                    int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(query, "chapter_index");
                    int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(query, "total_duration");
                    int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(query, "play_url");
                    int _cursorIndexOfWithdrew = CursorUtil.getColumnIndexOrThrow(query, "withdrew");
                    if (query.moveToFirst()) {
                        playHistory = new PlayHistory();
                        playHistory.setUid(query.getInt(_cursorIndexOfUid));
                        if (query.isNull(_cursorIndexOfBookId)) {
                            _tmpBookId = null;
                        } else {
                            _tmpBookId = query.getString(_cursorIndexOfBookId);
                        }
                        playHistory.setBookId(_tmpBookId);
                        if (query.isNull(_cursorIndexOfSpId)) {
                            _tmpSpId = null;
                        } else {
                            _tmpSpId = query.getString(_cursorIndexOfSpId);
                        }
                        playHistory.setSpId(_tmpSpId);
                        if (query.isNull(_cursorIndexOfSpBookId)) {
                            _tmpSpBookId = null;
                        } else {
                            _tmpSpBookId = query.getString(_cursorIndexOfSpBookId);
                        }
                        playHistory.setSpBookId(_tmpSpBookId);
                        if (query.isNull(_cursorIndexOfCharacterId)) {
                            _tmpCharacterId = null;
                        } else {
                            _tmpCharacterId = query.getString(_cursorIndexOfCharacterId);
                        }
                        playHistory.setCharacterId(_tmpCharacterId);
                        playHistory.setPlayedDuration(query.getInt(_cursorIndexOfPlayedDuration));
                        playHistory.setPlayProgress(query.getInt(_cursorIndexOfPlayProgress));
                        if (query.isNull(_cursorIndexOfBookName)) {
                            _tmpBookName = null;
                        } else {
                            _tmpBookName = query.getString(_cursorIndexOfBookName);
                        }
                        playHistory.setBookName(_tmpBookName);
                        if (query.isNull(_cursorIndexOfChapterName)) {
                            _tmpChapterName = null;
                        } else {
                            _tmpChapterName = query.getString(_cursorIndexOfChapterName);
                        }
                        playHistory.setChapterName(_tmpChapterName);
                        playHistory.setCreateTime(query.getLong(_cursorIndexOfCreateTime));
                        if (query.isNull(_cursorIndexOfPlayId)) {
                            _tmpPlayId = null;
                        } else {
                            _tmpPlayId = query.getString(_cursorIndexOfPlayId);
                        }
                        playHistory.setPlayId(_tmpPlayId);
                        playHistory.setChapterCount(query.getInt(_cursorIndexOfChapterCount));
                        if (query.isNull(_cursorIndexOfUrlCover)) {
                            _tmpUrlCover = null;
                        } else {
                            _tmpUrlCover = query.getString(_cursorIndexOfUrlCover);
                        }
                        playHistory.setUrlCover(_tmpUrlCover);
                        playHistory.setIndexFlag(query.getInt(_cursorIndexOfIndexFlag));
                        playHistory.setChapterIndex(query.getInt(_cursorIndexOfChapterIndex));
                        playHistory.setTotalDuration(query.getInt(_cursorIndexOfTotalDuration));
                        if (query.isNull(_cursorIndexOfPlayUrl)) {
                            _tmpPlayUrl = null;
                        } else {
                            _tmpPlayUrl = query.getString(_cursorIndexOfPlayUrl);
                        }
                        playHistory.setPlayUrl(_tmpPlayUrl);
                        playHistory.setWithdrew(query.getInt(_cursorIndexOfWithdrew));
                    } else {
                        playHistory = null;
                    }
                    return playHistory;
                } finally {
                    query.close();
                }
            }

            @Override // java.lang.Object
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao
    public int updatePlayerHistory(PlayHistory playHistory) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity to the 19 placeholders and executes the UPDATE once.
            int _total = this.__updateAdapterOfPlayHistory.handle(playHistory);
            this.__db.setTransactionSuccessful();
            // As in insertPlayerHistory, finally commits before the count reaches the caller.
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }
}
