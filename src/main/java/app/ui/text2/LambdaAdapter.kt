/*
 * Adapts one four-argument function type to several call shapes chosen by kind. Kind 0 is the
 * composable that draws an annotated string, and it is what AnnotatedTextRenderer.content wraps.
 * Kind 1 builds a NavigatorCallback from its four arguments. Kinds 2 to 6, and every other value,
 * cast the first three arguments and compose a screen, ignoring p4.
 */
package app.ui.text2

import android.content.Context
import app.account.AccountComposables
import app.account.AccountScreensKt
import d3.Modifier3
import i1.ComposableScope
import app.shop.ui.StoreScreens
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function4
import l2.FilterBarContent
import l2.NavigatorCallback
import n4.AnnotatedText
import app.ui.navigation.NavBackStackEntry
import app.compose.Composer
import app.compose.ComposerImpl
import app.actions.TextComponents
import u4.SavedArgs

/**
 * kind is set once at construction and selects the branch on every invoke.
 */
class LambdaAdapter(@JvmField val kind: Int) :
    Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each branch casts its arguments to the types it expects, so a mismatched argument throws
     * ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        return when (kind) {
            0 -> {
                val spannedText = p1 as AnnotatedText
                val modifier = p2 as Modifier3
                val composer = p3 as Composer
                val changed = p4 as Int
                val impl = composer as ComposerImpl
                // Mark which arguments changed since the last composition
                var dirty = if ((changed and 6) == 0) {
                    (if (impl.changed(spannedText)) 4 else 2) or changed
                } else {
                    changed
                }
                // The modifier state goes into bits 4-6, where 32 means changed and 16 means
                // unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (impl.changed(modifier)) 32 else 16
                }
                // From buildAnnotatedText, the content slot arrives as 0x180 and supplies bit 7
                // (128). Unchanged text (2) and an unchanged modifier (16) then give 146.
                val mustCompose = (dirty and 0x93) != 146
                if (impl.shouldExecute(dirty and 1, mustCompose)) {
                    // dirty and 0x7e forwards the text and modifier slots without bit 0.
                    TextComponents.AnnotatedStyleText(spannedText, modifier, null, 0, impl, dirty and 0x7e, 252)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val coroutineScope = p1 as CoroutineContext
                val context = p2 as Context
                val imageLoader = p3 as FilterBarContent
                val viewModel = p4 as SavedArgs
                // Unlike the other branches, this one returns the new NavigatorCallback object.
                NavigatorCallback(coroutineScope, context, imageLoader, viewModel)
            }

            2 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // The screen is composed with null for its first two arguments and 0 change bits;
                // the branches below follow the same pattern.
                AccountScreensKt.SoundAndVibrationSettings(null, null, composer, 0)
            }

            3 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                StoreScreens.StoresLocationContent(null, null, composer, 0)
            }

            4 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                AccountScreensKt.StatefulPageContent(null, null, composer, 0)
            }

            5 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                AccountScreensKt.FaqScreen(null, null, composer, 0)
            }

            6 -> {
                val scope = p1 as ComposableScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                AccountScreensKt.ExchangeAndReturnsScreen(null, null, composer, 0)
            }

            else -> {
                val scope = p1 as ComposableScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                // Any kind not matched above, such as 7 or -1, lands here.
                AccountComposables.AccountSettingsScreen(null, null, composer, 0)
            }
        }
    }
}
