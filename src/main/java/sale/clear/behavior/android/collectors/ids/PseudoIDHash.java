/*
 * Derives a UUID-formatted id from two strings. The first is a build string: "C8" followed by the
 * last decimal digit of the length of each of twelve Build fields. The second is a serial, taken
 * from Build.getSerial on API 26 and above when the privileged phone permission is granted, and
 * from Build.SERIAL otherwise. getHash puts the hashCode of the build string into the high half of
 * a UUID and the hashCode of the serial into the low half.
 */
package sale.clear.behavior.android.collectors.ids;

import android.content.Context;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import java.util.UUID;

import sale.clear.behavior.android.collectors.IHash;
import sale.clear.behavior.android.collectors.permissions.SDKPermissions;
import sale.clear.behavior.android.helpers.Invoke;

public class PseudoIDHash implements IHash
{
	private Context mContext;

	public PseudoIDHash( final Context context )
	{
		mContext = context;
	}

	private String getBuildID()
	{
		// Each term is a length mod 10, so a BRAND of "google" (6 chars) adds "6" and a 12-char
		// MODEL adds "2". The order of the fields fixes which digit lands where.
		return 	"C8" +
				( Build.BOARD.length() % 10 ) +
				( Build.BRAND.length() % 10 ) +
				( Invoke.secureRun( () -> cpuAbiLength(), 0 ) % 10 ) +
                ( Build.DEVICE.length() % 10 ) +
                ( Build.MANUFACTURER.length() % 10 ) +
                ( Build.MODEL.length() % 10 ) +
                ( Build.PRODUCT.length() % 10 ) +
                ( Build.DISPLAY.length() % 10 ) +
                ( Build.HOST.length() % 10 ) +
                ( Build.ID.length() % 10 ) +
                ( Build.TYPE.length() % 10 ) +
                ( Build.USER.length() % 10 ); //13 digits
	}

	private String getSerial()
	{
		final boolean granted = SDKPermissions.readPrivilegedPhoneGranted( mContext );

		// Both the API level and the permission must hold; otherwise the serial comes from
		// Build.SERIAL, with "0" as the default.
		return	( ( VERSION.SDK_INT >= VERSION_CODES.O ) && granted ) ?
				getSerialWithPermission() :
				Invoke.secureRun( () -> serialFromBuild(), "0" );
	}

	private String getSerialWithPermission()
	{
		return Build.getSerial();
	}

	private static Integer cpuAbiLength() { return Build.CPU_ABI.length(); }

	private static String serialFromBuild()
	{
		return Build.SERIAL;
	}

	@Override
	public String getHash()
	{
		final String buildID = Invoke.secureRun( () -> fetchBuildId(), "" );
		final String serialID = Invoke.secureRun( () -> fetchSerial(), "" );
		// Each String.hashCode int is sign-extended to a long, so a negative hash fills the upper
		// 32 bits of its UUID half with ones.
		final UUID uuid = new UUID( buildID.hashCode(), serialID.hashCode() );

		return uuid.toString();
	}

	private String fetchBuildId()
	{
		return getBuildID();
	}

	private String fetchSerial()
	{
		return getSerial();
	}
}
