/*
 * Top-level helpers for several unrelated jobs: converting camera and bitmap images into NV21 byte
 * buffers, deciding whether an overscroll edge effect should absorb a fling, building
 * serialization descriptors, writing tagged log lines, reading or creating an anonymous device id,
 * checking feature flags, resolving motion easing interpolators from theme attributes, and writing
 * operation arguments into an operation buffer. The image conversion in toNv21Buffer calls
 * copyPlaneToBuffer for planes that are not laid out as one interleaved chroma buffer. debugLog
 * and errorLog both pass their tag through formatLogTag. resolveMotionEasing relies on
 * isFunctionCall and parseControlPoint. The device id helper shares static state in
 * AppEventsUtility, guarded by its lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util6

import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.media.Image
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.widget.EdgeEffect
import androidx.annotation.AttrRes
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.graphics.PathParser
import cards.AppCard
import changes.OperationBuffer
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.common.internal.Preconditions
import com.google.android.material.resources.MaterialAttributes
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.common.InputImage
import dimens.BarHeight
import dimens.DividerHeight
import features.Feature
import features.FeatureManager
import icons.ColoredLabel
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import latam.valnodor.R
import mathutil.MathUtils
import scrolling.EdgeEffects
import scrolling.FlingConstants
import spacing.Gap
import shop.model.MexicanStates
import text.TextStyle
import text.TextVariant
import app.flow3.UrlText
import theme.AppShapes
import theme.CardBackgroundColor
import theme.ErrorColor
import theme.IndicatorColor
import theme.TrackColor
import java.nio.ByteBuffer
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.min

// Copies the plane's pixels into [buffer] from [offset] on, advancing [stride] bytes per pixel.
fun copyPlaneToBuffer(
    plane: Image.Plane,
    width: Int,
    height: Int,
    buffer: ByteArray,
    offset: Int,
    stride: Int
) {
    // The buffer is rewound so reading starts at index 0 whatever position earlier reads left
    // behind.
    val buf = plane.buffer
    buf.rewind()
    // The row count is the buffer limit divided by rowStride, rounded up, because the last row may
    // lack its trailing padding. With limit 153599 and rowStride 640, this gives 240 rows.
    val numRow = (buf.limit() + plane.rowStride - 1) / plane.rowStride
    if (numRow == 0) return
    // scaleFactor is the plane's vertical subsampling. For a 640x480 image whose plane has 240
    // rows, it is 2, so numCol becomes 320 and each row yields half the width.
    val scaleFactor = height / numRow
    val numCol = width / scaleFactor
    var outputOffset = offset
    var rowOffset = 0
    for (row in 0 until numRow) {
        var colOffset = rowOffset
        for (col in 0 until numCol) {
            // Source bytes are read with absolute indexing, and the output position advances by
            // stride. A stride of 2 leaves every other byte free for the other chroma plane.
            buffer[outputOffset] = buf[colOffset]
            outputOffset += stride
            colOffset += plane.pixelStride
        }
        // Each new row starts a full rowStride further on, which skips any padding at the end of
        // the row.
        rowOffset += plane.rowStride
    }
}

// Lets the edge effect absorb the fling when the fling distance fits within the stretched edge.
fun absorbFling(
    edgeEffect: EdgeEffect,
    velocity: Float,
    absorbHeight: Float,
    density: Density
): Float {
    // These constants turn the fling velocity into a spline-based travel distance in pixels,
    // scaled by screen density.
    val physicalCoefficient = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
    val scaledVelocity = (abs(velocity) * 0.35f).toDouble()
    val frictionCoefficient = FlingConstants.friction * physicalCoefficient
    // The log of velocity over friction feeds the exponential below, so the distance grows as a
    // power of the velocity, not linearly.
    val splineDeceleration = ln(scaledVelocity / frictionCoefficient)
    val flingDistance = (exp(
        FlingConstants.decelerationRate / FlingConstants.decelerationDenominator * splineDeceleration
    ) * frictionCoefficient).toFloat()
    val sdkInt = Build.VERSION.SDK_INT
    // The fling is absorbed only if its travel fits within the effect's current stretch distance
    // times absorbHeight. Below API 31 there is no stretch distance to read, so the limit is 0.
    if (
        flingDistance <= (if (sdkInt >= 31) {
            EdgeEffects.getDistance(edgeEffect)
        } else {
            0f
        }) * absorbHeight
    ) {
        val roundedVelocity = MathUtils.roundToInt(velocity)
        // From API 31 the effect always takes the velocity. On older versions it is handed over
        // only when the previous effect has finished, yet the velocity still counts as consumed.
        if (sdkInt >= 31) {
            edgeEffect.onAbsorb(roundedVelocity)
            return velocity
        }
        if (edgeEffect.isFinished) {
            edgeEffect.onAbsorb(roundedVelocity)
        }
        return velocity
    }
    // Returning 0 tells the caller that no velocity was consumed, so the fling proceeds normally.
    return 0f
}

/**
 * The element count comes from the names the builder action registered, and the builder itself is
 * passed on so its element data ends up in the descriptor. This overload always uses
 * StructureKind.CLASS.
 */
