/*
 * Defines a fixed 80 by 16 dp Dimensions value and a sample BaseButton in the text variant whose
 * only content is a small spinner while loading.
 */
package app.button

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dimens.IconSizeSmall
import app.dimensions.Dimensions

val sampleCornerShape = Dimensions(
    width = 80.dp,
    height = 16.dp
)

@Composable
fun ButtonSample(
    onClick: () -> Unit,
    modifier: Modifier,
    loading: Boolean,
    fillMaxWidth: Boolean
) {
    // The caller's modifier is applied to the button
    BaseButton(
        onClick = onClick,
        modifier = modifier,
        loading = loading,
        variant = ButtonVariantText,
        fillMaxWidth = fillMaxWidth
    ) {
        // When not loading the content lambda emits nothing, so only the button's container is
        // drawn.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(IconSizeSmall))
        }
    }
}
