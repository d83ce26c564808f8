/*
 * Builds a DeviceData snapshot of the host app and device from Build constants and the package
 * manager. The Context constructor fills the untyped fields with strings and the application
 * context, and collectDeviceData casts them back when it is called. The second constructor stores
 * unrelated collaborators in the same fields, and toString reports them under their original
 * parameter names. The type field is the only thing that tells the two layouts apart, and only
 * toString checks it.
 */
package app.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.proxy.ProxyDetector
import app.proxy.SyncContext
import app.rpc.ChannelLogger
import app.rpc.ScheduledService
import app.rpc.ServiceConfigParser
import app.rpc.TaskExecutor
import app.util.ToStringSupport
import com.bumptech.glide.e_2

// The same fields hold device details (type 0) or the values listed by toString() (type 1).
class DeviceInfoCollector {
    @JvmField
    val type: Int
    @JvmField
    val clientSdkVersion: Any?
    @JvmField
    val sdkIntVersion: Int
    @JvmField
    val manufacturer: Any?
    @JvmField
    val model: Any?
    @JvmField
    val product: Any?
    @JvmField
    val fingerprint: Any?
    @JvmField
    val applicationContext: Any?

    constructor(context: Context) {
        type = 0
        clientSdkVersion = "2.2.0"
        sdkIntVersion = Build.VERSION.SDK_INT
        manufacturer = Build.MANUFACTURER
        model = Build.MODEL
        product = Build.PRODUCT
        fingerprint = Build.FINGERPRINT
        // Stores the application-wide context rather than the one passed in, because
        // collectDeviceData later reads the package name and package manager from it.
        applicationContext = context.applicationContext
    }

    constructor(
        defaultPort: Int?,
        proxyDetector: ProxyDetector?,
        syncContext: SyncContext?,
        serviceConfigParser: ServiceConfigParser?,
        scheduledExecutorService: ScheduledService?,
        channelLogger: ChannelLogger?,
        executor: TaskExecutor?
    ) {
        type = 1
        // A null defaultPort throws NullPointerException here, and the port value is kept in
        // sdkIntVersion.
        sdkIntVersion = defaultPort!!
        e_2.p(proxyDetector, "proxyDetector not set")
        clientSdkVersion = proxyDetector
        manufacturer = syncContext
        model = serviceConfigParser
        product = scheduledExecutorService
        fingerprint = channelLogger
        applicationContext = executor
    }

    /**
     * Call only on instances from the Context constructor, since the casts below expect a Context
     * and Strings, which the type-1 fields do not hold.
     */
    fun collectDeviceData(): DeviceData {
        val context = applicationContext as Context
        val packageName = context.packageName
        val packageManager = context.packageManager

        // Stays "N/A" when the package manager cannot find this package, because
        // NameNotFoundException is swallowed.
        var appName = "N/A"
        try {
            val appInfo = packageManager.getApplicationInfo(packageName, 0)
            appName = packageManager.getApplicationLabel(appInfo).toString()
        } catch (_: PackageManager.NameNotFoundException) { }

        // Stays "N/A" when the lookup fails, while a found package with a null versionName becomes
        // an empty string in the result.
        var merchantAppVersion: String? = "N/A"
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            merchantAppVersion = packageInfo.versionName
        } catch (_: PackageManager.NameNotFoundException) { }

        // For example, with SDK_INT 30 the clientOS field reads "Android API 30".
        return DeviceData(
            appId = packageName,
            appName = appName,
            clientOS = "Android API $sdkIntVersion",
            clientSDKVersion = clientSdkVersion as String,
            merchantAppVersion = merchantAppVersion ?: "",
            deviceManufacturer = manufacturer as String,
            deviceModel = model as String,
            isSimulator = isEmulator()
        )
    }

    /**
     * Reports an emulator when the product is google_sdk or sdk, or the manufacturer is
     * Genymotion, all ignoring case, or when the fingerprint contains "generic", which is matched
     * case-sensitively.
     */
    private fun isEmulator(): Boolean {
        return (product as String).equals("google_sdk", ignoreCase = true) ||
                (product as String).equals("sdk", ignoreCase = true) ||
                (manufacturer as String).equals("Genymotion", ignoreCase = true) ||
                (fingerprint as String).contains("generic")
    }

    /**
     * Type 1 lists each stored value under the constructor parameter it came from and adds
     * overrideAuthority as null, while type 0 falls back to the default Object text.
     */
    override fun toString(): String {
        return when (type) {
            1 -> {
                val helper = ToStringSupport.toStringHelper(this)
                helper.add(sdkIntVersion, "defaultPort")
                helper.add(clientSdkVersion, "proxyDetector")
                helper.add(manufacturer, "syncContext")
                helper.add(model, "serviceConfigParser")
                helper.add(product, "scheduledExecutorService")
                helper.add(fingerprint, "channelLogger")
                helper.add(applicationContext, "executor")
                helper.add(null, "overrideAuthority")
                helper.toString()
            }
            else -> super.toString()
        }
    }
}