fun buildSerialDescriptor(
    serialName: String,
    vararg typeParameters: SerialDescriptor,
    builderAction: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptor {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName).apply(builderAction)
    return SerialDescriptorImpl(
        serialName,
        StructureKind.CLASS,
        sdBuilder.elementNames.size,
        typeParameters.toList(),
        sdBuilder
    )
}

/**
 * The same as the class overload, but for any kind except CLASS, which this overload rejects.
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor,
    builder: ClassSerialDescriptorBuilder.() -> Unit
): SerialDescriptor {
    require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
    require(kind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }
    val sdBuilder = ClassSerialDescriptorBuilder(serialName).apply(builder)
    return SerialDescriptorImpl(
        serialName,
        kind,
        sdBuilder.elementNames.size,
        typeParameters.toList(),
        sdBuilder
    )
}

/**
 * A shortcut for descriptors with no elements: it delegates with an empty builder action.
 */
fun buildSerialDescriptor(
    serialName: String,
    kind: SerialKind,
    vararg typeParameters: SerialDescriptor
): SerialDescriptor =
    buildSerialDescriptor(serialName, kind, *typeParameters) {}

// Converts the image into an NV21 buffer.
fun InputImage.toNv21Buffer(): ByteBuffer {
    // Each branch returns a buffer of width*height luma bytes followed by interleaved V/U chroma
    // bytes. Any other format not handled by a branch ends in MlKitException.
    when (format) {
        -1 -> {
            val source = Preconditions.checkNotNull(bitmapInternal)
            // Hardware bitmaps cannot have their pixels read directly, so they are first copied
            // into a software ARGB_8888 bitmap.
            val bitmap = if (Build.VERSION.SDK_INT >= 26 && source.config == Bitmap.Config.HARDWARE) {
                source.copy(Bitmap.Config.ARGB_8888, source.isMutable)
            } else {
                source
            }

            val width = bitmap.width
            val height = bitmap.height
            var index = 0
            val pixelCount = width * height
            var uvIndex = pixelCount
            val pixels = IntArray(pixelCount)

            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

            val halfHeight = ceil(height / 2.0).toInt()
            // The size is luma plus two chroma bytes for each 2x2 block, with odd sizes rounded
            // up. A 3x3 bitmap needs 9 + (2+2)*2 = 17 bytes.
            val buffer = ByteBuffer.allocateDirect((halfHeight + halfHeight) * ceil(width / 2.0).toInt() + pixelCount)
            var pixelIndex = 0

            for (row in 0 until height) {
                for (col in 0 until width) {
                    val pixel = pixels[pixelIndex]
                    val blue = pixel and 0xFF
                    val red = (pixel shr 16) and 0xFF
                    val green = (pixel shr 8) and 0xFF

                    // Luma is an integer-weighted sum of the channels, shifted and offset by 16. A
                    // white pixel (255,255,255) gives ((255*220+128) shr 8)+16 = 235.
                    buffer.put(
                        index++,
                        min(255, ((blue * 25 + (green * 129 + red * 66) + 128) shr 8) + 16)
                            .toByte()
                    )

                    // Chroma is sampled once for each pair of rows and columns. The V byte is
                    // written before the U byte, which gives NV21's VU order. For white, both
                    // formulas give 0 before the 128 offset, so each byte is 128.
                    if (row % 2 == 0 && pixelIndex % 2 == 0) {
                        buffer.put(
                            uvIndex++,
                            min(255, ((red * 112 - green * 94 - blue * 18 + 128) shr 8) + 128)
                                .toByte()
                        )
                        buffer.put(
                            uvIndex++,
                            min(255, ((red * -38 - green * 74 + blue * 112 + 128) shr 8) + 128)
                                .toByte()
                        )
                    }

                    pixelIndex++
                }
            }
            return buffer
        }

        17 -> {
            // The image already holds NV21 data, so its buffer is returned as is.
            return Preconditions.checkNotNull(byteBuffer)
        }

        35 -> {
            val planes = Preconditions.checkNotNull(this.planes)
            val width = this.width
            val height = this.height
            // For 640x480, ySize is 307200 and each quarter is 76800, so the output holds 460800
            // bytes.
            val ySize = width * height
            val quarterSize = ySize / 4
            val output = ByteArray(quarterSize + quarterSize + ySize)
            val uBuffer = planes[1].buffer
            val vBuffer = planes[2].buffer
            val vPosition = vBuffer.position()
            val uLimit = uBuffer.limit()
            // V and U share one interleaved buffer when V starts one byte before U.
            vBuffer.position(vPosition + 1)
            // Both buffers are narrowed for the comparison only. Their original position and limit
            // are restored straight after, so later reads start at the real plane boundaries.
            uBuffer.limit(uLimit - 1)
            val uvSize = (ySize + ySize) / 4
            // The planes overlap when V, shifted by one byte, holds uvSize - 2 remaining bytes
            // equal to U minus its last byte. In that case U and V are the same interleaved
            // memory.
            val buffersEqual = vBuffer.remaining() == uvSize - 2 &&
                    vBuffer.compareTo(uBuffer) == 0
            vBuffer.position(vPosition)
            uBuffer.limit(uLimit)
            // In the overlapping case the data is already interleaved: one V byte, then the U
            // buffer from that point, which together fill uvSize bytes after the luma.
            if (buffersEqual) {
                planes[0].buffer.get(output, 0, ySize)
                val uvBuffer = planes[1].buffer
                planes[2].buffer.get(output, ySize, 1)
                uvBuffer.get(output, ySize + 1, uvSize - 1)
            } else {
                // Otherwise each plane is copied separately with stride 2: V lands on even offsets
                // from ySize and U on odd offsets from ySize + 1.
                copyPlaneToBuffer(planes[0], width, height, output, 0, 1)
                copyPlaneToBuffer(planes[1], width, height, output, ySize + 1, 2)
                copyPlaneToBuffer(planes[2], width, height, output, ySize, 2)
            }
            return ByteBuffer.wrap(output)
        }

        else -> {
            if (format != 842094169) {
                throw MlKitException("Unsupported image format", 13)
            }
            // YV12 holds the Y plane, then the V plane, then the U plane; NV21 interleaves V and U.
            val yv12 = Preconditions.checkNotNull<ByteBuffer>(byteBuffer)
            val ySize = width * height
            // The output holds luma plus half as many chroma bytes. A 4x2 image needs 8 + 4 = 12
            // bytes.
            val output = ByteBuffer.allocateDirect(ySize + ySize / 2)
            for (i in 0 until ySize) output.put(i, yv12.get(i))
            for (i in 0 until ySize / 4) {
                // Byte i of the V plane, which starts at ySize, goes to the even slot. Byte i of
                // the U plane, which starts a quarter further on, goes to the odd slot after it.
                output.put(ySize + 2 * i, yv12.get(ySize + i))
                output.put(ySize + 2 * i + 1, yv12.get(ySize + ySize / 4 + i))
            }
            return output
        }
    }
}

