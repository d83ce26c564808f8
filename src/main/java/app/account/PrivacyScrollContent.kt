/*
 * Renders the body of a privacy and legal screen inside a column: a heading, a privacy policy link
 * that is always shown, optional terms and web terms links, and an optional loyalty section with
 * its own heading. Each optional part sits in a replace group whose key differs from the shared
 * key used by the empty branch. Flipping showTerms, showWebTerms or showLoyalty therefore replaces
 * just that group rather than shifting later slots.
 */
package app.account

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.resources.StringResources
import app.ui.modifier.Modifiers
import app.ui.spacer.Spacers
import app.ui.text.Texts
import latam.valnodor.R

internal class PrivacyScrollContent(
    private val showTerms: Boolean,
    private val onTermsClick: () -> Unit,
    private val onPrivacyPolicyClick: () -> Unit,
    private val showWebTerms: Boolean,
    private val onWebTermsClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val showLoyalty: Boolean,
    private val onLoyaltyRegulationClick: () -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // When shouldExecute is false, skipToGroupEnd reuses the previous output of the whole
        // list.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            Spacers.verticalSpacer(0, 3, null, composer, false)
            val header = StringResources.stringResource(composer, R.string.privacy_screen_app_header)
            val modifier = Modifier
            Texts.headerText(0, 4, Modifiers.heading(modifier, false), header, null, composer)
            Spacers.verticalSpacer(48, 1, null, composer, true)
            // Every startReplaceGroup in either branch is closed by the single endReplaceGroup
            // after the if, so the two branches must stay balanced.
            if (showTerms) {
                composer.startReplaceGroup(-2072116725)
                LinkTexts.linkText(
                    StringResources.stringResource(composer, R.string.privacy_screen_terms_and_conditions),
                    onTermsClick, null, null, composer, 0
                )
            } else {
                composer.startReplaceGroup(-2075773454)
            }
            composer.endReplaceGroup()
            LinkTexts.linkText(
                StringResources.stringResource(composer, R.string.privacy_screen_privacy_policy),
                onPrivacyPolicyClick, null, null, composer, 0
            )
            // This follows the same pattern as the terms link: the web terms link is present only
            // when showWebTerms is true.
            if (showWebTerms) {
                composer.startReplaceGroup(-2071728791)
                LinkTexts.linkText(
                    StringResources.stringResource(composer, R.string.privacy_screen_terms_and_conditions_web),
                    onWebTermsClick, null, null, composer, 0
                )
            } else {
                composer.startReplaceGroup(-2075773454)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-2075773454)
            composer.endReplaceGroup()
            Spacers.verticalSpacer(0, 3, null, composer, false)
            // The loyalty section draws a header, a 48 spacer, the regulation link and a closing
            // spacer, all inside one group so they appear or vanish together.
            if (showLoyalty) {
                composer.startReplaceGroup(-2071193576)
                val loyaltyHeader = StringResources.stringResource(composer, R.string.privacy_screen_loyalty_header)
                Texts.headerText(0, 4, Modifiers.heading(modifier, false), loyaltyHeader, null, composer)
                Spacers.verticalSpacer(48, 1, null, composer, true)
                LinkTexts.linkText(
                    StringResources.stringResource(composer, R.string.privacy_screen_loyalty_regulation),
                    onLoyaltyRegulationClick, null, null, composer, 0
                )
                Spacers.verticalSpacer(0, 3, null, composer, false)
            } else {
                composer.startReplaceGroup(-2075773454)
            }
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
