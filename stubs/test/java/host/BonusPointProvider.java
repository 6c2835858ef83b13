package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The watch's bonus-point provider (authority com.huawei.bonuspoint.provide.PointContentProvider), a
 * host part: an update of bonusPoint with eventId, eventType, increment and updateTime adds the
 * increment to that event's points; a query gives one row per event (eventId, eventType, point,
 * updateTime).
 */
public class BonusPointProvider extends ContentProvider {
    public static final String AUTHORITY = "com.huawei.bonuspoint.provide.PointContentProvider";

    private final Map<String, Object[]> points = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String eventId = values.getAsString("eventId");
        String eventType = values.getAsString("eventType");
        Object[] row = points.computeIfAbsent(eventId + "/" + eventType, key -> new Object[] {eventId, eventType, 0L, 0L});
        row[2] = (Long) row[2] + values.getAsInteger("increment");
        row[3] = values.getAsLong("updateTime");
        return 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"eventId", "eventType", "point", "updateTime"});
        points.values().forEach(cursor::addRow);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