/**
 * formatLogTag puts this prefix in front of every tag, so all tags from these helpers share it.
 */
private const val TAG_PREFIX = "TRuntime."
/**
 * This is the tag length limit that formatLogTag applies below API 26. With the 9-character
 * prefix, original tags longer than 14 characters are cut.
 */
private const val MAX_TAG_LENGTH_23 = 23

/**
 * The message is only formatted when the tag is loggable at this level, so disabled logging does
 * no string work. The message must hold exactly one format specifier for arg.
 */
fun debugLog(tag: String, message: String, arg: Any?) {
    val fullTag = formatLogTag(tag)
    if (Log.isLoggable(fullTag, 3)) {
        Log.d(fullTag, String.format(message, arg))
    }
}

fun errorLog(tag: String, message: String, error: Exception) {
    val fullTag = formatLogTag(tag)
    if (Log.isLoggable(fullTag, 6)) {
        Log.e(fullTag, message, error)
    }
}

/**
 * The lock uses double-checked locking: the value is checked without it, then checked again inside
 * the synchronized block, so only one thread reads the stored id or creates a new one.
 */
fun getAnonymousDeviceId(context: Context): String {
    if (AppEventsUtility.anonymousDeviceId == null) {
        synchronized(AppEventsUtility.staticLock) {
            if (AppEventsUtility.anonymousDeviceId == null) {
                val sharedPreferences =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                val storedId = sharedPreferences.getString("anonymousAppDeviceGUID", null)
                if (!CrashShieldHandler.isObjectCrashing(AppEventsUtility::class.java)) {
                    try {
                        AppEventsUtility.storedDeviceId = storedId
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, AppEventsUtility::class.java)
                    }
                }
                if (AppEventsUtility.anonymousDeviceId == null) {
                    // A new id is a random UUID with a fixed prefix. It is written back to the
                    // same preferences key so later calls can read it.
                    val newId = "XZ" + UUID.randomUUID().toString()
                    if (!CrashShieldHandler.isObjectCrashing(AppEventsUtility::class.java)) {
                        try {
                            AppEventsUtility.storedDeviceId = newId
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, AppEventsUtility::class.java)
                        }
                    }
                    sharedPreferences
                        .edit()
                        .putString(
                            "anonymousAppDeviceGUID",
                            AppEventsUtility.anonymousDeviceId
                        ).apply()
                }
            }
        }
    }
    // If the cached value is still null after the block, the caller gets IllegalStateException
    // instead of a null string.
    return AppEventsUtility.anonymousDeviceId
        ?: throw IllegalStateException("Required value was null.")
}

