package app.ui5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.BorderWidths
import app.model.Elevations
import app.model.IconSize
import app.button.AppButton
import app.ui.components.AppIcon
import app.ui.spacing.VerticalSpacer
import app.ui.text.AnnotatedBodyText
import app.ui.text.BodyText
import app.ui.text.TitleText
import app.ui.theme.AppShapes
import app.ui6.TaskAwaiter
import theme.AppColors
import theme.BorderColor
import theme.CardBackgroundColor
import theme.IndicatorColor
import theme.NeutralPalette

/**
 * The app's members of UiHelpers (message, card and list composables), moved here from UiHelpers.kt, whose other
 * members are HTTP cache, Compose, analytics-SDK and crash-report internals. The composables were compiler-lowered
 * against obfuscated names; they stand here as the composables they were lowered from (same names, parameters and
 * defaults, so the lowered callers' calls keep their form), drawn with the kit's texts, icon, button and the theme's
 * tokens. The payment mappers, the permission request and the product grid wait in UiHelpersPending.kt.
 */
object UiHelpers {
    // Icon inside a clickable container; the elevation depends on the selection.
    @JvmStatic
    @Composable
    fun IconButtonContainer(
        iconRes: Int,
        modifier: Modifier = Modifier,
        tint: Color = AppColors.lockedIcon,
        isSelected: Boolean = false,
        enabled: Boolean = true,
        contentDescription: String? = null,
        onClick: (() -> Unit)? = null,
        @Suppress("UNUSED_PARAMETER") contentScale: ContentScale = ContentScale.Fit,
    ) {
        val elevation = if (isSelected) Elevations.mediumElevation else Elevations.lowElevation
        ContentContainer(onClick, enabled, modifier) {
            Surface(shadowElevation = elevation, shape = AppShapes.card) {
                AppIcon(iconRes, Modifier.padding(8.dp), contentDescription, tint)
            }
        }
    }

    // Column with one suggestion row per entry of data.
    @JvmStatic
    @Composable
    fun TypedTextSuggestions(
        typedText: String,
        data: List<String>,
        onClick: (String) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier) {
            data.forEach { suggestion ->
                TaskAwaiter.SearchSuggestion(Modifier, typedText, suggestion) { onClick(suggestion) }
            }
        }
    }

    // Centered column with an optional icon, an optional title, the description and an optional action button.
    @JvmStatic
    @Composable
    fun EmptyStateMessage(
        title: String?,
        description: String,
        icon: Any?,
        modifier: Modifier = Modifier,
        iconSize: IconSize? = IconSize.Medium,
        actionText: String? = null,
        // the kit's button has one size
        @Suppress("UNUSED_PARAMETER") buttonSize: Any? = null,
        actionLoading: Boolean = false,
        onActionClick: (() -> Unit)? = null,
        calculateDim: Boolean = false,
    ) {
        Column(
            modifier.fillMaxWidth().padding(16.dp).then(if (calculateDim) Modifier.fillMaxSize() else Modifier),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (icon is Int) {
                AppIcon(icon, Modifier.size((iconSize ?: IconSize.Medium).getSize_D9Ej5fM().dp), tint = Color.Unspecified)
                VerticalSpacer()
            }
            if (title != null) {
                TitleText(title, textAlign = TextAlign.Center)
                VerticalSpacer()
            }
            BodyText(description, textAlign = TextAlign.Center)
            VerticalSpacer()
            // on Action Click
            if (actionText != null && onActionClick != null) {
                AppButton(actionText, onActionClick, loading = actionLoading)
            }
        }
    }

    // Header card showing a plain text message.
    @JvmStatic
    @Composable
    fun MessageText(message: String, @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier) {
        HeaderCard(message, null)
    }

    // Full-width surface holding either a text or an annotated message.
    @JvmStatic
    @Composable
    fun HeaderCard(text: String?, annotatedMessage: AnnotatedString?) {
        Surface(
            Modifier.fillMaxWidth(),
            shape = AppShapes.card,
            color = NeutralPalette.surface,
            shadowElevation = Elevations.lowElevation,
        ) {
            Box(Modifier.padding(16.dp)) {
                if (text != null) BodyText(text) else if (annotatedMessage != null) AnnotatedBodyText(annotatedMessage)
            }
        }
        VerticalSpacer()
    }

    // Header card showing an annotated message.
    @JvmStatic
    @Composable
    fun MessageHeader(message: AnnotatedString, @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier) {
        HeaderCard(null, message)
    }

    // Plain box without a click action, clickable container otherwise.
    @JvmStatic
    @Composable
    fun ContentContainer(
        onPrimaryAction: (() -> Unit)?,
        isPrimaryEnabled: Boolean,
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        if (onPrimaryAction == null) {
            Box(modifier) { content() }
        } else {
            Box(modifier.clickable(enabled = isPrimaryEnabled, onClick = onPrimaryAction)) { content() }
        }
    }

    // Card whose border color and width depend on the selection.
    @JvmStatic
    @Composable
    fun ClickableCard(
        isSelected: Boolean,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        content: @Composable () -> Unit,
    ) {
        val borderColor = if (isSelected) IndicatorColor else BorderColor
        val borderWidth = if (isSelected) BorderWidths.thickBorder else BorderWidths.thinBorder
        Card(
            onClick,
            modifier,
            enabled,
            AppShapes.card,
            CardDefaults.cardColors(containerColor = CardBackgroundColor),
            border = BorderStroke(borderWidth.dp, borderColor),
        ) {
            content()
        }
    }
}
