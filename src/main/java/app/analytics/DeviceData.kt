/*
 * Immutable description of the host app and device, produced by
 * DeviceInfoCollector.collectDeviceData, with value equality and hashing over all eight fields.
 */
package app.analytics

class DeviceData(
    val appId: String,
    val appName: String,
    val clientOS: String,
    val clientSDKVersion: String,
    val merchantAppVersion: String?,
    val deviceManufacturer: String,
    val deviceModel: String,
    val isSimulator: Boolean
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is DeviceData) return false
        // Compares every field; merchantAppVersion is the only nullable one, and two nulls count
        // as equal.
        return appId == obj.appId &&
                appName == obj.appName &&
                clientOS == obj.clientOS &&
                clientSDKVersion == obj.clientSDKVersion &&
                merchantAppVersion == obj.merchantAppVersion &&
                deviceManufacturer == obj.deviceManufacturer &&
                deviceModel == obj.deviceModel &&
                isSimulator == obj.isSimulator
    }

    /**
     * Folds the fields with multiplier 31 in the same order equals compares them, so equal
     * instances hash alike; a null merchantAppVersion contributes 0.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * (31 * (31 * (31 * appId.hashCode() + appName.hashCode()) + clientOS.hashCode()) + clientSDKVersion.hashCode()) + (merchantAppVersion?.hashCode() ?: 0)) + deviceManufacturer.hashCode()) + deviceModel.hashCode()) + isSimulator.hashCode()

    override fun toString(): String =
        "DeviceData(appId=$appId, appName=$appName, clientOS=$clientOS, clientSDKVersion=$clientSDKVersion, merchantAppVersion=$merchantAppVersion, deviceManufacturer=$deviceManufacturer, deviceModel=$deviceModel, isSimulator=$isSimulator)"
}
