package app.dispatch3

import app.dispatch4.SwitchFunction
import com.google.android.gms.tasks.OnSuccessListener
import latam.valnodor.MainActivity

/**
 * The app's kind of ActionDispatcher (the messaging token's success listener, kind 10), moved
 * here from ActionDispatcher.kt, whose other kinds are Firebase, camera, transport, fraud-SDK and
 * Compose internals (left out). MainActivity creates it as
 * ActionDispatcher(SwitchFunction(this, 29), 10) and adds it to the token task.
 */
class ActionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // kind 10 passes the result to the SwitchFunction.
        val value = this.target as SwitchFunction
        val weakRef = MainActivity.DEFAULT_FLAG
        value.invoke(result)
    }
}
