/*
 * Supplier that reads one property of an Android Sensor, chosen by index, each time get() is
 * called. Primitive results such as the id, type or resolution are boxed into Object.
 */
package app.sensor;

import android.hardware.Sensor;

import sale.clear.behavior.android.helpers.functions.SupplierFunction;

public final class SensorValueSupplier implements SupplierFunction {
    public final int index;
    public final Sensor sensor;

    public SensorValueSupplier(Sensor sensor, int index) {
        this.index = index;
        this.sensor = sensor;
    }

    @Override // sale.clear.behavior.android.helpers.functions.SupplierFunction
    public final Object get() {
        // Indices 0 to 8 map to fixed getters; for example 4 returns the name and 7 the type. Any
        // other index, such as 9 or -1, returns the maximum range.
        switch (this.index) {
            case 0:
                return this.sensor.isWakeUpSensor();
            case 1:
                return this.sensor.getId();
            case 2:
                return this.sensor.isAdditionalInfoSupported();
            case 3:
                return this.sensor.isDynamicSensor();
            case 4:
                return this.sensor.getName();
            case 5:
                return this.sensor.getVendor();
            case 6:
                return this.sensor.getVersion();
            case 7:
                return this.sensor.getType();
            case 8:
                return this.sensor.getResolution();
            default:
                return this.sensor.getMaximumRange();
        }
    }
}
