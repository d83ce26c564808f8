package app.valnodor.helpers

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.w_2
import buttons.ButtonRestartBlock
import buttons.ModifierRestartBlock
import content.ProvidedContent
import app.util3.MultiDelegate
import app.model.Dimens
import factories.FactoryLambda
import foundation.Border
import graphics.Shape
import graphics.Shapes
import initializers.InitializerLambda
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnMeasurePolicy
import lifecycleeffects.LifecycleEffects
import lifecycleowner.LifecycleProvider
import material.Buttons
import app.ui.navigation.NavBackStackEntry
import node.NodeConstructor
import node.NodeFactories
import app.ui.actions.NodeSetter
import observers.StateObserverLambda
import restart.ContentRestartBlock
import restart.TextRestartBlock
import app.compose.ComposeUtils
import app.compose.Composer
import app.compose.ComposerEmpty
import runtime.ComposerImpl
import runtime.CompositionLocalMap
import app.compose.EffectHelper
import app.compose.EmptyMarker
import app.compose.MutableState
import runtime.ProvidedValue
import savedstate.SavedStateProvider
import screens.ScreenRestartBlock
import app.navigation3.SaveableStateViewModel
import app.actions.TextComponents
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import unnamed.ComposeNodeHelpers
import app.dispatch2.ContentLambda
import viewmodel.ViewModelStoreOwnerProvider
import viewmodelcompose.ViewModels
import viewmodelfactory.EmptyExtras
import viewmodelfactory.FactoryBuilder
import java.lang.ref.WeakReference

/**
 * The app's composables of AppHelpers.kt (clickable container, app content, asset web view, view-model screen, titled message), moved here; the rest of AppHelpers.kt is Compose, reflection, collection and view-translation internals.
 */
fun ClickableContainer(
    onClick: () -> Unit,
    modifier: Modifier?,
    shape: Shape?,
    border: Border?,
    enabled: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaultsChanged: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1292657335)
    // Each parameter takes three bits of dirty. 4 marks it as changed and 2 as the same, shifted
    // left by 3 per parameter, with bit 0 left for the force flag. A slot already filled by the
    // caller is not compared again.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
    } else {
        changed
    }

    // Bits 2, 4, 8 and 16 of defaultsChanged ask for the defaults of modifier, shape, border and
    // enabled. The dirty slot is then marked as known so no comparison runs.
    val modifierDefault = defaultsChanged and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }

    val shapeDefault = defaultsChanged and 4
    var currentShape = shape
    if (shapeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(shape)) 256 else 128)
    }

    val borderDefault = defaultsChanged and 8
    var currentBorder = border
    if (borderDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(border)) 2048 else 1024)
    }

    val enabledDefault = defaultsChanged and 0x10
    var isEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 16384 else 8192)
    }

    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 131072 else 65536)
    }

    // 74898 is 0x12492, which is 2 + 16 + 128 + 1024 + 8192 + 65536. That is the "unchanged" bit
    // of all six parameter slots with the force bit clear. Only in that state may the body be
    // skipped.
    if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
        // Defaults are resolved only on the executing path. The restart block below captures these
        // resolved values together with the original changed and defaultsChanged.
        if (modifierDefault != 0) {
            currentModifier = EmptyModifier.instance
        }
        if (shapeDefault != 0) {
            currentShape = Shapes.rectangle
        }
        if (borderDefault != 0) {
            currentBorder = null
        }
        if (enabledDefault != 0) {
            isEnabled = true
        }
        Buttons.button(
            onClick,
            currentModifier,
            isEnabled,
            currentShape,
            null,
            currentBorder,
            androidx.compose.foundation.layout.a_2.a(3),
            ComposableLambdas.rememberLambda(1273291124, ContentLambda(content, 8), composerImpl),
            composerImpl,
            (dirty and 0xe) or 0x30c00000 or (dirty and 0x70) or (dirty shr 6 and 0x380) or
                (dirty shl 3 and 0x1c00) or (dirty shl 9 and 0x380000),
            304
        )
    } else {
        composerImpl.skipToGroupEnd()
    }

    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ButtonRestartBlock(
            onClick,
            currentModifier,
            currentShape,
            currentBorder,
            isEnabled,
            content,
            changed,
            defaultsChanged
        )
    }
}

fun ProvideAppContent(
    entry: NavBackStackEntry,
    holder: ComponentOwner,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(233973821)
    val dirty = (if (composerImpl.changedInstance(entry)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(holder)) 32 else 16)
    if ((dirty and 0x93) == 146 && composerImpl.skipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        // The back stack entry serves as ViewModelStoreOwner, saved-state owner and lifecycle
        // owner, so view models and saved state are scoped to that entry.
        ComposeUtils.provide(
            arrayOf<ProvidedValue>(
                ViewModelStoreOwnerProvider.local.provides(entry),
                SavedStateProvider.local.provides(entry),
                LifecycleProvider.local.provides(entry)
            ),
            ComposableLambdas.rememberLambda(1808964477, ProvidedContent(12, holder, content), composerImpl),
            composerImpl,
            56
        )
    }

    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ContentRestartBlock(entry, holder, content, changed, 29)
    }
}

