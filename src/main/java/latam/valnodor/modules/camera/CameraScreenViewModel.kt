package latam.valnodor.modules.camera

import androidx.lifecycle.ViewModel
import reactive.StateEquality
import reactive.mutableStateOf

class CameraScreenViewModel : ViewModel() {

    /**
     * Starts false, so the camera stays inactive until this flag is set.
     */
    val isCameraActive = mutableStateOf(false, StateEquality.DEFAULT)
}
