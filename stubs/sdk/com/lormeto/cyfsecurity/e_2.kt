// Stand-in for the start-up entry of the bot-defence SDK com.lormeto.cyfsecurity (not served by the
// registry; its decompiled internals, with their strings emptied, stay out of the build). The app calls
// only its initializer, once, from MainActivity.onCreate.
package com.lormeto.cyfsecurity

import android.app.Application

object e_2 {
    /** The application the SDK was started with; null until then. */
    @JvmStatic
    var application: Application? = null
        private set

    /** Starts the SDK for [app]. */
    @JvmStatic
    @Synchronized
    fun h(app: Application) {
        application = app
    }
}
