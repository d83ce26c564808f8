/*
 * Combines several unrelated strategies behind one class: GIF data encoding, choosing between
 * animation values, sizing a tab indicator, piecewise-linear curve mapping, and flag lookup. The
 * only instance state is type, which resolveValue reads to choose which flag getter to call. The
 * companion holds one shared instance per flag type, together with static helpers for tab bounds
 * and curve interpolation. updateIndicatorBounds depends on getTabBounds for both tab edges. None
 * of the methods requires any particular call order.
 */
package app.ui2

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewConfiguration
import app.bytes.BufferWriter
import app.encode.ClientOptions
import app.encode.EncodeOptions
import app.encode.ScreenActionLambda
import app.gesture.GestureHandler
import app.gif.AnimatedGif
import app.gif.GifFrames
import app.glide.PathMoveAbs
import app.indicator.AuthEventType
import app.input.TouchListener
import app.interpolation.AuthEvent
import app.resource.BrandsListContent
import app.tabview.AnalyticsEvent
import app.task.BasketDetailsResponse
import app.task.FlagRegistry
import app.text.Composer
import app.text.TextMetrics
import app.units.UpdateAccountState
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpf
import com.google.android.gms.internal.measurement.zzpl
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.measurement.zzpx
import com.google.android.gms.internal.measurement.zzqm
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

