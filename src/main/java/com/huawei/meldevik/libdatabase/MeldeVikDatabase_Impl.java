/*
 * Defines the on-disk schema of a Room database with ten tables and hands out the data access
 * objects that read and write it. createOpenHelper wraps a delegate in a RoomOpenHelper. When the
 * file is new, Room runs createAllTables; when its stored version is older, it runs migrations or
 * drops and recreates the tables. onValidateSchema then checks the result before onOpen records
 * the connection and starts change tracking. The invalidation tracker watches the same ten tables
 * so observers learn of writes, each DAO getter creates its object once on first use under the
 * database's own lock, and clearAllTables empties every table in one transaction.
 */
package com.huawei.meldevik.libdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao;
import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao_Impl;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfoDao;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfoDao_Impl;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfoDao;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfoDao_Impl;
import com.huawei.meldevik.libdatabase.chapter.ChapterInfoDao;
import com.huawei.meldevik.libdatabase.chapter.ChapterInfoDao_Impl;
import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfoDao;
import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfoDao_Impl;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao_Impl;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao_Impl;
import com.huawei.meldevik.libdatabase.statistic.ReadStatisticDao;
import com.huawei.meldevik.libdatabase.statistic.ReadStatisticDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of MeldeVikDatabase at schema version 8 with ten tables. The
 * CREATE statements, the validation in onValidateSchema, the invalidation tracker table list,
 * dropAllTables and clearAllTables must all name the same tables and columns. Adding or changing a
 * table in only some of these places makes opening or clearing the database fail.
 */
public final class MeldeVikDatabase_Impl extends MeldeVikDatabase {
  /**
   * Cached DAO instance, null until its getter first runs. Like the seven fields below it, it is
   * volatile so that the getter's unlocked null check sees either null or a fully constructed
   * object, never a half-built one.
   */
  private volatile BookShelfDao _bookShelfDao;

  private volatile ChapterInfoDao _chapterInfoDao;

  private volatile DetailBookInfoDao _detailBookInfoDao;

  private volatile PlayHistoryDao _playHistoryDao;

  private volatile PushedBookInfoDao _pushedBookInfoDao;

  private volatile PushedTimeInfoDao _pushedTimeInfoDao;

  private volatile ReadStatisticDao _readStatisticDao;

