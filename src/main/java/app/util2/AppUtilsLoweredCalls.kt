package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.badge.DefaultTint
import gi.uiHelpers.PrimitiveDecoder

/**
 * [SignInTextContent] in the lowered form the variant card calls (VariantSelectorComposables; missing): its
 * arguments, each one's default where its bit of [defaults] is set.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AppUtils.Companion.SignInTextContent(
    text: String, modifier: Modifier?, backgroundColor: PrimitiveDecoder?, mockup: Boolean, semanticsModifier: Int?,
    errorOpacity: Int, loadingVisibility: Boolean, contentColor: Long, composer: Composer, changed: Int, defaults: Int,
) {
    val draw: @Composable () -> Unit = {
        SignInTextContent(
            text,
            modifier ?: Modifier,
            if (defaults and 4 != 0 || backgroundColor == null) DefaultTint.INSTANCE else backgroundColor,
            defaults and 8 == 0 && mockup,
            semanticsModifier,
            if (defaults and 32 != 0) 1 else errorOpacity,
            defaults and 64 != 0 || loadingVisibility,
        )
    }
    (draw as (Composer, Int) -> Unit)(composer, 0)
}
