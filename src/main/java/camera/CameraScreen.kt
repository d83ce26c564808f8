/*
 * Shows the scan screen, which checks and asks for the camera permission and lets a code be typed
 * and searched. The permission flag lives in the view model's isCameraActive state. A check seeds
 * it when the screen first composes, the permission launcher's result updates it, and the screen
 * reads it to show or hide the permission prompt. Submitting a non-blank code, by the keyboard's
 * search action or by the button, pops this screen and then opens the search results for that
 * code.
 */
package camera

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import latam.valnodor.R
import latam.valnodor.modules.camera.CameraScreenViewModel
import org.koin.androidx.compose.koinViewModel
import search.openSearchResults

/**
 * The scan screen (camera_screen): asks for the camera, and a scanned code (or one typed under the
 * viewfinder) searches the catalogue: the camera closes and the results of the code open.
 */
@Composable
fun CameraScreen(navController: NavHostController, viewModel: CameraScreenViewModel = koinViewModel()) {
    val context = LocalContext.current
    // The camera is active once its permission is held (the first commit's CameraScreenViewModel flag).
    val granted = remember(viewModel) {
        // Keyed on the view model, so the check runs once per view model instance. It writes the
        // current permission into the view model's own state object and keeps that object, so
        // later writes by the launcher also reach the view model.
        viewModel.isCameraActive.apply { value = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED }
    }
    // The launcher reports true when granted; writing it into the flag recomposes the screen and
    // hides the prompt after a grant.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted.value = it }
    // The Unit key makes this ask only once, when the screen enters composition, and only if the
    // permission was not already held. After a refusal, the prompt's button can ask again.
    LaunchedEffect(Unit) { if (!granted.value) launcher.launch(Manifest.permission.CAMERA) }
    // The typed code is held by remember, so it survives recomposition but starts empty again when
    // the screen is recreated.
    val code = remember { mutableStateOf("") }
    // Pops before navigating so the scan screen leaves the back stack first. In the other order,
    // the pop would remove the results screen that was just opened.
    val onScanned: (String) -> Unit = { scanned ->
        navController.popBackStack()
        navController.openSearchResults(scanned)
    }
    Column(Modifier.testTag("camera_screen")) {
        if (!granted.value) {
            Text(stringResource(R.string.camera_screen_permission_message))
            TextButton(onClick = { launcher.launch(Manifest.permission.CAMERA) }) { Text(stringResource(R.string.camera_screen_permission_button)) }
        }
        OutlinedTextField(
            value = code.value,
            onValueChange = { code.value = it },
            modifier = Modifier.testTag("camera_code"),
            placeholder = { Text(stringResource(R.string.search_button_barcode_description)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { if (code.value.isNotBlank()) onScanned(code.value) }),
        )
        // Blank or whitespace-only input is ignored here and in the keyboard's search action, so
        // both paths search only a code with some text.
        TextButton(onClick = { if (code.value.isNotBlank()) onScanned(code.value) }, modifier = Modifier.testTag("camera_search")) {
            Text(stringResource(R.string.search_button_title))
        }
    }
}
