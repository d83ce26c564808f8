package sale.clear.behavior.android.helpers;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.a_2;

public class PlayServicesHelper {

	// Returns ConnectionResult.SUCCESS when available, ConnectionResult.SERVICE_MISSING when missing
	// or unusable, and 2 for any other result.
	public static int checkGooglePlayServices(Context context) {
		// Checked first, so on these devices Play Services is reported missing without being
		// queried.
		if (isUnsupportedVersion()) {
			return 1; // treat as SERVICE_MISSING
		}

		final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.e;

		final int result = googleApiAvailability.c(context, a_2.a);

		return switch (result) {
			case ConnectionResult.SUCCESS: {
				yield ConnectionResult.SUCCESS;
			}
			// These states all collapse to SERVICE_MISSING.
			case ConnectionResult.SERVICE_MISSING:
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
			case ConnectionResult.SERVICE_DISABLED:
			case ConnectionResult.SERVICE_INVALID: {
				yield ConnectionResult.SERVICE_MISSING;
			}
			default: {
				// This 2 has the same value as ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
				// which is itself mapped to 1 above.
				yield 2;
			}
		};
	}

	// API level 28 or lower combined with a Play Services client version up to 451000
	private static boolean isUnsupportedVersion() {
		return Build.VERSION.SDK_INT <= 28 && GoogleApiAvailability.c <= 451000;
	}

	public static boolean playServicesAvailable(Context context) {
		// True only for SUCCESS; the version-gated 1 counts as unavailable.
		return checkGooglePlayServices(context) ==
			   ConnectionResult.SUCCESS;
	}
}
