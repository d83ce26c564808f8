package app.loyalty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.button.ButtonVariantBrandOutlined
import app.button.ButtonVariantFilled
import app.util2.AppUtils
import app.util2.GenericErrorContent
import app.model.IconSize
import shop.model.ErrorCode
import shop.model.LoyaltyLevel
import shop.model.LoyaltyScore
import variant.ButtonVariantHolder

// What the score card (LoyaltyScoreCard.kt) calls that no file held (the code names them in app.scroll, shop.model,
// app.util2/4/5, app.actions, app.button and app.dimensions), written from its calls.

/** A load's state as the score card reads it: its data, its error's code, and whether it is loading. */
data class UiModel<T>(val data: T? = null, val error: LoadError? = null, val isLoading: Boolean = false)

class LoadError(val code: ErrorCode)

/** The member's points and level. */
typealias UserLoyalty = LoyaltyScore

val LoyaltyLevel.levelType get() = type

val IconSize.size: Float get() = getSize_D9Ej5fM()

/** An image's side, in dp. */
class ImageSize(val size: Float)

/** A drawable [id] (none drawn where the app holds no drawable of that id). */
@Composable
fun AppImage(
    id: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    size: ImageSize? = null
) {
    val resources = LocalContext.current.resources
    if (runCatching { resources.getResourceTypeName(id) }.getOrNull() != "drawable") return
    Image(painterResource(id), contentDescription, if (size != null) modifier.size(size.size.dp) else modifier,
        contentScale = contentScale)
}

/** A card on [color] in [shape], bordered by [borderBrush] when given. */
@Composable
fun GradientCard(shape: Shape, color: Color, borderBrush: Brush?, padding: Dp, content: @Composable () -> Unit) {
    val bordered = if (borderBrush != null) Modifier.border(2.dp, borderBrush, shape) else Modifier
    Box(Modifier.fillMaxWidth().then(bordered).background(color, shape).padding(padding)) { content() }
}

/**
 * The way from [currentLevel] to [nextLevel] by the money spent (full once the last level is [reachedMaximum]).
 * [enabled]: what the code switches with it is not known.
 */
@Composable
fun LoyaltyLevelProgress(
    reachedMaximum: Boolean,
    score: UserLoyalty,
    currentLevel: LoyaltyLevel,
    nextLevel: LoyaltyLevel?,
    @Suppress("UNUSED_PARAMETER") enabled: Boolean
) {
    val from = currentLevel.minValue ?: 0f
    val to = nextLevel?.minValue
    val progress = if (reachedMaximum || to == null || to <= from) 1f else ((score.moneySpent - from) / (to - from)).coerceIn(0f, 1f)
    Column {
        Row {
            CaptionText(currentLevel.type.name, Modifier.weight(1f))
            nextLevel?.let { CaptionText(it.type.name) }
        }
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
    }
}

/** The failed load's retry. */
@Composable
fun TryAgainSection(onTryAgainClick: () -> Unit, modifier: Modifier?) =
    AppUtils.GenericErrorContent(onTryAgainClick, modifier ?: Modifier)

@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null, singleLine: Boolean = false) =
    Text(text, modifier, style = MaterialTheme.typography.bodySmall, textAlign = textAlign,
        maxLines = if (singleLine) 1 else Int.MAX_VALUE, overflow = if (singleLine) TextOverflow.Ellipsis else TextOverflow.Clip)

@Composable
fun LabelText(text: AnnotatedString) = Text(text, style = MaterialTheme.typography.labelLarge)

val PrimaryButtonStyle: ButtonVariantHolder = ButtonVariantFilled
val SecondaryButtonStyle: ButtonVariantHolder = ButtonVariantBrandOutlined

@Composable
fun ButtonWithIcon(label: String, onClick: () -> Unit, modifier: Modifier, style: ButtonVariantHolder, enabled: Boolean) =
    app.button.ButtonWithIcon(label, onClick, modifier, enabled = enabled, variant = style)
