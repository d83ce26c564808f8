/*
 * Thin static wrapper over android.util.Log that prefixes every tag with a fixed SDK marker
 * followed by the source class or name. Overloads taking a Class use its fully qualified name, and
 * those taking an Exception log only its message.
 */
package sale.clear.behavior.android.log;

import android.util.Log;

import unnamed.ComposeSupport;

/**
 * SDKLog class used to log debug and error messages to Logcat in a standard format and in a library.
 */
public class SDKLog {

	private static final String TAG = "ClearSaleSDK: ";

	public static <T> void d(Class<T> sourceClass, String msg) {
		Log.d(TAG + sourceClass.getName(), msg);
	}

	public static <T> void e(Class<T> sourceClass, String msg) {
		Log.e(TAG + sourceClass.getName(), msg);
	}

	public static <T> void i(Class<T> sourceClass, String msg) {
		Log.i(TAG + sourceClass.getName(), msg);
	}

	public static <T> void v(Class<T> sourceClass, String msg) {
		Log.v(TAG + sourceClass.getName(), msg);
	}

	public static <T> void w(Class<T> sourceClass, String msg) {
		Log.w(TAG + sourceClass.getName(), msg);
	}

	public static <T> void d(String sourceClass, String msg) {
		Log.d(TAG + sourceClass, msg);
	}

	public static <T> void e(Class<T> sourceClass, Exception ex) {
		// String.valueOf turns a null exception message into the text null instead of failing, and
		// no stack trace is logged.
		Log.e(TAG + sourceClass.getName(), String.valueOf(ex.getMessage()));
	}

	public static <T> void w(Class<T> sourceClass, Exception ex) {
		Log.w(TAG + sourceClass.getName(), String.valueOf(ex.getMessage()));
	}

	public static <T> void e(String sourceClass, Exception ex) {
		Log.e(ComposeSupport.concatStrings(TAG, sourceClass), String.valueOf(ex.getMessage()));
	}

	public static <T> void w(String sourceClass, Exception ex) {
		Log.w(ComposeSupport.concatStrings(TAG, sourceClass), String.valueOf(ex.getMessage()));
	}
}
