package app.helpers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Surface
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.g0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.y_2
import app.ui.navigation.AppNavigator
import app.ui.navigation.NavBackStackEntry
import app.ui.navigation.NavHostController
import analytics.AnalyticsProduct
import app.scroll.BannerType
import banners.SharedLambda
import bundles.BundleApi33
import callbacks.IndexedRunnable
import cameraimpl.CaptureConfig
import cameraimpl.DeferrableSurface
import cameraimpl.OptionsBundle
import cameraimpl.StreamSpecDefaults
import cameralog.Logger
import cameraoptions.CaptureRequestOptionsBuilder
import cameraquirk.CaptureIntentFlags
import checks.InlineChecks
import columns.ScrollColumnRestart
import com.google.common.util.concurrent.ListenableFuture
import coroutines.Builders
import coroutines.CoroutineScope
import countdown.CountdownUnit
import crash.CrashReporter
import credentialapi.GetCredentialRequest
import credentialapi.GetCredentialResponse
import credentials.CredentialClient
import defaults.DefaultLambda
import dimens.Spacing
import drag.DragPosition
import functions.TransformFunction
import geometry.Rect
import gestures.PointerHandlerLambda
import googleid.GoogleIdOption
import app.navigation4.NavGraphLambda
import graphics.ColorValue
import graphics.Colors
import handles.SelectionHandles
import hex.HexDigits
import host.SignInHost
import icon.IconApi28
import idtoken.TokenParsingException
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.MessageDigest
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KFunction
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import latam.valnodor.R
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.ColumnScopeInstance
import layout.InsetsPadding
import layout.LayoutLambda
import layout.PaddingValues
import layout.RowLayout
import layout.WindowInsetsHolder
import lifecyclecompose.LifecycleLocals
import loader.LoaderLambda
import material.Surfaces
import navhost.NavHosts
import node.UiNodeDefaults
import org.json.JSONObject
import outline.ComposeOutlines
import pathparser.PathDataNode
import pointer.PointerInputModifiers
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
import screens.NavHostRestartLambda
import scroll.ScrollState
import selection.HandleDragObserver
import selection.HandlePositionProvider
import selection.OffsetProvider
import selection.SelectionBounds
import selection.TextFieldSelectionManager
import shop.model.BenefitIconType
import shop.model.LoyaltyBenefit
import shop.model.PromoSection
import shop.model.SlotTimer
import shop.model.SocialLoginProvider
import shop.model.SocialLoginResult
import shop.model.SocialUser
import tags.LogTag
import textdirection.ResolvedTextDirection
import textfield.MergedSuspendLambda
import textfield.RestartLambda
import textfield.TextDragObserver
import textlayout.ParagraphInfo
import textlayout.ParagraphSearch
import textlayout.TextRanges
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

abstract class IntentUtils2 {

    abstract fun dispatchDrag(position: DragPosition, dx: Float, dy: Float)

