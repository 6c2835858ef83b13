/*
 * Room database for the bookshelf, play history, book details, chapters, report records and
 * reading statistics, exposed through abstract DAO getters. A single instance is built lazily by
 * either getInstance overload under one lock, so both overloads share it. The builder registers
 * step-by-step schema migrations, and Room chains them to reach the current version. When no chain
 * of registered migrations covers a stored version, the builder falls back to dropping and
 * recreating the tables. Queries are allowed on the main thread.
 */
package com.huawei.meldevik.libdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.meldevik.MeldeVikApp;

import com.huawei.meldevik.libdatabase.bookshelf.BookShelfDao;
import com.huawei.meldevik.libdatabase.bookshelf.PushedBookInfoDao;
import com.huawei.meldevik.libdatabase.bookshelf.PushedTimeInfoDao;
import com.huawei.meldevik.libdatabase.chapter.ChapterInfoDao;
import com.huawei.meldevik.libdatabase.detailbook.DetailBookInfoDao;
import com.huawei.meldevik.libdatabase.playhistory.PlayHistoryDao;
import com.huawei.meldevik.libdatabase.playhistory.ReportRecordDao;
import com.huawei.meldevik.libdatabase.statistic.ReadStatisticDao;

public abstract class MeldeVikDatabase extends RoomDatabase {
    public static final String TAG = "MeldeVikDatabase";
    /**
     * File name of the SQLite database that Room opens in the app's database directory.
     */
    private static final String DB_NAME = "meldeVik.db";
    /**
     * Volatile so that the double-checked initialization below publishes a fully built instance to
     * other threads.
     */
    private static volatile MeldeVikDatabase instance = null;

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite only accepts an added NOT NULL column when it has a default, hence DEFAULT 0.
            database.execSQL("ALTER TABLE t_history ADD COLUMN chapter_index integer NOT NULL DEFAULT 0;");
            // Copies the old index_flag value into the new column, so existing history rows keep
            // their chapter position instead of the default 0.
            database.execSQL("UPDATE t_history SET chapter_index = index_flag;");
            // Existing collection and history rows start with withdrew 0.
            database.execSQL("alter table book_collection add column withdrew integer not null default 0;");
            database.execSQL("alter table t_history add column withdrew integer not null default 0;");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Creates the recent-read table keyed by book id. Existing collections get create_time
            // 0.
            database.execSQL("CREATE TABLE book_recent_read (book_id TEXT NOT NULL PRIMARY KEY, create_time INTEGER NOT NULL, withdrew INTEGER NOT NULL);");
            database.execSQL("ALTER TABLE book_collection ADD COLUMN create_time integer NOT NULL DEFAULT 0;");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE detail_book_info ADD COLUMN sp_book_id TEXT;");
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE pushed_book_info ADD COLUMN last_push_userId TEXT;");
        }
    };

    /**
     * Applies both the 4→5 and 5→6 column additions in a single step.
     */
    private static final Migration MIGRATION_4_6 = new Migration(4, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE detail_book_info ADD COLUMN sp_book_id TEXT;");
            database.execSQL("ALTER TABLE pushed_book_info ADD COLUMN last_push_userId TEXT;");
        }
    };
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase bookDatabase) {
            // Creates the report record and daily count tables with IF NOT EXISTS, so a rerun does
            // not fail on tables already present.
            String recordTable = "CREATE TABLE IF NOT EXISTS `report_record_history` " +
                    "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`createTime` INTEGER NOT NULL, " +
                    "`contentId` TEXT, " +
                    "`chapterId` TEXT, " +
                    "`spId` TEXT, " +
                    "`spContentId` TEXT, " +
                    "`spChapterId` TEXT, " +
                    "`progress` INTEGER NOT NULL, " +
                    "`playTime` INTEGER NOT NULL, " +
                    "`category` TEXT, " +
                    "`sourceType` INTEGER NOT NULL, " +
                    "`chapterIndex` INTEGER NOT NULL, " +
                    "`chapterSerial` INTEGER NOT NULL)";
            String countTable = "CREATE TABLE IF NOT EXISTS `record_count` (`date` INTEGER, `accumulativeTime` INTEGER NOT NULL, PRIMARY KEY(`date`))";
            String cleanHistory = "delete from t_history";
            bookDatabase.execSQL(recordTable);
            bookDatabase.execSQL(countTable);
            // Deletes every existing history row before the sp_id and spBookId columns are added,
            // so history starts empty after this upgrade.
            bookDatabase.execSQL(cleanHistory);
            // The new columns are nullable TEXT, so no default is needed.
            bookDatabase.execSQL("ALTER TABLE t_history ADD COLUMN `sp_id` TEXT");
            bookDatabase.execSQL("ALTER TABLE t_history ADD COLUMN `spBookId` TEXT");
        }
    };
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase bookDatabase) {
            // Adds the table that stores the last push time per book id.
            String timeTable = "CREATE TABLE IF NOT EXISTS  `pushed_time_info`  (`book_id` TEXT NOT NULL PRIMARY KEY, `last_push_time` TEXT NOT NULL)";
            bookDatabase.execSQL(timeTable);
        }
    };

    /**
     * Builds the database with all registered migrations. A stored version not covered by them is
     * wiped and recreated rather than failing to open.
     */
    private static MeldeVikDatabase create(Context context) {
        RoomDatabase.Builder<MeldeVikDatabase> builder = Room.databaseBuilder(context, MeldeVikDatabase.class, DB_NAME);

        // Lets DAO calls run on the UI thread without Room throwing.
        builder.allowMainThreadQueries();
        builder.addMigrations(MIGRATION_2_3);
        builder.addMigrations(MIGRATION_3_4);
        builder.addMigrations(MIGRATION_4_5);
        builder.addMigrations(MIGRATION_5_6);
        builder.addMigrations(MIGRATION_6_7);
        builder.addMigrations(MIGRATION_7_8);
        // When no migration path fits, Room drops and recreates all tables, losing their data.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    /**
     * Only the context passed on the first call, by either overload, is used to build the
     * database; later arguments are ignored.
     */
    public static MeldeVikDatabase getInstance(Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the second check stops two threads from both building it.
        if (instance == null) {
            synchronized (MeldeVikDatabase.class) {
                if (instance == null) {
                    instance = create(context);
                }
            }
        }
        return instance;
    }

    /**
     * Shares the instance with the overload above. If this overload runs first,
     * MeldeVikApp.appContext is the context used to build it.
     */
    public static MeldeVikDatabase getInstance() {
        if (instance == null) {
            synchronized (MeldeVikDatabase.class) {
                if (instance == null) {
                    instance = create(MeldeVikApp.appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Room generates the implementations of these abstract DAO getters.
     */
    public abstract BookShelfDao getBookShelfDao();

    public abstract PlayHistoryDao getPlayHistoryDao();

    public abstract DetailBookInfoDao getDetailBookInfoDao();

    public abstract ChapterInfoDao getChapterInfoDao();

    public abstract ReportRecordDao getReportRecordDao();

    public abstract ReadStatisticDao getReadStatisticDao();

    public abstract PushedTimeInfoDao getPushedTimeInfoDao();

    public abstract PushedBookInfoDao getPushedBookInfoDao();
}
