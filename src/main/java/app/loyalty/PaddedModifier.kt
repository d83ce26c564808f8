package app.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.model.Dimens
import app.ui.theme.Colors

// The screens' horizontal padding, moved here from LoyaltyKt.kt (left out of the build).
fun Modifier.paddedModifier(enabled: Boolean = false): Modifier = this
    .then(
        if (enabled) {
            // Added before the padding, so the background also fills the padded area.
            Modifier.background(color = Colors.background, shape = RectangleShape)
        } else {
            Modifier
        }
    )
    .padding(horizontal = Dimens.small)
