/*
 * Wraps one of five composable calls in a two-argument function object, and kind picks the branch
 * that invoke runs. The constructors differ in argument order and in how they set kind. Each one
 * stores onClick, content, enabled and fillWidth in untyped fields, and invoke casts them back to
 * the types its branch needs. Branches 0 to 3 pass those fields to a button-style composable. The
 * remaining branch builds a layout node itself and runs the stored content lambda inside it.
 */
package app.payment

import app.button.ButtonSizes
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerImpl
import app.icons.CardIcons
import app.interaction.ClickAction
import app.layout.Arrangement
import app.layout.BoxLayout
import app.layout.BoxScope
import app.loyalty.LoyaltyKt
import app.ui.actions.ComposeNodeSetters
import app.ui.components.ComposableLambda
import app.ui.modifier.Alignment
import app.ui.modifier.ComposedModifier
import app.ui.modifier.Modifier
import app.ui.modifier.ModifierCompanion
import common.CompositeKeyHelper

class ContentLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke. Values 0 to 3 have their own branches, and every other value
     * takes the else branch, which casts onClick to ClickAction and content to ComposableLambda.
     */
    @JvmField val kind: Int
    @JvmField val onClick: Any?
    @JvmField val content: Any?
    @JvmField val enabled: Boolean
    @JvmField val fillWidth: Boolean

    /**
     * Sets kind to 0, so invoke routes to ActionButton.
     */
    constructor(onClick: Function0<*>?, content: Modifier?, enabled: Boolean, fillWidth: Boolean, kind: Int) {
        this.kind = 0
        this.onClick = onClick
        this.content = content
        this.enabled = enabled
        this.fillWidth = fillWidth
    }

    /**
     * Sets kind to 3 whatever is passed for the other arguments.
     */
    constructor(enabled: Boolean, onClick: Function0<*>?, content: Modifier?, fillWidth: Boolean, kind: Int) {
        this.kind = 3
        this.enabled = enabled
        this.onClick = onClick
        this.content = content
        this.fillWidth = fillWidth
    }

    /**
     * Sets kind to 4, which reaches the else branch. ClickAction and ComposableLambda are the
     * types that branch casts onClick and content to.
     */
    constructor(enabled: Boolean, onClick: ClickAction?, fillWidth: Boolean, content: ComposableLambda?) {
        this.kind = 4
        this.enabled = enabled
        this.onClick = onClick
        this.fillWidth = fillWidth
        this.content = content
    }

    /**
     * kind is taken from extra. The other three constructors fix kind at 0, 3 and 4, so branches 1
     * and 2 can only be reached through this one.
     */
    constructor(enabled: Boolean, fillWidth: Boolean, onClick: Function0<*>?, content: Modifier?, kind: Int, extra: Int) {
        this.kind = extra
        this.enabled = enabled
        this.fillWidth = fillWidth
        this.onClick = onClick
        this.content = content
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // The changed mask passed on is built by updateChangedFlags(1) rather than taken
                // from p2.
                val onClick = this.onClick as Function0<*>?
                val modifier = content as Modifier?
                val composer = p1 as Composer?
                ActionButtonKt.ActionButton(ComposeUtils.updateChangedFlags(1), modifier, onClick, composer, enabled, fillWidth)
            }
            1 -> {
                val onClick = this.onClick as Function0<*>?
                val modifier = content as Modifier?
                val composer = p1 as Composer?
                android.support.v4.media.session.a_2.d(ComposeUtils.updateChangedFlags(1), modifier, onClick, composer, enabled, fillWidth)
            }
            2 -> {
                val onClick = this.onClick as Function0<*>?
                val modifier = content as Modifier?
                val composer = p1 as Composer?
                CardIcons.CardIconButton(ComposeUtils.updateChangedFlags(1), modifier, onClick, composer, enabled, fillWidth)
            }
            3 -> {
                val onClick = this.onClick as Function0<*>?
                val modifier = content as Modifier?
                val composer = p1 as Composer?
                com.bumptech.glide.f_2.a(ComposeUtils.updateChangedFlags(1), modifier, onClick, composer, enabled, fillWidth)
            }
            else -> {
                val onClick = this.onClick as ClickAction?
                val rowContent = content as ComposableLambda
                // This branch needs a ComposerImpl in p1 and an Int flag word in p2.
                val composer = p1 as ComposerImpl
                val flags = p2 as Int
                // For example, flags 2 gives (flags and 3) == 2, so the second argument is false
                // and bit 0 is 0. Whenever shouldExecute returns false, skipToGroupEnd skips the
                // whole group and no node is emitted.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val empty = ModifierCompanion.instance
                    // enabled chooses the height: ButtonSizes.large when true and
                    // ButtonSizes.small when false.
                    val height = if (enabled) {
                        ButtonSizes.large
                    } else {
                        ButtonSizes.small
                    }
                    // The click handler wraps the height-sized modifier. fillWidth then decides
                    // whether then() gets a modifier built from the empty instance and 1.0f, or
                    // the bare empty instance.
                    val modifier = androidx.compose.foundation.d_2.a(
                        androidx.compose.foundation.layout.c_2.e(LoyaltyKt.decorate(empty, false), height),
                        onClick, null
                    ).then(if (fillWidth) androidx.compose.foundation.layout.c_2.c(empty, 1.0f) else empty)
                    val measurePolicy = BoxLayout.measurePolicy(Arrangement.start, Alignment.centerVertically, composer, 48)
                    val keyHash = java.lang.Long.hashCode(composer.compoundKeyHash)
                    val localMap = composer.currentCompositionLocalMap()
                    val materializedModifier = ComposedModifier.materialize(modifier, composer)
                    val nodeFactory = ComposeNodeSetters.factory
                    // Order of node emission: open the reusable node, create it on insertion or
                    // reuse it otherwise, set the policy, locals, key hash and modifier, then
                    // compose the children. end(true) below closes the node, so every step here
                    // must stay between the two calls.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composer)
                    ComposeUtils.set(localMap, ComposeNodeSetters.setLocalMap, composer)
                    val setKeyHash = ComposeNodeSetters.setCompositeKeyHash
                    // The key hash is written on insertion, or when the remembered value differs
                    // from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        CompositeKeyHelper.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUtils.set(materializedModifier, ComposeNodeSetters.setModifier, composer)
                    // The children compose inside the node with BoxScope.instance as the receiver.
                    rowContent.invoke(BoxScope.instance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
