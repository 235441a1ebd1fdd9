/*
 * A read-only content provider that serves files from the app's assets, using the URI path without
 * its leading slash as the asset name. The open methods return an asset file descriptor. query
 * returns a one-row cursor with name, optional size, type and data columns, and every entry is
 * typed image/jpeg. Insert, update and delete change nothing and report zero rows or null.
 */
package com.Telsalor.dragon;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A simple asset content provider.
 */
public class FileAssetProvider extends ContentProvider {

	private AssetManager assetManager;

	private static String buildOpenErrorMessage(Uri uri) {
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		// The asset manager is fetched once at creation, and every lookup below uses it.
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String filePath = uri.getPath().substring(1);
		if (filePath == null)
			throw new FileNotFoundException(buildOpenErrorMessage(uri));

		try {
			return assetManager.openFd(filePath);
		} catch (IOException ex) {
			// Any IOException from openFd, such as a missing asset, is reported as the
			// FileNotFoundException this method declares.
			throw new FileNotFoundException(buildOpenErrorMessage(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) { return null; }

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
		// This resolves the file the same way as openAssetFile; the MIME filter and options play
		// no part in the result.
		String filePath = uri.getPath().substring(1);
		if (filePath == null)
			throw new FileNotFoundException(buildOpenErrorMessage(uri));

		try {
			return assetManager.openFd(filePath);
		} catch (IOException ex) {
			throw new FileNotFoundException(buildOpenErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String filePath = uri.getPath().substring(1);
		// The size stays 0 when the asset cannot be opened, and the descriptor is closed as soon
		// as its length has been read.
		long fileSize = 0;
		if (filePath != null) {
			try {
				AssetFileDescriptor fd = assetManager.openFd(filePath);
				if (fd != null) {
					fileSize = fd.getLength();
					try { fd.close(); } catch (IOException ignore) {/**/}
				}
			} catch (IOException ignore) {/**/}
		}

		// A size of 0 leaves out the SIZE column, and the name and data columns both hold the last
		// path segment, for example "a.jpg".
		String[] columns = fileSize == 0L ? new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA} : new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
		final MatrixCursor cursor = new MatrixCursor(columns);
		cursor.addRow(fileSize == 0L ? new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} : new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
