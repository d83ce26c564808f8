package app.ui.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A dialog's visibility, hidden at first. */
fun createDialogState(): MutableState<Boolean> = mutableStateOf(false)