    companion object {

        @JvmStatic
        fun getDeclaredMethodSafe(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
            // While CrashReporter.isObjectCrashing reports true for this class, these helpers
            // return null without trying the call.
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                // getDeclaredMethod sees any visibility, but only methods declared on clazz
                // itself. A missing method is an expected null; anything else is reported to
                // CrashReporter.
                clazz.getDeclaredMethod(name, *params)
            } catch (_: NoSuchMethodException) {
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        @JvmStatic
        fun getMethodSafe(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                // getMethod finds public methods only, inherited ones included.
                clazz.getMethod(name, *params)
            } catch (_: NoSuchMethodException) {
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        @JvmStatic
        fun loadClassSafe(className: String): Class<*>? {
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                // Class.forName also initializes the class, running its static initializers on
                // first load.
                Class.forName(className)
            } catch (_: ClassNotFoundException) {
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        @JvmStatic
        fun invokeMethodSafe(
            clazz: Class<*>,
            instance: Any?,
            method: Method,
            vararg args: Any?
        ): Any? {
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                // A non-null instance of the wrong type fails the cast with ClassCastException,
                // which is reported. A null instance is passed through for static methods.
                val objectToInvoke = if (instance != null) clazz.cast(instance) else instance
                method.invoke(objectToInvoke, *args)
            } catch (_: IllegalAccessException) {
                null
            } catch (_: InvocationTargetException) {
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun awaitFuture(future: Future<*>): Any? {
            com.bumptech.glide.e_2.u("Future was expected to be done: %s", future, future.isDone)
            // An interrupt during the wait is recorded and the wait is retried, so this blocks
            // until the future completes, whatever the interrupts.
            var interrupted = false
            return try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                null
            } finally {
                // Restores the interrupt flag swallowed above so code further up the stack still
                // sees it.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun getIconResId(icon: Any): Int {
            // From API 28 the platform Icon exposes these getters directly. Earlier versions reach
            // the same-named methods by reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getResId(icon)
            }
            return try {
                // Only the three reflection exceptions are caught and logged, returning 0. Any
                // other exception propagates.
                icon.javaClass.getMethod("getResId").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon resource", e)
                0
            }
        }

        @JvmStatic
        fun getIconResPackage(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getResPackage(icon)
            }
            return try {
                icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon package", e)
                null
            }
        }

        @JvmStatic
        fun getIconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getType(icon)
            }
            return try {
                icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                // A failed type lookup returns -1, while the resource id getter returns 0.
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon type $icon", e)
                -1
            }
        }

        @JvmStatic
        fun getIconUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getUri(icon)
            }
            return try {
                icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
            } catch (e: IllegalAccessException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: InvocationTargetException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            } catch (e: NoSuchMethodException) {
                Log.e("IconCompat", "Unable to get icon uri", e)
                null
            }
        }

        /**
         * Returns the saved-state LiveData for [key] of this back stack entry, observed as compose state.
         */
        @JvmStatic
        fun collectSavedStateValue(entry: NavBackStackEntry, key: String, composer: Composer): MutableState<Any?> {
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

        @JvmStatic
        fun requestGoogleSignIn(
            onResult: Function1<Any?, Any?>,
            coroutineScope: CoroutineScope,
            context: Context,
            host: SignInHost
        ) {
            val credentialClient = CredentialClient(27)
            val options = ArrayList<GoogleIdOption>()
            // The nonce is the hex-encoded SHA-256 digest of a random UUID.
            val rawNonce = UUID.randomUUID().toString()
            val bytes = rawNonce.toByteArray(Charsets.UTF_8)
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            var nonce = ""
            for (b in digest) {
                // %02x prints a Byte as unsigned, so the 32-byte digest always gives 64 hex
                // characters; byte -1 prints as "ff".
                nonce += String.format("%02x", b)
            }
            // The server client id is read from string resources.
            val serverClientId = context.getString(R.string.google_auth_client_id)
            val option = GoogleIdOption(serverClientId, nonce)
            options.add(option)
            val request = GetCredentialRequest(options.toList())
            // Returns as soon as the work is handed to coroutineScope, with onResult and host
            // captured for the result.
            Builders.launch(
                coroutineScope,
                null,
                null,
                MergedSuspendLambda(credentialClient, context, request, onResult, host, null, 5),
                3
            )
        }

        @JvmStatic
        fun isHandleInVisibleBounds(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean {
            val fieldState = manager.state
            // Returns false when manager.state or its layout coordinates are null.
            if (fieldState != null) {
                val coordinates = fieldState.layoutCoordinates()
                if (coordinates != null) {
                    val bounds: Rect = SelectionBounds.visibleBounds(coordinates)
                    val position = manager.getHandlePosition(isStartHandle)
                    val left = bounds.left
                    val right = bounds.right
                    // The handle position packs x in the high 32 bits and y in the low 32 bits.
                    val x = Float.fromBits((position shr 32).toInt())
                    // Both edges are inclusive, so a handle exactly on the border counts as
                    // visible. Position 0x42C8000043480000 gives x = 100f and y = 200f.
                    if (left <= x && x <= right) {
                        val top = bounds.top
                        val bottom = bounds.bottom
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun chainFuture(
            input: ListenableFuture<*>,
            function: TransformFunction,
            executor: Executor
        ): com.google.common.util.concurrent.s_2 {
            val transformFuture = com.google.common.util.concurrent.s_2(input, function)
            // v_2.INSTANCE is used as is. Any other executor is wrapped together with
            // transformFuture before being registered.
            val effectiveExecutor = if (executor === com.google.common.util.concurrent.v_2.INSTANCE) {
                executor
            } else {
                com.google.common.util.concurrent.g0_2(executor, transformFuture)
            }
            // The returned object is the same one registered as input's listener.
            input.addListener(transformFuture, effectiveExecutor)
            return transformFuture
        }

        @JvmStatic
        fun chainFutureFallback(
            input: ListenableFuture<*>,
            fallback: com.google.common.util.concurrent.u_2,
            executor: Executor
        ): com.google.common.util.concurrent.r_2 {
            val transformed = com.google.common.util.concurrent.r_2(input, fallback)
            val effectiveExecutor = if (executor === com.google.common.util.concurrent.v_2.INSTANCE) {
                executor
            } else {
                com.google.common.util.concurrent.g0_2(executor, transformed)
            }
            input.addListener(transformed, effectiveExecutor)
            return transformed
        }

        @JvmStatic
        fun TimerBannerBox(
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

        @JvmStatic
        fun TimerBanner(timer: SlotTimer, modifier: Modifier, composer: Composer, changed: Int) {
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

        @JvmStatic
        fun WebViewScreen(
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

        @JvmStatic
        fun LoyaltyBenefitIcon(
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

        @JvmStatic
        fun MainNavHost(navController: NavHostController, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1209667269)
            val dirty = (if (composerImpl.changedInstance(navController)) 4 else 2) or changed
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val invalid = composerImpl.changedInstance(navController) or composerImpl.changedInstance(context)
                var builder = composerImpl.rememberedValue()
                // The graph builder is rebuilt when navController or context changes instance.
                // NavHost receives only navController's slot bits.
                if (invalid || builder === ComposerEmpty.Empty) {
                    builder = NavGraphLambda(navController, context, 0)
                    composerImpl.updateRememberedValue(builder)
                }
                @Suppress("UNCHECKED_CAST")
                NavHosts.NavHost(
                    navController,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    builder as Function1<Any?, Any?>,
                    composerImpl,
                    dirty and 0xe
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            composerImpl.endRestartGroup()?.updateBlock = NavHostRestartLambda(navController, changed)
        }

        @JvmStatic
        fun ScrollableColumn(
            modifier: Modifier?,
            scrollState: ScrollState?,
            enabled: Boolean,
            bottomContent: Function3<Any?, Any?, Any?, Any?>?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1557552665)
            // The defaults bits mark omitted arguments: 1 modifier, 2 scrollState, 4 enabled, 8
            // bottomContent. defaults = 6 means a remembered scroll state and enabled = true.
            val modifierDefault = defaults and 1
            var dirty: Int
            var modifierArg = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var scrollStateArg = scrollState
            if ((changed and 0x30) == 0) {
                // A defaulted scrollState is never compared, since its instance comes from
                // rememberScrollState rather than from the caller.
                val scrollFlag = if ((defaults and 2) == 0) {
                    if (composerImpl.changed(scrollState)) 32 else 16
                } else {
                    16
                }
                dirty = dirty or scrollFlag
            }
            val enabledDefault = defaults and 4
            if (enabledDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 256 else 128)
            }
            val bottomDefault = defaults and 8
            var bottomArg = bottomContent
            if (bottomDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(bottomContent)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 16384 else 8192)
            }
            var enabledArg = enabled
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composerImpl.startDefaults()
                val emptyModifier = EmptyModifier.INSTANCE
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        modifierArg = emptyModifier
                    }
                    if ((defaults and 2) != 0) {
                        scrollStateArg = CommonComposables.rememberScrollState(composerImpl)
                        // Clearing bits 4..6 empties the scrollState slot, because the value now
                        // comes from rememberScrollState.
                        dirty = dirty and 0x70.inv()
                    }
                    if (enabledDefault != 0) {
                        enabledArg = true
                    }
                    if (bottomDefault != 0) {
                        bottomArg = null
                    }
                }
                composerImpl.endDefaults()
                // System-bar insets pad the outer column, so both the scrolling part and
                // bottomContent sit inside them.
                val paddedModifier = InsetsPadding.windowInsetsPadding(
                    modifierArg,
                    WindowInsetsHolder.current(composerImpl).systemBars
                )
                val topArrangement = Arrangements.Top
                val startAlignment = Alignments.Start
                val columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
                val hash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(paddedModifier, composerImpl)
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
                val scrollModifier = CommonComposables.verticalScroll(emptyModifier, scrollStateArg, enabledArg, 12)
                val columnScope = ColumnScopeInstance.INSTANCE
                // The scrolling inner column takes all remaining height through weight. This
                // leaves bottomContent below it, outside the scroll.
                val weightedModifier = ColumnScopeInstance.weight(columnScope, scrollModifier)
                val innerPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
                val innerHash = composerImpl.compoundKeyHash.hashCode()
                val innerLocalMap = composerImpl.currentCompositionLocalMap()
                val innerMaterialized = ModifierMaterializer.materialize(weightedModifier, composerImpl)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                RuntimeHelpers.setNodeValue(innerPolicy, setMeasurePolicy, composerImpl)
                RuntimeHelpers.setNodeValue(innerLocalMap, setLocals, composerImpl)
                if (composerImpl.inserting || composerImpl.rememberedValue() != innerHash) {
                    ComposeOutlines.setCompositeKeyHash(innerHash, composerImpl, innerHash, setHash)
                }
                RuntimeHelpers.setNodeValue(innerMaterialized, setModifier, composerImpl)
                content.invoke(columnScope, composerImpl, Integer.valueOf(dirty shr 9 and 0x70 or 6))
                composerImpl.end(true)
                val bottom = bottomArg
                // Distinct group keys for the with and without bottomContent cases keep their
                // slots apart when it appears or disappears.
                if (bottom == null) {
                    composerImpl.startReplaceGroup(150962434)
                } else {
                    composerImpl.startReplaceGroup(150962435)
                    bottom.invoke(columnScope, composerImpl, 6 or (dirty shr 6 and 0x70))
                }
                composerImpl.end(false)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            composerImpl.endRestartGroup()?.updateBlock =
                ScrollColumnRestart(modifierArg, scrollStateArg, enabledArg, bottomArg, content, changed, defaults)
        }

        @JvmStatic
        fun TextFieldSelectionHandle(
            isStartHandle: Boolean,
            direction: ResolvedTextDirection,
            manager: TextFieldSelectionManager,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1344558920)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changedBoolean(isStartHandle)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(direction.ordinal)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(manager)) 256 else 128)
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val startFlag = dirty and 0xe
                // startFlag == 4 means isStartHandle changed, which forces new observer and
                // provider instances as well.
                val observerInvalid = (startFlag == 4) or composerImpl.changed(manager)
                var observerValue = composerImpl.rememberedValue()
                val empty = ComposerEmpty.Empty
                if (observerInvalid || observerValue === empty) {
                    observerValue = HandleDragObserver(manager, isStartHandle)
                    composerImpl.updateRememberedValue(observerValue)
                }
                val dragObserver = observerValue as TextDragObserver
                val providerInvalid = (startFlag == 4) or composerImpl.changedInstance(manager)
                var providerValue = composerImpl.rememberedValue()
                if (providerInvalid || providerValue === empty) {
                    providerValue = HandlePositionProvider(manager, isStartHandle)
                    composerImpl.updateRememberedValue(providerValue)
                }
                val offsetProvider = providerValue as OffsetProvider
                // The handles count as crossed when the selection start lies after its end.
                val handlesCrossed = TextRanges.isReversed(manager.value().selection)
                // The selection packs start in the high 32 bits and end in the low 32 bits.
                val offset = (if (isStartHandle) {
                    manager.value().selection shr 32
                } else {
                    manager.value().selection and 0xffffffffL
                }).toInt()
                val fieldState = manager.state
                var lineHeight = 0.0f
                if (fieldState != null) {
                    val layoutResultProxy = fieldState.layoutResult()
                    if (layoutResultProxy != null) {
                        val layoutResult = layoutResultProxy.value
                        // lineHeight stays 0 in four cases: there is no layout, the offset is
                        // negative, the text is empty, or the offset lies past the end of its
                        // clamped line.
                        if (offset >= 0) {
                            val layoutInput = layoutResult.layoutInput
                            val multiParagraph = layoutResult.multiParagraph
                            if (layoutInput.text.text.length != 0) {
                                val line = Math.min(
                                    multiParagraph.getLineForOffset(offset),
                                    Math.min(multiParagraph.maxLines - 1, multiParagraph.lineCount - 1)
                                )
                                if (offset <= multiParagraph.getLineEnd(line, false)) {
                                    multiParagraph.requireLineIndexInRange(line)
                                    val paragraphInfos = multiParagraph.paragraphInfoList
                                    val info = paragraphInfos[
                                        ParagraphSearch.findParagraphByLineIndex(line, paragraphInfos)
                                    ] as ParagraphInfo
                                    val paragraph = info.paragraph
                                    // Line indices count across all paragraphs. Subtracting
                                    // startLineIndex gives the line index within this paragraph.
                                    val localLine = line - info.startLineIndex
                                    val textLayout = paragraph.layout
                                    lineHeight = textLayout.getLineBottom(localLine) - textLayout.getLineTop(localLine)
                                }
                            }
                        }
                    }
                }
                val handlerInvalid = composerImpl.changedInstance(dragObserver)
                var handlerValue = composerImpl.rememberedValue()
                if (handlerInvalid || handlerValue === empty) {
                    handlerValue = PointerHandlerLambda(dragObserver, 5)
                    composerImpl.updateRememberedValue(handlerValue)
                }
                val handler = handlerValue as PointerInputEventHandler
                SelectionHandles.SelectionHandle(
                    offsetProvider,
                    isStartHandle,
                    direction,
                    handlesCrossed,
                    0L,
                    lineHeight,
                    PointerInputModifiers.pointerInput(EmptyModifier.INSTANCE, dragObserver, handler),
                    composerImpl,
                    (dirty shl 3) and 0x3f0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            composerImpl.endRestartGroup()?.updateBlock =
                ComposableRestartLambda(isStartHandle, direction, manager, changed, 4)
        }

        @JvmStatic
        fun handleGoogleSignInResult(response: GetCredentialResponse, onResult: Function1<Any?, Any?>) {
            val data = response.credential.data as Bundle
            val id: String
            val idToken: String
            val familyName: String?
            val givenName: String?
            try {
                val rawId = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID")
                val rawIdToken = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN")
                val displayName =
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME")
                familyName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME")
                givenName = data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME")
                // API 33 added a typed getParcelable; older versions use the deprecated untyped
                // call.
                val profilePictureUri = if (Build.VERSION.SDK_INT >= 33) {
                    BundleApi33.profilePictureUri(data) as Uri?
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelable<Uri>(
                        "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI"
                    )
                }
                val phoneNumber =
                    data.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER")
                id = rawId!!
                idToken = rawIdToken!!
                // Mirrors the validation done when building a Google ID token credential.
                val bundle = Bundle()
                bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID", id)
                bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN", idToken)
                bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME", displayName)
                bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME", familyName)
                bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME", givenName)
                bundle.putString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER", phoneNumber)
                bundle.putParcelable(
                    "com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI",
                    profilePictureUri
                )
                if (id.length <= 0) {
                    throw IllegalArgumentException("id should not be empty")
                }
                if (idToken.length <= 0) {
                    throw IllegalArgumentException("idToken should not be empty")
                }
            } catch (e: Exception) {
                throw TokenParsingException(e)
            }
            val provider = SocialLoginProvider.GOOGLE
            // SocialUser is built from the id, the given and family names, and the ID token.
            val user = SocialUser(id, givenName, familyName, idToken, provider)
            onResult.invoke(SocialLoginResult(user, null, false, 6))
        }

        @JvmStatic
        fun addFutureCallback(
            future: ListenableFuture<*>,
            callback: com.google.common.util.concurrent.z_2,
            executor: Executor
        ) {
            future.addListener(
                IndexedRunnable(27, future, callback), executor
            )
        }

        @JvmStatic
        fun putProductEventParams(params: HashMap<String, Any>, products: List<AnalyticsProduct>) {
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

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun createTemplateRequest(
            cameraConfig: CaptureConfig,
            cameraDevice: CameraDevice?,
            captureIntentFlags: CaptureIntentFlags
        ): CaptureRequest? {
            if (cameraDevice == null) {
                return null
            }

            val templateType = cameraConfig.templateType
            Logger.debug("Camera2CaptureRequestBuilder", "template type = $templateType")
            // createCaptureRequest throws CameraAccessException if the device is closed or
            // disconnected, and that exception propagates.
            val builder = cameraDevice.createCaptureRequest(templateType)

            // Order matters. The intent and FPS range are set first, and the implementation
            // options go last, so they override either for the same key.
            applyCaptureIntent(builder, templateType, captureIntentFlags)
            applyAeFpsRange(cameraConfig, builder)
            applyCaptureOptions(builder, cameraConfig.implementationOptions)
            return builder.build()
        }

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            captureConfig: CaptureConfig,
            cameraDevice: CameraDevice?,
            deferrableSurfaceToSurfaceMap: HashMap<DeferrableSurface, Surface>,
            hasCompleteTemplate: Boolean,
            captureIntentFlags: CaptureIntentFlags
        ): CaptureRequest? {
            // A null device gives null rather than an exception, and the same holds for an empty
            // target list below.
            if (cameraDevice == null) {
                return null
            }
            val surfaces = captureConfig.surfaces
            val templateType = captureConfig.templateType
            val clientOptions: OptionsBundle = captureConfig.implementationOptions
            val implementationOptions = clientOptions.options
            val targetSurfaces = ArrayList<Surface>()
            // Every configured surface must already have a Surface in the map. A single missing
            // entry aborts the whole request with IllegalArgumentException.
            for (deferrableSurface in Collections.unmodifiableList(surfaces)) {
                val surface = deferrableSurfaceToSurfaceMap[deferrableSurface]
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                targetSurfaces.add(surface)
            }
            // A request with no target surfaces cannot be submitted, so null is returned instead.
            if (targetSurfaces.isEmpty()) {
                return null
            }
            val captureResult = captureConfig.cameraCaptureResult
            // Zero-shutter-lag with a TotalCaptureResult builds a reprocess request from that
            // result. createReprocessCaptureRequest accepts only that type, which is why the type
            // is checked first.
            val builder = if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG && captureResult != null &&
                captureResult.captureResult() is TotalCaptureResult
            ) {
                Logger.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
                cameraDevice.createReprocessCaptureRequest(captureResult.captureResult() as TotalCaptureResult)
            } else {
                Logger.debug("Camera2CaptureRequestBuilder", "createCaptureRequest")
                // Zero-shutter-lag without a usable result cannot reprocess. A regular request
                // uses the preview template when hasCompleteTemplate is true, and still capture
                // otherwise.
                if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                    cameraDevice.createCaptureRequest(
                        if (hasCompleteTemplate) CameraDevice.TEMPLATE_PREVIEW else CameraDevice.TEMPLATE_STILL_CAPTURE
                    )
                } else {
                    cameraDevice.createCaptureRequest(templateType)
                }
            }
            // The intent is chosen from the requested templateType, even when a fallback template
            // built the request.
            applyCaptureIntent(builder, templateType, captureIntentFlags)
            applyAeFpsRange(captureConfig, builder)
            var videoStabilizationMode: Int? = null
            // Mode 1 on either preview or video wins and sets stabilization off (0). Otherwise,
            // preview mode 2 selects preview stabilization (2), and video mode 2 selects plain
            // stabilization on (1). Any other combination leaves the template's value untouched.
            if (captureConfig.previewStabilizationMode() == 1 || captureConfig.videoStabilizationMode() == 1) {
                videoStabilizationMode = 0
            } else if (captureConfig.previewStabilizationMode() == 2) {
                videoStabilizationMode = 2
            } else if (captureConfig.videoStabilizationMode() == 2) {
                videoStabilizationMode = 1
            }
            if (videoStabilizationMode != null) {
                builder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, videoStabilizationMode)
            }
            Logger.debug(
                "Camera2CaptureRequestBuilder",
                "applyVideoStabilization: mode = $videoStabilizationMode"
            )
            val rotationOption = CaptureConfig.OPTION_ROTATION
            if (implementationOptions.containsKey(rotationOption)) {
                builder.set(
                    CaptureRequest.JPEG_ORIENTATION, (clientOptions.retrieveOption(rotationOption) as Int)
                )
            }
            val jpegQualityOption = CaptureConfig.OPTION_JPEG_QUALITY
            if (implementationOptions.containsKey(jpegQualityOption)) {
                // The option is stored as an Int, but JPEG_QUALITY takes a Byte. Values 0..100
                // fit, so 95 stays 95.
                builder.set(
                    CaptureRequest.JPEG_QUALITY,
                    (clientOptions.retrieveOption(jpegQualityOption) as Int)
                        .toByte()
                )
            }
            // These options are applied after rotation and quality, so an entry for the same key
            // in clientOptions replaces those values.
            applyCaptureOptions(builder, clientOptions)
            // Targets are added only after every key is set. The tag lets capture callbacks read
            // captureConfig.tagBundle back from the request.
            for (surface in targetSurfaces) {
                builder.addTarget(surface)
            }
            builder.setTag(captureConfig.tagBundle)
            return builder.build()
        }

        @JvmStatic
        fun applyCaptureOptions(captureBuilder: CaptureRequest.Builder, captureConfigOptions: OptionsBundle) {
            // transfer configure from Config to CaptureRequest
            val mutableOptions = CaptureRequestOptionsBuilder.from(captureConfigOptions).build()

            // Each option's token is the CaptureRequest.Key it sets.
            for (option in mutableOptions.listOptions()) {
                @Suppress("UNCHECKED_CAST")
                val key: CaptureRequest.Key<Any> =
                    option.token as CaptureRequest.Key<Any>
                try {
                    // A key rejected with IllegalArgumentException is logged and skipped, so the
                    // remaining options still apply.
                    captureBuilder[key] = mutableOptions.retrieveOption(option)
                } catch (e: IllegalArgumentException) {
                    Logger.warn(
                        "Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $key"
                    )
                }
            }
        }

        @JvmStatic
        fun applyCaptureIntent(
            captureBuilder: CaptureRequest.Builder,
            templateType: Int,
            captureIntentFlags: CaptureIntentFlags
        ) {
            val map: Map<CaptureRequest.Key<*>, Any>
            // A record template with the flag set is relabelled as a preview intent. A video
            // snapshot with its flag set becomes a still-capture intent. Every other case adds
            // nothing, and the template's own intent stays.
            if (templateType == CameraDevice.TEMPLATE_RECORD && captureIntentFlags.useRecordPreviewIntent) {
                val intents = HashMap<CaptureRequest.Key<*>, Any>()
                intents[CaptureRequest.CONTROL_CAPTURE_INTENT] =
                    CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW
                map = Collections.unmodifiableMap(intents)
            } else if (templateType == CameraDevice.TEMPLATE_VIDEO_SNAPSHOT) {
                map = if (captureIntentFlags.useSnapshotStillIntent) {
                    val intents = HashMap<CaptureRequest.Key<*>, Any>()
                    intents[CaptureRequest.CONTROL_CAPTURE_INTENT] =
                        CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE
                    Collections.unmodifiableMap(intents)
                } else {
                    Collections.emptyMap()
                }
            } else {
                map = Collections.emptyMap()
            }

            for (entry in map.entries) {
                @Suppress("UNCHECKED_CAST")
                captureBuilder[entry.key as CaptureRequest.Key<Any>] = entry.value
            }
        }

        @JvmStatic
        fun applyAeFpsRange(config: CaptureConfig, captureBuilder: CaptureRequest.Builder) {
            val range = config.expectedFrameRateRange()
            // Only apply the FPS range when it has been explicitly set.
            if (range != StreamSpecDefaults.FRAME_RATE_RANGE_UNSPECIFIED) {
                captureBuilder[CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE] = range
            }
            // This is logged on every call, including when the range is unspecified and nothing
            // was set.
            Logger.debug(
                "Camera2CaptureRequestBuilder", "applyAeFpsRange: expectedFrameRateRange = $range"
            )
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable): LongArray? {
            // An IntArray is widened into a new array. A LongArray comes back as the same
            // instance, so writes to the result reach the argument. Any other type gives null.
            return when (serializable) {
                is IntArray -> {
                    LongArray(serializable.size) { index ->
                        serializable[index].toLong()
                    }
                }
                is LongArray -> {
                    serializable
                }
                else -> {
                    null
                }
            }
        }

        @JvmStatic
        fun parsePathData(value: String): Array<PathDataNode> {
            // The path is split at each command letter. "M10,20L30,40z" gives M [10, 20], then L
            // [30, 40], then z with no numbers.
            var start = 0
            var end = 1
            val list = ArrayList<PathDataNode>()
            while (end < value.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents.
                while (end < value.length) {
                    val c = value[end]
                    // (c - 'Z') * (c - 'A') is zero or negative only when c lies between 'A' and
                    // 'Z' inclusive, and the second product does the same for lower case.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                val trimmed = value.substring(start, end).trim { it <= ' ' }
                if (trimmed.isNotEmpty()) {

                    val floats = if (trimmed[0] != 'z' && trimmed[0] != 'Z') {
                        try {
                            // Each number takes at least one character, so the segment length
                            // bounds the count. copyFloatArray then trims the array to the numbers
                            // actually read.
                            val floatList = FloatArray(trimmed.length)
                            var count = 0
                            // Index 0 holds the command letter, so number scanning starts at 1.
                            var startPosition = 1
                            val len = trimmed.length

                            // Numbers split on space, comma, a minus not after an exponent, or a
                            // second dot. "1-2" gives [1, -2], "0.5.5" gives [0.5, 0.5], and
                            // "1e-2" stays one number, 0.01.
                            while (startPosition < len) {
                                var prevIsExponent = false
                                var seenDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var endPosition = startPosition
                                while (endPosition < trimmed.length) {
                                    when (trimmed[endPosition]) {
                                        ' ', ',' -> {
                                            prevIsExponent = false
                                            foundSeparator = true
                                        }
                                        'E', 'e' -> prevIsExponent = true
                                        '-' -> {
                                            // A minus sign not following an exponent starts a new number.
                                            if (endPosition != startPosition && !prevIsExponent) {
                                                foundSeparator = true
                                                endWithNegOrDot = true
                                            }
                                            prevIsExponent = false
                                        }
                                        '.' -> {
                                            // A second dot starts a new number.
                                            if (!seenDot) {
                                                seenDot = true
                                            } else {
                                                foundSeparator = true
                                                endWithNegOrDot = true
                                            }
                                            prevIsExponent = false
                                        }
                                        else -> prevIsExponent = false
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    endPosition++
                                }

                                // Back-to-back separators such as ", " give an empty slice, which
                                // is not stored.
                                if (startPosition < endPosition) {
                                    floatList[count] = trimmed.substring(startPosition, endPosition).toFloat()
                                    count++
                                }

                                // When a minus or a second dot ended the number, that character
                                // starts the next one and is not skipped; a space or comma is
                                // skipped.
                                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                            }

                            copyFloatArray(floatList, count)
                        } catch (e: NumberFormatException) {
                            // The segment text is added to the message so the failing command can
                            // be found in the path.
                            throw RuntimeException(
                                "error in parsing \"" + trimmed + "\"", e
                            )
                        }
                    } else {
                        // z and Z close the path and take no numbers.
                        FloatArray(0)
                    }
                    list.add(PathDataNode(trimmed[0], floats))

                }
                // The command letter at end opens the next segment.
                start = end
                end++
            }

            // A lone command letter at the very end never forms a segment inside the loop, so it
            // is added here with no numbers.
            if (end - start == 1 && start < value.length) {
                list.add(PathDataNode(value[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        @JvmStatic
        fun copyFloatArray(original: FloatArray, newSize: Int): FloatArray {
            // A negative size throws IllegalArgumentException before anything is allocated.
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            val originalSize = original.size
            if (originalSize < 0) {
                throw ArrayIndexOutOfBoundsException()
            }

            // A smaller newSize truncates and a larger one pads with zeros: ([1, 2, 3], 5) gives
            // [1, 2, 3, 0, 0].
            val copyLength = minOf(newSize, originalSize)
            return FloatArray(newSize).also { result ->
                System.arraycopy(original, 0, result, 0, copyLength)
            }
        }

        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            // The range is half-open: fromIndex is included, toIndex is excluded, and fromIndex ==
            // toIndex is a valid empty range. Bounds are checked before order, so (5, 3, size 2)
            // throws IndexOutOfBoundsException, not IllegalArgumentException.
            if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException(
                "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
            )
            if (fromIndex > toIndex) throw IllegalArgumentException(
                "fromIndex: $fromIndex > toIndex: $toIndex"
            )
        }

        @JvmStatic
        fun copyPathNodes(source: Array<PathDataNode>): Array<PathDataNode> {
            return Array(source.size) {
                PathDataNode(source[it])
            }
        }

        @JvmStatic
        fun bannerTypeLabel(type: BannerType, isHome: Boolean): String {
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

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // An OR of two longs is negative if either one is, so one test catches a negative
            // offset or count. Testing size - offset < byteCount avoids computing offset +
            // byteCount, which could overflow. With size 10 and offset 4, a count of 6 passes and
            // 7 throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount"
                )
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Element indices run from 0 until size, so size itself is rejected.
            if (index < 0 || index >= size) throw IndexOutOfBoundsException(
                "index: $index, size: $size"
            )
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position index may equal size, the slot after the last element, so 0..size
            // inclusive passes.
            if (index < 0 || index > size) throw IndexOutOfBoundsException(
                "index: $index, size: $size"
            )
        }

        @JvmStatic
        fun bytesRegionEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, len: Int): Boolean {
            // There is no bounds check of its own. A region past either array's end throws
            // ArrayIndexOutOfBoundsException, and len 0 returns true.
            for (i in 0 until len) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun toHexString(hash: Int): String {
            // Zero is handled first because stripping leading zeros from eight '0' digits would
            // leave nothing.
            if (hash == 0) return "0"
            val digits = HexDigits.DIGITS
            // Each shift is masked to one nibble, so sign extension from shr on a negative hash
            // does not leak in; -1 gives eight digits.
            val value1 = digits[hash shr 28 and 0x0F]
            val value2 = digits[hash shr 24 and 0x0F]
            val value3 = digits[hash shr 20 and 0x0F]
            val value4 = digits[hash shr 16 and 0x0F]
            val value5 = digits[hash shr 12 and 0x0F]
            val value6 = digits[hash shr 8 and 0x0F]
            val value7 = digits[hash shr 4 and 0x0F]
            val value8 = digits[hash and 0x0F]

            val string = charArrayOf(
                value1, value2, value3, value4, value5, value6, value7, value8
            )
            // Skip leading zeros.
            var i = 0
            // hash is non-zero here, so at least one digit always remains. 0x00001A2B keeps four
            // digits.
            while (i < string.size && string[i] == '0') i++
            return string.concatToString(i, string.size)

        }

        @JvmStatic
        fun getClassTag(any: Any): LogTag {
            return LogTag(any.javaClass.simpleName)
        }

        @JvmStatic
        fun shareText(context: Context, text: String) {
            val sendIntent = Intent()
            sendIntent.setAction(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_TEXT, text)
            sendIntent.setType("text/plain")

            // The chooser shows the app picker every time rather than using a saved default.
            val shareIntent = Intent.createChooser(sendIntent, null)
            context.startActivity(shareIntent)
        }

        @JvmStatic
        fun resolveAttribute(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            // resolveRefs = true follows references through to the final value. The result is null
            // when the theme does not define the attribute.
            if (context.theme.resolveAttribute(attributeResId, value, true)) {
                return value
            }
            return null
        }

        @JvmStatic
        fun resolveBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
            val value = resolveAttribute(context, attributeResId)
            // Only a boolean-typed value counts. A defined attribute of another type still returns
            // defaultValue.
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0
            }
            return defaultValue
        }

        @JvmStatic
        fun resolveTypedValueOrThrow(attributeResId: Int, context: Context, componentName: String): TypedValue {
            // getResourceName throws Resources.NotFoundException if attributeResId is not a valid
            // resource id, in place of this message.
            return resolveAttribute(context, attributeResId)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attributeResId)
                    )
                )
        }

        @JvmStatic
        fun addSimpleRoute(graph: AppNavigator, route: String) {
            graph.navigate(route, NavOptionsLambda(graph, false))
        }

        @JvmStatic
        fun addInt(
            graph: AppNavigator,
            name: String,
            value: Any?
        ) {
            // Writes into the previous back stack entry's saved state, meaning the screen below.
            // Nothing happens when there is no previous entry or it has no saved state handle.
            graph.previousBackStackEntry()?.savedStateHandle()?.c(value, name)
        }
    }
}
