/*
 * Collects unrelated static helpers in the companion of an abstract class, and none of them keep
 * state between calls. The reflection lookups and calls return null on any failure, and the icon
 * accessors call the platform directly on API 28 and above and use reflection below it. Two
 * Compose functions build a scrolling column and a text-field selection handle, working on the
 * composer's change bitmasks directly. The Camera2 builders build a request in a fixed order:
 * template, capture intent, AE FPS range, stabilization and JPEG keys, config options, then
 * targets. The rest parse vector path data, check index ranges, format hex and resolve theme
 * attributes.
 */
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

    /**
     * The only abstract member, left to subclasses; nothing in the companion calls it.
     */
    abstract fun dispatchDrag(position: DragPosition, dx: Float, dy: Float)

    companion object {

        // Looks up a method declared on clazz itself, whatever its visibility, but not an
        // inherited one. A missing method gives null without reporting, while any other failure is
        // passed to CrashReporter and also gives null.
        @JvmStatic
        fun getDeclaredMethodSafe(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
            // Once CrashReporter marks this class as crashing, every guarded helper here returns
            // null at once without touching reflection.
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                clazz.getDeclaredMethod(name, *params)
            } catch (_: NoSuchMethodException) {
                // A missing method is an expected outcome, so it is not reported.
                null
            } catch (t_: Throwable) {
                // Other failures, such as a SecurityException, are reported to CrashReporter
                // before null is returned, so callers only ever see null.
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        // Unlike getDeclaredMethodSafe, finds only public methods, but includes those inherited
        // from superclasses and interfaces.
        @JvmStatic
        fun getMethodSafe(clazz: Class<*>, name: String, vararg params: Class<*>): Method? {
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                clazz.getMethod(name, *params)
            } catch (_: NoSuchMethodException) {
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        // Loads a class by its fully qualified name, which also runs its static initializer. An
        // unknown name gives null quietly, and other errors are reported and give null.
        @JvmStatic
        fun loadClassSafe(className: String): Class<*>? {
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                Class.forName(className)
            } catch (_: ClassNotFoundException) {
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        // Invokes method on instance, or statically when instance is null, and returns its result
        // or null. A null return is ambiguous: it can mean the method returned null, or that the
        // call failed.
        @JvmStatic
        fun invokeMethodSafe(
            clazz: Class<*>,
            instance: Any?,
            method: Method,
            vararg args: Any?
        ): Any? {
            if (CrashReporter.isObjectCrashing(IntentUtils2::class.java)) return null
            return try {
                // clazz.cast throws ClassCastException when instance is not a clazz; that lands in
                // the Throwable branch below and gets reported.
                val objectToInvoke = if (instance != null) clazz.cast(instance) else instance
                method.invoke(objectToInvoke, *args)
            } catch (_: IllegalAccessException) {
                // Inaccessible methods give null without a report.
                null
            } catch (_: InvocationTargetException) {
                // An exception thrown inside the invoked method is swallowed here without a
                // report.
                null
            } catch (t_: Throwable) {
                CrashReporter.handleThrowable(t_, IntentUtils2::class.java)
                null
            }
        }

        // Blocks until the future yields a value and returns it. An ExecutionException from get is
        // not caught and reaches the caller.
        @JvmStatic
        @Throws(ExecutionException::class)
        fun awaitFuture(future: Future<*>): Any? {
            com.bumptech.glide.e_2.u("Future was expected to be done: %s", future, future.isDone)
            // Records whether an interrupt was swallowed, so it can be restored once the value is
            // obtained.
            var interrupted = false
            return try {
                while (true) {
                    try {
                        // Retries get after every interrupt, so this call never ends early because
                        // of an interrupt.
                        return future.get()
                    } catch (e: InterruptedException) {
                        // Clearing the interrupt and looping keeps the wait going; the flag is put
                        // back in finally.
                        interrupted = true
                    }
                }
                @Suppress("UNREACHABLE_CODE")
                null
            } finally {
                // Re-asserts the interrupt on the current thread so code further up still sees it,
                // whether get returned normally or threw.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        // Returns the icon's resource id, or 0 when the reflective lookup fails below API 28.
        @JvmStatic
        fun getIconResId(icon: Any): Int {
            // API 28 and above expose these accessors publicly, so IconApi28 calls them without
            // reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getResId(icon)
            }
            // Below API 28 the public getResId method is looked up by name at runtime; only the
            // three reflection exceptions are caught and logged.
            return try {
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

        // Same pattern as getIconResId, but returns the resource package name, or null when the
        // lookup fails.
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

        // Same pattern, returning the icon type; -1 is the failure value, so callers can tell it
        // apart from valid type values.
        @JvmStatic
        fun getIconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getType(icon)
            }
            return try {
                icon.javaClass.getMethod("getType").invoke(icon) as Int
            } catch (e: IllegalAccessException) {
                // Failures below API 28 log the icon itself and return -1.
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

        // Same pattern, returning the icon's Uri, or null on a reflective failure below API 28.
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

        // Reports whether the start or end selection handle lies within the visible bounds of the
        // field. Both axes are checked with inclusive edges, so a handle exactly on the border
        // counts as visible. It returns false when there is no field state or no layout
        // coordinates yet.
        @JvmStatic
        fun isHandleInVisibleBounds(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean {
            val fieldState = manager.state
            if (fieldState != null) {
                val coordinates = fieldState.layoutCoordinates()
                if (coordinates != null) {
                    val bounds: Rect = SelectionBounds.visibleBounds(coordinates)
                    val position = manager.getHandlePosition(isStartHandle)
                    val left = bounds.left
                    val right = bounds.right
                    // The handle position packs x in the high 32 bits and y in the low 32 bits.
                    val x = Float.fromBits((position shr 32).toInt())
                    // x is checked first; y is only unpacked when x already falls inside [left,
                    // right].
                    if (left <= x && x <= right) {
                        val top = bounds.top
                        val bottom = bounds.bottom
                        // The low 32 bits are reinterpreted as float bits, not converted
                        // numerically, matching how the position was packed.
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            // Reached when there is no state, no coordinates, or either axis falls outside the
            // bounds.
            return false
        }

        // Wraps input in an s_2 built with function and registers it as a listener on input, so it
        // runs once input completes. The caller gets the s_2 back right away, before input is
        // done.
        @JvmStatic
        fun chainFuture(
            input: ListenableFuture<*>,
            function: TransformFunction,
            executor: Executor
        ): com.google.common.util.concurrent.s_2 {
            val transformFuture = com.google.common.util.concurrent.s_2(input, function)
            // v_2.INSTANCE is compared by identity and passed through unchanged. Any other
            // executor is wrapped in g0_2 together with the returned future.
            val effectiveExecutor = if (executor === com.google.common.util.concurrent.v_2.INSTANCE) {
                executor
            } else {
                com.google.common.util.concurrent.g0_2(executor, transformFuture)
            }
            // Registration happens after the future is built, so the listener can run at once if
            // input is already done.
            input.addListener(transformFuture, effectiveExecutor)
            return transformFuture
        }

        // Same wiring as chainFuture, but builds an r_2 from input and fallback instead of an s_2
        // from a transform function.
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

        // Lays out an outer column padded by the system-bar insets. Its first child is a weighted,
        // vertically scrolling column holding content, and an optional bottomContent follows below
        // it in the outer column. Parameters left at their defaults, as flagged by the bits of
        // defaults, resolve to an empty modifier, a remembered scroll state, enabled = true and no
        // bottom content.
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
            // Bit 0 of defaults means the caller omitted modifier; bits 1, 2 and 3 do the same for
            // scrollState, enabled and bottomContent.
            val modifierDefault = defaults and 1
            var dirty: Int
            var modifierArg = modifier
            if (modifierDefault != 0) {
                // Each parameter has a 3-bit slot in dirty: 4 means changed, 2 means unchanged,
                // and 6 means static. A defaulted modifier is marked static, so it never forces
                // recomposition.
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var scrollStateArg = scrollState
            // The scrollState slot sits at 0x30. When scrollState is defaulted, it is recorded as
            // unchanged (16) without comparing, because a remembered state replaces it below.
            if ((changed and 0x30) == 0) {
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
            // 0x2493 selects bit 0 and the low bit of each of the five slots. The body is skipped
            // only when all five slots show unchanged or static and bit 0 is clear, meaning the
            // value equals 0x2492.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
                composerImpl.startDefaults()
                val emptyModifier = EmptyModifier.INSTANCE
                // When the call is a forced recomposition and the defaults group is still valid,
                // the defaults step is skipped and the passed arguments are kept.
                if ((changed and 1) != 0 && !composerImpl.isDefaultsInvalid()) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        modifierArg = emptyModifier
                    }
                    // Defaulted scroll state is remembered in composition, so it survives
                    // recomposition.
                    if ((defaults and 2) != 0) {
                        scrollStateArg = CommonComposables.rememberScrollState(composerImpl)
                        // Clears the scrollState slot, because the remembered state, not the
                        // argument, now drives the change tracking.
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
                // The insets padding goes on the outer node, so the scrolling area and the bottom
                // content both stay clear of the system bars.
                val paddedModifier = InsetsPadding.windowInsetsPadding(
                    modifierArg,
                    WindowInsetsHolder.current(composerImpl).systemBars
                )
                val topArrangement = Arrangements.Top
                val startAlignment = Alignments.Start
                // Both columns use top arrangement and start alignment.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(topArrangement, startAlignment, composerImpl, 0)
                val hash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(paddedModifier, composerImpl)
                val constructor = UiNodeDefaults.Constructor
                composerImpl.startReusableNode()
                // A new node is created only on first insertion; on later passes the existing node
                // is reused and only its changed values are set.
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
                // The composite key hash is written on insertion, or when the remembered hash
                // differs from the current one.
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    ComposeOutlines.setCompositeKeyHash(hash, composerImpl, hash, setHash)
                }
                val setModifier = UiNodeDefaults.SetModifier
                RuntimeHelpers.setNodeValue(materialized, setModifier, composerImpl)
                // The scroll modifier starts from an empty modifier, not the caller's, so the
                // caller's modifier applies only to the outer column.
                val scrollModifier = CommonComposables.verticalScroll(emptyModifier, scrollStateArg, enabledArg, 12)
                val columnScope = ColumnScopeInstance.INSTANCE
                // Weighting the scrolling column lets it take the height left over after
                // bottomContent is measured.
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
                // Builds the lambda's changed mask: slot 0 is 6 (static scope), and slot 1 carries
                // content's own change state, moved from bits 13–14 down to bits 4–5. For example,
                // content changed puts 16384 in dirty, which gives 32 after shifting and masking,
                // so the argument is 38.
                content.invoke(columnScope, composerImpl, Integer.valueOf(dirty shr 9 and 0x70 or 6))
                // Closes the inner scrolling node before bottomContent, so bottomContent becomes a
                // sibling in the outer column rather than scrolling with the content.
                composerImpl.end(true)
                val bottom = bottomArg
                // The two branches use different replace-group keys, so adding or removing
                // bottomContent swaps the group instead of trying to match it.
                if (bottom == null) {
                    composerImpl.startReplaceGroup(150962434)
                } else {
                    composerImpl.startReplaceGroup(150962435)
                    bottom.invoke(columnScope, composerImpl, 6 or (dirty shr 6 and 0x70))
                }
                // Closes the replace group, then the outer node.
                composerImpl.end(false)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            // Stores a restart lambda holding the resolved arguments, so a later recomposition can
            // replay this call with the same values and masks.
            composerImpl.endRestartGroup()?.updateBlock =
                ScrollColumnRestart(modifierArg, scrollStateArg, enabledArg, bottomArg, content, changed, defaults)
        }

        // Draws one text-field selection handle, the start handle or the end handle. It remembers
        // a drag observer and position provider for the handle and measures the height of the line
        // the handle sits on. It then passes these with a pointer-input modifier to
        // SelectionHandles.SelectionHandle.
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
            // Uses three slots: isStartHandle at 0x6, direction, compared by its ordinal, at 0x30,
            // and manager at 0x180.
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
            // The body is skipped only when all three slots show unchanged or static and bit 0 is
            // clear, meaning the masked value equals 0x92.
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val startFlag = dirty and 0xe
                // A startFlag of 4 means isStartHandle changed, which makes the remembered
                // observer stale just as a new manager would.
                val observerInvalid = (startFlag == 4) or composerImpl.changed(manager)
                var observerValue = composerImpl.rememberedValue()
                val empty = ComposerEmpty.Empty
                if (observerInvalid || observerValue === empty) {
                    observerValue = HandleDragObserver(manager, isStartHandle)
                    composerImpl.updateRememberedValue(observerValue)
                }
                val dragObserver = observerValue as TextDragObserver
                // The position provider is rebuilt under the same conditions as the drag observer,
                // so the two always refer to the same manager and handle side.
                val providerInvalid = (startFlag == 4) or composerImpl.changedInstance(manager)
                var providerValue = composerImpl.rememberedValue()
                if (providerInvalid || providerValue === empty) {
                    providerValue = HandlePositionProvider(manager, isStartHandle)
                    composerImpl.updateRememberedValue(providerValue)
                }
                val offsetProvider = providerValue as OffsetProvider
                // Tells SelectionHandle whether the selection is reversed (handles crossed).
                val handlesCrossed = TextRanges.isReversed(manager.value().selection)
                // The selection packs start in the high 32 bits and end in the low 32 bits.
                val offset = (if (isStartHandle) {
                    manager.value().selection shr 32
                } else {
                    manager.value().selection and 0xffffffffL
                }).toInt()
                val fieldState = manager.state
                // Stays 0 whenever the line cannot be measured: no field state, no layout yet, a
                // negative offset, empty text, or an offset past the end of the line.
                var lineHeight = 0.0f
                if (fieldState != null) {
                    val layoutResultProxy = fieldState.layoutResult()
                    if (layoutResultProxy != null) {
                        val layoutResult = layoutResultProxy.value
                        // A negative offset skips the measurement rather than querying the layout.
                        if (offset >= 0) {
                            val layoutInput = layoutResult.layoutInput
                            val multiParagraph = layoutResult.multiParagraph
                            // Empty text has no line to measure.
                            if (layoutInput.text.text.length != 0) {
                                val line = Math.min(
                                    multiParagraph.getLineForOffset(offset),
                                    Math.min(multiParagraph.maxLines - 1, multiParagraph.lineCount - 1)
                                )
                                // After clamping, the offset may fall past the clamped line's end;
                                // in that case the height stays 0.
                                if (offset <= multiParagraph.getLineEnd(line, false)) {
                                    multiParagraph.requireLineIndexInRange(line)
                                    val paragraphInfos = multiParagraph.paragraphInfoList
                                    val info = paragraphInfos[
                                        ParagraphSearch.findParagraphByLineIndex(line, paragraphInfos)
                                    ] as ParagraphInfo
                                    val paragraph = info.paragraph
                                    // Converts the global line index to one local to the paragraph
                                    // found by the search, because the paragraph's layout counts
                                    // its own lines from 0.
                                    val localLine = line - info.startLineIndex
                                    val textLayout = paragraph.layout
                                    lineHeight = textLayout.getLineBottom(localLine) - textLayout.getLineTop(localLine)
                                }
                            }
                        }
                    }
                }
                // The pointer handler is rebuilt only when the drag observer instance changes.
                val handlerInvalid = composerImpl.changedInstance(dragObserver)
                var handlerValue = composerImpl.rememberedValue()
                if (handlerInvalid || handlerValue === empty) {
                    handlerValue = PointerHandlerLambda(dragObserver, 5)
                    composerImpl.updateRememberedValue(handlerValue)
                }
                val handler = handlerValue as PointerInputEventHandler
                // The shift and mask move the isStartHandle and direction slots from bits 1–6 to
                // bits 4–9, which matches their second and third positions in SelectionHandle's
                // parameters; the first slot is left at 0.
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
            // Records a restart lambda with the same arguments, so this handle can recompose
            // alone.
            composerImpl.endRestartGroup()?.updateBlock =
                ComposableRestartLambda(isStartHandle, direction, manager, changed, 4)
        }

        // Registers an IndexedRunnable built from future and callback as a listener, so it runs on
        // executor once the future completes, or right away if it already has.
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

        // Builds a request directly from the config's template, with no target surfaces. It
        // returns null when there is no camera device.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun createTemplateRequest(
            cameraConfig: CaptureConfig,
            cameraDevice: CameraDevice?,
            captureIntentFlags: CaptureIntentFlags
        ): CaptureRequest? {
            // A null device yields null rather than an exception; only createCaptureRequest itself
            // can throw CameraAccessException.
            if (cameraDevice == null) {
                return null
            }

            val templateType = cameraConfig.templateType
            Logger.debug("Camera2CaptureRequestBuilder", "template type = $templateType")
            val builder = cameraDevice.createCaptureRequest(templateType)

            // Options go last, so any key they carry overrides the capture intent and FPS range
            // set before.
            applyCaptureIntent(builder, templateType, captureIntentFlags)
            applyAeFpsRange(cameraConfig, builder)
            applyCaptureOptions(builder, cameraConfig.implementationOptions)
            return builder.build()
        }

        // Builds the full request for captureConfig. Every configured surface must be mapped, and
        // with no targets the result is null. A zero-shutter-lag template becomes a reprocess
        // request when a total capture result is available. Stabilization, JPEG orientation and
        // quality are applied next, then the config options, the targets and the tag.
        @JvmStatic
        @Throws(CameraAccessException::class)
        fun buildCaptureRequest(
            captureConfig: CaptureConfig,
            cameraDevice: CameraDevice?,
            deferrableSurfaceToSurfaceMap: HashMap<DeferrableSurface, Surface>,
            hasCompleteTemplate: Boolean,
            captureIntentFlags: CaptureIntentFlags
        ): CaptureRequest? {
            if (cameraDevice == null) {
                return null
            }
            val surfaces = captureConfig.surfaces
            val templateType = captureConfig.templateType
            val clientOptions: OptionsBundle = captureConfig.implementationOptions
            val implementationOptions = clientOptions.options
            val targetSurfaces = ArrayList<Surface>()
            // A surface missing from the map is a caller error and throws, rather than being
            // skipped quietly.
            for (deferrableSurface in Collections.unmodifiableList(surfaces)) {
                val surface = deferrableSurfaceToSurfaceMap[deferrableSurface]
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                targetSurfaces.add(surface)
            }
            // A request without target surfaces cannot be submitted, so null is returned instead.
            if (targetSurfaces.isEmpty()) {
                return null
            }
            val captureResult = captureConfig.cameraCaptureResult
            // Reprocessing needs a TotalCaptureResult; any other result, or none, falls through to
            // an ordinary template.
            val builder = if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG && captureResult != null &&
                captureResult.captureResult() is TotalCaptureResult
            ) {
                Logger.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
                cameraDevice.createReprocessCaptureRequest(captureResult.captureResult() as TotalCaptureResult)
            } else {
                Logger.debug("Camera2CaptureRequestBuilder", "createCaptureRequest")
                // With no usable result, zero-shutter-lag falls back to the preview template when
                // hasCompleteTemplate is set, and to still capture otherwise.
                if (templateType == CameraDevice.TEMPLATE_ZERO_SHUTTER_LAG) {
                    cameraDevice.createCaptureRequest(
                        if (hasCompleteTemplate) CameraDevice.TEMPLATE_PREVIEW else CameraDevice.TEMPLATE_STILL_CAPTURE
                    )
                } else {
                    cameraDevice.createCaptureRequest(templateType)
                }
            }
            applyCaptureIntent(builder, templateType, captureIntentFlags)
            applyAeFpsRange(captureConfig, builder)
            var videoStabilizationMode: Int? = null
            // A mode of 1 in either field takes precedence and gives 0 (OFF). Otherwise preview
            // mode 2 gives 2 (PREVIEW_STABILIZATION), and video mode 2 gives 1 (ON). In any other
            // case the key is left as the template set it.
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
            // Logs the chosen mode even when it stays null and the key is not set.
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
                // JPEG_QUALITY is a Byte key, so the stored Int is narrowed to a byte before it is
                // set.
                builder.set(
                    CaptureRequest.JPEG_QUALITY,
                    (clientOptions.retrieveOption(jpegQualityOption) as Int)
                        .toByte()
                )
            }
            // Applied after the explicit keys, so an option for the same key replaces the value
            // set above.
            applyCaptureOptions(builder, clientOptions)
            // Targets are added in the order of captureConfig.surfaces.
            for (surface in targetSurfaces) {
                builder.addTarget(surface)
            }
            // The tag travels with the request and comes back on its capture results.
            builder.setTag(captureConfig.tagBundle)
            return builder.build()
        }

        // Copies every option in the bundle onto the builder, using each option's token as the
        // CaptureRequest key.
        @JvmStatic
        fun applyCaptureOptions(captureBuilder: CaptureRequest.Builder, captureConfigOptions: OptionsBundle) {
            // transfer configure from Config to CaptureRequest
            val mutableOptions = CaptureRequestOptionsBuilder.from(captureConfigOptions).build()

            for (option in mutableOptions.listOptions()) {
                @Suppress("UNCHECKED_CAST")
                val key: CaptureRequest.Key<Any> =
                    option.token as CaptureRequest.Key<Any>
                // A key the builder rejects with IllegalArgumentException is logged and skipped,
                // so one bad option does not stop the rest.
                try {
                    captureBuilder[key] = mutableOptions.retrieveOption(option)
                } catch (e: IllegalArgumentException) {
                    Logger.warn(
                        "Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $key"
                    )
                }
            }
        }

        // Overrides CONTROL_CAPTURE_INTENT only in two cases: a record template with
        // useRecordPreviewIntent set becomes PREVIEW, and a video-snapshot template with
        // useSnapshotStillIntent set becomes STILL_CAPTURE. Every other case leaves the template's
        // own intent in place.
        @JvmStatic
        fun applyCaptureIntent(
            captureBuilder: CaptureRequest.Builder,
            templateType: Int,
            captureIntentFlags: CaptureIntentFlags
        ) {
            val map: Map<CaptureRequest.Key<*>, Any>
            // The record case needs both the template match and the flag; the record template
            // without the flag falls to the empty map.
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
                // Other templates add nothing, so the loop below does nothing.
                map = Collections.emptyMap()
            }

            for (entry in map.entries) {
                @Suppress("UNCHECKED_CAST")
                captureBuilder[entry.key as CaptureRequest.Key<Any>] = entry.value
            }
        }

        // Copies the config's expected frame-rate range to CONTROL_AE_TARGET_FPS_RANGE.
        @JvmStatic
        fun applyAeFpsRange(config: CaptureConfig, captureBuilder: CaptureRequest.Builder) {
            val range = config.expectedFrameRateRange()
            // Only apply the FPS range when it has been explicitly set.
            if (range != StreamSpecDefaults.FRAME_RATE_RANGE_UNSPECIFIED) {
                captureBuilder[CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE] = range
            }
            // Logs the range even when it is the unspecified value and was not applied.
            Logger.debug(
                "Camera2CaptureRequestBuilder", "applyAeFpsRange: expectedFrameRateRange = $range"
            )
        }

        // Returns a LongArray for an IntArray, with each element widened, or for a LongArray; any
        // other Serializable gives null.
        @JvmStatic
        fun toLongArray(serializable: Serializable): LongArray? {
            return when (serializable) {
                is IntArray -> {
                    LongArray(serializable.size) { index ->
                        serializable[index].toLong()
                    }
                }
                is LongArray -> {
                    // The same array instance is returned, so writes to the result change the
                    // caller's array.
                    serializable
                }
                else -> {
                    null
                }
            }
        }

        // Splits vector path data into one node per command letter, each holding the numbers that
        // follow it. For example, "M10,20L30-5z" gives M[10,20], L[30,-5] and z[]. The first
        // character is taken as a command without checking, because the scan for the next letter
        // starts at index 1.
        @JvmStatic
        fun parsePathData(value: String): Array<PathDataNode> {
            // Each pass takes the segment from start up to, but not including, the next command
            // letter.
            var start = 0
            var end = 1
            val list = ArrayList<PathDataNode>()
            while (end < value.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents.
                while (end < value.length) {
                    val c = value[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z';
                    // the lowercase test works the same way.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // Trims every character at or below a space, so control characters and newlines
                // around a segment are dropped too.
                val trimmed = value.substring(start, end).trim { it <= ' ' }
                if (trimmed.isNotEmpty()) {

                    // A close command (z or Z) has no numbers, so its segment is not parsed.
                    val floats = if (trimmed[0] != 'z' && trimmed[0] != 'Z') {
                        try {
                            // Sized to the segment length, an upper bound, because every number
                            // takes at least one character; it is trimmed to count at the end.
                            val floatList = FloatArray(trimmed.length)
                            var count = 0
                            var startPosition = 1
                            val len = trimmed.length

                            // Scans from index 1 to skip the command letter. Each inner loop stops
                            // at a comma or space, or at a '-' or '.' that starts a new number.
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

                                // Empty spans, such as two separators in a row, add no number.
                                if (startPosition < endPosition) {
                                    floatList[count] = trimmed.substring(startPosition, endPosition).toFloat()
                                    count++
                                }

                                // A split on '-' or '.' keeps that character as the start of the
                                // next number. A split on a comma or space steps past it. For
                                // example, in "L30-5" the '-' stays, which gives -5.
                                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                            }

                            copyFloatArray(floatList, count)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException(
                                "error in parsing \"" + trimmed + "\"", e
                            )
                        }
                    } else {
                        // Close commands get an empty array, not null.
                        FloatArray(0)
                    }
                    list.add(PathDataNode(trimmed[0], floats))

                }
                // The command letter found becomes the start of the next segment.
                start = end
                end++
            }

            // Catches a final one-character command, such as the trailing z in "...L30-5z", which
            // the main loop exits without adding.
            if (end - start == 1 && start < value.length) {
                list.add(PathDataNode(value[start], FloatArray(0)))
            }
            return list.toTypedArray()
        }

        // Returns a new array of newSize: it keeps the leading elements when shorter and pads with
        // 0f when longer. For example, [1,2,3] with size 2 gives [1,2], and with size 5 gives
        // [1,2,3,0,0]. A negative size throws IllegalArgumentException.
        @JvmStatic
        fun copyFloatArray(original: FloatArray, newSize: Int): FloatArray {
            if (newSize < 0) {
                throw IllegalArgumentException()
            }
            val originalSize = original.size
            if (originalSize < 0) {
                throw ArrayIndexOutOfBoundsException()
            }

            // Copies only up to the shorter of the two sizes, so neither array is read or written
            // out of bounds.
            val copyLength = minOf(newSize, originalSize)
            return FloatArray(newSize).also { result ->
                System.arraycopy(original, 0, result, 0, copyLength)
            }
        }

        // Validates a half-open range [fromIndex, toIndex) against size. An empty range where
        // fromIndex equals toIndex is allowed. For example, (2, 5, 4) throws
        // IndexOutOfBoundsException, and (3, 2, 4) throws IllegalArgumentException.
        @JvmStatic
        fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException(
                "fromIndex: $fromIndex, toIndex: $toIndex, size: $size"
            )
            // This check runs only after both ends are known to be within 0..size.
            if (fromIndex > toIndex) throw IllegalArgumentException(
                "fromIndex: $fromIndex > toIndex: $toIndex"
            )
        }

        // Deep-copies an array of path nodes, using the PathDataNode copy constructor on each
        // element.
        @JvmStatic
        fun copyPathNodes(source: Array<PathDataNode>): Array<PathDataNode> {
            return Array(source.size) {
                PathDataNode(source[it])
            }
        }

        // Throws when offset and byteCount do not describe a region inside size, or when either is
        // negative.
        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Or-ing the two values sets the sign bit if either is negative. Writing size - offset
            // < byteCount avoids overflow from offset + byteCount. For example, size 10, offset 8
            // and byteCount 3 fail because 2 < 3.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount"
                )
            }
        }

        // Requires an element index in 0 until size, so index == size is rejected.
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) throw IndexOutOfBoundsException(
                "index: $index, size: $size"
            )
        }

        // Unlike checkIndex, accepts index == size, a position just past the last element, such as
        // an insertion point.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException(
                "index: $index, size: $size"
            )
        }

        // Compares len bytes of a from aOffset with b from bOffset. It returns true for len 0 and
        // stops at the first difference. Indexes are not pre-checked, so a region past either
        // array throws ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun bytesRegionEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, len: Int): Boolean {
            for (i in 0 until len) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        // Formats hash as unsigned hex without leading zeros, using HexDigits.DIGITS indexed by
        // each nibble. For example, 0x1A3 yields the nibbles 0,0,0,0,0,1,10,3, and dropping the
        // five leading '0' characters leaves three digits.
        @JvmStatic
        fun toHexString(hash: Int): String {
            // Without this case, every digit would be skipped and nothing would be left.
            if (hash == 0) return "0"
            val digits = HexDigits.DIGITS
            // Masking each shift with 0x0F keeps sign extension out, so a negative hash still
            // gives eight valid nibble indexes.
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
            while (i < string.size && string[i] == '0') i++
            return string.concatToString(i, string.size)

        }

        // Builds a LogTag from the runtime class's simple name, without the package.
        @JvmStatic
        fun getClassTag(any: Any): LogTag {
            return LogTag(any.javaClass.simpleName)
        }

        // Looks the attribute up in the context's theme, following references to their final
        // value. It returns null when the theme does not define it.
        @JvmStatic
        fun resolveAttribute(context: Context, attributeResId: Int): TypedValue? {
            val value = TypedValue()
            // A fresh TypedValue per call means callers never share a mutable result.
            if (context.theme.resolveAttribute(attributeResId, value, true)) {
                return value
            }
            return null
        }

        // Returns the theme's boolean for the attribute, or defaultValue when the attribute is
        // missing.
        @JvmStatic
        fun resolveBoolean(context: Context, attributeResId: Int, defaultValue: Boolean): Boolean {
            val value = resolveAttribute(context, attributeResId)
            // Only a TYPE_INT_BOOLEAN value is read; an attribute of any other type also falls
            // back to defaultValue.
            if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
                return value.data != 0
            }
            return defaultValue
        }

        // Like resolveAttribute, but a missing attribute throws IllegalArgumentException naming
        // componentName and the attribute's resource name, so the caller always gets a value.
        @JvmStatic
        fun resolveTypedValueOrThrow(attributeResId: Int, context: Context, componentName: String): TypedValue {
            // The resource name is looked up only on the failure path, to build the message.
            return resolveAttribute(context, attributeResId)
                ?: throw IllegalArgumentException(
                    String.format(
                        "%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName,
                        context.resources.getResourceName(attributeResId)
                    )
                )
        }

    }
}
