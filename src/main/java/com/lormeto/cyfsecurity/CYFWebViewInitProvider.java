/*
 * At provider creation, this loads the native library named by libraryName. On success it starts a
 * thread running AutoSelectEventData over SensorDataBuilder.instance. If loading throws,
 * SensorDataBuilder.failed is set and no thread starts. It then gives WebView a per-process data
 * directory suffix in secondary processes. The data methods serve no content.
 */
package com.lormeto.cyfsecurity;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import app.monitor.PasteWatcher;
import app.monitor.ErrorReporter2;

import logging.Logger2;

/**
 * ContentProvider that loads the native security library, starts a background task for
 * {@link SensorDataBuilder}, and sets a per-process WebView data directory suffix in
 * secondary processes.
 */
public class CYFWebViewInitProvider extends ContentProvider {

    public static String logTag = PasteWatcher.decode("");
    public static String loadErrorPrefix = PasteWatcher.decode("");
    public static String libraryName = PasteWatcher.decode("");
    public static String suffixErrorPrefix = PasteWatcher.decode("");

    @Override
    public final boolean onCreate() {
        try {
            System.loadLibrary(libraryName);
            // Start background work on the shared SensorDataBuilder instance.
            try {
                new Thread(new AutoSelectEventData(SensorDataBuilder.instance)).start();
            } catch (Exception e) {
                // A failure to start the thread is only reported, and failed stays false because
                // the library did load.
                ErrorReporter2.report(e);
            }
        } catch (UnsatisfiedLinkError | Exception e) {
            // This runs only when loading throws. It sets failed and logs the error through
            // android.util.Log together with the throwable.
            SensorDataBuilder.failed = true;
            Log.e(logTag, loadErrorPrefix + e.getMessage(), e);
        }
        try {
            // WebView.setDataDirectorySuffix requires API 28 (Build.VERSION_CODES.P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Context context = getContext();
                if (context != null) {
                    String pName = Application.getProcessName();
                    // A process whose name equals the package name is the main process and keeps
                    // the default directory. Any other process uses its own process name as the
                    // suffix.
                    if (!context.getPackageName().equals(pName))
                        WebView.setDataDirectorySuffix(pName);
                }
            }
        } catch (Exception e) {
            Logger2.error(logTag, suffixErrorPrefix + e.getLocalizedMessage());
        }
        // The result is false whether or not the library or suffix steps succeeded.
        return false;
    }

    @Override
    public final Cursor query(Uri uri, String[] strings, String s, String[] strings1,
                        String s1) {
        // The data methods are stubs. query and insert return null, and delete and update report
        // zero rows.
        return null;
    }

    @Override
    public final String getType(Uri uri) {
        return "";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
