/*
 * Supplies composable slot content for footers as a three-argument function object called with a
 * scope, the Composer and change bits. Kinds 0 and 1 draw a single primary button bound to onClick
 * and enabled, and skip work when the change bits allow. The remaining kind emits a column layout
 * node by hand and fills it with a spacer and an action button. Remembered values are read in call
 * order, so the order of rememberedValue calls in each branch must stay fixed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.resources.StringResources
import app.account.FooterActionButtons as ActionButtons
import app.account.FooterButtons as Buttons
import app.ui.spacer.Spacers
import latam.valnodor.R

// kind selects the content: 0 = change password footer, 1 = submit review footer, else animated column content
internal class FooterSlotLambda(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // shouldExecute decides from the changed bits whether the body must run. When it
                // returns false, skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    Buttons.primaryButton(
                        StringResources.stringResource(composer, R.string.change_password_screen_submit), onClick,
                        null, null, false, null, true, false, false, enabled, null, false, null, false, false, 0,
                        null, composer, 1572864, 0, 130492
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val text = StringResources.stringResource(composer, R.string.submit_review_screen_submit)
                    val onClickChanged = composer.changedInstance(onClick)
                    var onSubmit = composer.rememberedValue()
                    // The wrapper lambda is rebuilt only when a different onClick instance arrives
                    // or nothing is remembered yet. Recompositions with the same onClick therefore
                    // pass the same lambda to the button.
                    if (onClickChanged || onSubmit == Composer.Empty) {
                        onSubmit = { onClick() }
                        composer.updateRememberedValue(onSubmit)
                    }
                    @Suppress("UNCHECKED_CAST")
                    Buttons.primaryButton(
                        text, onSubmit as () -> Unit, null, null, false, null, true, false, false, enabled, null,
                        false, null, false, false, 0, null, composer, 1572864, 0, 130492
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // This branch has no skip check and sets the column node's properties on every
                // call.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                // A new node is created on first composition. Otherwise the existing node at this
                // position is reused and only updated.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed to the node only when inserting or when it differs from
                // the remembered one, which avoids a node update on every pass.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setCompositeKeyHash)
                }
                updater.set(modifier, ComposeUiNode.SetModifier)
                Spacers.verticalSpacer(0, 3, null, composer, false)
                ActionButtons.actionButton(0, null, onClick, composer, enabled)
                composer.endNode()
            }
        }
    }
}
