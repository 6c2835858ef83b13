/*
 * Keeps fixed rows in memory, picks the table by the URI's last path segment, ignores sortOrder,
 * and its insert, delete and update change nothing.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The watch's contacts provider (authority hw_contacts), a host part: the managers of this watch
 * (hwmanager: guid, privilege 2 for the chief manager), the wearer's own profile (hwbasicinfo:
 * nickname) and the contacts (hwcontacts: contacthuid, nickname). Queries take a projection and an
 * optional "column=?" selection.
 */
public class HwContactsProvider extends ContentProvider {
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();

    @Override
    public boolean onCreate() {
        add("hwmanager", Map.of("guid", WatchHost.MANAGER_GUID, "privilege", "2"));
        add("hwmanager", Map.of("guid", "20000002", "privilege", "1"));
        add("hwbasicinfo", Map.of("nickname", "Lily"));
        add("hwcontacts", Map.of("contacthuid", WatchHost.MANAGER_GUID, "nickname", "Mum"));
        return true;
    }

    private void add(String table, Map<String, String> row) {
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Only a single "column=?" selection is understood, matched against the first selection
        // argument.
        String column = selection == null ? null : selection.replace("=?", "").trim();
        for (Map<String, String> row : tables.getOrDefault(uri.getLastPathSegment(), List.of())) {
            if (column == null || row.getOrDefault(column, "").equals(selectionArgs[0])) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
        }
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

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