open class ConfigSupplier(
    // Selects the value returned by resolveValue()
    @JvmField val type: Int
) : AuthEventType, ClientOptions, BasketDetailsResponse, PathMoveAbs, TextMetrics {

    /**
     * Always uses type 23, which has no branch of its own in resolveValue and so resolves through
     * the default branch.
     */
    constructor(context: Context, listener: TouchListener) : this(23) {
        val viewConfiguration = ViewConfiguration.get(context)
        viewConfiguration.scaledTouchSlop
        GestureDetector(context, GestureHandler(this))
    }

    override fun getTypeId(): Int = 0

    override fun encodeGif(
        resource: Any,
        file: File,
        options: EncodeOptions
    ): Boolean {
        // The resource is cast twice, so anything other than a BrandsListContent holding an
        // AnimatedGif throws ClassCastException instead of returning false.
        val wrapper = (resource as BrandsListContent<*>).get() as AnimatedGif
        try {
            // Writes the decoder's raw bytes through a read-only view, so the file gets the source
            // GIF data as it is rather than re-encoded frames.
            BufferWriter.writeToFile(
                (wrapper.state.frames as GifFrames).decoder.data.asReadOnlyBuffer(),
                file
            )
            return true
        } catch (e: IOException) {
            // An IOException is logged only when the GifEncoder tag is enabled at WARN level, and
            // in every case the method returns false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            return false
        }
    }

    /**
     * Ignores the play time and both values and always answers with initialVelocity.
     */
    override fun chooseTransform(
        playTimeNanos: Long,
        initialValue: Composer,
        targetValue: Composer,
        initialVelocity: Composer
    ): Composer {
        return initialVelocity
    }

    /**
     * Moves only the indicator's horizontal edges, keeping its current top and bottom, and places
     * them between the start and end tabs' bounds according to fraction.
     */
    fun updateIndicatorBounds(
        layout: TabLayout,
        startTab: View?,
        endTab: View?,
        fraction: Float,
        indicator: Drawable
    ) {
        val start = getTabBounds(layout, startTab)
        val end = getTabBounds(layout, endTab)
        // The float edges are truncated to Int before interpolation, and a null tab contributes an
        // all-zero rectangle.
        val left = AuthEvent.interpolateBound(start.left.toInt(), fraction, end.left.toInt())
        val right = AuthEvent.interpolateBound(start.right.toInt(), fraction, end.right.toInt())
        indicator.setBounds(
            left,
            indicator.bounds.top,
            right,
            indicator.bounds.bottom
        )
    }

    companion object {
        @JvmStatic
        fun getTabBounds(layout: TabLayout, tabView: View?): RectF {
            // A missing tab view yields an empty RectF with every edge at zero.
            if (tabView == null) return RectF()
            // The narrowed content box is used only when layout.D is false and the view is an
            // AnalyticsEvent, and every other case takes the view's full edges below.
            if (!layout.D && tabView is AnalyticsEvent) {
                val tabLayout = tabView
                val labelWidth = tabLayout.contentWidth
                val labelHeight = tabLayout.contentHeight
                // Sets a minimum indicator width, namely whatever dpToPx returns for 24 with this
                // tab's context.
                val inactiveWidth = UpdateAccountState.dpToPx(
                    tabLayout.context,
                    24
                ).toInt()
                // The content width is widened to the minimum but never narrowed below its own
                // value.
                val effectiveWidth = if (labelWidth < inactiveWidth) inactiveWidth else labelWidth
                // Integer division centres the box, for example a tab spanning 100 to 200 with an
                // effective width of 48 gives a center of 150 and edges at 126 and 174.
                val centerX = (tabLayout.left + tabLayout.right) / 2
                val centerY = (tabLayout.top + tabLayout.bottom) / 2
                val halfWidth = effectiveWidth / 2
                val halfHeight = labelHeight / 2
                val left = centerX - halfWidth
                val top = centerY - halfHeight
                val right = centerX + halfWidth
                // The bottom edge offsets the vertical center by half the label height.
                val bottom = centerY + halfHeight
                return RectF(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat()
                )
            } else {
                // Falls back to the tab view's own layout edges, converted to floats.
                return RectF(
                    tabView.left.toFloat(),
                    tabView.top.toFloat(),
                    tabView.right.toFloat(),
                    tabView.bottom.toFloat()
                )
            }
        }

        /**
         * These are shared instances for types 4 through 22, each resolved by the matching branch
         * of resolveValue, while type 22 has no branch and takes the default.
         */
        @JvmField
        val BOOLEAN_FLAG = ConfigSupplier(4)
        @JvmField
        val LIST_FLAG = ConfigSupplier(5)
        @JvmField
        val INT_FLAG = ConfigSupplier(6)
        @JvmField
        val STRING_FLAG = ConfigSupplier(7)
        @JvmField
        val INT_FLAG_ALT = ConfigSupplier(8)
        @JvmField
        val LONG_FLAG = ConfigSupplier(9)
        @JvmField
        val SET_FLAG = ConfigSupplier(10)
        @JvmField
        val MAP_FLAG = ConfigSupplier(11)
        @JvmField
        val FLOAT_FLAG = ConfigSupplier(12)
        @JvmField
        val ENUM_FLAG = ConfigSupplier(13)
        @JvmField
        val INT_FLAG_LIST = ConfigSupplier(14)
        @JvmField
        val NAME_FLAG = ConfigSupplier(15)
        @JvmField
        val LONG_VALUE = ConfigSupplier(16)
        @JvmField
        val COUNT_FLAG = ConfigSupplier(17)
        @JvmField
        val BYTE_FLAG = ConfigSupplier(18)
        @JvmField
        val TIME_FLAG = ConfigSupplier(19)
        @JvmField
        val RANGE_FLAG = ConfigSupplier(20)
        @JvmField
        val SHORT_FLAG = ConfigSupplier(21)
        @JvmField
        val DOUBLE_FLAG = ConfigSupplier(22)

        // Piecewise-linear lookup of |value| in fromCurve, mapped onto toCurve and given the sign of value.
        @JvmStatic
        fun interpolate(value: Float, fromCurve: FloatArray, toCurve: FloatArray): Float {
            val absX = abs(value)
            val sign = sign(value)
            // fromCurve must be non-empty and sorted ascending, and toCurve must be at least as
            // long, because both are indexed by the same position.
            var pos = fromCurve.binarySearch(absX)
            if (pos >= 0) {
                return toCurve[pos] * sign
            } else {
                // A miss returns -(insertion point)-1, and these two steps recover the insertion
                // point; for example, 3 in [1,2,4] returns -3 and gives pos 2.
                pos++
                pos = -pos
                val prev = pos - 1
                // Past the last point, the ratio of the last pair extrapolates the result. For
                // [1,2,4] mapped to [10,20,40], a value of 5 gives 40/4*5 = 50, and multiplying by
                // the signed value keeps the sign.
                if (prev >= fromCurve.size - 1) {
                    val lastFrom = fromCurve[fromCurve.size - 1]
                    val lastTo = toCurve[fromCurve.size - 1]
                    return if (lastFrom == 0f) 0f else (lastTo / lastFrom) * value
                } else {
                    var fromStart: Float
                    var fromEnd: Float
                    var toStart: Float
                    var toEnd: Float
                    // Below the first point, the segment starts at the origin, so 0.5 with a first
                    // pair of 1 to 10 maps to 5.
                    if (prev == -1) {
                        fromStart = 0f
                        fromEnd = fromCurve[0]
                        toStart = 0f
                        toEnd = toCurve[0]
                    } else {
                        fromStart = fromCurve[prev]
                        fromEnd = fromCurve[pos]
                        toStart = toCurve[prev]
                        toEnd = toCurve[pos]
                    }
                    val denominator = fromEnd - fromStart
                    // Equal neighbouring points give fraction 0 instead of dividing by zero. For
                    // example, -3 between 2 and 4 gives 0.5, so the result lies halfway from 20 to
                    // 40, which is 30, and with the sign it becomes -30.
                    val fraction = if (denominator == 0f) 0f else (absX - fromStart) / denominator
                    // The clamp keeps progress within 0 to 1, so the result never leaves the
                    // segment's output range.
                    val progress = max(0f, min(1f, fraction))
                    val interpolated = toStart + progress * (toEnd - toStart)
                    return interpolated * sign
                }
            }
        }
    }

    override fun pickTransform(
        playTimeNanos: Long,
        initialValue: Composer,
        targetValue: Composer,
        initialVelocity: Composer
    ): Composer {
        // The threshold works out to zero, so only a negative play time keeps initialValue, and a
        // play time of 0 or more already returns targetValue.
        return if (playTimeNanos >= 0 * 1000000L) targetValue else initialValue
    }
    override fun getFlags(): Int = 0
    override fun getEncodeStrategy(
        options: EncodeOptions
    ): ScreenActionLambda {
        // Always asks for the SOURCE encode strategy, whatever options are passed.
        return ScreenActionLambda.SOURCE
    }
    /**
     * Types 4 through 21 each map to one getter, and every other type, including 22 and 23, uses
     * zzpc.zza(). Branches that call toInt() return an Int truncated from the getter's result.
     */
    override fun resolveValue(): Any {
        // Every type except 4 reads the registry list before fetching its value.
        return when (type) {
            4 -> zzpx.zza()
            5 -> {
                FlagRegistry.list
                zzpc.zze()
            }
            6 -> {
                FlagRegistry.list
                zzpc.zzaq().toInt()
            }
            7 -> {
                FlagRegistry.list
                zzpc.zzT()
            }
            8 -> {
                FlagRegistry.list
                zzpc.zzP().toInt()
            }
            9 -> {
                FlagRegistry.list
                zzpc.zzf()
            }
            10 -> {
                FlagRegistry.list
                zzpc.zzz()
            }
            11 -> {
                FlagRegistry.list
                zzpc.zzat()
            }
            12 -> {
                FlagRegistry.list
                zzpc.zzG()
            }
            13 -> {
                FlagRegistry.list
                zzqm.zzb()
            }
            14 -> {
                FlagRegistry.list
                zzpc.zzd().toInt()
            }
            15 -> {
                FlagRegistry.list
                zzpc.zzac()
            }
            16 -> {
                FlagRegistry.list
                zzpc.zzk()
            }
            17 -> {
                FlagRegistry.list
                zzpc.zzw().toInt()
            }
            18 -> {
                FlagRegistry.list
                zzpu.zzb()
            }
            19 -> {
                FlagRegistry.list
                zzpf.zza().toInt()
            }
            20 -> {
                FlagRegistry.list
                zzpc.zzam().toInt()
            }
            21 -> {
                FlagRegistry.list
                zzpl.zzb()
            }
            else -> {
                FlagRegistry.list
                zzpc.zza()
            }
        }
    }
}
