/*
 * Supplies composables on AppUtils' companion: a tinted badge surface, a terms checkbox, a social
 * sign-in button, a generic error placeholder and a loading image placeholder. The badge maps the
 * tint it is given, or mockup mode, to a background and text colour pair. It then hands that pair
 * and its text to BadgeContent inside a Surface whose width is capped. The other composables are
 * thin wrappers that pass fixed string resources, styles and an icon to shared components, and
 * forward the caller's callbacks unchanged. None of them keeps state of its own.
 */
package app.util2


import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp






import latam.valnodor.R

import gi.uiHelpers.PrimitiveDecoder

import app.ui.theme.PaletteColors
import app.ui.theme.ColorTokens
import app.ui.theme.ColorUtils
import app.ui.theme.StatusColors
import app.model.Elevations

import app.badge.BadgeColors
import app.badge.BadgeContent
import app.badge.BlackTint
import app.badge.CanceledTint
import app.badge.CompletedTint
import app.badge.DefaultTint
import app.badge.NeutralTint
import app.badge.TransparentTint
import app.badge.WarningTint

import app.actions.ErrorDark
import app.actions.Medium
import app.actions.NeutralDark
import app.actions.SuccessDark
import app.actions.WarningDark
import app.actions.White

import app.button.AppButton
import app.button.ButtonVariants

import app.checkbox.LabeledCheckbox
import app.checkbox.TermsCheckboxText

import app.placeholder.ErrorPlaceholder




// The app's sign-in, checkbox, error and image composables and the add-to-wishlist event of
// util2's AppUtils, moved here from AppUtils.kt as members of its companion (AppUtils.X(...) reads
// as before); lowered Compose against invented packages.


@Composable
fun AppUtils.Companion.SignInTextContent(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: PrimitiveDecoder = DefaultTint.INSTANCE,
    mockup: Boolean = false,
    semanticsModifier: Int? = null,
    errorOpacity: Int = 1,
    loadingVisibility: Boolean = true,
    contentColor: Color = PaletteColors.inkColor
) {
    // In mockup mode the neutral colors are used whatever backgroundColor is passed.
    val colors =
        if (mockup) {
            // Mockup pairs the neutral background with Medium text, unlike NeutralTint, which
            // pairs the same background with NeutralDark text.
            BadgeColors(
                ColorTokens.neutralColor,
                Medium.INSTANCE
            )
        } else {
            // Tints are matched by equality against singleton instances. Because the parameter is
            // typed as PrimitiveDecoder, any value other than these seven reaches the else branch
            // and throws during composition.
            when (backgroundColor) {
                // This is also the parameter's default, so a caller that omits backgroundColor
                // gets a gray background with white text.
                DefaultTint.INSTANCE -> {
                    BadgeColors(
                        PaletteColors.grayColor,
                        White.INSTANCE
                    )
                }
                BlackTint.INSTANCE -> {
                    BadgeColors(
                        PaletteColors.blueColor,
                        White.INSTANCE
                    )
                }
                CanceledTint.INSTANCE -> {
                    BadgeColors(
                        StatusColors.errorColor,
                        ErrorDark.INSTANCE
                    )
                }
                CompletedTint.INSTANCE -> {
                    BadgeColors(
                        StatusColors.successColor,
                        SuccessDark.INSTANCE
                    )
                }
                WarningTint.INSTANCE -> {
                    BadgeColors(
                        StatusColors.warningColor,
                        WarningDark.INSTANCE
                    )
                }
                TransparentTint.INSTANCE -> {
                    BadgeColors(
                        ColorUtils.transparentColor,
                        Medium.INSTANCE
                    )
                }
                NeutralTint.INSTANCE -> {
                    BadgeColors(
                        ColorTokens.neutralColor,
                        NeutralDark.INSTANCE
                    )
                }
                // The tints are the badge's only kinds.
                else -> throw NoWhenBranchMatchedException()
            }
        }

    // The configuration is read on each composition, so the width cap follows the current screen
    // width, for example after a rotation.
    val configuration = LocalConfiguration.current

    // The badge may be 0 to screenWidthDp wide, so on a 360dp-wide screen it never grows past
    // 360dp, however long the text.
    Surface(
        modifier = modifier.widthIn(0.dp, configuration.screenWidthDp.dp),
        color = colors.backgroundColor,
        shadowElevation = Elevations.badgeShadow
    ) {
        // The arguments are positional and their order differs from this function's parameter
        // list, so any change must keep them matched to BadgeContent's own order.
        BadgeContent(semanticsModifier, text, colors, errorOpacity, contentColor, loadingVisibility)
    }
}

@Composable
fun AppUtils.Companion.TermsCheckbox(
    isChecked: Boolean,
    text: List<Any>,
    onCheckboxClick: Function1<Boolean, Unit>,
    onLinkClick: Function0<Unit>,
    modifier: Modifier = Modifier
) {
    // The checked state belongs to the caller. isChecked is shown as passed, and onCheckboxClick
    // only reports the requested value.
    LabeledCheckbox(
        isChecked = isChecked,
        onCheckedChange = onCheckboxClick,
        modifier = modifier,
        content = { TermsCheckboxText(text, onLinkClick) }
    )
}

@Composable
fun AppUtils.Companion.FacebookSocialLoginButton(
    onClick: Function0<Unit>,
    @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier,
    isSelected: Boolean = false
) {
    // The description is resolved here because stringResource is composable and cannot be called
    // inside the non-composable semantics block below.
    val description = stringResource(R.string.my_account_screen_accessibility_facebook_social_login)
    // When selected, the button drops its text and is disabled. The content description
    // stays in place for accessibility.
    AppButton(
        text = if (isSelected) null else stringResource(R.string.facebook_button_text),
        onClick = onClick,
        // the passed modifier is not applied
        modifier = Modifier.semantics { contentDescription = description },
        variant = ButtonVariants.Social.style,
        enabled = !isSelected,
        isLoading = false,
        iconRes = R.drawable.ic_facebook
    )
}

@Composable
fun AppUtils.Companion.GenericErrorContent(
    onClick: Function0<Unit>,
    @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier
) {
    // Only the description and the button label are filled. onClick goes to the primary button,
    // and the other optional fields are left null.
    ErrorPlaceholder(
        semanticsModifier = null,
        additionalErrorBodyText = stringResource(R.string.placeholders_generic_error_description),
        errorBodyText = null,
        // the passed modifier is not applied
        modifier = Modifier,
        severity = null,
        actionButtonText = stringResource(R.string.placeholders_generic_error_button_label),
        renderCount = null,
        fullWidth = true,
        onPrimaryButtonClick = onClick,
        isError = false
    )
}

@Composable
fun AppUtils.Companion.ProductImagePlaceholder(
    @Suppress("UNUSED_PARAMETER") modifier: Modifier = Modifier,
    dimension: Dp? = null
) {
    // the passed modifier is not applied
    val sizedModifier =
        Modifier.fillMaxWidth(1f).then(
            if (dimension != null) {
                // A given dimension fixes the height while the width still fills the parent.
                // Without one, the box is square, so a parent 320dp wide gives a box 320dp tall.
                Modifier.height(dimension)
            } else {
                Modifier.aspectRatio(1f)
            }
        )
    Box(
        modifier = sizedModifier
    ) {
        // The spinner keeps its own size and is centred in the box, so the box's size alone sets
        // the space the placeholder takes.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = PaletteColors.inkColor
        )
    }
}
