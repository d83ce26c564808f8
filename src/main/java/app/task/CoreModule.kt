package app.task

import android.content.Context

/** The application context the app's component hands to its bindings. */
class CoreModule(@JvmField val context: Context)
