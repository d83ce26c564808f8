package app.helpers

import app.scroll.BannerType
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Surface
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.g0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.y_2
import app.ui.navigation.AppNavigator
import app.ui.navigation.NavBackStackEntry
import analytics.AnalyticsProduct
import banners.SharedLambda
import bundles.BundleApi33
import checks.InlineChecks
import coroutines.Builders
import coroutines.CoroutineScope
import countdown.CountdownUnit
import credentialapi.GetCredentialRequest
import credentialapi.GetCredentialResponse
import credentials.CredentialClient
import defaults.DefaultLambda
import dimens.Spacing
import googleid.GoogleIdOption
import graphics.ColorValue
import graphics.Colors
import host.SignInHost
import idtoken.TokenParsingException
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import latam.valnodor.R
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.LayoutLambda
import layout.PaddingValues
import layout.RowLayout
import lifecyclecompose.LifecycleLocals
import loader.LoaderLambda
import material.Surfaces
import node.UiNodeDefaults
import org.json.JSONObject
import outline.ComposeOutlines
import restart.ComposableRestartLambda
import routes.NavOptionsLambda
import app.compose.Composer
import app.compose.ComposerEmpty
import app.compose.ComposerImpl
import runtime.Effects
import app.compose.MutableState
import runtime.RuntimeHelpers
import runtime.RuntimeLambda
import runtime.State
import shop.model.BenefitIconType
import shop.model.LoyaltyBenefit
import shop.model.PromoSection
import shop.model.SlotTimer
import shop.model.SocialLoginProvider
import shop.model.SocialLoginResult
import shop.model.SocialUser
import textfield.MergedSuspendLambda
import textfield.RestartLambda
import theme.AppColors
import theme.AppShapes
import theme.StatusColors
import timer.CountdownTickerLambda
import timerui.CountdownUiLambda
import tooling.InspectionLocals
import typography.TextComposables
import typography.TextStyles
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import web.DefaultWebViewFactory
import web.WebChromeState
import web.WebClientHolder
import web.WebClientOptions
import web.WebViewEvents
import web.WebViewLambda
import web.WebViewNavigator
import web.WebViewScreenRestart
import web.WebViewState
import webconfig.ConfigStatus
import webconfig.WebConfigLoader
import webconfig.WebConfigLocals
import widgets.CommonComposables

// Timer banners, web view screen, loyalty benefit icon,
// product event parameters and route helper of IntentUtils2, moved here from IntentUtils2.kt as
// members of its companion (IntentUtils2.X(...) reads as before); lowered Compose against invented
// packages (collectSavedStateValue is lifecycle's saved-state LiveData, left with them).
// requestGoogleSignIn and handleGoogleSignInResult are in IntentUtils2Google.kt (in the build).

fun IntentUtils2.Companion.TimerBannerBox(
    section: PromoSection?,
    modifier: Modifier?,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val contentFlags = 6
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(753138282)
    // Each parameter owns a three-bit slot above bit 0; here 2 means unchanged and 4
    // changed. The 0x30 fills the modifier slot with a fixed value, so modifier is never
    // compared.
    val dirty = changed or (if (composerImpl.changedInstance(section)) 4 else 2) or 0x30
    val resultModifier: Modifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val timer = section?.timer
        val emptyModifier = EmptyModifier.INSTANCE
        // The two branches use separate replace-group keys, so gaining or losing a timer
        // discards the other branch's slots instead of reusing them.
        if (timer != null) {
            composerImpl.startReplaceGroup(-166424709)
            val measurePolicy = BoxLayout.rememberBoxMeasurePolicy(Alignments.TopStart, false)
            val hash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(emptyModifier, composerImpl)
            val constructor = UiNodeDefaults.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            RuntimeHelpers.setNodeValue(measurePolicy, UiNodeDefaults.SetMeasurePolicy, composerImpl)
            RuntimeHelpers.setNodeValue(localMap, UiNodeDefaults.SetResolvedCompositionLocals, composerImpl)
            val setHash = UiNodeDefaults.SetCompositeKeyHash
            // The key hash is written only for a new node, or when it differs from the
            // stored one.
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                ComposeOutlines.setCompositeKeyHash(hash, composerImpl, hash, setHash)
            }
            RuntimeHelpers.setNodeValue(materialized, UiNodeDefaults.SetModifier, composerImpl)
            // Content is emitted first inside the box, so the timer banner emitted after
            // it is drawn on top.
            content.invoke(composerImpl, contentFlags)
            // section cannot be null here because its timer was non-null above.
            val sectionTimer = section!!.timer
            val showAtBottom = sectionTimer.showAtBottom
            // A null showAtBottom counts as true, so the banner sits at the bottom unless
            // it is explicitly false.
            val alignment = if (showAtBottom ?: true) Alignments.BottomCenter else Alignments.TopCenter
            TimerBanner(
                sectionTimer,
                androidx.compose.foundation.layout.b_2.a.a(emptyModifier, alignment),
                composerImpl,
                0
            )
            // Closes the box node, then the replace group, mirroring the start calls. The
            // two must stay in this order.
            composerImpl.end(true)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-166144097)
            content.invoke(composerImpl, contentFlags)
            composerImpl.end(false)
        }
        resultModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    // The restart block re-runs this function with the same arguments when recomposition
    // is requested. endRestartGroup gives null when nothing in the group can be
    // invalidated.
    composerImpl.endRestartGroup()?.updateBlock =
        RestartLambda(section, resultModifier, content, changed, 28)
}

