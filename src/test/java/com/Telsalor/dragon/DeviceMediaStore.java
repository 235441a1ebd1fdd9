/*
 * A test content provider, registered under the "media" authority, that answers MediaStore calls
 * with fixed results. Inserts hand out rising row IDs, and opening a URI maps it to a file in the
 * cache directory named after the URI's last segment. Queries return empty cursors with the
 * requested columns, and updates, deletes and type lookups return constant values.
 */
package com.Telsalor.dragon;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A device MediaStore that registers a file by its path (_data), as the older screens expect and
 * Android up to 9 does; Robolectric's own refuses that column.
 */
public class DeviceMediaStore extends ContentProvider {
    /**
     * Count of inserts so far; it is the last ID handed out.
     */
    private int rows;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // IDs start at 1 and rise by one per insert, so the second insert returns the URI with /2
        // appended.
        return ContentUris.withAppendedId(uri, ++rows);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A URI ending in 2 maps to cacheDir/media-2, so data written through an inserted row
        // lands in a real file.
        File file = new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment());
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // No rows, only the requested columns.
        return new MatrixCursor(projection);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