  private volatile ReportRecordDao _reportRecordDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 8 with the version stored in the file, and an older stored
    // version triggers the builder's migrations. If no migration path exists, Room drops and
    // recreates the tables only when the builder allowed destructive migration. The two strings
    // passed after the delegate are the identity hash, also written into room_master_table below,
    // and the legacy hash. RoomOpenHelper checks these against the stored hash when an existing
    // file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is AUTOINCREMENT, so SQLite never reuses the id of a deleted history row; it tracks
        // the highest id handed out in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `sp_id` TEXT, `spBookId` TEXT, `character_id` TEXT, `played_duration` INTEGER NOT NULL, `player_progress` INTEGER NOT NULL, `book_name` TEXT, `chapter_name` TEXT, `create_time` INTEGER NOT NULL, `play_id` TEXT, `chapter_count` INTEGER NOT NULL, `url_cover` TEXT, `index_flag` INTEGER NOT NULL, `chapter_index` INTEGER NOT NULL, `total_duration` INTEGER NOT NULL, `play_url` TEXT, `withdrew` INTEGER NOT NULL)");
        // A second row with the same book_id and character_id violates this unique index, but
        // SQLite treats NULLs as distinct, so rows where either column is NULL never clash. For
        // example, inserting ('b1','c1') twice fails, while inserting ('b1',NULL) twice succeeds.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_t_history_book_id_character_id` ON `t_history` (`book_id`, `character_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chapter_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chapter_id` TEXT, `book_id` TEXT, `chapter_name` TEXT, `chapter_index` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, `chapter_pay_type` INTEGER NOT NULL)");
        // chapter_id is unique across the whole table, not per book, so two books cannot store the
        // same chapter id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chapter_info_chapter_id` ON `chapter_info` (`chapter_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pushed_book_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `last_push_userId` TEXT, `first_push_time` TEXT, `last_push_time` TEXT, `is_read_complete` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pushed_book_info_book_id` ON `pushed_book_info` (`book_id`)");
        // book_collection is keyed by its text bookId with no separate numeric id column, so
        // inserting a bookId that is already present conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_collection` (`bookId` TEXT NOT NULL, `withdrew` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `detail_book_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT, `sp_id` TEXT, `picture` TEXT, `book_name` TEXT, `chapter_count` INTEGER NOT NULL, `sp_book_id` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_detail_book_info_book_id` ON `detail_book_info` (`book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_read_statistic` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_count` INTEGER NOT NULL, `chapter_count` INTEGER NOT NULL, `all_duration` INTEGER NOT NULL, `received_count` INTEGER NOT NULL)");
        // book_recent_read uses the same key-by-text-id layout as book_collection but spells its
        // key book_id rather than bookId, and queries must use each table's own spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `book_recent_read` (`book_id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `withdrew` INTEGER NOT NULL, PRIMARY KEY(`book_id`))");
        // These columns are camelCase (createTime, spChapterId, chapterSerial) while most other
        // tables use snake_case. The validation map below must use exactly the same spelling,
        // because columns are matched by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_record_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `contentId` TEXT, `chapterId` TEXT, `spId` TEXT, `spContentId` TEXT, `spChapterId` TEXT, `progress` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `category` TEXT, `sourceType` INTEGER NOT NULL, `chapterIndex` INTEGER NOT NULL, `chapterSerial` INTEGER NOT NULL)");
        // date is declared without NOT NULL, but as a single-column INTEGER primary key it aliases
        // the rowid. SQLite therefore assigns a new row number when NULL is inserted for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_count` (`date` INTEGER, `accumulativeTime` INTEGER NOT NULL, PRIMARY KEY(`date`))");
        // Both columns are NOT NULL here, whereas last_push_time in pushed_book_info may be NULL.
        // The two tables hold push times independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pushed_time_info` (`book_id` TEXT NOT NULL, `last_push_time` TEXT NOT NULL, PRIMARY KEY(`book_id`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper reads on later
        // opens. INSERT OR REPLACE on the fixed id keeps exactly one row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce9feee461a356a0811d372039f80638')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the ten schema tables but leaves room_master_table, whose hash createAllTables
        // overwrites afterwards. Room calls this when it falls back to destructive migration and
        // then runs createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `t_history`");
        _db.execSQL("DROP TABLE IF EXISTS `chapter_info`");
        _db.execSQL("DROP TABLE IF EXISTS `pushed_book_info`");
        _db.execSQL("DROP TABLE IF EXISTS `book_collection`");
        _db.execSQL("DROP TABLE IF EXISTS `detail_book_info`");
        _db.execSQL("DROP TABLE IF EXISTS `t_read_statistic`");
        _db.execSQL("DROP TABLE IF EXISTS `book_recent_read`");
        _db.execSQL("DROP TABLE IF EXISTS `report_record_history`");
        _db.execSQL("DROP TABLE IF EXISTS `record_count`");
        _db.execSQL("DROP TABLE IF EXISTS `pushed_time_info`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added, hence the check before each loop. Here the callbacks learn of the data loss
        // after the tables are already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection for the database's later queries and transactions, then sets
        // up the invalidation tracker on that same connection. User callbacks run last, after both
        // steps.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the content-sync triggers Room keeps for FTS tables so that migrations run
        // without those triggers in place.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, NOT NULL flag, position in the primary key (0 when
        // not part of it), default value and origin. The capacity 18 equals the column count in
        // the t_history CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTHistory = new HashMap<String, TableInfo.Column>(18);
        // uid has primary-key position 1 and notNull true, matching 'INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL' in createAllTables. A migration that built the column without
        // NOT NULL would fail this check.
        _columnsTHistory.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("sp_id", new TableInfo.Column("sp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("spBookId", new TableInfo.Column("spBookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("character_id", new TableInfo.Column("character_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("played_duration", new TableInfo.Column("played_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("player_progress", new TableInfo.Column("player_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("play_id", new TableInfo.Column("play_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("chapter_count", new TableInfo.Column("chapter_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("url_cover", new TableInfo.Column("url_cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("index_flag", new TableInfo.Column("index_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("chapter_index", new TableInfo.Column("chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("total_duration", new TableInfo.Column("total_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("play_url", new TableInfo.Column("play_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTHistory.put("withdrew", new TableInfo.Column("withdrew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTHistory = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness, column order and sort order. For example,
        // changing the CREATE INDEX to (character_id, book_id) without changing this entry fails
        // validation.
        _indicesTHistory.add(new TableInfo.Index("index_t_history_book_id_character_id", true, Arrays.asList("book_id", "character_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTHistory = new TableInfo("t_history", _columnsTHistory, _foreignKeysTHistory, _indicesTHistory);
        final TableInfo _existingTHistory = TableInfo.read(_db, "t_history");
        if (! _infoTHistory.equals(_existingTHistory)) {
          // The message names the table and its entity class, then prints both descriptions so
          // that a failing migration shows which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "t_history(com.huawei.meldevik.libdatabase.playhistory.PlayHistory).\n"
                  + " Expected:\n" + _infoTHistory + "\n"
                  + " Found:\n" + _existingTHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsChapterInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsChapterInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterInfo.put("chapter_id", new TableInfo.Column("chapter_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterInfo.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterInfo.put("chapter_name", new TableInfo.Column("chapter_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterInfo.put("chapter_index", new TableInfo.Column("chapter_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterInfo.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChapterInfo.put("chapter_pay_type", new TableInfo.Column("chapter_pay_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChapterInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChapterInfo = new HashSet<TableInfo.Index>(1);
        _indicesChapterInfo.add(new TableInfo.Index("index_chapter_info_chapter_id", true, Arrays.asList("chapter_id"), Arrays.asList("ASC")));
        final TableInfo _infoChapterInfo = new TableInfo("chapter_info", _columnsChapterInfo, _foreignKeysChapterInfo, _indicesChapterInfo);
        final TableInfo _existingChapterInfo = TableInfo.read(_db, "chapter_info");
        if (! _infoChapterInfo.equals(_existingChapterInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chapter_info(com.huawei.meldevik.libdatabase.chapter.ChapterDBInfo).\n"
                  + " Expected:\n" + _infoChapterInfo + "\n"
                  + " Found:\n" + _existingChapterInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPushedBookInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsPushedBookInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushedBookInfo.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushedBookInfo.put("last_push_userId", new TableInfo.Column("last_push_userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushedBookInfo.put("first_push_time", new TableInfo.Column("first_push_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushedBookInfo.put("last_push_time", new TableInfo.Column("last_push_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushedBookInfo.put("is_read_complete", new TableInfo.Column("is_read_complete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushedBookInfo = new HashSet<TableInfo.ForeignKey>(0);
        // pushed_book_info keeps its autoincrement id as the primary key and enforces book_id
        // uniqueness through this single unique index instead.
        final HashSet<TableInfo.Index> _indicesPushedBookInfo = new HashSet<TableInfo.Index>(1);
        _indicesPushedBookInfo.add(new TableInfo.Index("index_pushed_book_info_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoPushedBookInfo = new TableInfo("pushed_book_info", _columnsPushedBookInfo, _foreignKeysPushedBookInfo, _indicesPushedBookInfo);
        final TableInfo _existingPushedBookInfo = TableInfo.read(_db, "pushed_book_info");
        if (! _infoPushedBookInfo.equals(_existingPushedBookInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pushed_book_info(com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfo).\n"
                  + " Expected:\n" + _infoPushedBookInfo + "\n"
                  + " Found:\n" + _existingPushedBookInfo);
        }
        // book_collection has its text column bookId at primary-key position 1 and no indices. The
        // empty index set must stay empty unless an index is also added to createAllTables.
        final HashMap<String, TableInfo.Column> _columnsBookCollection = new HashMap<String, TableInfo.Column>(3);
        _columnsBookCollection.put("bookId", new TableInfo.Column("bookId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookCollection.put("withdrew", new TableInfo.Column("withdrew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookCollection.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookCollection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookCollection = new TableInfo("book_collection", _columnsBookCollection, _foreignKeysBookCollection, _indicesBookCollection);
        final TableInfo _existingBookCollection = TableInfo.read(_db, "book_collection");
        if (! _infoBookCollection.equals(_existingBookCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "book_collection(com.huawei.meldevik.libdatabase.bookshelf.BookCollection).\n"
                  + " Expected:\n" + _infoBookCollection + "\n"
                  + " Found:\n" + _existingBookCollection);
        }
        final HashMap<String, TableInfo.Column> _columnsDetailBookInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDetailBookInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailBookInfo.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailBookInfo.put("sp_id", new TableInfo.Column("sp_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailBookInfo.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailBookInfo.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailBookInfo.put("chapter_count", new TableInfo.Column("chapter_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDetailBookInfo.put("sp_book_id", new TableInfo.Column("sp_book_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDetailBookInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDetailBookInfo = new HashSet<TableInfo.Index>(1);
        _indicesDetailBookInfo.add(new TableInfo.Index("index_detail_book_info_book_id", true, Arrays.asList("book_id"), Arrays.asList("ASC")));
        final TableInfo _infoDetailBookInfo = new TableInfo("detail_book_info", _columnsDetailBookInfo, _foreignKeysDetailBookInfo, _indicesDetailBookInfo);
        final TableInfo _existingDetailBookInfo = TableInfo.read(_db, "detail_book_info");
        if (! _infoDetailBookInfo.equals(_existingDetailBookInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "detail_book_info(com.huawei.meldevik.libdatabase.detailbook.DetailBookInfo).\n"
                  + " Expected:\n" + _infoDetailBookInfo + "\n"
                  + " Found:\n" + _existingDetailBookInfo);
        }
        // All four counters in t_read_statistic are NOT NULL with no default, so an insert that
        // leaves any of them out fails.
        final HashMap<String, TableInfo.Column> _columnsTReadStatistic = new HashMap<String, TableInfo.Column>(5);
        _columnsTReadStatistic.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTReadStatistic.put("book_count", new TableInfo.Column("book_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTReadStatistic.put("chapter_count", new TableInfo.Column("chapter_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTReadStatistic.put("all_duration", new TableInfo.Column("all_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTReadStatistic.put("received_count", new TableInfo.Column("received_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTReadStatistic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTReadStatistic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTReadStatistic = new TableInfo("t_read_statistic", _columnsTReadStatistic, _foreignKeysTReadStatistic, _indicesTReadStatistic);
        final TableInfo _existingTReadStatistic = TableInfo.read(_db, "t_read_statistic");
        if (! _infoTReadStatistic.equals(_existingTReadStatistic)) {
          return new RoomOpenHelper.ValidationResult(false, "t_read_statistic(com.huawei.meldevik.libdatabase.statistic.ReadStatistic).\n"
                  + " Expected:\n" + _infoTReadStatistic + "\n"
                  + " Found:\n" + _existingTReadStatistic);
        }
        final HashMap<String, TableInfo.Column> _columnsBookRecentRead = new HashMap<String, TableInfo.Column>(3);
        _columnsBookRecentRead.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRecentRead.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookRecentRead.put("withdrew", new TableInfo.Column("withdrew", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookRecentRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookRecentRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookRecentRead = new TableInfo("book_recent_read", _columnsBookRecentRead, _foreignKeysBookRecentRead, _indicesBookRecentRead);
        final TableInfo _existingBookRecentRead = TableInfo.read(_db, "book_recent_read");
        if (! _infoBookRecentRead.equals(_existingBookRecentRead)) {
          return new RoomOpenHelper.ValidationResult(false, "book_recent_read(com.huawei.meldevik.libdatabase.bookshelf.BookRecentRead).\n"
                  + " Expected:\n" + _infoBookRecentRead + "\n"
                  + " Found:\n" + _existingBookRecentRead);
        }
        // Capacity 13 mirrors the thirteen columns of report_record_history. Because the whole
        // column map is compared, a column present in the table but missing from this map also
        // fails validation.
        final HashMap<String, TableInfo.Column> _columnsReportRecordHistory = new HashMap<String, TableInfo.Column>(13);
        _columnsReportRecordHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("chapterId", new TableInfo.Column("chapterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("spId", new TableInfo.Column("spId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("spContentId", new TableInfo.Column("spContentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("spChapterId", new TableInfo.Column("spChapterId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportRecordHistory.put("chapterSerial", new TableInfo.Column("chapterSerial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportRecordHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportRecordHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportRecordHistory = new TableInfo("report_record_history", _columnsReportRecordHistory, _foreignKeysReportRecordHistory, _indicesReportRecordHistory);
        final TableInfo _existingReportRecordHistory = TableInfo.read(_db, "report_record_history");
        if (! _infoReportRecordHistory.equals(_existingReportRecordHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "report_record_history(com.huawei.meldevik.libdatabase.playhistory.ReportRecordHistory).\n"
                  + " Expected:\n" + _infoReportRecordHistory + "\n"
                  + " Found:\n" + _existingReportRecordHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsRecordCount = new HashMap<String, TableInfo.Column>(2);
        // notNull is false because the CREATE statement declares date without NOT NULL. Changing
        // either side alone makes validation fail.
        _columnsRecordCount.put("date", new TableInfo.Column("date", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordCount.put("accumulativeTime", new TableInfo.Column("accumulativeTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordCount = new TableInfo("record_count", _columnsRecordCount, _foreignKeysRecordCount, _indicesRecordCount);
        final TableInfo _existingRecordCount = TableInfo.read(_db, "record_count");
        if (! _infoRecordCount.equals(_existingRecordCount)) {
          return new RoomOpenHelper.ValidationResult(false, "record_count(com.huawei.meldevik.libdatabase.playhistory.RecordCount).\n"
                  + " Expected:\n" + _infoRecordCount + "\n"
                  + " Found:\n" + _existingRecordCount);
        }
        final HashMap<String, TableInfo.Column> _columnsPushedTimeInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsPushedTimeInfo.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // last_push_time is NOT NULL here but nullable in pushed_book_info. Each table is checked
        // only against its own CREATE statement, so the two definitions may differ.
        _columnsPushedTimeInfo.put("last_push_time", new TableInfo.Column("last_push_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushedTimeInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushedTimeInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushedTimeInfo = new TableInfo("pushed_time_info", _columnsPushedTimeInfo, _foreignKeysPushedTimeInfo, _indicesPushedTimeInfo);
        final TableInfo _existingPushedTimeInfo = TableInfo.read(_db, "pushed_time_info");
        if (! _infoPushedTimeInfo.equals(_existingPushedTimeInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "pushed_time_info(com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfo).\n"
                  + " Expected:\n" + _infoPushedTimeInfo + "\n"
                  + " Found:\n" + _existingPushedTimeInfo);
        }
        // Reached only when all ten tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ce9feee461a356a0811d372039f80638", "276d01ff0fb30303ad954bbe5139f724");
    // Name and context come from the builder configuration. The RoomOpenHelper is installed as the
    // callback, so the open helper's create, upgrade, downgrade and open events pass through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is whatever the builder configured, by default the framework SQLite helper. The
    // file is not opened until a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS tables with shadow content tables and no
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker can observe only the tables named here, and Room rejects an observer of a table
    // name it does not know. A table added to createAllTables must therefore be added to this list
    // too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_history","chapter_info","pushed_book_info","book_collection","detail_book_info","t_read_statistic","book_recent_read","report_record_history","record_count","pushed_time_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own beginTransaction rather than the connection's. This syncs the
      // invalidation tracker first and refreshes it when the transaction ends, so observers of the
      // cleared tables are notified.
      super.beginTransaction();
      // No table declares a foreign key, so the delete order does not matter. If any DELETE
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back all of them.
      _db.execSQL("DELETE FROM `t_history`");
      _db.execSQL("DELETE FROM `chapter_info`");
      _db.execSQL("DELETE FROM `pushed_book_info`");
      _db.execSQL("DELETE FROM `book_collection`");
      _db.execSQL("DELETE FROM `detail_book_info`");
      _db.execSQL("DELETE FROM `t_read_statistic`");
      _db.execSQL("DELETE FROM `book_recent_read`");
      _db.execSQL("DELETE FROM `report_record_history`");
      _db.execSQL("DELETE FROM `record_count`");
      _db.execSQL("DELETE FROM `pushed_time_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they also follow a rolled-back clear. The FULL checkpoint
      // copies write-ahead-log pages into the main file, and its cursor is closed at once. VACUUM
      // then rebuilds the file to release freed pages, but SQLite refuses VACUUM inside a
      // transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so upgrades from older versions depend only on migrations
    // passed to the builder.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, matching the empty auto-migration list, so the builder needs no AutoMigrationSpec
    // instances.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports needing. Room
    // uses this map to check that every required converter was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayHistoryDao.class, PlayHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushedBookInfoDao.class, PushedBookInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChapterInfoDao.class, ChapterInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DetailBookInfoDao.class, DetailBookInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReadStatisticDao.class, ReadStatisticDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookShelfDao.class, BookShelfDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportRecordDao.class, ReportRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PushedTimeInfoDao.class, PushedTimeInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BookShelfDao getBookShelfDao() {
    // Takes a fast path without locking once the DAO exists. Otherwise the null check is repeated
    // under the database lock, so two threads racing here create only one instance.
    if (_bookShelfDao != null) {
      return _bookShelfDao;
    } else {
      synchronized(this) {
        if(_bookShelfDao == null) {
          // The DAO receives this database, so every DAO shares the same open helper, transactions
          // and invalidation tracker.
          _bookShelfDao = new BookShelfDao_Impl(this);
        }
        // The field is read again inside the lock, so a thread that lost the race returns the
        // instance the winning thread stored.
        return _bookShelfDao;
      }
    }
  }

  @Override
  public ChapterInfoDao getChapterInfoDao() {
    if (_chapterInfoDao != null) {
      return _chapterInfoDao;
    } else {
      synchronized(this) {
        if(_chapterInfoDao == null) {
          _chapterInfoDao = new ChapterInfoDao_Impl(this);
        }
        return _chapterInfoDao;
      }
    }
  }

  @Override
  public DetailBookInfoDao getDetailBookInfoDao() {
    if (_detailBookInfoDao != null) {
      return _detailBookInfoDao;
    } else {
      synchronized(this) {
        if(_detailBookInfoDao == null) {
          _detailBookInfoDao = new DetailBookInfoDao_Impl(this);
        }
        return _detailBookInfoDao;
      }
    }
  }

  @Override
  public PlayHistoryDao getPlayHistoryDao() {
    if (_playHistoryDao != null) {
      return _playHistoryDao;
    } else {
      synchronized(this) {
        if(_playHistoryDao == null) {
          _playHistoryDao = new PlayHistoryDao_Impl(this);
        }
        return _playHistoryDao;
      }
    }
  }

  @Override
  public PushedBookInfoDao getPushedBookInfoDao() {
    if (_pushedBookInfoDao != null) {
      return _pushedBookInfoDao;
    } else {
      synchronized(this) {
        if(_pushedBookInfoDao == null) {
          _pushedBookInfoDao = new PushedBookInfoDao_Impl(this);
        }
        return _pushedBookInfoDao;
      }
    }
  }

  @Override
  public PushedTimeInfoDao getPushedTimeInfoDao() {
    if (_pushedTimeInfoDao != null) {
      return _pushedTimeInfoDao;
    } else {
      synchronized(this) {
        if(_pushedTimeInfoDao == null) {
          _pushedTimeInfoDao = new PushedTimeInfoDao_Impl(this);
        }
        return _pushedTimeInfoDao;
      }
    }
  }

  @Override
  public ReadStatisticDao getReadStatisticDao() {
    if (_readStatisticDao != null) {
      return _readStatisticDao;
    } else {
      synchronized(this) {
        if(_readStatisticDao == null) {
          _readStatisticDao = new ReadStatisticDao_Impl(this);
        }
        return _readStatisticDao;
      }
    }
  }

  /**
   * Follows the same lazy single-instance pattern as the getters above. The lock is the database
   * object itself, so all eight getters contend on one monitor, but only while a DAO is first
   * being created.
   */
  @Override
  public ReportRecordDao getReportRecordDao() {
    if (_reportRecordDao != null) {
      return _reportRecordDao;
    } else {
      synchronized(this) {
        if(_reportRecordDao == null) {
          _reportRecordDao = new ReportRecordDao_Impl(this);
        }
        return _reportRecordDao;
      }
    }
  }
}
