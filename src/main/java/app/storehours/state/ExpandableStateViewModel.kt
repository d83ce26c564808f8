/*
 * Holds one observable Compose boolean, starting false, inside a lifecycle ViewModel.
 */
package app.storehours.state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class ExpandableStateViewModel : ViewModel() {

    val expanded = mutableStateOf(false)
}
