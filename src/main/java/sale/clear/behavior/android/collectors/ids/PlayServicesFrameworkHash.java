/*
 * Produces an id hash only when Google Play services reports success. getID builds the id from the
 * Android ID, leaving out null and one excluded constant, and from the result of the package-name
 * lookup. getHash runs getID through Invoke.secureRun with a null default and hashes a non-empty
 * result with MurmurHash3 at seed 31. A null or empty id gives a null hash.
 */
package sale.clear.behavior.android.collectors.ids;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.a_2;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

public class PlayServicesFrameworkHash implements IHash
{
	private Context mContext;

	public PlayServicesFrameworkHash( Context context )
	{
		mContext = context;
	}

	private String getID()
	{
        // Without Play services getID returns null at once, so getHash returns null too.
        if(isPlayServicesAvailable())
        {
            final StringBuilder id = new StringBuilder();
            final String androidID = getAndroidID();

            if(androidID != null)
                id.append(androidID);

            final String googlePlayID = getPackageName();

            if(googlePlayID != null)
                id.append(androidID);

            return id.toString();
        }

		return null;
	}

	private String getAndroidID()
	{
		final String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Both null and the single listed constant count as having no ID, and both return null.
		return androidId != null && !"9774d56d682e549c".equals(androidId) ? androidId : null;
	}

	private String getPackageName()
	{
		try
		{
			final PackageManager pm = mContext.getPackageManager();
			final String packageName = pm.getApplicationInfo(mContext.getPackageName(), 0).packageName;

			return packageName != null ? packageName : null;
		}
		catch (PackageManager.NameNotFoundException ignored)
		{
			return null;
		}
	}

	private boolean isPlayServicesAvailable()
	{
		final GoogleApiAvailability api = GoogleApiAvailability.e;
		// Only ConnectionResult.SUCCESS counts as available; every other status code gives false.
		final int avalable = api.isGooglePlayServicesAvailable( mContext, a_2.a );

		return ConnectionResult.SUCCESS == avalable;
	}

	@Override
	public String getHash()
	{
		final String id = Invoke.secureRun( () -> getID(), null );

		return StringHelper.isNullOrEmpty( id ) ? null : MurmurHash3.hash128x64Seed31( id );
	}
}