/**
 * The value must parse as a float (otherwise toFloat throws) and lie in 0..1 inclusive. Values
 * outside that range throw IllegalArgumentException.
 */
fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
    val value = controlPoints[index].toFloat()
    if (value < 0.0f || value > 1.0f) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $value"
        )
    }
    return value
}

/**
 * For example, the tag "X" becomes "TRuntime.X". Cutting only happens below API 26.
 */
fun formatLogTag(originalTag: String): String {
    val sdkInt = Build.VERSION.SDK_INT
    val tag = TAG_PREFIX + originalTag
    return if (sdkInt < 26 && tag.length > MAX_TAG_LENGTH_23) {
        tag.substring(0, MAX_TAG_LENGTH_23)
    } else {
        tag
    }
}

/**
 * More than one registered feature may share a name. The result is true when any of them is
 * enabled or is a default. A name that matches nothing throws, instead of returning false.
 */
fun isFeatureEnabled(name: String): Boolean {
    val features: Collection<Feature> = Collections.unmodifiableSet(FeatureManager.features)
    val matched = HashSet<Feature>()
    for (feature in features) {
        if ((feature as FeatureManager).name == name) {
            matched.add(feature)
        }
    }
    if (matched.isEmpty()) {
        throw RuntimeException("Unknown feature $name")
    }
    for (feature in matched) {
        val matchedFeature = feature as FeatureManager
        if (matchedFeature.isEnabled() || matchedFeature.isDefault()) {
            return true
        }
    }
    return false
}

