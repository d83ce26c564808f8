/*
 * Returns the device's secure-settings Android ID hashed with MurmurHash3 at seed 31 as this
 * IHash's value.
 */
package sale.clear.behavior.android.collectors.ids;

import android.content.Context;
import android.provider.Settings;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;

public class AndroidIDHash implements IHash
{
	private final Context mContext;

	public AndroidIDHash( final Context context )
	{
		mContext = context;
	}

	private String getAndroidID()
	{
		final String result = Invoke.secureRun( () -> queryAndroidId(), "" );

		// A null or empty ID, including the "" default given to Invoke.secureRun, gives null
		// instead of a hash of the empty string.
		return StringHelper.isNotNullOrEmpty( result ) ? MurmurHash3.hash128x64Seed31( result ) : null;
	}

	private String queryAndroidId()
	{
		return Settings.Secure.getString( mContext.getContentResolver(), Settings.Secure.ANDROID_ID );
	}

	@Override
	public String getHash()
	{
		return getAndroidID();
	}
}