fun IntentUtils2.Companion.TimerBanner(timer: SlotTimer, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(2141669253)
    val dirty = (if (composerImpl.changedInstance(timer)) 4 else 2) or changed or
        (if (composerImpl.changed(modifier)) 32 else 16)
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        var unitsState = composerImpl.rememberedValue()
        val empty = ComposerEmpty.Empty
        // Remembered values are matched by call order within the group. These
        // rememberedValue calls must stay in this sequence and must not be made
        // conditional.
        if (unitsState === empty) {
            unitsState = RuntimeHelpers.mutableStateOf(emptyList<CountdownUnit>())
            composerImpl.updateRememberedValue(unitsState)
        }
        val units = unitsState as State<*>
        val endDate = timer.endDate
        val timerChanged = composerImpl.changedInstance(timer)
        var ticker = composerImpl.rememberedValue()
        // The ticker is rebuilt when a different timer instance arrives. LaunchedEffect is
        // keyed on endDate, so a running effect restarts only when endDate changes.
        if (timerChanged || ticker === empty) {
            ticker = CountdownTickerLambda(timer, units, null, 1)
            composerImpl.updateRememberedValue(ticker)
        }
        @Suppress("UNCHECKED_CAST")
        Effects.LaunchedEffect(endDate, ticker as Function2<Any?, Any?, Any?>, composerImpl)
        val noUnits = (units.value as List<*>).isEmpty()
        val emptyModifier = EmptyModifier.INSTANCE
        // Until the ticker publishes units, an empty row node is emitted in place of the
        // banner.
        if (noUnits) {
            composerImpl.startReplaceGroup(730086279)
            val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.Start, Alignments.Top, composerImpl, 0)
            val hash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(emptyModifier, composerImpl)
            val constructor = UiNodeDefaults.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            RuntimeHelpers.setNodeValue(rowPolicy, UiNodeDefaults.SetMeasurePolicy, composerImpl)
            RuntimeHelpers.setNodeValue(localMap, UiNodeDefaults.SetResolvedCompositionLocals, composerImpl)
            val setHash = UiNodeDefaults.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                ComposeOutlines.setCompositeKeyHash(hash, composerImpl, hash, setHash)
            }
            RuntimeHelpers.setNodeValue(materialized, UiNodeDefaults.SetModifier, composerImpl)
            composerImpl.end(true)
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(730161392)
            val backgroundHex = timer.backgroundColor
            var backgroundColor = AppColors.bannerBackground
            if (backgroundHex != null) {
                // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and some color names,
                // and throws IllegalArgumentException otherwise, which keeps the default.
                // "#80FF0000" is red at about half alpha.
                try {
                    backgroundColor = Colors.fromArgb(Color.parseColor(backgroundHex))
                } catch (_: IllegalArgumentException) {
                }
            }
            val backgroundModifier =
                androidx.compose.foundation.a_2.b(modifier, backgroundColor, Colors.RectangleShape)
            val columnPolicy =
                ColumnLayout.columnMeasurePolicy(Arrangements.Top, Alignments.Start, composerImpl, 0)
            val hash = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(backgroundModifier, composerImpl)
            val constructor = UiNodeDefaults.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = UiNodeDefaults.SetMeasurePolicy
            RuntimeHelpers.setNodeValue(columnPolicy, setMeasurePolicy, composerImpl)
            val setLocals = UiNodeDefaults.SetResolvedCompositionLocals
            RuntimeHelpers.setNodeValue(localMap, setLocals, composerImpl)
            val setHash = UiNodeDefaults.SetCompositeKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                ComposeOutlines.setCompositeKeyHash(hash, composerImpl, hash, setHash)
            }
            val setModifier = UiNodeDefaults.SetModifier
            RuntimeHelpers.setNodeValue(materialized, setModifier, composerImpl)
            val rowArrangement = Arrangements.Center
            val contentPadding = Spacing.contentPadding
            val rowModifier = androidx.compose.foundation.layout.a_2.l(emptyModifier, 0.0f, contentPadding, 1)
            val rowPolicy =
                RowLayout.rowMeasurePolicy(rowArrangement, Alignments.CenterVertically, composerImpl, 54)
            val rowHash = composerImpl.compoundKeyHash.hashCode()
            val rowLocalMap = composerImpl.currentCompositionLocalMap()
            val rowMaterialized = ModifierMaterializer.materialize(rowModifier, composerImpl)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            RuntimeHelpers.setNodeValue(rowPolicy, setMeasurePolicy, composerImpl)
            RuntimeHelpers.setNodeValue(rowLocalMap, setLocals, composerImpl)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                ComposeOutlines.setCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
            }
            RuntimeHelpers.setNodeValue(rowMaterialized, setModifier, composerImpl)
            // The spacers on both sides carry equal weight 1, so the title and chips
            // between them end up horizontally centred.
            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            layoututil.Spacers.spacer(
                0,
                2,
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                composerImpl,
                false
            )
            val title = timer.title
            val textColor = timer.textColor
            TextComposables.Text(
                title,
                androidx.compose.foundation.layout.a_2.n(emptyModifier, 0.0f, 0.0f, contentPadding, 0.0f, 11),
                false,
                TextStyles.captionStyle,
                textColor,
                null,
                0,
                false,
                composerImpl,
                24624,
                460
            )
            // One chip is drawn per countdown unit, in list order.
            composerImpl.startReplaceGroup(329914035)
            @Suppress("UNCHECKED_CAST")
            for (unit in units.value as List<CountdownUnit>) {
                val shape = AppShapes.shapes.small
                val unitHex = timer.unitBackgroundColor
                var chipColor = AppColors.chipBackground
                if (unitHex != null) {
                    // The unit color is parsed again for each chip. An invalid value falls
                    // back to the default chip color.
                    try {
                        chipColor = Colors.fromArgb(Color.parseColor(unitHex))
                    } catch (_: IllegalArgumentException) {
                    }
                }
                Surfaces.Surface(
                    androidx.compose.foundation.layout.a_2.n(emptyModifier, 0.0f, 0.0f, Spacing.chipSpacing, 0.0f, 11),
                    shape,
                    chipColor,
                    null,
                    null,
                    0.0f,
                    ComposableLambdas.rememberComposableLambda(
                        913064040,
                        CountdownUiLambda(8, unit, timer),
                        composerImpl
                    ),
                    composerImpl,
                    1572870,
                    56
                )
            }
            composerImpl.end(false)
            val weight = 1.0f
            if (!(1.0f > 0.0)) {
                InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            layoututil.Spacers.spacer(
                0,
                2,
                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
                composerImpl,
                false
            )
            // Closes the row node, then the column node, then the replace group.
            composerImpl.end(true)
            composerImpl.end(true)
            composerImpl.end(false)
        }
    } else {
        composerImpl.skipToGroupEnd()
    }
    composerImpl.endRestartGroup()?.updateBlock = CountdownUiLambda(timer, modifier, changed, 9)
}

