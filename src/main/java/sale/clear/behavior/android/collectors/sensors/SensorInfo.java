/*
 * Describes a Sensor as one string made from ten of its properties joined in a fixed order.
 */
package sale.clear.behavior.android.collectors.sensors;

import android.hardware.Sensor;

import sale.clear.behavior.android.helpers.Invoke;

public class SensorInfo
{
	private final Sensor _sensor;

	public SensorInfo( Sensor sensor )
	{
		_sensor = sensor;
	}

	// Concatenates the sensor's properties; each one falls back to a default if it can't be read
	public String getInfo()
	{
		// Values are joined with no separator. For example, false, 0, false and false give the
		// prefix "false0falsefalse". Reordering these terms changes every string produced, so a
		// stored value would no longer match a new one.
		return 	String.valueOf( Invoke.secureRun( _sensor::isWakeUpSensor, false ) ) +
				String.valueOf( Invoke.secureRun( _sensor::getFifoMaxEventCount, 0 ) ) +
				String.valueOf( Invoke.secureRun( _sensor::isDynamicSensor, false ) ) +
				String.valueOf( Invoke.secureRun( _sensor::isAdditionalInfoSupported, false ) ) +
				Invoke.secureRun( _sensor::getName, "" ) +
				Invoke.secureRun( _sensor::getVendor, "" ) +
				String.valueOf( Invoke.secureRun( _sensor::getVersion, 0 ) ) +
				String.valueOf( Invoke.secureRun( _sensor::getMinDelay, 0 ) ) +
				String.valueOf( Invoke.secureRun( _sensor::getMaximumRange, 0.0F ) ) +
				String.valueOf( Invoke.secureRun( _sensor::getResolution, 0.0F ) );
	}
}
