package app.analytics2

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.compose.c_2
import wn.d0_2
import wn.u0_2

class AnalyticsTracker2(
    val context: Context
) {
    val appsFlyerLib = AppsFlyerLib.getInstance()
    val coroutineScope = d0_2.a(u0_2.a)
    /**
     * Starts as null; DeepLinkCallback writes the found deep link here.
     */
    val deepLinkState = c_2.l(null)
}
