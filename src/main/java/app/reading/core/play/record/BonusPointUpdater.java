/*
 * Maps a ContentResolver to the row count from one update of the bonus-point URI, writing a fixed
 * event id and type with the increment and update time given at construction.
 */
package app.reading.core.play.record;

import android.content.ContentResolver;
import android.content.ContentValues;

import app.util.Logger;

import io.reactivex.rxjava3.functions.Function;

public final class BonusPointUpdater implements Function {
    public final BonusPointRepositoryImpl repository;
    public final long updateTime;
    public final int increment;

    public BonusPointUpdater(BonusPointRepositoryImpl repository, long updateTime, int increment) {
        this.repository = repository;
        this.updateTime = updateTime;
        this.increment = increment;
    }

    @Override
    public final Object apply(Object obj) {
        ContentResolver contentResolver = (ContentResolver) obj;
        ContentValues contentValues = new ContentValues();
        contentValues.put("eventId", "10002");
        contentValues.put("eventType", "10002001");
        contentValues.put("increment", Integer.valueOf(increment));
        contentValues.put("updateTime", Long.valueOf(updateTime));
        // Null selection and arguments leave the choice of rows to the provider.
        int updatedRows = contentResolver.update(BonusPointRepositoryImpl.BONUS_POINT_URI, contentValues, null, null);
        // A count of 0 or below is only logged; it still passes on unchanged, so UpdateRowsLogger
        // sees it too.
        if (updatedRows <= 0) {
            Logger.log(2, "BonusPointsDetailAchieveRepository", "updateCount return 0 or -1");
        }
        return Integer.valueOf(updatedRows);
    }
}
