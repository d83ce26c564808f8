/*
 * ViewModel that holds a key in its saved state handle and, when cleared, passes that key to the
 * SaveableStateHolder if the holder is still reachable.
 */
package app.navigation3

import androidx.lifecycle.e1_2
import androidx.lifecycle.w0_2
import a3.SaveableStateHolder
import app.util3.MultiDelegate
import java.lang.ref.WeakReference
import java.util.UUID

class SaveableStateViewModel(savedStateHandle: w0_2) : e1_2() {
    /**
     * Key under which this entry's state is kept in the [SaveableStateHolder].
     */
    val key: String = savedStateHandle.a(KEY_KEY) ?: UUID.randomUUID().toString().also {
        savedStateHandle.c(it, KEY_KEY)
    }

    /**
     * Must be assigned before onCleared runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveableStateHolderRef: MultiDelegate

    override fun onCleared() {
        super.onCleared()
        // The holder is held only weakly and may already be collected; in that case only the
        // reference is cleared.
        val holder: SaveableStateHolder? = (saveableStateHolderRef.a as WeakReference<*>).get() as SaveableStateHolder?
        if (holder != null) {
            holder.f(key)
        }
        (saveableStateHolderRef.a as WeakReference<*>).clear()
    }

    companion object {
        private const val KEY_KEY = "SaveableStateHolder_BackStackEntryKey"
    }
}
