/*
 * Reads hardware facts once, from the constructor, and caches them in fields for the getters: NFC,
 * GPS and fingerprint feature flags from the package manager, total RAM from the activity manager,
 * and a storage figure on API 26 and above. setValues runs each reader in turn. The RAM, storage
 * and fingerprint reads go through Invoke.secureRun with a default value, while the NFC and GPS
 * reads call the package manager directly. The getters only return the cached fields, so each
 * value reflects the device at construction time and a new instance is needed to refresh it.
 */
package sale.clear.behavior.android.collectors.hardware;

import compat.AuthEvent;

import android.app.ActivityManager;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.storage.StorageManager;

import java.io.IOException;
import java.util.UUID;

import sale.clear.behavior.android.helpers.Invoke;

public class HardwareInfo
{
	private final Context mContext;

	private long mHardDiskSize, mRAMSize;
	private boolean mSupportsFingerPrint, mSupportsGps, mSupportsNfc;

	public HardwareInfo( Context context )
	{
		mContext = context;

		setValues();
	}

	/**
	 * Returns 0 below API 26 (O), because the storage stats service is only used from that level
	 * on; from there the figure comes from AuthEvent.readStorageStats.
	 */
	private long getDeviceHardDiskSize() throws IOException
	{
		if( VERSION.SDK_INT >= VERSION_CODES.O )
		{
			final StorageStatsManager mStorageStatsManager = (StorageStatsManager)mContext.getSystemService( Context.STORAGE_STATS_SERVICE );
			final UUID uuid = StorageManager.UUID_DEFAULT;

			return AuthEvent.readStorageStats( mStorageStatsManager );
		}

		return 0;
	}

	private long getDeviceRAMSize()
	{
		final ActivityManager     activityManager = (ActivityManager)mContext.getSystemService( Context.ACTIVITY_SERVICE );
		final ActivityManager.MemoryInfo memoryInfo    = new ActivityManager.MemoryInfo();

		activityManager.getMemoryInfo( memoryInfo );

		// totalMem is the total memory that MemoryInfo reports, in bytes.
		return memoryInfo.totalMem;
	}

	private static Boolean hasFingerPrintFeature( PackageManager packageManager )
	{
		return packageManager.hasSystemFeature( PackageManager.FEATURE_FINGERPRINT );
	}

	private void setHardDiskSize()
	{
		// 0L is given to Invoke.secureRun as the default, so the field stays 0 on older devices
		// and also whenever that call yields its default.
		mHardDiskSize = Invoke.secureRun( () -> getDeviceHardDiskSize(), 0L );
	}

	private void setMemorySize()
	{
		mRAMSize = Invoke.secureRun( () -> getDeviceRAMSize(), (long)0 );
	}

	private void setSupportsFingerPrint()
	{
		final PackageManager packageManager = mContext.getPackageManager();

		mSupportsFingerPrint = Invoke.secureRun(() -> hasFingerPrintFeature( packageManager ), false);
	}

	private void setSupportsGps()
	{
		mSupportsGps = mContext.getPackageManager().hasSystemFeature( PackageManager.FEATURE_LOCATION_GPS );
	}

	private void setSupportsNfc()
	{
		mSupportsNfc = mContext.getPackageManager().hasSystemFeature( PackageManager.FEATURE_NFC );
	}

	private void setValues()
	{
		setSupportsNfc();
		setSupportsGps();
		setSupportsFingerPrint();
		setMemorySize();
		setHardDiskSize();
	}

	public long getHardDiskSize()
	{
		return mHardDiskSize;
	}

	public long getRAMSize()
	{
		return mRAMSize;
	}

	public boolean hasSupportsFingerPrint()
	{
		return mSupportsFingerPrint;
	}

	public boolean hasSupportsGps()
	{
		return mSupportsGps;
	}

	public boolean hasSupportsNfc()
	{
		return mSupportsNfc;
	}
}
