/*
 * Defines an abstract pair of conversions: an input to an Intent, and a returned Intent plus
 * result code back to an object.
 */
package app.contract

import android.content.Context
import android.content.Intent
import app.adapters.DelegatingAdapter

abstract class ResultContract {

    abstract fun createIntent(context: Context, input: Object?): Intent

    abstract fun parseResult(intent: Intent, resultCode: Int): Object?

    open fun getSynchronousResult(context: Context, input: Object?): DelegatingAdapter? {
        return null
    }
}
