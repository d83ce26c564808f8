/*
 * Gathers small stateless helpers behind an abstract base whose only instance method counts
 * characters with a subclass predicate. The companion holds groups of helpers: argument and state
 * checks that throw standard exceptions, reflective loading of a named GlideModule whose failures
 * all pass through throwGlideModuleError, and completion of a TaskSource from a Status. Further
 * helpers blend and resolve colors, read theme attributes, rebuild a ResultState, rebuild a
 * ParcelEntity from bytes, and measure the shift an ellipsis needs on a clipped text line. None of
 * these calls depend on one another's order; isLightColor is the only one that reuses a buffer,
 * the array held in ColorMath.tempArray.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.Layout
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.protobuf.r1_2
import animation.Animatable
import animation.Animations
import benefits.BenefitStatus
import callbacks.DialogContainerRestart
import callbacks.DisposeCallback
import callbacks.RecomposeCallback
import callbacks.ResultRestart
import callbacks.SizeChangedCallback
import callbacks.TransformCallback
import cardlayout.Cards
import cards.CardContent
import cardscopes.ClickableCardRestart
import chips.Chips
import colors.Colors
import colorutils.ColorMath
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.l0_2
import compat.ContextColors
import comparators.SortComparator
import containers.ContentSurfaceRestart
import content.ContentBlock
import content.TitledContent
import coroutines.Scope
import dialogactions.DismissAction
import dialogactions.ZoomGesture
import dialogprops.DialogSettings
import dialogs.AppDialogs
import dimens.Dimens
import effects.ResultEffect
import errors.Errors
import gallery.GalleryDialogRestart
import gallery.PanPredicate
import geometry.OffsetBox
import gestures.DoubleTapHandler
import handlerimpl.DefaultResultHandler
import handlers.ResultHandler
import icons.Icons
import images.Images
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import lambda.ComposableLambda
import lambda.ComposableLambdas
import latam.valnodor.R
import layout.Arrangements
import layout.BoxPolicies
import layout.ContentPadding
import layout.RowPolicies
import managers.ResultManager
import measure.ContentScales
import measure.MeasurePolicy
import model.BenefitType
import model.ErrorType
import model.OptionItem
import model.ProductSection
import model.ResultError
import model.ResultState
import node.NodeOps
import options.OptionsResponse
import pager.PagerStates
import palette.Palette
import parcels.ParcelEntity
import pointer.PointerInput
import policies.EmptyBoxPolicy
import remoteimages.AsyncImages
import remoteimages.ResourceImage
import resources.Painters
import resources.Strings
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.Effects
import runtime.RuntimeFunctions
import runtime.State
import scopes.BenefitRowRestart
import scopes.DialogRestart
import spacing.Spacers
import surfacecontent.SurfaceContent
import surfaces.Surfaces
import tasks.TaskSource
import textlayout.LayoutHelpers
import texts.TextStyles
import texts.Texts
import themeattrs.ThemeAttributes
import transform.TransformState
import ui.Alignments
import ui.BaseModifier
import ui.Modifier
import ui.ModifierMaterializer
import ui.VerticalAlignment
import unit.SizeValue
import unnamed.ComposeHelpers
import updatecontent.UpdateDialogContent
import updates.UpdateDialogRestart
import windows.Dialogs

@Suppress("TooManyFunctions")
abstract class UiHelpers {

    /**
     * Walks the string once and counts the characters for which the subclass's isMatchingChar
     * returns true, so an empty string gives 0.
     */
    fun countMatchingChars(s: String): Int {
        var count = 0
        for (index in 0 until s.length) {
            if (isMatchingChar(s[index])) {
                count++
            }
        }
        return count
    }

    abstract fun isMatchingChar(c: Char): Boolean

    companion object {

        const val defaultValue = 0

        @JvmStatic
        fun colorWithAlpha(@ColorInt backgroundColor: Int, alphaValue: Float, @ColorInt color: Int): Int {
            return ColorMath.compositeColors(
                ColorMath.setAlphaComponent(
                    color,
                    Math.round(Color.alpha(color) * alphaValue),
                ),
                backgroundColor,
            )
        }

        @JvmStatic
        fun instantiateGlideModule(name: String): GlideModule {
            // A missing class becomes an IllegalArgumentException that keeps the original
            // exception as its cause.
            val clazz = try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }

            // Uses the declared no-argument constructor; each reflective failure is rethrown by
            // throwGlideModuleError, whose Nothing return type lets these catch branches stand as
            // values of the try expression.
            val module = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwGlideModuleError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwGlideModuleError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwGlideModuleError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwGlideModuleError(clazz, e)
            }
            // A class that loads but is not a GlideModule fails here with a RuntimeException
            // naming the created object.
            return module as? GlideModule
                ?: throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        @JvmStatic
        fun resolveStatusResult(status: Status, result: Any?, taskSource: TaskSource<Any?>) {
            // The return keeps the two completions exclusive: when status.a() is true the source
            // gets the result, otherwise it gets the exception built by l0_2.m.
            if (status.a()) {
                taskSource.setResult(result)
                return
            }
            taskSource.setException(l0_2.m(status))
        }

        @JvmStatic
        fun tintDrawable(
            drawable: Drawable,
            @ColorInt color: Int,
        ) {
            drawable.setTint(color)
        }

        @JvmStatic
        fun copyWithItems(state: ResultState): ResultState {
            // The cast is unchecked, so null data stays null, and data whose elements are not
            // ProductSection only fails inside map, when an element is read.
            @Suppress("UNCHECKED_CAST")
            val items = (state.data as List<ProductSection>?)
                ?.map { item ->
                    ProductSection(
                        item.title,
                        item.impressionUrl,
                        item.products,
                        item.isHighlighted,
                        item.clickUrl,
                        item.destinationUrl,
                        item.viewUrl,
                        item.showcaseId,
                    )
                }
            // The error is carried over unchanged.
            return ResultState(items, state.error)
        }

        @JvmStatic
        fun throwGlideModuleError(clazz: Class<*>, exception: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", exception)
        }

        @JvmStatic
        fun tryResolveStatusResult(status: Status, result: Any?, taskSource: TaskSource<Any?>): Boolean {
            // Returns what the try call reports instead of throwing; success goes through
            // taskSource.task.trySetResult while failure goes through taskSource.trySetException.
            return if (status.a()) {
                taskSource.task.trySetResult(result)
            } else {
                taskSource.trySetException(l0_2.m(status))
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentMessage(expression: Boolean, message: String?) {
            if (!expression) {
                // A null message becomes the text "null", because toString on a null reference
                // yields that string.
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkInRange(
            instanceName: String?,
            value: Int,
            minValue: Int,
            maxValue: Int,
        ) {
            when {
                value < minValue -> {
                    throw IllegalArgumentException(
                        String.format(
                            Locale.US,
                            "%s is out of range of [%d, %d] (too low)",
                            instanceName,
                            minValue,
                            maxValue,
                        ),
                    )
                }
                value > maxValue -> {
                    throw IllegalArgumentException(
                        String.format(
                            Locale.US,
                            "%s is out of range of [%d, %d] (too high)",
                            instanceName,
                            minValue,
                            maxValue,
                        ),
                    )
                }
            }
        }

        @JvmStatic
        fun checkNonNegative(n: Int) {
            // Zero passes; only negative values throw.
            checkArgument(n >= 0)
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, message: String?) {
            if (reference == null) {
                // As in checkArgumentMessage, a null message produces the text "null".
                throw NullPointerException(message.toString())
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, message: String?) {
            if (!expression) {
                // Unlike the other checks, the message is passed as is, so a null message leaves
                // the exception without one.
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun unmarshall(bytes: ByteArray, creator: Parcelable.Creator<*>): ParcelEntity {
            l0_2.h(creator)
            val parcel = Parcel.obtain()
            // unmarshall leaves the read position at the end of the data, so it must be reset to 0
            // before the creator reads, or the creator would start at the end.
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            // The cast requires the creator to produce a ParcelEntity.
            val entity = creator.createFromParcel(parcel) as ParcelEntity
            parcel.recycle()
            return entity
        }

        @JvmStatic
        fun defaultFacebookAuthState(): ResultState {
            val errorType = ErrorType.SocialFacebookAuth
            // Only the error is given; the result carries no data beyond it.
            return ResultState(error = ResultError(errorType))
        }

        @JvmStatic
        fun resolveThemeColor(@AttrRes attr: Int, @ColorInt defaultColor: Int, context: Context): Int {
            val value = ThemeAttributes.resolve(context, attr)
            // A resolved attribute that points to a resource (nonzero resourceId) is read through
            // ContextColors; otherwise its inline data is taken as the color. An attribute that
            // does not resolve falls back to defaultColor.
            val color: Int? = if (value != null) {
                val resourceId = value.resourceId
                if (resourceId != 0) ContextColors.getColor(context, resourceId) else value.data
            } else {
                null
            }
            return color ?: defaultColor
        }

        @JvmStatic
        fun resolveViewThemeColor(view: View, @AttrRes attr: Int): Int {
            val context = view.context
            // Unlike resolveThemeColor there is no default: resolution goes through
            // resolveOrThrow, which receives the view class's canonical name, and the resourceId
            // versus inline data choice below matches that method.
            val viewColor = ThemeAttributes.resolveOrThrow(
                attr, view.context, view::class.java.canonicalName
            )
            return viewColor.run {
                if (resourceId != 0) {
                    ContextColors.getColor(context, resourceId)
                } else {
                    data
                }
            }
        }

        // Shift needed when the ellipsis of a left-to-right line starts before the layout's left edge.
        @JvmStatic
        fun getEllipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            val layoutHelper = LayoutHelpers.INSTANCE
            // Applies only to a left-to-right line that has an ellipsis and whose left edge lies
            // at a negative x; any other line gives 0.
            return if ((layout.getEllipsisCount(line) > 0) &&
                layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT &&
                lineLeft < 0
            ) {
                // The ellipsis start is relative to the line, so the line's start offset is added
                // to get a text offset.
                val ellipsisStart = layout.getLineStart(line) + layout.getEllipsisStart(line)
                val leadingCharactersWidth = layout.getPrimaryHorizontal(ellipsisStart) - lineLeft
                // Width of the text before the ellipsis plus the ellipsis itself; for example,
                // width 100, lineLeft -20 and an ellipsis x of 50 give a leading width of 70, and
                // with an ellipsis 10 wide the end is 80.
                val ellipsisEnd = paint.measureText("\u2026") + leadingCharactersWidth
                // With those numbers, a centered line gives (100 - 80) / 2 + 20 = 30, and any
                // other alignment gives 20 + 20 = 40.
                when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER ->
                        (layout.width - ellipsisEnd) / 2f + Math.abs(lineLeft)
                    else -> (layout.width - ellipsisEnd) + Math.abs(lineLeft)
                }
            } else {
                0f
            }
        }

        // Shift needed when the ellipsis of a right-to-left line ends past the layout's right edge.
        @JvmStatic
        fun getEllipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
            val layoutHelper = LayoutHelpers.INSTANCE
            // Applies only to a right-to-left line that has an ellipsis and whose right edge
            // extends past the layout width; any other line gives 0.
            if (layout.getEllipsisCount(line) > 0 &&
                layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT &&
                layout.width < layout.getLineRight(line)
            ) {
                val ellipsisStart = layout.getLineStart(line) + layout.getEllipsisStart(line)
                val leadingCharactersWidth = layout.getPrimaryHorizontal(ellipsisStart)
                // Width from the ellipsis position to the line's right edge; for example, width
                // 100, lineRight 120 and an ellipsis x of 60 give 60, and with an ellipsis 10 wide
                // the end is 70.
                val trailingCharactersWidth = layout.getLineRight(line) - leadingCharactersWidth
                val ellipsisEnd = paint.measureText("\u2026") + trailingCharactersWidth
                // With those numbers, a centered line gives -20 - 15 = -35, and any other
                // alignment gives -20 - 30 = -50.
                return when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER ->
                        (layout.width - layout.getLineRight(line)) - (layout.width - ellipsisEnd) / 2f
                    else -> (layout.width - layout.getLineRight(line)) - (layout.width - ellipsisEnd)
                }
            }
            return 0f
        }

        // Converts the color to XYZ and treats it as light when its luminance is above 0.5.
        @JvmStatic
        fun isLightColor(@ColorInt color: Int): Boolean {
            // Only the exact value 0 skips the check; a color with zero alpha but nonzero RGB is
            // still measured, and the alpha channel is never read.
            if (color != Color.TRANSPARENT) {
                val buffer = ColorMath.tempArray
                // Reuses the stored array, creating and storing a 3-element one when none is held,
                // so repeated calls do not allocate.
                var xyz = buffer.get() as DoubleArray?
                if (xyz == null) {
                    xyz = DoubleArray(3)
                    buffer.set(xyz)
                }
                val red = Color.red(color)
                val green = Color.green(color)
                val blue = Color.blue(color)
                if (xyz.size != 3) {
                    throw IllegalArgumentException("outXyz must have a length of 3.")
                }
                val scaledRed = red / 255.0
                // Each channel is scaled to 0..1 and made linear: small values are divided by
                // 12.92, the rest pass through the 2.4 power curve.
                val linearRed = if (scaledRed < 0.04045) {
                    scaledRed / 12.92
                } else {
                    Math.pow((scaledRed + 0.055) / 1.055, 2.4)
                }
                val scaledGreen = green / 255.0
                val linearGreen = if (scaledGreen < 0.04045) {
                    scaledGreen / 12.92
                } else {
                    Math.pow((scaledGreen + 0.055) / 1.055, 2.4)
                }
                val scaledBlue = blue / 255.0
                val linearBlue = if (scaledBlue < 0.04045) {
                    scaledBlue / 12.92
                } else {
                    Math.pow((scaledBlue + 0.055) / 1.055, 2.4)
                }
                xyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0
                // Only this second component, luminance, decides the result; white gives 100, so
                // 1.0 > 0.5 is true, while mid grey 128 gives about 21.6, so 0.216 is false.
                xyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0
                xyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0
                if (xyz[1] / 100.0 > 0.5) {
                    return true
                }
            }
            return false
        }
    }
}
