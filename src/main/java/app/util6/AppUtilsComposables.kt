package app.util6

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.foundation.Canvas as DrawArea
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import dimens.BarHeight
import dimens.DividerHeight
import app.ui.components.AppIcon
import latam.valnodor.R
import app.ui.spacing.HorizontalSpacer
import app.ui.text.CaptionText
import theme.AppShapes
import theme.CardBackgroundColor
import theme.ErrorColor
import theme.IndicatorColor
import theme.TrackColor

/* The app's composables of util6/AppUtils.kt (error message, divider, progress bar, slider), moved here; they draw with
 * the kit's icon, spacer and caption and the theme's tokens. */
@Composable
fun ShowErrorMessage(message: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        AppIcon(R.drawable.ic_alert, tint = ErrorColor)
        HorizontalSpacer(compact = true)
        CaptionText(message)
    }
}

@Composable
fun FullWidthContainer(modifier: Modifier = Modifier) {
    DrawArea(modifier.height(DividerHeight).fillMaxWidth()) {
        // A horizontal line across the full width at the vertical center.
        drawLine(
            color = Color.LightGray,
            start = Offset(0f, center.y),
            end = Offset(size.width, center.y)
        )
    }
}

@Composable
fun SpacedBox(
    modifier: Modifier = Modifier,
    size: Float = 70f
) {
    val color = IndicatorColor
    DrawArea(
        modifier.fillMaxWidth().height(BarHeight).background(TrackColor, RectangleShape)
    ) {
        // The indicator is size pixels wide from the left edge and spans the full bar height.
        drawRect(color = color, size = Size(size, this.size.height))
    }
}

@Composable
fun ValueSlider(
    selectedIndex: Int,
    onValueChange: (Int) -> Unit,
    currentValue: Int?,
    unused: Boolean,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val view = LocalView.current
    // currentValue must be non-null, because !! throws. At or past the maximum, only moves below
    // selectedIndex are reported.
    val maxIndex = selectedIndex >= currentValue!!

    Card(modifier.fillMaxWidth(), AppShapes.card, CardDefaults.cardColors(containerColor = CardBackgroundColor)) {
        Slider(
            value = selectedIndex.toFloat(),
            onValueChange = { value ->
                if (!maxIndex || value.toInt() < selectedIndex) {
                    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    // The float is truncated, so 2.7 reports 2. The haptic tick fires before the
                    // callback.
                    onValueChange(value.toInt())
                }
            },
            enabled = unused,
            valueRange = 0f..currentValue.toFloat()
        )
    }
}