fun IntentUtils2.Companion.WebViewScreen(
    state: WebViewState,
    onCreated: Function0<Any?>,
    navigator: WebViewNavigator,
    events: WebViewEvents,
    options: WebClientOptions,
    onEvent: Function1<Any?, Any?>,
    padding: PaddingValues,
    factory: Function2<Any?, Any?, Any?>,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-1892652005)
    // Only state, navigator, events, onEvent and padding are compared. The constant parts
    // of dirty and dirty1 fill every other slot with a fixed value.
    val dirty = changed or 0x30 or (if (composerImpl.changed(state)) 256 else 128) or 0x6c00 or
        (if (composerImpl.changed(navigator)) 131072 else 65536) or 0x180000 or
        (if (composerImpl.changed(events)) 8388608 else 4194304) or 0x6000000 or
        (if (composerImpl.changedInstance(onEvent)) 536870912 else 268435456)
    val dirty1 = 0x6d86db6 or (if (composerImpl.changed(padding)) 131072 else 65536)
    val onCreatedArg: Function0<Any?>
    val optionsArg: WebClientOptions
    val factoryArg: Function2<Any?, Any?, Any?>
    if (composerImpl.shouldExecute(
            dirty and 1,
            (0x12492493 and dirty) != 306783378 || (dirty1 and 0x2492493) != 38347922
        )
    ) {
        composerImpl.startDefaults()
        val empty = ComposerEmpty.Empty
        // On a restart where defaults are still valid, the earlier values are kept.
        // Otherwise onCreated and factory come from remembered defaults, and options
        // become WebClientOptions.DEFAULT.
        if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            onCreatedArg = onCreated
            optionsArg = options
            factoryArg = factory
        } else {
            var created = composerImpl.rememberedValue()
            if (created === empty) {
                created = DefaultLambda(24)
                composerImpl.updateRememberedValue(created)
            }
            @Suppress("UNCHECKED_CAST")
            onCreatedArg = created as Function0<Any?>
            var defaultFactory = composerImpl.rememberedValue()
            if (defaultFactory === empty) {
                defaultFactory = DefaultWebViewFactory.INSTANCE
                composerImpl.updateRememberedValue(defaultFactory)
            }
            @Suppress("UNCHECKED_CAST")
            factoryArg = (defaultFactory as KFunction<*>) as Function2<Any?, Any?, Any?>
            optionsArg = WebClientOptions.DEFAULT
        }
        composerImpl.endDefaults()
        val inspectionMode = composerImpl.consume(InspectionLocals.LocalInspectionMode) as Boolean
        val emptyModifier = EmptyModifier.INSTANCE
        // In inspection mode only an empty box is drawn. The restart block must be
        // registered before this return, since returning skips the one at the end.
        if (inspectionMode) {
            composerImpl.startReplaceGroup(335971056)
            BoxLayout.EmptyBox(emptyModifier, composerImpl, 6)
            composerImpl.end(false)
            composerImpl.endRestartGroup()?.updateBlock = WebViewScreenRestart(
                state, onCreatedArg, navigator, events, optionsArg, onEvent, padding, factoryArg, content, changed, 0
            )
            return
        }
        composerImpl.startReplaceGroup(330575847)
        composerImpl.end(false)
        val configLoader = composerImpl.consume(WebConfigLocals.LocalWebConfigLoader) as WebConfigLoader
        val statusState = configLoader.status
        val status = statusState.value as ConfigStatus
        val success = ConfigStatus.SUCCESS
        // While the config is not loaded, a LaunchedEffect keyed on Unit starts the loader
        // once per entry into composition. Rebuilding loadEffect for a new configLoader or
        // context does not restart it.
        if (status != success) {
            composerImpl.startReplaceGroup(336219924)
            val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
            val invalid = composerImpl.changedInstance(configLoader) or composerImpl.changedInstance(context)
            var loadEffect = composerImpl.rememberedValue()
            if (invalid || loadEffect === empty) {
                loadEffect = LoaderLambda(configLoader, context, null, 13)
                composerImpl.updateRememberedValue(loadEffect)
            }
            @Suppress("UNCHECKED_CAST")
            Effects.LaunchedEffect(Unit, loadEffect as Function2<Any?, Any?, Any?>, composerImpl)
        } else {
            composerImpl.startReplaceGroup(330575847)
        }
        composerImpl.end(false)
        // Reading statusState.value subscribes this group. Once the loader reports
        // SUCCESS, recomposition takes this branch and creates the WebView.
        if (statusState.value as ConfigStatus == success) {
            composerImpl.startReplaceGroup(336683901)
            var holder = composerImpl.rememberedValue()
            if (holder === empty) {
                holder = WebClientHolder()
                composerImpl.updateRememberedValue(holder)
            }
            val clientHolder = holder as WebClientHolder
            // The holder is remembered once, but its fields are reassigned on every
            // recomposition. The client always sees the current options and onEvent, and
            // the page callbacks are reset to null.
            clientHolder.options.value = optionsArg
            clientHolder.onEvent.value = onEvent
            clientHolder.onPageStarted.value = null
            clientHolder.onPageFinished.value = null
            clientHolder.onReceivedError.value = null
            clientHolder.onShouldOverrideUrl.value = null
            clientHolder.onProgress.value = null
            var chrome = composerImpl.rememberedValue()
            if (chrome === empty) {
                chrome = WebChromeState(state, padding, navigator, events, null)
                composerImpl.updateRememberedValue(chrome)
            }
            val chromeState = chrome as WebChromeState
            // The remembered chrome state is refreshed the same way. State, padding,
            // navigator and events are set from the current arguments each time, and the
            // loading, title, URL and WebView fields are reset.
            chromeState.isLoading.value = false
            chromeState.pageTitle.value = null
            chromeState.state.value = state
            chromeState.padding.value = padding
            chromeState.lastUrl.value = null
            chromeState.navigator.value = navigator
            chromeState.events.value = events
            chromeState.webView.value = null
            val compositionContext = RuntimeHelpers.rememberCompositionContext(composerImpl)
            // rememberUpdatedState keeps one State object, so a new content does not
            // rebuild the update callback, which still reads the latest content.
            val currentContent = RuntimeHelpers.rememberUpdatedState(content, composerImpl)
            var webViewRefState = composerImpl.rememberedValue()
            if (webViewRefState === empty) {
                webViewRefState = RuntimeHelpers.mutableStateOf(null)
                composerImpl.updateRememberedValue(webViewRefState)
            }
            val webViewRef = webViewRefState as MutableState<*>
            var scopeValue = composerImpl.rememberedValue()
            if (scopeValue === empty) {
                scopeValue = Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                composerImpl.updateRememberedValue(scopeValue)
            }
            val coroutineScope = scopeValue as CoroutineScope
            var factoryValue = composerImpl.rememberedValue()
            // The factory lambda is created once. Later changes to factoryArg or
            // onCreatedArg do not reach it.
            if (factoryValue === empty) {
                factoryValue = RuntimeLambda(10, factoryArg, onCreatedArg)
                composerImpl.updateRememberedValue(factoryValue)
            }
            @Suppress("UNCHECKED_CAST")
            val factoryLambda = factoryValue as Function1<Any?, Any?>
            var resetValue = composerImpl.rememberedValue()
            if (resetValue === empty) {
                resetValue = WebViewLambda(1)
                composerImpl.updateRememberedValue(resetValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onReset = resetValue as Function1<Any?, Any?>
            var releaseValue = composerImpl.rememberedValue()
            if (releaseValue === empty) {
                releaseValue = WebViewLambda(2)
                composerImpl.updateRememberedValue(releaseValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onRelease = releaseValue as Function1<Any?, Any?>
            // The update callback is rebuilt when any object it captures changes.
            val invalid = composerImpl.changedInstance(coroutineScope) or composerImpl.changed(chromeState) or
                composerImpl.changedInstance(compositionContext) or composerImpl.changed(clientHolder) or
                composerImpl.changed(currentContent)
            var updateValue = composerImpl.rememberedValue()
            if (invalid || updateValue === empty) {
                updateValue = LayoutLambda(
                    coroutineScope, chromeState, compositionContext, clientHolder, webViewRef, currentContent, 1
                )
                composerImpl.updateRememberedValue(updateValue)
            }
            @Suppress("UNCHECKED_CAST")
            androidx.compose.ui.viewinterop.a_2.a(
                factoryLambda,
                emptyModifier,
                onReset,
                onRelease,
                updateValue as Function1<Any?, Any?>,
                composerImpl,
                3504,
                0
            )
        } else {
            composerImpl.startReplaceGroup(330575847)
        }
        composerImpl.end(false)
    } else {
        composerImpl.skipToGroupEnd()
        onCreatedArg = onCreated
        factoryArg = factory
        optionsArg = options
    }
    composerImpl.endRestartGroup()?.updateBlock = WebViewScreenRestart(
        state, onCreatedArg, navigator, events, optionsArg, onEvent, padding, factoryArg, content, changed, 1
    )
}

fun IntentUtils2.Companion.LoyaltyBenefitIcon(
    benefit: LoyaltyBenefit,
    isUnlocked: Boolean,
    modifier: Modifier?,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as ComposerImpl
    composerImpl.startRestartGroup(-45372352)
    // A slot the caller already filled is kept as given; only an empty slot is compared
    // here.
    val baseDirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(benefit)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = (if ((changed and 0x30) == 0) {
        baseDirty or (if (composerImpl.changedBoolean(isUnlocked)) 32 else 16)
    } else {
        baseDirty
    }) or 0x180
    val resultModifier: Modifier?
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val iconType = benefit.iconType
        // A benefit with an iconType always shows its mapped icon tinted white, whatever
        // isUnlocked is. Only benefits without one fall back to a check icon when
        // unlocked, or a lock icon otherwise.
        val pair: Pair<Int, ColorValue> = if (iconType != null) {
            // The when is exhaustive over BenefitIconType, so a new enum value will not
            // compile until it is mapped here.
            val iconRes = when (iconType) {
                BenefitIconType.ALARM -> R.drawable.ic_loyalty_alarm
                BenefitIconType.CAKE -> R.drawable.ic_loyalty_cake
                BenefitIconType.CALENDAR -> R.drawable.ic_loyalty_calendar
                BenefitIconType.CLOCK -> R.drawable.ic_loyalty_clock
                BenefitIconType.DOUBLE_POINTS -> R.drawable.ic_loyalty_double_points
                BenefitIconType.GIFT -> R.drawable.ic_loyalty_gift
                BenefitIconType.MODEL1 -> R.drawable.ic_loyalty_model1
                BenefitIconType.MODEL2 -> R.drawable.ic_loyalty_model2
                BenefitIconType.PHONE -> R.drawable.ic_loyalty_phone
                BenefitIconType.PIGGY_BANK -> R.drawable.ic_loyalty_piggy_bank
                BenefitIconType.PLUS -> R.drawable.ic_loyalty_plus
                BenefitIconType.POINTS_FOR_CASH -> R.drawable.ic_loyalty_points_for_cash
                BenefitIconType.QUADRUPLE_POINTS -> R.drawable.ic_loyalty_quadruple_points
                BenefitIconType.TENT -> R.drawable.ic_loyalty_tent
                BenefitIconType.TRIPLE_POINTS -> R.drawable.ic_loyalty_triple_points
            }
            Pair(iconRes, ColorValue(ColorValue.White))
        } else if (isUnlocked) {
            Pair(R.drawable.ic_check, ColorValue(StatusColors.checked))
        } else {
            Pair(R.drawable.ic_lock, ColorValue(AppColors.lockedIcon))
        }
        val iconRes = (pair.first as Number).toInt()
        val tint = pair.second.value
        resultModifier = EmptyModifier.INSTANCE
        CommonComposables.Icon(
            iconRes,
            resultModifier,
            tint,
            false,
            false,
            null,
            null,
            null,
            composerImpl,
            (dirty shr 3) and 0x70,
            248
        )
    } else {
        composerImpl.skipToGroupEnd()
        resultModifier = modifier
    }
    composerImpl.endRestartGroup()?.updateBlock =
        ComposableRestartLambda(benefit, isUnlocked, resultModifier, changed)
}

fun IntentUtils2.Companion.putProductEventParams(params: HashMap<String, Any>, products: List<AnalyticsProduct>) {
    // Every list value is index-aligned with products, so entry i of each list describes
    // products[i]. With no products, the first three keys get empty lists and the optional
    // ones are omitted.
    params["af_content"] = products.map { it.name }
    params["af_content_id"] = products.map { it.id }
    // Every product must have a price. A null one throws NullPointerException after the
    // earlier keys are already written.
    params["af_price"] = products.map { it.price!!.toFloat() }
    val contentTypes = products.map {
        kotlin.collections.i_2.i(arrayOf(it.category1, it.category2, it.category3))
    }
    // Optional keys are written only when at least one product has a value. The lists keep
    // their nulls so positions still line up.
    if (contentTypes.filterNotNull().isNotEmpty()) {
        params["af_content_type"] = contentTypes
    }
    val variants = products.map { it.sku }
    if (variants.filterNotNull().isNotEmpty()) {
        params["af_item_variant"] = variants
    }
    val quantities = products.map { it.quantity }
    if (quantities.filterNotNull().isNotEmpty()) {
        params["af_quantity"] = quantities
    }
    val brands = products.map { it.brand }
    // Brands are written whenever products is non-empty, even if every brand is null.
    if (brands.isNotEmpty()) {
        params["af_brand"] = brands
    }
    // Each product becomes one JSON string. A missing quantity is written as 0, and
    // delivery_category is always home_delivery.
    params["fb_contents"] = products.map { product ->
        val contentMap = kotlin.collections.w_2.f(
            arrayOf(
                Pair("id", product.sku),
                Pair("quantity", product.quantity ?: 0),
                Pair("price", product.price),
                Pair("delivery_category", "home_delivery")
            )
        )
        JSONObject(contentMap).toString()
    }
    params["fb_content_type"] = "product"
}



fun IntentUtils2.Companion.addSimpleRoute(graph: AppNavigator, route: String) {
    graph.navigate(route, NavOptionsLambda(graph, false))
}


/**
 * Returns the saved-state LiveData for [key] of this back stack entry, observed as compose state.
 */
fun IntentUtils2.Companion.collectSavedStateValue(entry: NavBackStackEntry, key: String, composer: Composer): MutableState<Any?> {
    val handle = entry.savedStateHandle()
    val impl = handle.b
    val flows = impl.flows
    val regular = impl.regular
    // A key already used through a StateFlow cannot also get LiveData. This throws before
    // anything is created.
    if (flows.containsKey(key)) {
        throw IllegalArgumentException(
            "StateFlow and LiveData are mutually exclusive for the same key. Please use either 'getMutableStateFlow' or 'getLiveData' for key '$key', but not both."
        )
    }
    val liveDatas = handle.a
    var liveData: Any? = liveDatas[key]
    // The object is created once per key and stored in handle.a, so later calls for the
    // same key share it. It is seeded from regular when that map holds the key.
    if (liveData == null) {
        if (regular.containsKey(key)) {
            val initialValue = regular[key]
            val savingLiveData = v0_2(initialValue)
            liveData = savingLiveData
            savingLiveData.l = key
            savingLiveData.m = handle
        } else {
            val savingLiveData = v0_2()
            savingLiveData.l = key
            savingLiveData.m = handle
            liveData = savingLiveData
        }
        liveDatas[key] = liveData
    }
    val observed = liveData as g0_2
    val initial = observed.d()
    val composerImpl = composer as ComposerImpl
    val lifecycleOwner = composerImpl.consume(LifecycleLocals.LocalLifecycleOwner) as y_2
    var state = composerImpl.rememberedValue()
    val empty = ComposerEmpty.Empty
    if (state === empty) {
        state = RuntimeHelpers.mutableStateOf(if (observed.e !== g0_2.k) observed.d() else initial)
        composerImpl.updateRememberedValue(state)
    }
    @Suppress("UNCHECKED_CAST")
    val result = state as MutableState<Any?>
    // The effect is rebuilt and restarted when the observed object or the lifecycle owner
    // changes instance. The remembered state keeps its value across that.
    val invalid = composerImpl.changedInstance(observed) or composerImpl.changedInstance(lifecycleOwner)
    var effect = composerImpl.rememberedValue()
    if (invalid || effect === empty) {
        effect = SharedLambda(observed, lifecycleOwner, result, 18)
        composerImpl.updateRememberedValue(effect)
    }
    @Suppress("UNCHECKED_CAST")
    Effects.DisposableEffect(observed, lifecycleOwner, effect as Function1<Any?, Any?>, composerImpl)
    return result
}

fun IntentUtils2.Companion.bannerTypeLabel(type: BannerType, isHome: Boolean): String {
    val prefix = ""
    // isHome only prefixes the three banner sizes. MAIN_BANNER with isHome gives "Banner
    // Type: Home Main Banner", while MENU_BUTTON ignores the flag.
    val label = when (type) {
        BannerType.MAIN_BANNER -> (if (isHome) "Home " else prefix) + "Main Banner"
        BannerType.HALF_BANNER -> (if (isHome) "Home " else prefix) + "Half Banner"
        BannerType.SMALL_BANNER -> (if (isHome) "Home " else prefix) + "Small Banner"
        BannerType.MENU_BUTTON -> "Menu Button"
        BannerType.TOP_BANNER -> "Top Banner"
    }
    return "Banner Type: $label"
}
