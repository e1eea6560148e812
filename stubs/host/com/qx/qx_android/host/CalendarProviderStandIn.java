// Host stand-in: Android's calendar provider is a host program that Robolectric does not have. This keeps
// the events and reminders tables of CalendarContract in memory, so that the app's calendar code runs.
package com.qx.qx_android.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CalendarProviderStandIn extends ContentProvider {
    private final Map<String, List<ContentValues>> tables = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        tables.put("events", new ArrayList<ContentValues>());
        tables.put("reminders", new ArrayList<ContentValues>());
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        List<ContentValues> rows = tables.get(uri.getPathSegments().get(0));
        if (rows == null) {
            throw new IllegalArgumentException("unknown table " + uri);
        }
        return rows;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        table(uri).add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Selections of the form "column = ?" (one column) are understood; none selects all rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The sort order is ignored, so rows come back in insertion order; the real calendar
        // provider orders its results.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            if (matches(row, uri, selection, selectionArgs)) {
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int deleted = 0;
        for (Iterator<ContentValues> it = table(uri).iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (matches(row, uri, selection, selectionArgs)) {
                it.remove();
                deleted++;
                if ("events".equals(uri.getPathSegments().get(0))) {
                    delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + " = ?",
                            new String[]{row.getAsString("_id")});
                }
            }
        }
        return deleted;
    }

    private static boolean matches(ContentValues row, Uri uri, String selection, String[] selectionArgs) {
        if (uri.getPathSegments().size() > 1 && !uri.getLastPathSegment().equals(row.getAsString("_id"))) {
            return false;
        }
        if (selection == null) {
            return true;
        }
        // Only the first column named before "=" is used, and it is compared with the first
        // argument. Any other conditions in the selection are dropped, whereas the real provider
        // applies the whole WHERE clause.
        String column = selection.split("=")[0].trim();
        return selectionArgs[0].equals(row.getAsString(column));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing is changed and 0 is always returned; the real provider writes the values to the
        // matching rows and returns how many rows it changed.
        return 0;
    }
}
