package com.lormeto.cyfsecurity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.monitor.ErrorReporter2;
import app.monitor.PasteWatcher;

public class SoLibraryInitProvider extends ContentProvider {

    @Override
    public final boolean onCreate() {
        try {
            System.loadLibrary(libraryName);
            SensorDataBuilder builder = SensorDataBuilder.a;
            try {
                new Thread(new f_2(builder)).start();
            } catch (Exception exception) {
                ErrorReporter2.report(exception);
            }

        } catch (UnsatisfiedLinkError | Exception exception) {
            SensorDataBuilder.b = true;
            Log.e(logTag, logPrefix + exception.getMessage(), exception);
        }
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    public static String logPrefix = PasteWatcher.decode("");
    public static String libraryName = PasteWatcher.decode("");
    public static String logTag = PasteWatcher.decode("");
}
