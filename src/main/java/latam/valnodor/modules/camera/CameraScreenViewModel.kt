/*
 * Keeps one observable Compose flag for a camera screen; it starts false, and writing an equal
 * value changes nothing.
 */
package latam.valnodor.modules.camera

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class CameraScreenViewModel : ViewModel() {

    val isCameraActive = mutableStateOf(false, structuralEqualityPolicy())
}
