/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts until one is an
 * Activity.
 */
package app.di

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity this context is, or wraps. */
internal fun Context.findActivity(): Activity {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    // Reached once a base context is not a ContextWrapper.
    throw IllegalStateException("no activity")
}
