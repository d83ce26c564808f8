package app.ui.text

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import app.richtext.AnnotatedText
import app.actions.ColoredText
import app.actions.Dark
import app.ui.brush.gradientBrush
import app.ui.icon.DrawableIcon
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import app.ui.theme.GradientBrushes
import app.model.Dimens
import latam.valnodor.R

/**
 * The initial Animatable value and every animation target both come from this, so the resting
 * alpha and the animated alpha agree. The chevron shows while collapsed and is hidden once
 * expanded.
 */
val alphaMapper: (Boolean) -> Float = { expanded ->
    if (expanded) 0f else 1f
}

@Composable
fun ExpandableText(modifier: Modifier = Modifier, text: String) {
    val colors = Dark.INSTANCE
    //Contains if the text is expanded or not
    val expandedState = remember { mutableStateOf(false) }
    //Contains if the text content is being truncated or not
    val truncatedState = remember { mutableStateOf(false) }
    //Map the bool expandedState value to alpha value according to the following
    // expandedState value | alpha
    // 0                   | 1
    // 1                   | 0
    val alpha = remember { Animatable(alphaMapper(expandedState.value)) }
    val label = if (expandedState.value) stringResource(R.string.product_list_screen_see_less_button)
    else stringResource(R.string.product_list_screen_see_all_button)
    // Keyed on the expanded flag, so each toggle restarts this effect. The running animation is
    // cancelled and a new one starts from the current alpha, so rapid taps never jump.
    LaunchedEffect(expandedState.value) {
        //Start the animation of the icon alpha change
        alpha.animateTo(alphaMapper(expandedState.value))
    }
    VerticalSpacer()
    Column(
        horizontalAlignment = Alignment.CenterHorizontally, modifier = modifier
    ) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Collapsed text is capped at 3 lines. That cap is what makes hasVisualOverflow true
            // and reveals the toggle below.
            AnnotatedText(
//containing style information (SpanStyle objects, to make objects that modify the appearance of a piece of text, e.g. color, font weight, size, etc.) and string annotations (StringAnnotation objects, to hold arbitrary content on a contiguous slice of text, intended to be used for building composites on top of text like a URL span), which can be appended to AnnotatedString.Builders, combined, unpacked into a set of lists or effects,
                annotatedText = buildAnnotatedString {
                    append(text)
                },
                colors = colors,
                maxLines =  if (expandedState.value) Int.MAX_VALUE else 3,
                modifier = Modifier
                    .animateContentSize(tween(durationMillis = 1000)),
                onTextLayout = remember {
                    // Remembered without keys, so one callback lives for the whole composition. It
                    // holds the state objects rather than their values, so it always reads the
                    // current expanded flag.
                    ExpandableTextCallback(
                        expandedState = expandedState, truncatedState = truncatedState
                    )
                }
            )
            //If text is truncated show gradient at bottom of text
            if (truncatedState.value && !expandedState.value) {
                // Box stacks its children, so this fade is drawn on top of the bottom of the
                // clipped text rather than below it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimens.fadeHeight)
                        .align(Alignment.BottomCenter)
                        .background(gradientBrush(GradientBrushes.tertiaryGradient))
                )
            }
        }
        // The toggle appears only when the text needed more than 3 lines. Text that fits never
        // gets one. The flag is not cleared while expanded, so the toggle stays available for
        // collapsing.
        if (truncatedState.value) {
            VerticalSpacer()
            Row(
                modifier = Modifier
                    .clickable {
                        //Change boolean of expandedState (The state that is being changed if it was expanded or not)
                        //Valores van de False a True o True a False dependiendo del estado al que necesitas ir (From false to true or true to false, depdending where you need to go)
                        expandedState.value = !expandedState.value
                    }
                    .semantics { role = Role.Button }
                    .padding(Dimens.togglePadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HorizontalSpacer()
                ColoredText(
                    text = label
                )
                // Only the icon's alpha animates. The label switches instantly between the two
                // strings.
                DrawableIcon(
                    resourceId = R.drawable.ic_chevron_down,
                    modifier = Modifier.alpha(alpha.value).padding(Dimens.iconPadding)
                )
            }
        }
    }
}
