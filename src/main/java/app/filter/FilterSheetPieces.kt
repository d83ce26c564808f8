package app.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.ui.text.BodyText
import latam.valnodor.R

// The pieces app/filter/FilterSheetKt.kt calls that exist nowhere, written from its calls.

/**
 * The pickup-store filter as the sort and filter list takes it: whether the store's stock filters the list, the
 * store's name, and the toggle, choose, open and close actions of its row and selector.
 */
class StoreFilterState(
    val isSelected: Boolean,
    val storeName: String?,
    val onToggle: () -> Unit,
    val onChooseStore: () -> Unit,
    val onOpenStoreSelector: () -> Unit,
    val onCloseStoreSelector: () -> Unit,
)

/** The store toggle row's text: the filter's name, then the store chosen (or "choose a store"), which opens the choice. */
@Composable
fun StoreToggleLabel(storeName: String?, onChooseStore: () -> Unit) {
    Column {
        BodyText(stringResource(R.string.pickup_store_filter_chip))
        TextButton(onClick = onChooseStore) {
            BodyText(storeName ?: stringResource(R.string.pickup_store_filter_choose))
        }
    }
}

/**
 * The pickup-store onboarding: the video's frame (no video player is in the build; [videoPath] names the app's
 * clip), its message, and the continue button.
 */
@Composable
fun PickupOnboardingContent(@Suppress("UNUSED_PARAMETER") videoPath: String, shape: RoundedCornerShape, onContinue: () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(shape).background(MaterialTheme.colorScheme.surfaceVariant))
        BodyText(stringResource(R.string.pickup_store_onboarding_message), Modifier.padding(vertical = 16.dp))
        AppButton(stringResource(R.string.pickup_store_onboarding_continue), onContinue, Modifier.fillMaxWidth())
    }
}
