package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The Compose runtime's state factory under the name the lowered code calls it by. */
object ComposeUtils {
    fun <T> mutableState(value: T): MutableState<T> = mutableStateOf(value)
}
