/*
 * Read-only content provider that serves files from the app's assets. The asset name is the URI
 * path without its leading slash. Both open methods return an asset file descriptor. query reports
 * a single row with the name, the size when known and the type. Insert, update and delete change
 * nothing.
 */
package com.ixlerel.dev246336.app890377;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    private AssetManager assetManager;

    private static String getOpenErrorMessage(Uri uri) {
        // The message comes from the application's string resources and includes the URI.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as image/jpeg, whatever the asset holds.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Example: path /images/a.jpg opens asset images/a.jpg. openFd works only for assets
        // stored uncompressed in the package.
        String filePath = uri.getPath().substring(1);
        if (filePath != null) {
            try {
                return assetManager.openFd(filePath);
            } catch (IOException ignored) {
                // Any read error is reported as FileNotFoundException, the only checked exception
                // this method declares.
                throw new FileNotFoundException(getOpenErrorMessage(uri));
            }
        }
        throw new FileNotFoundException(getOpenErrorMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and the options are not consulted.
        String filePath = uri.getPath().substring(1);
        if (filePath != null) {
            try {
                return assetManager.openFd(filePath);
            } catch (IOException ignored) {
                throw new FileNotFoundException(getOpenErrorMessage(uri));
            }
        }
        throw new FileNotFoundException(getOpenErrorMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String filePath = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, which also drops the size column below.
        long length = 0;
        if (filePath != null) {
            try {
                AssetFileDescriptor afd = assetManager.openFd(filePath);
                if (afd != null) {
                    length = afd.getLength();
                    try {
                        // Only the length is needed, so the descriptor is closed at once and close
                        // errors are ignored.
                        afd.close();
                    } catch (IOException ignored) {
                    }
                }
            } catch (IOException ignored) {
            }
        }
        // The size column is left out entirely when the length is 0 or unknown, rather than
        // reported as 0.
        String[] cursorFields = (length == 0L) ? new String[]{"_display_name", "mime_type", "_data"}
                : new String[]{"_display_name", "_size", "mime_type", "_data"};
        MatrixCursor cursor = new MatrixCursor(cursorFields);
        // The display name and _data both hold the last path segment. The projection, selection
        // and sort order are ignored.
        cursor.addRow((length == 0L) ? new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()}
                : new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
