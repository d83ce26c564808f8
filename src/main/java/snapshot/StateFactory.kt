package snapshot

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The view models' state holders under the name they import (missing altogether): a Compose mutable state. */
object StateFactory {
    fun <T> stateOf(value: T): MutableState<T> = mutableStateOf(value)
}