fun AssetWebView(
    assetPath: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1975718503)
    val dirty = (if (composerImpl.changed(assetPath)) 4 else 2) or changed or
        (if (composerImpl.changed(modifier)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
        // Set only when assetPath compared unequal. A new path builds a new WebViewHolder, and the
        // effects and callbacks below are keyed on that holder, so they are rebuilt too.
        val pathChanged = (dirty and 0xe) == 4
        val empty: EmptyMarker = ComposerEmpty.empty
        // Each rememberedValue call reads the next slot in order. These remember steps must keep
        // their order and count on every composition, or one slot would be read as another's
        // value.
        var holderValue = composerImpl.rememberedValue()
        if (pathChanged || holderValue === empty) {
            holderValue = WebViewHolder(context, assetPath)
            composerImpl.updateRememberedValue(holderValue)
        }
        val webView = holderValue as WebViewHolder
        val webViewState: MutableState = ComposeUtils.rememberUpdated(webView, composerImpl)

        val webViewChanged = composerImpl.changedInstance(webView)
        var disposeCallback = composerImpl.rememberedValue()
        if (webViewChanged || disposeCallback === empty) {
            disposeCallback = WebViewCallback(webView, 0)
            composerImpl.updateRememberedValue(disposeCallback)
        }
        EffectHelper.disposableEffect(webView, disposeCallback as Function1<*, *>, composerImpl)

        val stateChanged = composerImpl.changed(webViewState)
        var observer = composerImpl.rememberedValue()
        if (stateChanged || observer === empty) {
            observer = StateObserverLambda(webViewState, 1)
            composerImpl.updateRememberedValue(observer)
        }
        LifecycleEffects.observe(observer as w_2, composerImpl, 0)

        // The factory has no keys, so it is created once and reused for as long as this
        // composition lives.
        var factoryValue = composerImpl.rememberedValue()
        if (factoryValue === empty) {
            factoryValue = FactoryLambda(29)
            composerImpl.updateRememberedValue(factoryValue)
        }
        val factory = factoryValue as Function1<*, *>

        val webViewChangedForUpdate = composerImpl.changedInstance(webView)
        var updateCallback = composerImpl.rememberedValue()
        if (webViewChangedForUpdate || updateCallback === empty) {
            updateCallback = WebViewCallback(webView, 1)
            composerImpl.updateRememberedValue(updateCallback)
        }
        androidx.compose.ui.viewinterop.a_2.b(
            factory,
            modifier,
            updateCallback as Function1<*, *>,
            composerImpl,
            (dirty and 0x70) or 6,
            0
        )
    } else {
        composerImpl.skipToGroupEnd()
    }

    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ModifierRestartBlock(changed, 1, modifier, assetPath)
    }
}

fun ViewModelScreen(
    holder: ComponentOwner,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(832919318)
    val dirty = (if (composerImpl.changedInstance(holder)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(content)) 32 else 16)
    if ((dirty and 0x13) == 18 && composerImpl.skipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        var initializerValue = composerImpl.rememberedValue()
        if (initializerValue === ComposerEmpty.empty) {
            initializerValue = InitializerLambda(1)
            composerImpl.updateRememberedValue(initializerValue)
        }
        val initializer = initializerValue as Function1<*, *>
        // With no owner provided in composition, this fails at once instead of creating a view
        // model with no scope.
        val owner: ViewModelStoreOwner = ViewModelStoreOwnerProvider.current(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val modelClass = SaveableStateViewModel::class
        val factoryBuilder = FactoryBuilder(0)
        factoryBuilder.addInitializer(SaveableStateViewModel::class, initializer)
        val viewModel = ViewModels.get(
            modelClass,
            owner,
            factoryBuilder.build(),
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else EmptyExtras.instance,
            composerImpl
        ) as SaveableStateViewModel
        val multiDelegate = MultiDelegate()
        // Held weakly, so the view model does not keep the holder reachable after the screen
        // leaves composition.
        multiDelegate.target = WeakReference(holder)
        viewModel.delegate = multiDelegate
        holder.provide(viewModel.key, content, composerImpl, (dirty shl 6 and 0x380) or (dirty and 0x70))
    }

    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = ScreenRestartBlock(holder, content, changed, 11)
    }
}

fun TitledMessage(
    title: String,
    description: String,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(1521580419)
    var dirty = if ((changed and 6) == 0) {
        changed or (if (composerImpl.changed(title)) 4 else 2)
    } else {
        changed
    }

    dirty = if ((changed and 0x30) == 0) {
        dirty or (if (composerImpl.changed(description)) 32 else 16)
    } else {
        dirty
    }

    // The modifier slot is always marked unchanged, so only title and description decide whether
    // the body is skipped.
    dirty = dirty or 0x180
    val usedModifier: Modifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val measurePolicy: ColumnMeasurePolicy =
            ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
        val hash = composerImpl.compoundKeyHash.hashCode()
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap()
        val emptyModifier = EmptyModifier.instance
        val materialized = ModifierMaterializer.materialize(emptyModifier, composerImpl)
        val constructor: NodeConstructor = NodeFactories.constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }

        ComposeUtils.setNode(measurePolicy, NodeFactories.setMeasurePolicy, composerImpl)
        ComposeUtils.setNode(localMap, NodeFactories.setLocalMap, composerImpl)
        val setCompositeKeyHash: NodeSetter = NodeFactories.setCompositeKeyHash
        // The hash is written only for a new node or when it differs from the remembered value,
        // which avoids a write on every recomposition.
        if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
            ComposeNodeHelpers.updateCompositeKeyHash(hash, composerImpl, hash, setCompositeKeyHash)
        }

        ComposeUtils.setNode(materialized, NodeFactories.setModifier, composerImpl)
        TextComponents.titleText(
            (dirty and 0xe) or 0x30,
            0,
            androidx.compose.foundation.layout.a_2.n(emptyModifier, 0f, 0f, 0f, Dimens.smallSpacing, 7),
            title,
            composerImpl
        )
        TextComponents.bodyText(description, null, null, null, composerImpl, dirty shr 3 and 0xe, 14)
        // Closes the node opened by startReusableNode.
        composerImpl.end(true)
        usedModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        usedModifier = modifier
    }

    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.block = TextRestartBlock(title, description, usedModifier, changed, 9)
    }
}
