// Stand-in for the GetApps (Xiaomi store) install-referrer library com.miui.referrer:homereferrer, an optional
// dependency that the AppsFlyer SDK calls when it starts (not served by the registry). Here no store answers:
// a connection reports "feature not supported" (2), so AppsFlyer records no referrer from it.
package com.miui.referrer.api

import android.content.Context

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)

class GetAppsReferrerClient private constructor(val context: Context) {
    private var ready = false

    fun isReady(): Boolean = ready

    fun startConnection(listener: GetAppsReferrerStateListener) {
        listener.onGetAppsReferrerSetupFinished(FEATURE_NOT_SUPPORTED)
    }

    fun endConnection() {
        ready = false
    }

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("not connected")

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient(context)
    }

    companion object {
        const val FEATURE_NOT_SUPPORTED = 2

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
