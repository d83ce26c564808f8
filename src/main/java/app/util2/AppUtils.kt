/*
 * Collects static helpers, exposed to Java through @JvmStatic on the companion: bundle builders,
 * leveled logging, Rx error and scheduler plumbing, layout constraint packing, camera rotation
 * math and small Compose wrappers. The log functions share one path: truncateLogTag shortens the
 * tag, then isLoggable compares the level with the shared mutable logLevel field before falling
 * back to the platform's per-tag check. Because logLevel is a single static, changing it affects
 * every log call at once. The two constraint builders clamp their bounds with the same thresholds
 * and differ in which pair drives the clamp and in the order the bounds are handed on.
 */
package app.util2

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import androidx.navigation.Navigator

import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper

import java.io.File
import java.io.Serializable
import java.util.concurrent.Callable

import kotlin.reflect.KClass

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

import app.video.createVideoPlayerView

import app.analytics2.AddToWishlistEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.ItemEventParams
import app.analytics2.SelectionMode

import shop.model.ProductItem
import shop.model.ProductVariant
import shop.model.PromotionParams

/**
 * Logging, bundle, analytics, constraints and Compose helpers.
 */
abstract class AppUtils {

    /**
     * Members live in the companion so that callers need no instance, which the abstract class
     * cannot provide.
     */
    companion object {
        @JvmStatic
        fun createSignInWithGoogleBundle(
            serverClientId: String,
            nonce: String?
        ): Bundle {
            // The bundle is built fresh on every call, so a caller can change it without affecting
            // later calls.
            val bundle = Bundle()
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID",
                serverClientId
            )
            // A null nonce is stored as an explicit null entry, so the key is present even when no
            // nonce is given.
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", nonce)
            // The hosted domain filter is always stored as null, so no domain restriction is
            // requested.
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", null)
            // Auto-select is always enabled; callers cannot turn it off through this function.
            bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL"
            )
            return bundle
        }

        /** Minimum log level that is always logged; lower levels depend on [Log.isLoggable]. */
        @JvmField
        var logLevel: Int = Log.DEBUG

        @JvmStatic
        fun reportUncaughtError(throwable: Throwable?) {
            // A null throwable is replaced by a NullPointerException, so the code below always has
            // a non-null value to test and deliver.
            val actual: Throwable = throwable ?: NullPointerException(
                "onError called with null. Null values are generally not allowed " +
                    "in 2.x operators and sources."
            )

            // The listed types, including the three JDK exceptions, are delivered unchanged; every
            // other throwable is wrapped first, so the handler sees a wrapper whose cause is the
            // original.
            if (actual is rk.d_2 ||
                actual is rk.c_2 ||
                actual is IllegalStateException ||
                actual is NullPointerException ||
                actual is IllegalArgumentException ||
                actual is rk.b_2
            ) {
                // these error types are delivered as they are
            } else {
                // any other error is wrapped as undeliverable
                val err = ge.d_2(
                    "The exception could not be delivered to the consumer because " +
                        "it has already canceled/disposed the flow or the exception " +
                        "has nowhere to go to begin with. Further reading: " +
                        "https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " +
                        actual,
                    actual
                )
                // The stack trace is printed before delivery, so it shows in the log even if the
                // handler ends the process.
                err.printStackTrace()
                val t = Thread.currentThread()
                // The error goes straight to the current thread's handler instead of being
                // rethrown, so the caller's code after this call keeps running unless the handler
                // stops it.
                t.uncaughtExceptionHandler.uncaughtException(t, err)
                // The return stops the wrapped path from falling through and delivering the raw
                // throwable a second time.
                return
            }
            actual.printStackTrace()
            val t = Thread.currentThread()
            t.uncaughtExceptionHandler.uncaughtException(t, actual)
        }

        @JvmStatic
        fun surfaceRotationToDegrees(
            surfaceRotation: Int
        ): Int {
            // Maps a Surface rotation constant to degrees, for example ROTATION_90 to 90; any
            // other int throws instead of defaulting to 0.
            return when (surfaceRotation) {
                android.view.Surface.ROTATION_0 -> 0
                android.view.Surface.ROTATION_90 -> 90
                android.view.Surface.ROTATION_180 -> 180
                android.view.Surface.ROTATION_270 -> 270
                else -> throw IllegalArgumentException("Unsupported surface rotation: $surfaceRotation")
            }
        }

        @JvmStatic
        fun cornerRadiusToString(value: Long): String {
            // x is packed into the high 32 bits, y into the low 32 bits
            val xBits = (value shr 32).toInt()
            // Reinterprets the raw bits instead of converting the number, so the float comes back
            // exactly as it was packed.
            val halfWidth = Float.fromBits(xBits)
            // Masking with 0xffffffffL keeps only the low 32 bits, while shr 32 above keeps the
            // high 32.
            val yBits = (value and 0xffffffffL).toInt()
            val halfHeight = Float.fromBits(yBits)
            return when {
                // Equal halves print the circular form with one value; a NaN half never equals
                // anything, so it always prints the elliptical form.
                halfWidth == halfHeight ->
                    "CornerRadius.circular(${PrimitiveDecoder.formatFloat(halfWidth)})"
                else ->
                    "CornerRadius.elliptical(${PrimitiveDecoder.formatFloat(halfWidth)}, " +
                        "${PrimitiveDecoder.formatFloat(halfHeight)})"
            }
        }

        @JvmStatic
        fun truncateLogTag(tag: String): String {
            // On API 25 and below, tags longer than 23 characters are cut to their first 23, since
            // Log.isLoggable rejects longer tags there; newer versions keep the full tag.
            if (Build.VERSION.SDK_INT <= 25 && tag.length > 23) {
                return tag.substring(0, 23)
            }
            return tag
        }

        @JvmStatic
        fun logWarning(tag: String, msg: String) {
            val truncatedTag = truncateLogTag(tag)
            // With the default logLevel of DEBUG, a WARN message always passes isLoggable,
            // whatever the per-tag setting.
            if (isLoggable(Log.WARN, truncatedTag)) {
                Log.w(truncatedTag, msg)
            }
        }

        @JvmStatic
        fun logWarningWithThrowable(tag: String, msg: String, tr: Throwable?) {
            val truncatedTag = truncateLogTag(tag)
            if (isLoggable(Log.WARN, truncatedTag)) {
                Log.w(truncatedTag, msg, tr)
            }
        }

        // ObserveLifecycle (the launch screen's push-consent observer) moved to AppUtilsLifecycle.kt.

        @JvmStatic
        @Composable
        fun YouTubePlayer(
            videoId: String,
            modifier: Modifier = Modifier
        ) {
            // The lifecycle owner is read during composition and captured by the factory, which
            // runs only when the view is created, so a later change of owner does not reach an
            // existing view.
            val obj = LocalLifecycleOwner.current
            AndroidView(
                factory = { context -> createVideoPlayerView(context, obj, videoId) },
                modifier = modifier
            )
        }

        /**
         * Builds a [Bundle] from key-value pairs. Keys shall not be `null`; values may be `null`
         * or of the following supported types:
         *  * `Boolean`, `boolean[]`
         *  * `Byte`, `byte[]`
         *  * `Char`, `char[]`
         *  * `Double`, `double[]`
         *  * `Float`, `float[]`
         *  * `Int`, `int[]`
         *  * `Long`, `long[]`
         *  * `Short`, `short[]`
         *  * `String`, `String[]`
         *  * `CharSequence`, `Array<CharSequence?>`
         *  * `Bundle`
         *  * [android.os.Parcelable] and [android.os.Parcelable] array
         *  * [java.io.Serializable] and [java.io.Serializable] array
         *  * [android.os.IBinder]
         *  * [android.util.Size]
         *  * [android.util.SizeF]
         *
         * @throws IllegalArgumentException for any other value type
         */
        @JvmStatic
        fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle =
            Bundle(pairs.size).apply {
                // Pairs are applied in order, so a repeated key keeps the value from the last
                // pair.
                for ((key, value) in pairs) {
                    when (value) {
                        // A null value is stored with putString, so the key exists and reads back
                        // as null.
                        null -> putString(key, null) // Any nullable type will suffice.

                        // Scalars
                        is Boolean -> putBoolean(key, value)
                        is Byte -> putByte(key, value)
                        is Char -> putChar(key, value)
                        is Double -> putDouble(key, value)
                        is Float -> putFloat(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Short -> putShort(key, value)

                        // References
                        is Bundle -> putBundle(key, value)
                        is CharSequence -> putCharSequence(key, value)
                        is Parcelable -> putParcelable(key, value)

                        // Scalar arrays
                        is BooleanArray -> putBooleanArray(key, value)
                        is ByteArray -> putByteArray(key, value)
                        is CharArray -> putCharArray(key, value)
                        is DoubleArray -> putDoubleArray(key, value)
                        is FloatArray -> putFloatArray(key, value)
                        is IntArray -> putIntArray(key, value)
                        is LongArray -> putLongArray(key, value)
                        is ShortArray -> putShortArray(key, value)

                        // Reference arrays
                        is Array<*> -> {
                            // An Array always has a component type, so the non-null assertion
                            // cannot fail here; the checks below go by that runtime type, not by
                            // the declared Kotlin type.
                            val componentType = value::class.java.componentType!!
                            @Suppress("UNCHECKED_CAST") // Checked by reflection.
                            when {
                                // Parcelable is checked first, so an array of a Parcelable class
                                // goes to putParcelableArray even if that class is also
                                // Serializable.
                                Parcelable::class.java.isAssignableFrom(
                                    componentType
                                ) -> {
                                    putParcelableArray(key, value as Array<out Parcelable?>)
                                }
                                // String is tested before CharSequence because String is itself a
                                // CharSequence; reversing these checks would store String arrays
                                // as CharSequence arrays.
                                String::class.java.isAssignableFrom(
                                    componentType
                                ) -> {
                                    putStringArray(key, value as Array<out String?>)
                                }
                                CharSequence::class.java.isAssignableFrom(
                                    componentType
                                ) -> {
                                    putCharSequenceArray(key, value as Array<out CharSequence?>)
                                }
                                // Arrays of other Serializable types, for example Array<Int> whose
                                // component type is Integer, are stored whole with
                                // putSerializable.
                                Serializable::class.java.isAssignableFrom(
                                    componentType
                                ) -> {
                                    putSerializable(key, value)
                                }
                                else -> {
                                    // An arrayOf<Any>() has component type Object, which matches
                                    // none of the checks above, so it ends here and throws with
                                    // that type's name.
                                    val valueType = componentType.canonicalName
                                    throw IllegalArgumentException(
                                        "Illegal value array type $valueType for key \"$key\""
                                    )
                                }
                            }
                        }

                        // Checked after Array because arrays are Serializable too but are put as arrays
                        is Serializable -> putSerializable(key, value)

                        is IBinder -> putBinder(key, value)

                        is Size -> w5.a_2.a(this, key, value)

                        is SizeF -> w5.a_2.b(this, key, value)

                        else -> {
                            // Unsupported values throw IllegalArgumentException naming the runtime
                            // class and the key; pairs already put stay in the bundle, but the
                            // bundle is never returned.
                            val valueType = value.javaClass.canonicalName
                            throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                        }
                    }
                }
            }

        @JvmStatic
        fun createScheduler(callable: Callable<Scheduler>): Scheduler {
            try {
                // The callable runs on the caller's thread, once per call.
                val scheduler = callable.call()
                // A null result throws a NullPointerException, which the catch below then passes
                // through the same wrapping as any other failure.
                ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
                return scheduler
            } catch (t: Throwable) {
                // In RxJava, wrapOrThrow rethrows an Error, returns a RuntimeException as it is
                // and wraps a checked exception in a RuntimeException, so the caller only ever
                // sees unchecked throwables.
                throw ExceptionHelper.wrapOrThrow(t)
            }
        }

        @JvmStatic
        fun anyFileExists(paths: Array<String>): Boolean {
            // Checks the paths in order and stops at the first one that exists; an empty array
            // returns false.
            for (path in paths) {
                if (File(path).exists()) return true
            }
            return false
        }

        @JvmStatic
        @Composable
        fun rememberFlagState(
            interactionSource: InteractionSource
        ): MutableState<Boolean> {
            // The flag starts false and survives recomposition; remember has no key, so the same
            // state object is kept even when interactionSource changes.
            val state = remember { mutableStateOf(false) }
            // Keying the effect on interactionSource cancels the running coroutine and starts a
            // new one when a different source is passed in.
            LaunchedEffect(interactionSource) {
                trackInteractionFlag(interactionSource, state)
            }
            return state
        }

        @JvmStatic
        fun logDebug(tag: String, msg: String) {
            val truncatedTag = truncateLogTag(tag)
            // With the default logLevel of DEBUG, debug messages always pass; lowering logLevel to
            // VERBOSE changes nothing here, and raising it above DEBUG leaves the decision to the
            // per-tag setting.
            if (isLoggable(Log.DEBUG, truncatedTag)) {
                Log.d(truncatedTag, msg)
            }
        }

        @JvmStatic
        fun logDebugWithThrowable(tag: String, msg: String, tr: Throwable?) {
            val truncatedTag = truncateLogTag(tag)
            if (isLoggable(Log.DEBUG, truncatedTag)) {
                Log.d(truncatedTag, msg, tr)
            }
        }

        @JvmStatic
        fun logError(tag: String, msg: String) {
            val truncatedTag = truncateLogTag(tag)
            if (isLoggable(Log.ERROR, truncatedTag)) {
                Log.e(truncatedTag, msg)
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String, msg: String, tr: Throwable?) {
            val truncatedTag = truncateLogTag(tag)
            // The throwable is passed through to the platform logger, which accepts null.
            if (isLoggable(Log.ERROR, truncatedTag)) {
                Log.e(truncatedTag, msg, tr)
            }
        }

        @JvmStatic
        fun isSameLong(a: Long, b: Long): Boolean {
            return a == b
        }

        @JvmStatic
        fun createConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // largest width that can still be encoded next to the height
            var constraint = 262142
            // Example: minHeight 100 and maxHeight 10000 keep both values, so the driver is 10000;
            // since 10000 is at least 8191 and below 32767, the width ceiling becomes 65534.
            val finalMinHeight = java.lang.Math.min(
                minHeight,
                262142
            )
            // An unbounded maxHeight stays Int.MAX_VALUE instead of being clamped, so an unbounded
            // height survives into the packed value.
            val finalMaxHeight = if (maxHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                java.lang.Math.min(
                    maxHeight,
                    262142
                )
            }
            // The clamp is driven by maxHeight when it is bounded and by minHeight otherwise.
            val defaultCons = if (finalMaxHeight == Int.MAX_VALUE) {
                finalMinHeight
            } else {
                finalMaxHeight
            }
            // Below 8191 the width ceiling stays 262142; from 32767 to 65534 it is 32766, and at
            // 65535 or above it is 8190.
            if (defaultCons >= 8191) {
                if (defaultCons < 32767) {
                    constraint = 65534
                } else if (defaultCons < 65535) {
                    constraint = 32766
                } else {
                    if (defaultCons >= 262143) {
                        // This call happens only for a driver of 262143 or more, which the
                        // clamping above rules out, so in practice this branch is not entered.
                        z4.b_2.l(defaultCons)
                    }
                    constraint = 8190
                }
            }

            // A bounded maxWidth is capped at the ceiling, while an unbounded one stays
            // Int.MAX_VALUE; minWidth is capped at the ceiling in the call below.
            val finalMaxWidth = if (maxWidth != Int.MAX_VALUE) {
                java.lang.Math.min(
                    constraint,
                    maxWidth
                )
            } else {
                Int.MAX_VALUE
            }
            // Bounds go out in the order min width, max width, min height, max height; in the
            // example above, a minWidth of 100000 becomes 65534.
            return z4.b_2.a(
                java.lang.Math.min(constraint, minWidth),
                finalMaxWidth,
                finalMinHeight,
                finalMaxHeight
            )
        }

        @JvmStatic
        fun createTransposedConstraints(
            itemHeight: Int,
            itemWidth: Int,
            minSize: Int,
            maxWidth: Int
        ): Long {
            // largest height that can still be encoded next to the width
            var constraint = 262142
            // Same thresholds as createConstraints, but here itemHeight and itemWidth are clamped
            // and drive the ceiling, which then caps minSize and maxWidth.
            val finalItemHeight = java.lang.Math.min(
                itemHeight,
                262142
            )
            val finalItemWidth =
                if (itemWidth == Int.MAX_VALUE) {
                    Int.MAX_VALUE
                } else {
                    java.lang.Math.min(itemWidth, 262142)
                }
            // An unbounded itemWidth makes itemHeight the driver; for example itemHeight 40000
            // with an unbounded itemWidth gives a ceiling of 32766.
            val defaultCons = if (finalItemWidth == Int.MAX_VALUE) {
                finalItemHeight
            } else {
                finalItemWidth
            }
            if (defaultCons >= 8191) {
                if (defaultCons < 32767) {
                    constraint = 65534
                } else if (defaultCons < 65535) {
                    constraint = 32766
                } else {
                    if (defaultCons >= 262143) {
                        z4.b_2.l(defaultCons)
                    }
                    constraint = 8190
                }
            }

            val finalMaxWidth = if (maxWidth != Int.MAX_VALUE) {
                java.lang.Math.min(
                    constraint,
                    maxWidth
                )
            } else {
                Int.MAX_VALUE
            }
            // The argument order differs from createConstraints: the clamped item values go in the
            // first two slots and the capped minSize and maxWidth in the last two.
            return z4.b_2.a(
                finalItemHeight,
                finalItemWidth,
                java.lang.Math.min(constraint, minSize),
                finalMaxWidth
            )
        }

        @JvmStatic
        fun getNavigatorName(navigatorClass: Class<*>): String {
            // Results are kept per class, so the annotation is read by reflection at most once for
            // each class that resolves successfully.
            val cache = o7.s0.b
            var log: String? = cache[navigatorClass]
            if (log == null) {
                val name = navigatorClass.getAnnotation(Navigator.Name::class.java)
                log = if (name != null) name.value else null
                // A missing annotation and an empty name both throw, and nothing is cached in
                // either case, so every later call for that class throws again.
                if (log == null || log.length <= 0) {
                    throw IllegalArgumentException(
                        "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
                    )
                }
                cache[navigatorClass] = log
            }
            // The non-null assertion holds because a null name either threw above or was replaced
            // by a cached non-null value.
            return log!!
        }

        @JvmStatic
        fun getRelativeImageRotation(
            destRotation: Int,
            sourceRotation: Int,
            isOppositeFacing: Boolean
        ): Int {
            // Example: source 90, destination 270 and opposite facing gives (90 - 270 + 360) % 360
            // = 180; with the same facing it gives (90 + 270) % 360 = 0.
            val result = if (isOppositeFacing) {
                (sourceRotation - destRotation + 360) % 360
            } else {
                (sourceRotation + destRotation) % 360
            }
            val tag = truncateLogTag(
                "CameraOrientationUtil"
            )
            // The gate uses the VERBOSE level, but the message goes out through logDebug, which
            // truncates the tag and checks the DEBUG level again.
            val verbose = Log.VERBOSE
            if (isLoggable(verbose, tag)) {
                logDebug(
                    "CameraOrientationUtil",
                    "getRelativeImageRotation: destRotationDegrees=" +
                        destRotation +
                        ", sourceRotationDegrees=" +
                        sourceRotation +
                        ", " +
                        "isOppositeFacing=" +
                        isOppositeFacing +
                        ", result=" +
                        result
                )
            }
            return result
        }

        @JvmStatic
        fun logInfo(tag: String, msg: String) {
            val truncatedTag = truncateLogTag(tag)
            if (isLoggable(Log.INFO, truncatedTag)) {
                Log.i(truncatedTag, msg)
            }
        }

        @JvmStatic
        fun isDebugLoggable(tag: String): Boolean {
            return isLoggable(Log.DEBUG, truncateLogTag(tag))
        }

        @JvmStatic
        fun isLoggable(level: Int, tag: String): Boolean {
            // A level at or above logLevel always passes; a lower level passes only if the
            // platform reports the tag loggable at that level.
            return logLevel <= level || Log.isLoggable(tag, level)
        }

        @JvmStatic
        fun isUriPathMatch(uri: Uri, path: String): Boolean {
            // Accepts the path with or without one trailing slash, so "/a" matches "/a" and "/a/"
            // but not "/a//"; a URI with a null path never equals a non-null path.
            val matchesPath = "/"
            return uri.path == path || uri.path == path + matchesPath
        }
    }

    /**
     * The result is nullable Any, so callers must cast it and handle null; only the signature is
     * defined here.
     */
    abstract fun lookupInstance(instanceClass: KClass<*>): Any?

    abstract fun resolveInstance(scope: KClass<*>, instance: Any): AppUtils
}
