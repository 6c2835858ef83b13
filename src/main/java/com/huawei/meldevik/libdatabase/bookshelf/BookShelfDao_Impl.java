/*
 * Implements BookShelfDao on a Room database. Each write runs in its own transaction, and each
 * read maps cursor rows onto entity or UiBookInfo objects. The interface's multi-step default
 * methods are wrapped in one outer transaction. Inserts reuse per-entity adapters built once in
 * the constructor. Table-wide deletes reuse shared statements that are acquired and released
 * around each call, and plain reads acquire a RoomSQLiteQuery and release it once the cursor is
 * closed. The shelf lists left-join collection, recent-read or push rows with book details and
 * push times; two are exposed as Flowables and one as a paged source, so they reload when the
 * tables they read change.
 */
package com.huawei.meldevik.libdatabase.bookshelf;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.meldevik.libdatabase.UiBookInfo;
import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookShelfDao_Impl implements BookShelfDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database, and all
   * begin/end transaction pairs are issued on it.
   */
  private final RoomDatabase __db;

  /**
   * The insertion adapters are created once and reused by every insert call; each binds its
   * entity's fields in the order of its INSERT column list.
   */
  private final EntityInsertionAdapter<PushedBookInfo> __insertionAdapterOfPushedBookInfo;

  private final EntityInsertionAdapter<BookRecentRead> __insertionAdapterOfBookRecentRead;

  private final EntityInsertionAdapter<DetailBookInfo> __insertionAdapterOfDetailBookInfo;

  private final EntityInsertionAdapter<PushedTimeInfo> __insertionAdapterOfPushedTimeInfo;

  private final EntityInsertionAdapter<BookCollection> __insertionAdapterOfBookCollection;

  /**
   * Matches book_collection rows by bookId only; the withdrew and create time of the passed object
   * play no part in the delete.
   */
  private final EntityDeletionOrUpdateAdapter<BookCollection> __deletionAdapterOfBookCollection;

  /**
   * Each shared statement caches one compiled SQL; callers acquire it before binding and release
   * it afterwards so the cached copy can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearPushed;

  private final SharedSQLiteStatement __preparedStmtOfClearDetail;

  private final SharedSQLiteStatement __preparedStmtOfClearCollection;

  private final SharedSQLiteStatement __preparedStmtOfClearRecentRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDetail;

  public BookShelfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPushedBookInfo = new EntityInsertionAdapter<PushedBookInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite generates a new id for an unsaved
        // object, while a nonzero id replaces that row: id 0 inserts a fresh row, id 7 overwrites
        // row 7.
        return "INSERT OR REPLACE INTO `pushed_book_info` (`id`,`book_id`,`last_push_userId`,`first_push_time`,`last_push_time`,`is_read_complete`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushedBookInfo value) {
        // Bind indexes 1 to 6 must follow the column list above; reordering one side without the
        // other writes values into the wrong columns.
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
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = value.isReadComplete() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfBookRecentRead = new EntityInsertionAdapter<BookRecentRead>(__db) {
      @Override
      public String createQuery() {
        // On a key or unique conflict the existing row is removed and this one written, so
        // re-adding a book refreshes its create_time and withdrew.
        return "INSERT OR REPLACE INTO `book_recent_read` (`book_id`,`create_time`,`withdrew`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookRecentRead value) {
        if (value.bookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bookId);
        }
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getWithdrew());
      }
    };
    this.__insertionAdapterOfDetailBookInfo = new EntityInsertionAdapter<DetailBookInfo>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as the push insert: an id of 0 asks SQLite for a new id.
        return "INSERT OR REPLACE INTO `detail_book_info` (`id`,`book_id`,`sp_id`,`picture`,`book_name`,`chapter_count`,`sp_book_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DetailBookInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getSpId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSpId());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPictureUrl());
        }
        if (value.getBookName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBookName());
        }
        // The chapter count is bound as a plain number, so unlike the text fields it is never
        // written as NULL.
        stmt.bindLong(6, value.getChapterCount());
        if (value.getSpBookId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSpBookId());
        }
      }
    };
    this.__insertionAdapterOfPushedTimeInfo = new EntityInsertionAdapter<PushedTimeInfo>(__db) {
      @Override
      public String createQuery() {
        // Keeps one last push time per book as text; a later insert for the same key replaces the
        // earlier time.
        return "INSERT OR REPLACE INTO `pushed_time_info` (`book_id`,`last_push_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushedTimeInfo value) {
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
    this.__insertionAdapterOfBookCollection = new EntityInsertionAdapter<BookCollection>(__db) {
      @Override
      public String createQuery() {
        // Column order here is bookId, withdrew, create_time, which differs from book_recent_read,
        // so the bind indexes below follow this list rather than that one.
        return "INSERT OR REPLACE INTO `book_collection` (`bookId`,`withdrew`,`create_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookCollection value) {
        if (value.bookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bookId);
        }
        stmt.bindLong(2, value.getWithdrew());
        stmt.bindLong(3, value.getCreateTime());
      }
    };
    this.__deletionAdapterOfBookCollection = new EntityDeletionOrUpdateAdapter<BookCollection>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `book_collection` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookCollection value) {
        // A null bookId binds NULL, and `bookId = NULL` is never true in SQL, so such an object
        // deletes nothing and the call returns 0.
        if (value.bookId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bookId);
        }
      }
    };
    this.__preparedStmtOfClearPushed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from pushed_book_info";
        return _query;
      }
    };
    this.__preparedStmtOfClearDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from detail_book_info";
        return _query;
      }
    };
    this.__preparedStmtOfClearCollection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from book_collection";
        return _query;
      }
    };
    this.__preparedStmtOfClearRecentRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from book_recent_read";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDetail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from detail_book_info where book_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPushes(final List<PushedBookInfo> infoList) {
    // The whole list is written in one transaction: if any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row already written.
    // An empty list commits with no change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushedBookInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecentReadBooks(final List<BookRecentRead> readList) {
    // Same all-or-nothing rule as insertPushes, applied to recent-read rows.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookRecentRead.insert(readList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDetails(final List<DetailBookInfo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDetailBookInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPushedTimes(final List<PushedTimeInfo> timeInfoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPushedTimeInfo.insert(timeInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBookCollection(final List<BookCollection> collections) {
    // All collections in the list commit together or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookCollection.insert(collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOneBookCollection(final BookCollection collection) {
    // Single-object form of insertBookCollection, sharing its adapter and its replace-on-conflict
    // rule.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookCollection.insert(collection);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBookCollection(final BookCollection collection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows the DELETE removed: 0 when no collection row had this
      // bookId.
      _total +=__deletionAdapterOfBookCollection.handle(collection);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPushed() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPushed.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearPushed.release(_stmt);
    }
  }

  @Override
  public void clearDetail() {
    __db.assertNotSuspendingTransaction();
    // Removes every cached detail row; rows in the other tables are left as they are.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDetail.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDetail.release(_stmt);
    }
  }

  @Override
  public void clearCollection() {
    __db.assertNotSuspendingTransaction();
    // Removes every collection row in one statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCollection.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearCollection.release(_stmt);
    }
  }

  @Override
  public void clearRecentRead() {
    __db.assertNotSuspendingTransaction();
    // Empties book_recent_read inside its own transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecentRead.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRecentRead.release(_stmt);
    }
  }

  @Override
  public void deleteDetail(final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDetail.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; a null id binds NULL and `book_id = NULL`
    // matches no row, so nothing is deleted.
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDetail.release(_stmt);
    }
  }

  @Override
  public void deletePushedBooksWithIds(final List<String> bookIds) {
    __db.assertNotSuspendingTransaction();
    // A new statement is compiled on each call because the placeholder count follows the list
    // size. With three ids the SQL becomes `... not in (?,?,?)`, bound 1 to 3 in list order, and
    // every pushed row whose book_id is not among them is deleted. An empty list yields `not in
    // ()`, which SQLite accepts as true for every row, so the table is emptied. A null entry makes
    // NOT IN yield NULL for each non-matching row, so then nothing is deleted.
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("delete from pushed_book_info where book_id not in (");
    // one placeholder per id in the list
    StringUtil.appendPlaceholders(_stringBuilder, bookIds.size());
    final String _sql = _stringBuilder.append(")").toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : bookIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getPushedCacheCount() {
    // count(*) always produces exactly one row, so the 0L branch only covers a cursor that returns
    // nothing.
    final String _sql = "select count(*) from pushed_book_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public io.reactivex.rxjava3.core.Flowable<List<UiBookInfo>> queryCollectionBooks() {
    // Starts from book_collection, so every collected book appears even without details or push
    // time; those columns are then NULL. bookId is selected twice, making is_collected always
    // non-null here. GROUP BY collapses duplicate join matches to one row per book. Ordering is by
    // withdrew ascending, then newest first: rows (0, t5), (1, t9), (0, t7) come out as (0, t7),
    // (0, t5), (1, t9).
    final String _sql = "select a.bookId as book_id, a.bookId as is_collected, sp_id, b.sp_book_id as spBookId, book_name, picture, chapter_count, c.last_push_time, a.withdrew from book_collection as a left join detail_book_info as b on a.bookId = b.book_id left join pushed_time_info as c on a.bookId = c.book_id group by a.bookId order by withdrew, a.create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever any of the three named tables is invalidated; a table joined in
    // the SQL but left out of this array would not trigger a refresh.
    return RxRoom.createFlowable(__db, false, new String[]{"book_collection", "detail_book_info", "pushed_time_info"}, new Callable<List<UiBookInfo>>() {
      @Override
      public List<UiBookInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are fixed by the SELECT order: 0 book_id, 1 is_collected, up to 8
          // withdrew.
          final List<UiBookInfo> _result = new ArrayList<UiBookInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UiBookInfo _item;
            _item = new UiBookInfo();
            final String _tmpBookId;
            if (_cursor.isNull(0)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getString(0);
            }
            _item.setBookId(_tmpBookId);
            final String _tmpIsCollected;
            if (_cursor.isNull(1)) {
              _tmpIsCollected = null;
            } else {
              _tmpIsCollected = _cursor.getString(1);
            }
            _item.setIsCollected(_tmpIsCollected);
            final String _tmpSpId;
            if (_cursor.isNull(2)) {
              _tmpSpId = null;
            } else {
              _tmpSpId = _cursor.getString(2);
            }
            _item.setSpId(_tmpSpId);
            final String _tmpSpBookId;
            if (_cursor.isNull(3)) {
              _tmpSpBookId = null;
            } else {
              _tmpSpBookId = _cursor.getString(3);
            }
            _item.setSpBookId(_tmpSpBookId);
            final String _tmpBookName;
            if (_cursor.isNull(4)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(4);
            }
            _item.setBookName(_tmpBookName);
            final String _tmpPictureUrl;
            if (_cursor.isNull(5)) {
              _tmpPictureUrl = null;
            } else {
              _tmpPictureUrl = _cursor.getString(5);
            }
            _item.setPictureUrl(_tmpPictureUrl);
            final int _tmpChapterCount;
            _tmpChapterCount = _cursor.getInt(6);
            _item.setChapterCount(_tmpChapterCount);
            final String _tmpLastPushTime;
            if (_cursor.isNull(7)) {
              _tmpLastPushTime = null;
            } else {
              _tmpLastPushTime = _cursor.getString(7);
            }
            _item.setLastPushTime(_tmpLastPushTime);
            final int _tmpWithdrew;
            _tmpWithdrew = _cursor.getInt(8);
            _item.setWithdrew(_tmpWithdrew);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same query object serves every rerun of the Flowable, so it can only be released
        // once the callable itself is discarded.
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, UiBookInfo> queryPagedPushedBook() {
    // Starts from pushed_book_info, newest push first. is_collected is the joined collection's
    // bookId, so it is NULL unless the pushed book is also collected. With no GROUP BY, a book
    // matched by more than one joined row appears once per match.
    final String _sql = "select a.book_id, c.bookId as is_collected, sp_id, b.sp_book_id as spBookId, book_name, picture, chapter_count, a.last_push_time, c.withdrew from pushed_book_info as a left join detail_book_info as b on a.book_id = b.book_id left join book_collection as c on a.book_id = c.bookId order by a.last_push_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UiBookInfo>() {
      @Override
      public LimitOffsetDataSource<UiBookInfo> create() {
        // The data source adds LIMIT and OFFSET to this query for each page it loads. It
        // invalidates itself when any listed table changes, and the factory then creates a fresh
        // source.
        return new LimitOffsetDataSource<UiBookInfo>(__db, _statement, false, true, new String[]{"pushed_book_info", "detail_book_info", "book_collection"}) {
          @Override
          public List<UiBookInfo> convertRows(Cursor cursor) {
            // Fixed indexes mirror the SELECT order; index 1 holds c.bookId even though it feeds
            // the is_collected field.
            final int _cursorIndexOfBookId = 0;
            final int _cursorIndexOfBookId_1 = 1;
            final int _cursorIndexOfSpId = 2;
            final int _cursorIndexOfSpBookId = 3;
            final int _cursorIndexOfBookName = 4;
            final int _cursorIndexOfPictureUrl = 5;
            final int _cursorIndexOfChapterCount = 6;
            final int _cursorIndexOfLastPushTime = 7;
            final int _cursorIndexOfWithdrew = 8;
            final List<UiBookInfo> _result = new ArrayList<UiBookInfo>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UiBookInfo _item;
              _item = new UiBookInfo();
              final String _tmpBookId;
              if (cursor.isNull(_cursorIndexOfBookId)) {
                _tmpBookId = null;
              } else {
                _tmpBookId = cursor.getString(_cursorIndexOfBookId);
              }
              _item.setBookId(_tmpBookId);
              final String _tmpIsCollected;
              if (cursor.isNull(_cursorIndexOfBookId_1)) {
                _tmpIsCollected = null;
              } else {
                _tmpIsCollected = cursor.getString(_cursorIndexOfBookId_1);
              }
              _item.setIsCollected(_tmpIsCollected);
              final String _tmpSpId;
              if (cursor.isNull(_cursorIndexOfSpId)) {
                _tmpSpId = null;
              } else {
                _tmpSpId = cursor.getString(_cursorIndexOfSpId);
              }
              _item.setSpId(_tmpSpId);
              final String _tmpSpBookId;
              if (cursor.isNull(_cursorIndexOfSpBookId)) {
                _tmpSpBookId = null;
              } else {
                _tmpSpBookId = cursor.getString(_cursorIndexOfSpBookId);
              }
              _item.setSpBookId(_tmpSpBookId);
              final String _tmpBookName;
              if (cursor.isNull(_cursorIndexOfBookName)) {
                _tmpBookName = null;
              } else {
                _tmpBookName = cursor.getString(_cursorIndexOfBookName);
              }
              _item.setBookName(_tmpBookName);
              final String _tmpPictureUrl;
              if (cursor.isNull(_cursorIndexOfPictureUrl)) {
                _tmpPictureUrl = null;
              } else {
                _tmpPictureUrl = cursor.getString(_cursorIndexOfPictureUrl);
              }
              _item.setPictureUrl(_tmpPictureUrl);
              final int _tmpChapterCount;
              _tmpChapterCount = cursor.getInt(_cursorIndexOfChapterCount);
              _item.setChapterCount(_tmpChapterCount);
              final String _tmpLastPushTime;
              if (cursor.isNull(_cursorIndexOfLastPushTime)) {
                _tmpLastPushTime = null;
              } else {
                _tmpLastPushTime = cursor.getString(_cursorIndexOfLastPushTime);
              }
              _item.setLastPushTime(_tmpLastPushTime);
              final int _tmpWithdrew;
              _tmpWithdrew = cursor.getInt(_cursorIndexOfWithdrew);
              _item.setWithdrew(_tmpWithdrew);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public io.reactivex.rxjava3.core.Flowable<List<UiBookInfo>> queryRecentBooks() {
    // Starts from book_recent_read, drops rows whose book_id is NULL, and keeps one row per book
    // with GROUP BY. Most recently created entries come first. Details, push time and collection
    // state come from left joins and are NULL when missing.
    final String _sql = "select a.book_id, a.withdrew, d.bookId as is_collected, b.sp_id, b.sp_book_id as spBookId, b.book_name, b.picture, b.chapter_count, c.last_push_time from book_recent_read as a left join detail_book_info as b on a.book_id = b.book_id left join pushed_time_info as c on a.book_id = c.book_id left join book_collection as d on a.book_id = d.bookId where a.book_id is not null group by a.book_id order by a.create_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lists all four joined tables, so a change to any of them, including book_collection,
    // re-emits the list.
    return RxRoom.createFlowable(__db, false, new String[]{"book_recent_read", "detail_book_info", "pushed_time_info", "book_collection"}, new Callable<List<UiBookInfo>>() {
      @Override
      public List<UiBookInfo> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UiBookInfo> _result = new ArrayList<UiBookInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UiBookInfo _item;
            _item = new UiBookInfo();
            final String _tmpBookId;
            if (_cursor.isNull(0)) {
              _tmpBookId = null;
            } else {
              _tmpBookId = _cursor.getString(0);
            }
            _item.setBookId(_tmpBookId);
            final int _tmpWithdrew;
            // Here withdrew sits at index 1, right after book_id, unlike the other two shelf
            // queries where it is the last column.
            _tmpWithdrew = _cursor.getInt(1);
            _item.setWithdrew(_tmpWithdrew);
            final String _tmpIsCollected;
            if (_cursor.isNull(2)) {
              _tmpIsCollected = null;
            } else {
              _tmpIsCollected = _cursor.getString(2);
            }
            _item.setIsCollected(_tmpIsCollected);
            final String _tmpSpId;
            if (_cursor.isNull(3)) {
              _tmpSpId = null;
            } else {
              _tmpSpId = _cursor.getString(3);
            }
            _item.setSpId(_tmpSpId);
            final String _tmpSpBookId;
            if (_cursor.isNull(4)) {
              _tmpSpBookId = null;
            } else {
              _tmpSpBookId = _cursor.getString(4);
            }
            _item.setSpBookId(_tmpSpBookId);
            final String _tmpBookName;
            if (_cursor.isNull(5)) {
              _tmpBookName = null;
            } else {
              _tmpBookName = _cursor.getString(5);
            }
            _item.setBookName(_tmpBookName);
            final String _tmpPictureUrl;
            if (_cursor.isNull(6)) {
              _tmpPictureUrl = null;
            } else {
              _tmpPictureUrl = _cursor.getString(6);
            }
            _item.setPictureUrl(_tmpPictureUrl);
            final int _tmpChapterCount;
            _tmpChapterCount = _cursor.getInt(7);
            _item.setChapterCount(_tmpChapterCount);
            final String _tmpLastPushTime;
            if (_cursor.isNull(8)) {
              _tmpLastPushTime = null;
            } else {
              _tmpLastPushTime = _cursor.getString(8);
            }
            _item.setLastPushTime(_tmpLastPushTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> queryFirstPagePushedBookIds() {
    // Takes at most 10 ids, newest push first. last_push_time is text, so the order is by string
    // comparison, and it matches time order only if the stored text sorts that way.
    final String _sql = "select book_id from pushed_book_info order by last_push_time desc limit 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> recentBooks() {
    // Returns every book_id in t_history in cursor order, keeping NULL entries as null list
    // elements.
    final String _sql = "select book_id from t_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookCollection> collectionBooks() {
    final String _sql = "select * from book_collection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because `select *` follows the table definition; a missing
      // column throws instead of reading the wrong field.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfWithdrew = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrew");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<BookCollection> _result = new ArrayList<BookCollection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookCollection _item;
        _item = new BookCollection();
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _item.bookId = null;
        } else {
          _item.bookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final int _tmpWithdrew;
        _tmpWithdrew = _cursor.getInt(_cursorIndexOfWithdrew);
        _item.setWithdrew(_tmpWithdrew);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearShelfCache() {
    // Runs the interface's default body inside one outer transaction. The DAO calls it makes nest
    // inside it and commit only when this outer transaction ends successfully; if any step throws,
    // all of them roll back.
    __db.beginTransaction();
    try {
      BookShelfDao.super.clearShelfCache();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPushAndDetailList(final List<DetailBookInfo> detailList, final List<PushedBookInfo> pushedList) {
    // Details and push rows land together or not at all, so no push row is committed without its
    // detail row written in the same step.
    __db.beginTransaction();
    try {
      BookShelfDao.super.insertPushAndDetailList(detailList, pushedList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPushAndDetailListWithCollection(final List<DetailBookInfo> detailList,
      final List<PushedBookInfo> pushedList, final List<BookCollection> collections) {
    // Same outer-transaction wrapper, now also covering the collection rows.
    __db.beginTransaction();
    try {
      BookShelfDao.super.insertPushAndDetailListWithCollection(detailList, pushedList, collections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remainFirstPagePushedBook() {
    // The default body's read of the first page and any delete it performs share one transaction,
    // so no write from another connection can commit between them.
    __db.beginTransaction();
    try {
      BookShelfDao.super.remainFirstPagePushedBook();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCollectionBooks(final List<DetailBookInfo> detailList, final List<BookCollection> collections,
      final List<PushedTimeInfo> timeInfoList) {
    // Detail, collection and push-time updates from the default body commit as one unit.
    __db.beginTransaction();
    try {
      BookShelfDao.super.updateCollectionBooks(detailList, collections, timeInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecentReadBooks(final List<DetailBookInfo> detailList, final List<BookRecentRead> readList,
      final List<PushedTimeInfo> timeInfoList) {
    // Detail, recent-read and push-time updates commit as one unit; if any step fails, all of them
    // roll back.
    __db.beginTransaction();
    try {
      BookShelfDao.super.updateRecentReadBooks(detailList, readList, timeInfoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * None of the queries or adapters here need type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
