package app.dispatch3

import com.google.android.gms.tasks.OnSuccessListener
import latam.valnodor.MainActivity

/**
 * The app member of ActionDispatcher (kind 10), moved out of that R8-merged class whose other kinds
 * are Firebase In-App Messaging, CameraX and fraud-SDK internals: a task's result goes to the
 * function it holds.
 */
class ActionDispatcherApp(@JvmField val target: Any, @JvmField val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        // kind 10 passes the result to the SwitchFunction.
        val value = this.target as (Any?) -> Any?
        val weakRef = MainActivity.DEFAULT_FLAG
        value.invoke(result)
    }
}