/**
 * True only when every bit of s is set in the event's source, not just some of them.
 */
fun MotionEvent.isFromSource(s: Int): Boolean = (this.source and s) == s

/**
 * For example, "path(M0,0 L1,1)" matches "path", but "path M0" does not.
 */
fun isFunctionCall(s: String, functionName: String): Boolean =
    s.startsWith(functionName.plus("(")) && s.endsWith(")")

/**
 * The resolved data is used only when the attribute resolves and its type is 16. Otherwise
 * defaultValue is returned.
 */
fun resolveIntAttribute(@AttrRes attr: Int, defaultValue: Int, context: Context): Int {
    val value: TypedValue? = MaterialAttributes.resolve(context, attr)
    return if (value != null && value.type == 16) value.data else defaultValue
}

fun resolveMotionEasing(context: Context, @AttrRes easingAttrRes: Int, defaultEasing: TimeInterpolator): TimeInterpolator {
    val typedValue = TypedValue()
    // An attribute missing from the theme falls back to defaultEasing. A resolved value of the
    // wrong type throws instead.
    if (!context.theme.resolveAttribute(easingAttrRes, typedValue, true)) {
        return defaultEasing
    }
    if (typedValue.type != 3) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val value = typedValue.string.toString()
    // String values written as cubic-bezier(...) or path(...) are parsed inline. Any other value
    // is loaded as an interpolator resource through its resourceId.
    return if (isFunctionCall(value, "cubic-bezier") || isFunctionCall(value, "path")) {
        if (isFunctionCall(value, "cubic-bezier")) {
            // The text between the parentheses is split on commas. Trailing empty parts are
            // dropped, so "cubic-bezier(0.2,0,0,1)" gives exactly four points.
            val controlPointsSplit = value.substring("cubic-bezier(".length, value.length - 1).split(",")
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (controlPointsSplit.size == 4) {
                val x1 = parseControlPoint(controlPointsSplit, 0)
                val y1 = parseControlPoint(controlPointsSplit, 1)
                val x2 = parseControlPoint(controlPointsSplit, 2)
                val y2 = parseControlPoint(controlPointsSplit, 3)
                PathInterpolator(x1, y1, x2, y2)
            } else {
                throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPointsSplit.size}")
            }
        } else if (isFunctionCall(value, "path")) {
            val pathString = value.substring("path(".length, value.length - 1)
            val path = Path()
            val pathData = PathParser.createNodesFromPathData(pathString)
            try {
                // Path parse failures are rethrown with the offending path text attached, which
                // makes bad theme values easier to find.
                PathParser.PathDataNode.nodesToPath(pathData, path)
            } catch (e: RuntimeException) {
                throw RuntimeException("Error in parsing $pathString", e)
            }
            PathInterpolator(path)
        } else {
            throw IllegalArgumentException("Invalid motion easing type: $value")
        }
    } else {
        AnimationUtils.loadInterpolator(context, typedValue.resourceId)
    }
}

// Writes into the object arguments of the most recently pushed operation.
inline fun OperationBuffer.writeSlot(offset: Int, value: Any?) {
    // The slot index is the offset plus groupStart minus the size of the last entry in groups.
    // This needs groupIndex to be at least 1. For example, groupStart 10 and a last size of 3 give
    // base 7, so offset 1 writes slot 8.
    slots[offset + (groupStart - groups[(groupIndex - 1)].size)] = value
}

inline fun OperationBuffer.writeSlotPair(offsetA: Int, valueA: Any?, offsetB: Int, valueB: Any?) {
    // The base is computed once and shared by both writes. Each offset is relative to that same
    // operation's first slot.
    val base = groupStart - groups[(groupIndex - 1)].size
    slots[base + offsetA] = valueA
    slots[base + offsetB] = valueB
}
