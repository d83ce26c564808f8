/*
 * Groups unrelated static helpers in one companion object: packing two floats into a Long and
 * reading them back as a Rect, choosing serialization codecs for classes and type arguments,
 * checking HTTP header names and values, editing flat key/value arrays, building a Handler,
 * caching an instant-app check and moving GL matrices. Most of the code is composable UI helpers
 * (a selectable card, shimmer placeholders, images and two wishlist states). They share one
 * protocol: cast the composer, open a restart group, fold per-argument change bits into a dirty
 * word, run or skip the body, then store a restart object. The only shared mutable state is the
 * pair of instant-app cache fields.
 */
package app.util4

import android.content.Context
import android.opengl.Matrix
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.view.Window
import arrangement.Arrangements
import arrangement.ColumnMeasure
import browse.BrowseMappers
import builtincodecs.ArrayCodec
import builtincodecs.BuiltinCodecs
import builtincodecs.CodecLookup
import builtincodecs.CollectionCodec
import builtincodecs.KTypes
import builtincodecs.KeyValueCodec
import builtincodecs.MapCodec
import builtincodecs.TripleCodec
import app.button.ButtonVariants
import buttons.Buttons
import cards.CardContent
import cards.ClickForwarder
import cards.SelectableCardRestart
import chips.ChipLabel
import clickables.Surfaces
import app.response.BannerResponse
import app.response.ComponentTypeMap
import app.response.RedirectModelResponse
import app.response.SlotStructure
import serialization.Codec
import serialization.CodecException
import codecmodule.CodecModule
import codecresolve.CodecResolver
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import composeutil.CompositeKeys
import composeutil.RemoteImageRestart
import app.backpress.ConfigHolder
import draganddrop.DragAndDropEvent
import emptystate.EmptyStates
import geometry.Rect
import graphics.Border
import graphics.ColorFilterHolder
import graphics.Shape
import graphics.Shapes
import handlers.HandlerApi28
import http.HeadersBuilder
import httputil.HttpUtils
import imageloading.Images
import imageloading.ResourcePlaceholder
import images.SizedImageRestart
import imagesize.ImageDimensions
import imagestate.ImageStateListener
import io.constructor.data.model.browse.BrowseResponse
import latam.valnodor.R
import layout.ContentScale
import layout.ContentScales
import modifiers.Paddings
import app.ui.actions.ComposeNodeSetters
import placeholders.ShimmerBox
import placeholders.ShimmerLineRestart
import placeholders.ShimmerRestart
import app.coroutines.suspend.CompositionLocals
import refined.RefinedContentMapper
import resources.StringResources
import restart.GreetingPlaceholderRestart
import restart.ShimmerTextBlockRestart
import runtime.Composer
import app.compose.ComposerEmpty
import runtime.ComposerImpl
import runtime.Updater
import shimmerlambdas.ShimmerSquareRestart
import slots.AnchorSlot
import slots.Banner
import slots.BannerCarouselSlot
import slots.BannerGridSlot
import shop.model.BannersSlot
import slots.BrowseContent
import shop.model.CategoriesSlot
import slots.CollapsibleText
import shop.model.CollapsibleTextsSlot
import slots.ContentTextSlot
import slots.DividerSlot
import slots.FeaturedBannerSlot
import slots.HeaderSlot
import shop.model.ImageCarouselSlot
import shop.model.ProductSort
import shop.model.QuickLinkSlot
import shop.model.SecondaryBannersSlot
import slots.Showcase
import shop.model.ShowcasesSlot
import shop.model.SlotButton
import shop.model.SlotImage
import slots.SlotImageSize
import slots.SlotRedirect
import shop.model.SlotTimer
import slots.TimerUnit
import slots.TitleSlot
import shop.model.YouTubeSlot
import slots.RedirectParams as RedirectParams2
import spacers.Spacers
import theme.Palette
import theme.ShapeTokens
import tokens.ComponentSize
import tokens.Dimens
import app.model.TextSizes
import ui.Alignment
import ui.Alignments
import ui.ComposedModifiers
import ui.Modifier
import ui.ModifierCompanion
import uicomponents.ClickableContentRestart
import uicomponents.TextSelectableCardRestart
import unit.Density
import versions.PlatformVersion
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KClass
import kotlin.reflect.KType

abstract class MiscUtils {
    companion object {
        /**
         * Application context whose answer is cached in sInstantAppResolvedSinceO; isInstantApp2
         * compares it by identity (===), so a different application context object forces a fresh
         * check.
         */
        @JvmField
        var sInstantAppContext: Context? = null

        /**
         * Cached result of isInstantApp2; null means no answer is stored. It is cleared before
         * each recomputation and set again by whichever branch runs.
         */
        @JvmField
        var sInstantAppResolvedSinceO: Boolean? = null

        /**
         * Shifts right by shift and keeps the low five bits, so the result is always 0..31.
         * Example: value 992 (binary 1111100000) with shift 5 gives 31; with shift 6 it gives 15.
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1F

        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val applicationContext = context.applicationContext
            val cachedContext = sInstantAppContext
            // A cache hit needs all three: a stored context, a stored answer, and the stored
            // context being the very same object as this call's application context.
            if (cachedContext != null) {
                val cached = sInstantAppResolvedSinceO
                if (cached != null && cachedContext === applicationContext) {
                    return cached
                }
            }
            // Cleared first so the value written below belongs to the current context only.
            sInstantAppResolvedSinceO = null
            // When PlatformVersion.isAtLeastO() is true the PackageManager answers directly;
            // otherwise the answer depends on whether a runtime class can be loaded.
            if (PlatformVersion.isAtLeastO()) {
                sInstantAppResolvedSinceO = applicationContext.packageManager.isInstantApp
            } else {
                // Loads the class by name through the caller context's class loader: success
                // stores true, ClassNotFoundException stores false; any other throwable
                // propagates, leaving the answer null so the next call recomputes.
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    sInstantAppResolvedSinceO = true
                } catch (e: ClassNotFoundException) {
                    sInstantAppResolvedSinceO = false
                }
            }
            sInstantAppContext = applicationContext
            // Non-null here because both branches above assign the field before this line.
            return sInstantAppResolvedSinceO!!
        }

        /**
         * Returns true when Character.getType reports one of seven general-category codes for the
         * code point, and false for every other category.
         */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        /**
         * Chooses a codec for a container class from element codecs already resolved. The
         * serializers list must follow the class's type arguments in order and be long enough for
         * the chosen branch: one codec for collections and arrays, two for maps, entries and
         * pairs, three for Triple; a shorter list throws IndexOutOfBoundsException.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createSerializerForClass(
            kc: KClass<*>,
            serializers: ArrayList<Codec>,
            elementClassifierIfArray: Function0<*>,
        ): Codec? {
            val codec: Codec? = when {
                // List-like classes share tag 0 of CollectionCodec, HashSet gets 1 and the other
                // sets 2; the integer tag is what separates these groups, since they share the
                // codec class and element codec.
                kc == Collection::class || kc == List::class || kc == MutableList::class || kc == ArrayList::class ->
                    CollectionCodec(serializers[0], 0)
                kc == HashSet::class -> CollectionCodec(serializers[0], 1)
                kc == Set::class || kc == MutableSet::class || kc == LinkedHashSet::class -> CollectionCodec(serializers[0], 2)
                // HashMap alone gets MapCodec tag 0; Map, MutableMap and LinkedHashMap share tag
                // 1. Keys use serializers[0] and values serializers[1].
                kc == HashMap::class -> MapCodec(serializers[0], serializers[1], 0)
                kc == Map::class || kc == MutableMap::class || kc == LinkedHashMap::class ->
                    MapCodec(serializers[0], serializers[1], 1)
                // Map.Entry and Pair both become KeyValueCodec over the same two codecs, told
                // apart only by tag 0 or 1.
                kc == Map.Entry::class -> KeyValueCodec(serializers[0], serializers[1], 0)
                kc == Pair::class -> KeyValueCodec(serializers[0], serializers[1], 1)
                kc == Triple::class -> TripleCodec(serializers[0], serializers[1], serializers[2])
                // Any array class lands here; elementClassifierIfArray is invoked only on this
                // branch, and its result is cast to KClass<Any>, so a result of another type
                // throws ClassCastException.
                kc.java.isArray -> ArrayCodec(elementClassifierIfArray.invoke() as KClass<Any>, serializers[0])
                else -> null
            }
            // No container case matched: CodecLookup.compiledCodec is asked with the class and all
            // element codecs spread as varargs, and its result, possibly null, is returned as is.
            if (codec == null) {
                return CodecLookup.compiledCodec(kc, *serializers.toTypedArray())
            }
            return codec
        }

        /**
         * Rotates the transform by rotation degrees about the centre (0.5, 0.5), editing the array
         * in place at offset 0. Each Matrix call post-multiplies, so a point is moved to the
         * origin, rotated and moved back. Example: at 90 degrees the point (1, 0.5) becomes (0.5,
         * 1) while (0.5, 0.5) stays put.
         */
        @JvmStatic
        fun applyRotationMatrix(rotationMatrix: FloatArray, rotation: Float) {
            Matrix.translateM(rotationMatrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(rotationMatrix, 0, rotation, 0f, 0f, 1f)
            Matrix.translateM(rotationMatrix, 0, -0.5f, -0.5f, 0f)
        }

        /**
         * Mirrors the transform about the line y = 0.5, in place: shift by 0.5, negate y, shift
         * back. Example: y = 0.2 maps to 0.8 and y = 0.5 stays put; x and z are untouched.
         */
        @JvmStatic
        fun flipMatrixVertically(rotationMatrix: FloatArray) {
            Matrix.translateM(rotationMatrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(rotationMatrix, 0, 1f, -1f, 1f)
            Matrix.translateM(rotationMatrix, 0, -0f, -0.5f, 0f)
        }

        /**
         * Resolves a codec for a full KType or throws: CodecResolver.codecForType is called with
         * true as its third argument, and a null result becomes a CodecException naming the type's
         * class.
         */
        @JvmStatic
        fun findSerializer(module: CodecModule, type: KType): Codec {
            val codec = CodecResolver.codecForType(module, type, true)
            if (codec != null) {
                return codec
            }
            // The class is needed only for the message; a null from the name lookup is replaced by
            // a fixed text.
            val kc = KTypes.classOf(type)
            val s = kc.c() ?: "<local class name not available>"
            throw CodecException(
                "Serializer for class '" + s +
                    "' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n",
            )
        }

        /**
         * Two lookups in order: CodecLookup.compiledCodec first, then the BuiltinCodecs.byClass
         * table; the result is null only when both miss. The cast throws if the table holds a
         * non-Codec value for the class.
         */
        @JvmStatic
        fun findBuiltinSerializer(kc: KClass<*>): Codec? = CodecLookup.compiledCodec(kc) ?: BuiltinCodecs.byClass[kc] as Codec?

        @JvmStatic
        fun findTypeSerializers(
            module: CodecModule,
            typeArguments: List<KType>,
            failOnMissing: Boolean,
        ): ArrayList<Codec>? {
            // Strict mode: findSerializer throws CodecException at the first type argument without
            // a codec, so a returned list has one codec per argument, in the same order.
            if (failOnMissing) {
                val list = ArrayList<Codec>(typeArguments.size)
                for (typeArgument in typeArguments) {
                    list.add(findSerializer(module, typeArgument))
                }
                return list
            }
            // Lenient mode: codecForType is called with false, and the first null makes the whole
            // function return null (the ?: return leaves the function, not just the loop), so
            // callers get all codecs or none. An empty typeArguments list yields an empty list in
            // either mode.
            val list = ArrayList<Codec>(typeArguments.size)
            for (typeArgument in typeArguments) {
                list.add(CodecResolver.codecForType(module, typeArgument, false) ?: return null)
            }
            return list
        }

        /**
         * Composable text card: wraps onClick in a remembered forwarder, builds a chip-coloured
         * rectangular background and hands a ChipLabel content lambda for text and subtitle to
         * selectableCard. Selection state and its callback pass straight through.
         */
        @JvmStatic
        fun textSelectableCard(
            text: String,
            onClick: Function0<*>,
            modifier: Modifier?,
            subtitle: String?,
            selected: Boolean?,
            onSelectedChange: Function1<*, *>?,
            composer: Composer?,
            changed: Int,
        ) {
            // Throws ClassCastException unless the composer is a ComposerImpl, and a null composer
            // fails the cast too; each composable helper in this file has the same precondition.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1687268029)
            // Dirty word with three bits per argument from bit 1 up: text 2/4, onClick 16/32,
            // subtitle 1024/2048, selected 8192/16384, onSelectedChange 65536/131072, the higher
            // value meaning a change was seen. The modifier slot gets 0x180 with no comparison, so
            // a new modifier alone never counts as a change.
            val dirty = changed or (if (composerImpl.changed(text)) 4 else 2) or
                (if (composerImpl.changedInstance(onClick)) 32 else 16) or 0x180 or
                (if (composerImpl.changed(subtitle)) 2048 else 1024) or
                (if (composerImpl.changed(selected)) 16384 else 8192) or
                (if (composerImpl.changedInstance(onSelectedChange)) 131072 else 65536)
            val usedModifier: Modifier?
            if (composerImpl.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                // True exactly when onClick's slot equals 32, the changed result.
                val onClickChanged = (dirty and 0x70) == 32
                var remembered = composerImpl.rememberedValue()
                // The forwarder is rebuilt only when onClick changed or nothing is remembered yet
                // (ComposerEmpty.empty); otherwise the earlier instance is reused, keeping the
                // click handler's identity stable across passes.
                if (onClickChanged || remembered === ComposerEmpty.empty) {
                    remembered = ClickForwarder(3, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                val clickHandler = remembered as Function0<*>
                val color = Palette.chipBackground
                val shape = Shapes.rectangle
                val root = ModifierCompanion.instance
                val background = androidx.compose.foundation.a_2.b(root, color, shape)
                // ChipLabel captures text and subtitle; rememberComposableLambda keys it by the
                // fixed integer, so the same slot is reused on each pass.
                val content = ComposableLambdas.rememberComposableLambda(1083939935, ChipLabel(text, subtitle, 0), composerImpl)
                // Re-packs state for selectableCard: shifting by 6 moves selected (bits 13-15)
                // into its slot 0x380 and onSelectedChange (bits 16-18) into 0x1c00, and content
                // is marked 0x30000000. Defaults 496 (0x1F0) sets the icon, enabled, indication,
                // shape and border bits, so the null and false values passed become no icon,
                // enabled true, indication true, rectangle shape and no border.
                val shifted = dirty shr 6
                selectableCard(
                    clickHandler, background, selected, onSelectedChange, null, false, false, null, null, content, composerImpl,
                    (shifted and 0x380) or 0x30000000 or (shifted and 0x1c00), 496,
                )
                usedModifier = root
            } else {
                // Skipped: the composer keeps the earlier output, and the caller's modifier is
                // what the restart object receives.
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            }
            // endRestartGroup returns null when no restart scope exists; otherwise
            // TextSelectableCardRestart stores the arguments and the original changed word, so the
            // card can be called again with the same inputs.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = TextSelectableCardRestart(text, onClick, usedModifier, subtitle, selected, onSelectedChange, changed)
            }
        }

        /**
         * Packs two floats into one Long: val1's raw IEEE bits in the high 32 bits, val2's in the
         * low 32. Example: 1.0f (0x3F800000) and 2.0f (0x40000000) give 0x3F80000040000000.
         * rectFromOffsetAndSize and dragPosition use the same layout.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // The 0xFFFFFFFF mask stops sign extension: -1.0f has raw bits 0xBF800000, a negative
            // Int, and without the mask toLong would fill the high half with ones and wipe out
            // val1.
            return val1.toRawBits().toLong().shl(32).or(val2.toRawBits().toLong().and(4294967295L))
        }

        /**
         * Composable empty-wishlist state: reads two string resources and shows them with the
         * wishlist image and onClick through EmptyStates.emptyState, forwarding enabled. Its
         * argument order (changed first, enabled last) differs from the other helpers, and callers
         * must keep it.
         */
        @JvmStatic
        fun emptyWishlistPlaceholder(changed: Int, modifier: Modifier?, onClick: Function0<*>, composer: Composer?, enabled: Boolean) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-2016899101)
            // onClick takes bits 1-2 (2 unchanged, 4 changed); 0x30 fills the modifier slot with
            // no comparison, and enabled is not compared at all.
            val dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed or 0x30
            val usedModifier: Modifier?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val description = StringResources.stringResource(composerImpl, R.string.wishlist_screen_empty_placeholder_description)
                val buttonText = StringResources.stringResource(composerImpl, R.string.wishlist_screen_empty_placeholder_button)
                val image: Int? = R.drawable.img_wishlist
                val root = ModifierCompanion.instance
                // The changed word starts from 0xc06 and carries onClick's three state bits
                // shifted left by 27 into 0x70000000; the trailing 6 and 432 are passed as they
                // are.
                EmptyStates.emptyState(
                    null, description, image, root, null, buttonText, null, false, onClick, enabled, composerImpl,
                    0xc06 or ((dirty shl 27) and 0x70000000), 6, 432,
                )
                usedModifier = root
            } else {
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The stored ClickableContentRestart gets onClick, the modifier used, enabled and
                // the original changed word rather than dirty.
                scope.block = ClickableContentRestart(onClick, usedModifier, enabled, changed, 5)
            }
        }

        /**
         * Composable card: passes icon, selection state, callback and content to CardContent and
         * shows the result inside Surfaces.clickableSurface. onClick and content have no fallback;
         * the defaults word marks the other eight: bit 2 modifier, 4 selected, 8 onSelectedChange,
         * 0x10 icon, 0x20 enabled, 0x40 showIndication, 0x80 shape, 0x100 border.
         */
        @JvmStatic
        fun selectableCard(
            onClick: Function0<*>?,
            modifier: Modifier?,
            selected: Boolean?,
            onSelectedChange: Function1<*, *>?,
            icon: Int?,
            enabled: Boolean,
            showIndication: Boolean,
            shape: Shape?,
            border: Border?,
            content: ComposableLambda,
            composer: Composer?,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(771917409)
            // Each argument is compared only when the caller left its slot in changed at zero; a
            // non-zero slot already carries the caller's state. onClick uses bits 1-2 and each
            // later argument sits three bits higher (0x30, 0x180, 0xc00 and so on).
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var usedModifier = modifier
            // A defaulted argument gets both bits of its slot set with no comparison; the low bit
            // then counts as unchanged in the skip test below.
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            val selectedDefault = defaults and 4
            var usedSelected = selected
            if (selectedDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(selected)) 256 else 128)
            }
            val onSelectedChangeDefault = defaults and 8
            var usedOnSelectedChange = onSelectedChange
            if (onSelectedChangeDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onSelectedChange)) 2048 else 1024)
            }
            val iconDefault = defaults and 0x10
            var usedIcon = icon
            if (iconDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(icon)) 16384 else 8192)
            }
            val enabledDefault = defaults and 0x20
            var usedEnabled = enabled
            if (enabledDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(enabled)) 131072 else 65536)
            }
            val indicationDefault = defaults and 0x40
            var usedShowIndication = showIndication
            if (indicationDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.changedBoolean(showIndication)) 1048576 else 524288)
            }
            val shapeDefault = defaults and 0x80
            if (shapeDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changed(shape)) 8388608 else 4194304)
            }
            val borderDefault = defaults and 0x100
            if (borderDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(border)) 67108864 else 33554432)
            }
            // content has no default, so it is compared whenever the caller gave no state for its
            // slot.
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 536870912 else 268435456)
            }
            val usedShape: Shape?
            val usedBorder: Border?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                // Fallbacks are applied only when the body runs, and only for arguments whose
                // defaults bit is set; the resulting values also feed the restart object.
                if (modifierDefault != 0) {
                    usedModifier = ModifierCompanion.instance
                }
                if (selectedDefault != 0) {
                    usedSelected = null
                }
                if (onSelectedChangeDefault != 0) {
                    usedOnSelectedChange = null
                }
                if (iconDefault != 0) {
                    usedIcon = null
                }
                if (enabledDefault != 0) {
                    usedEnabled = true
                }
                if (indicationDefault != 0) {
                    usedShowIndication = true
                }
                // Default shape is Shapes.rectangle and default border is none (null).
                usedShape = if (shapeDefault != 0) Shapes.rectangle else shape
                usedBorder = if (borderDefault != 0) null else border
                // CardContent gets the resolved icon, selection and callback plus the caller's
                // content, remembered under a fixed key.
                val cardContent = ComposableLambdas.rememberComposableLambda(
                    1818928065,
                    CardContent(usedIcon, usedSelected, usedOnSelectedChange, content, 0),
                    composerImpl,
                )
                val shifted = dirty shr 6
                // clickableSurface takes modifier first and onClick second, so state bits are
                // re-packed: (dirty shr 3) and 0xe moves modifier down to slot 0, (dirty shl 3)
                // and 0x70 moves onClick up to slot 1, and the shift by 6 moves enabled,
                // showIndication, shape and border from bits 16-27 into 0x1c00, 0xe000, 0x70000
                // and 0x380000. The content slot is fixed at 0x30000000.
                Surfaces.clickableSurface(
                    usedModifier, onClick, false, usedEnabled, usedShowIndication, usedShape, usedBorder, null, null, cardContent, composerImpl,
                    ((dirty shr 3) and 0xe) or 0x30000000 or ((dirty shl 3) and 0x70) or (shifted and 0x1c00) or
                        (0xe000 and shifted) or (0x70000 and shifted) or (shifted and 0x380000),
                    388,
                )
            } else {
                // Skipped: the passed shape and border are kept, and defaulted arguments also keep
                // the caller's values for the restart object.
                composerImpl.skipToGroupEnd()
                usedShape = shape
                usedBorder = border
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = SelectableCardRestart(
                    onClick, usedModifier, usedSelected, usedOnSelectedChange, usedIcon, usedEnabled, usedShowIndication,
                    usedShape, usedBorder, content, changed, defaults,
                )
            }
        }

        /**
         * Unpacks two Longs in the packFloats layout into a Rect: offset holds left (high bits)
         * and top (low), size holds width and height, which are added to reach right and bottom.
         * Example: offset from (10, 20) and size from (30, 40) give Rect(10, 20, 40, 60).
         */
        @JvmStatic
        fun rectFromOffsetAndSize(offset: Long, size: Long): Rect {
            val xBits = (offset shr 32).toInt()
            val left = Float.fromBits(xBits)
            val yBits = (offset and 0xffffffffL).toInt()
            val top = Float.fromBits(yBits)
            val right = Float.fromBits((size shr 32).toInt()) + Float.fromBits(xBits)
            val bottom = Float.fromBits((size and 0xffffffffL).toInt()) + Float.fromBits(yBits)
            return Rect(left, top, right, bottom)
        }

        /**
         * Composable full-width shimmer bar with the medium shape from ShapeTokens.current.
         */
        @JvmStatic
        fun shimmerBar(modifier: Modifier?, height: Float, composer: Composer?, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1067309152)
            var usedModifier = modifier
            var usedHeight = height
            // 0x36 fills the modifier and height slots with no comparison, so (dirty and 0x13) is
            // 18 unless the caller's changed sets bit 0; only that bit makes the second argument
            // to shouldExecute true.
            val dirty = changed or 0x36
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                // Height is set to 44 each time the body runs, whatever was passed, and the
                // restart object receives 44.
                usedHeight = 44f
                val root = ModifierCompanion.instance
                ShimmerBox.shimmer(
                    com.bumptech.glide.f_2.j(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(root, 1.0f), usedHeight),
                        ShapeTokens.current.medium,
                    ),
                    composerImpl,
                    0,
                )
                usedModifier = root
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // ShimmerRestart is shared with shimmerRoundedSquare; the trailing 0 here and 1
                // there are the only difference in what is stored.
                scope.block = ShimmerRestart(usedModifier, usedHeight, changed, 0)
            }
        }

        /**
         * Composable square shimmer whose side comes from ComponentSize.Medium; the size argument
         * is replaced by Medium whenever the body runs, and the restart object receives Medium.
         */
        @JvmStatic
        fun shimmerSquare(modifier: Modifier?, size: ComponentSize?, composer: Composer?, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1315419944)
            var usedModifier = modifier
            var usedSize = size
            // Same fixed 0x36 pattern as shimmerBar: only bit 0 of the caller's changed word can
            // make the skip test see a change.
            val dirty = changed or 0x36
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                val mediumSize = ComponentSize.Medium
                usedSize = mediumSize
                val side = mediumSize.size
                val root = ModifierCompanion.instance
                ShimmerBox.shimmer(
                    androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.n(root, side), mediumSize.size),
                    composerImpl,
                    0,
                )
                usedModifier = root
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ShimmerSquareRestart(usedModifier, usedSize, changed, 24)
            }
        }

        /**
         * Composable square shimmer of side 24 with the medium shape; when the body runs, the side
         * argument is replaced by 24 and the modifier by the root modifier.
         */
        @JvmStatic
        fun shimmerRoundedSquare(modifier: Modifier?, side: Float, composer: Composer?, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1757293273)
            var usedModifier = modifier
            var usedSide = side
            val dirty = changed or 0x36
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                usedSide = 24f
                usedModifier = ModifierCompanion.instance
                ShimmerBox.shimmer(
                    com.bumptech.glide.f_2.j(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.n(usedModifier, usedSide), usedSide),
                        ShapeTokens.current.medium,
                    ),
                    composerImpl,
                    0,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ShimmerRestart(usedModifier, usedSide, changed, 1)
            }
        }

        /**
         * Composable shimmer line whose width is a random whole percentage between minPercent and
         * maxPercent inclusive, and whose height is the primary text line size converted through
         * the current Density. Defaults bit 2 gives minPercent 10 and bit 4 gives maxPercent 90.
         */
        @JvmStatic
        fun shimmerRandomWidthLine(
            modifier: Modifier?,
            minPercent: Int,
            maxPercent: Int,
            height: Float,
            composer: Composer?,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2099795157)
            var usedModifier = modifier
            var usedMin = minPercent
            var usedMax = maxPercent
            var usedHeight = height
            // Value 6 fills the modifier slot with no comparison; with the min default, dirty is
            // rebuilt from changed with 0x36, which fills the min slot too. Only minPercent and
            // maxPercent are ever compared, and 0x400 below fills the height slot.
            var dirty = changed or 6
            val minDefault = defaults and 2
            if (minDefault != 0) {
                dirty = changed or 0x36
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(minPercent)) 32 else 16)
            }
            val maxDefault = defaults and 4
            if (maxDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(maxPercent)) 256 else 128)
            }
            val dirtyAll = dirty or 0x400
            // Mask 0x493 against 1170 tests bit 0 and the low bits of the four slots, so only a
            // changed minPercent or maxPercent, or bit 0 from the caller, can force the body to
            // run.
            if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
                // Defaults group: when bit 0 of changed is set and composerImpl.defaultsInvalid is
                // false, the group is skipped and the passed values stay; otherwise the defaulted
                // bounds are filled in, and height and modifier are reset on every such pass.
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                } else {
                    if (minDefault != 0) {
                        usedMin = 10
                    }
                    if (maxDefault != 0) {
                        usedMax = 90
                    }
                    usedHeight = (composerImpl.consume(CompositionLocals.localDensity) as Density).toDp(TextSizes.primaryLine)
                    usedModifier = ModifierCompanion.instance
                }
                composerImpl.endDefaults()
                // width is a random percentage between the two bounds
                val percent = (usedMin..usedMax).random()
                // The random percentage becomes a fraction for the width helper (37 gives 0.37). A
                // new value is drawn each time the body runs, so the width can change between
                // recompositions; if min exceeds max the range is empty and random() throws
                // NoSuchElementException.
                ShimmerBox.shimmer(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(usedModifier, percent.toFloat() / 100),
                        usedHeight,
                    ),
                    composerImpl,
                    0,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart object stores the bounds and height actually used; the trailing 0
                // sets it apart from the text-line variant, which stores 1.
                scope.block = ShimmerLineRestart(usedModifier, usedMin, usedMax, usedHeight, changed, defaults, 0)
            }
        }

        /**
         * Composable column placeholder: a random-width line, a gap, then a full-width bar of
         * Dimens.lineHeight with the small shape. Defaults bit 1 swaps in the root modifier; the
         * argument order (changed and defaults before modifier) differs from the other helpers.
         */
        @JvmStatic
        fun shimmerTextBlock(changed: Int, defaults: Int, modifier: Modifier?, composer: Composer?) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(712473863)
            var usedModifier = modifier
            val modifierDefault = defaults and 1
            // Only the modifier is tracked, in bits 1-2; a defaulted modifier gets 6, which counts
            // as unchanged, so the skip test (mask 3 against 2) then turns on bit 0 from the
            // caller.
            val dirty = if (modifierDefault != 0) {
                changed or 6
            } else {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            }
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val root = ModifierCompanion.instance
                if (modifierDefault != 0) {
                    usedModifier = root
                }
                // Column measure policy with top arrangement and start alignment. The steps below
                // open a layout node by hand and must keep their order: start the reusable node,
                // create or reuse it, set policy, locals, key hash and modifier, emit the
                // children, then end(true).
                val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(usedModifier, composerImpl)
                val factory = ComposeNodeSetters.nodeFactory
                composerImpl.startReusableNode()
                // While inserting, the node is created from the factory; on later passes the
                // existing node is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composerImpl)
                Updater.set(localMap, ComposeNodeSetters.setLocalMap, composerImpl)
                val setKeyHash = ComposeNodeSetters.setKeyHash
                // The key hash is written only when inserting or when the remembered value
                // differs, so an unchanged hash is not written again.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeNodeSetters.setModifier, composerImpl)
                // Child line: changed 384 fills the max slot, so 30 is not compared, and defaults
                // 11 (values 1, 2 and 8) includes the min default bit, so the line spans 10..30
                // percent with height and modifier filled in by that function.
                shimmerRandomWidthLine(null, 0, 30, 0.0f, composerImpl, 384, 11)
                Spacers.gap(48, 1, null, composerImpl, true)
                ShimmerBox.shimmer(
                    com.bumptech.glide.f_2.j(
                        androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(root, 1.0f), Dimens.lineHeight),
                        ShapeTokens.current.small,
                    ),
                    composerImpl,
                    0,
                )
                // Closes the node opened by startReusableNode; each open needs this matching end.
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ShimmerTextBlockRestart(usedModifier, changed, defaults, 5)
            }
        }

        /**
         * Works like shimmerRandomWidthLine with two differences: the modifier is tracked and is
         * replaced by the root modifier only when defaults bit 1 is set, and the height comes from
         * TextSizes.secondaryLine.
         */
        @JvmStatic
        fun shimmerRandomWidthTextLine(
            modifier: Modifier?,
            minPercent: Int,
            maxPercent: Int,
            height: Float,
            composer: Composer?,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1723091258)
            var usedModifier = modifier
            var usedMin = minPercent
            var usedMax = maxPercent
            var usedHeight = height
            val modifierDefault = defaults and 1
            // Here the modifier is compared when not defaulted (2 or 4) and gets 6 when defaulted;
            // min and max follow the same 0x30 and 0x180 scheme as the primary-line variant.
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else {
                (if (composerImpl.changed(modifier)) 4 else 2) or changed
            }
            val minDefault = defaults and 2
            if (minDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(minPercent)) 32 else 16)
            }
            val maxDefault = defaults and 4
            if (maxDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInt(maxPercent)) 256 else 128)
            }
            val dirtyAll = dirty or 0x400
            if (composerImpl.shouldExecute(dirtyAll and 1, (dirtyAll and 0x493) != 1170)) {
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                } else {
                    if (modifierDefault != 0) {
                        usedModifier = ModifierCompanion.instance
                    }
                    if (minDefault != 0) {
                        usedMin = 10
                    }
                    if (maxDefault != 0) {
                        usedMax = 90
                    }
                    // Height is recomputed from the secondary text line size through the current
                    // Density on every run of the defaults branch, regardless of the height
                    // argument.
                    usedHeight = (composerImpl.consume(CompositionLocals.localDensity) as Density).toDp(TextSizes.secondaryLine)
                }
                composerImpl.endDefaults()
                // width is a random percentage between the two bounds
                val percent = (usedMin..usedMax).random()
                // Same width rule: a fresh random percentage each run, such as 55 giving 0.55; an
                // empty range throws.
                ShimmerBox.shimmer(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.c_2.c(usedModifier, percent.toFloat() / 100),
                        usedHeight,
                    ),
                    composerImpl,
                    0,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = ShimmerLineRestart(usedModifier, usedMin, usedMax, usedHeight, changed, defaults, 1)
            }
        }

        /**
         * Composable image at a fixed ComponentSize: loads model through Images.asyncImage with
         * the same drawable as placeholder and error, plus a remembered ImageStateListener built
         * from keepPlaceholder. Defaults bit 8 gives the root modifier, 0x10
         * ContentScales.standard and 0x40 keepPlaceholder false; model, contentDescription and
         * size must be given.
         */
        @JvmStatic
        fun sizedImage(
            model: Any?,
            contentDescription: String?,
            size: ComponentSize,
            modifier: Modifier?,
            contentScale: ContentScale?,
            keepPlaceholder: Boolean,
            composer: Composer?,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(370444003)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(model)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentDescription)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // The enum is compared by its ordinal through changedInt.
                dirty = dirty or (if (composerImpl.changedInt(size.ordinal)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var usedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
            }
            val scaleDefault = defaults and 0x10
            var usedScale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentScale)) 16384 else 8192)
            }
            // 0x30000 fills a sixth slot that no compared argument uses; with the keepPlaceholder
            // default, 0x1b0000 fills that slot and the keepPlaceholder slot together.
            var dirtyAll = 0x30000 or dirty
            val keepPlaceholderDefault = defaults and 0x40
            var usedKeepPlaceholder = keepPlaceholder
            if (keepPlaceholderDefault != 0) {
                dirtyAll = 0x1b0000 or dirty
            } else if ((0x180000 and changed) == 0) {
                dirtyAll = dirtyAll or (if (composerImpl.changedBoolean(keepPlaceholder)) 1048576 else 524288)
            }
            // Mask 0x92493 tests bit 0 and the low bits of slots 0 to 6; the body can be skipped
            // only when every compared argument is unchanged.
            if (composerImpl.shouldExecute(dirtyAll and 1, (0x92493 and dirtyAll) != 599186)) {
                if (modifierDefault != 0) {
                    usedModifier = ModifierCompanion.instance
                }
                if (scaleDefault != 0) {
                    usedScale = ContentScales.standard
                }
                if (keepPlaceholderDefault != 0) {
                    usedKeepPlaceholder = false
                }
                val placeholder = ResourcePlaceholder(2131231100)
                val error = ResourcePlaceholder(2131231100)
                val sizedModifier = androidx.compose.foundation.layout.c_2.k(usedModifier, size.size)
                // True when the keepPlaceholder slot holds 1048576, the changed result; the
                // listener is rebuilt then, or when nothing is remembered yet.
                val flagChanged = (dirtyAll and 0x380000) == 1048576
                var remembered = composerImpl.rememberedValue()
                if (flagChanged || remembered === ComposerEmpty.empty) {
                    remembered = ImageStateListener(2, usedKeepPlaceholder)
                    composerImpl.updateRememberedValue(remembered)
                }
                // Model and contentDescription state (0x7e) and the content-scale slot (0xe000)
                // are forwarded in place, since those arguments hold the same positions in
                // asyncImage's list; bits 16-18 are moved up one slot into 0x380000.
                Images.asyncImage(
                    model, contentDescription, sizedModifier, null, usedScale, null, placeholder, error,
                    remembered as Function1<*, *>, composerImpl,
                    (0xe07e and dirtyAll) or (0x380000 and (dirtyAll shl 3)), 40,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = SizedImageRestart(model, contentDescription, size, usedModifier, usedScale, usedKeepPlaceholder, changed, defaults)
            }
        }

        /**
         * Composable image with optional fixed width and height from ImageDimensions. Defaults
         * bits: 4 modifier, 8 dimensions, 0x10 scale, 0x20 colour filter, 0x40 alignment;
         * defaulted, they become the root modifier, ImageDimensions(), ContentScales.standard, no
         * filter and Alignments.center.
         */
        @JvmStatic
        fun remoteImage(
            model: Any?,
            contentDescription: String?,
            modifier: Modifier?,
            dimensions: ImageDimensions?,
            contentScale: ContentScale?,
            colorFilter: ColorFilterHolder?,
            alignment: Alignment?,
            composer: Composer?,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1827195817)
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(model)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentDescription)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            var usedModifier = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            var usedDimensions = dimensions
            if ((changed and 0xc00) == 0) {
                // With defaults bit 8 set the slot is marked 1024 (unchanged) with no comparison;
                // otherwise dimensions is compared, but only when the caller gave no state for
                // that slot.
                dirty = dirty or (if ((defaults and 8) == 0 && composerImpl.changed(dimensions)) 2048 else 1024)
            }
            val scaleDefault = defaults and 0x10
            var usedScale = contentScale
            if (scaleDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentScale)) 16384 else 8192)
            }
            val colorFilterDefault = defaults and 0x20
            var usedColorFilter = colorFilter
            if (colorFilterDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(colorFilter)) 131072 else 65536)
            }
            val alignmentDefault = defaults and 0x40
            var usedAlignment = alignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(alignment)) 1048576 else 524288)
            }
            var dirtyAll = dirty or 0xc00000
            // 0xc00000 fills a slot that no compared argument uses; mask 0x492493 then asks
            // whether bit 0 or any of the seven earlier slots shows a change.
            if (composerImpl.shouldExecute(dirtyAll and 1, (0x492493 and dirtyAll) != 4793490)) {
                composerImpl.startDefaults()
                val root = ModifierCompanion.instance
                // When bit 0 of changed is set and defaults are still valid, the passed values are
                // kept; in both branches the dimensions bits 0x1c00 are cleared whenever defaults
                // bit 8 is set.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 8) != 0) {
                        dirtyAll = dirtyAll and 0x1c00.inv()
                    }
                } else {
                    if (modifierDefault != 0) {
                        usedModifier = root
                    }
                    if ((defaults and 8) != 0) {
                        usedDimensions = ImageDimensions()
                        dirtyAll = dirtyAll and 0x1c00.inv()
                    }
                    if (scaleDefault != 0) {
                        usedScale = ContentScales.standard
                    }
                    if (colorFilterDefault != 0) {
                        usedColorFilter = null
                    }
                    if (alignmentDefault != 0) {
                        usedAlignment = Alignments.center
                    }
                }
                composerImpl.endDefaults()
                val placeholder = ResourcePlaceholder(2131231100)
                val error = ResourcePlaceholder(2131231100)
                // Precondition: dimensions and modifier must be non-null by now, passed or
                // defaulted, or !! throws NullPointerException. A null width or height adds only
                // the root modifier for that side.
                val width = usedDimensions!!.width
                val widthModifier = usedModifier!!.then(
                    if (width != null) androidx.compose.foundation.layout.c_2.n(root, width.value) else root,
                )
                val height = usedDimensions.height
                // Alignment state moves from bits 19-21 down to 0x1c00 (shift 9) to match
                // asyncImage's fourth argument, and scale keeps 0xe000; the width and height
                // modifier is built anew on each run.
                Images.asyncImage(
                    model, contentDescription,
                    widthModifier.then(if (height != null) androidx.compose.foundation.layout.c_2.e(root, height.value) else root),
                    usedAlignment, usedScale, usedColorFilter, placeholder, error, null, composerImpl,
                    (dirtyAll and 0x7e) or ((dirtyAll shr 9) and 0x1c00) or (0xe000 and dirtyAll) or ((dirtyAll shl 3) and 0x380000),
                    544,
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = RemoteImageRestart(
                    model, contentDescription, usedModifier, usedDimensions, usedScale, usedColorFilter, usedAlignment, changed, defaults,
                )
            }
        }

        /**
         * Composable column: an empty state with a description and the wishlist image, then a
         * button wired to onLoginClick, a gap and an outlined button wired to
         * onCreateAccountClick.
         */
        @JvmStatic
        fun wishlistGreetingPlaceholder(
            onLoginClick: Function0<*>,
            onCreateAccountClick: Function0<*>,
            modifier: Modifier?,
            composer: Composer?,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1658048771)
            // onLoginClick uses bits 1-2 and onCreateAccountClick bits 4-5; 0x180 fills the
            // modifier slot with no comparison, so the skip test (mask 0x93 against 146) turns on
            // the two callbacks and bit 0.
            val dirty = changed or (if (composerImpl.changedInstance(onLoginClick)) 4 else 2) or
                (if (composerImpl.changedInstance(onCreateAccountClick)) 32 else 16) or 0x180
            val usedModifier: Modifier?
            if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val root = ModifierCompanion.instance
                val columnModifier = Paddings.screenPadding(root, false).then(androidx.compose.foundation.layout.c_2.b)
                // Centred vertical arrangement, start alignment; the node setup below follows the
                // same ordered steps as shimmerTextBlock and is closed by end(true).
                val measurePolicy = ColumnMeasure.columnMeasurePolicy(Arrangements.center, Alignments.start, composerImpl, 6)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = ComposedModifiers.materialize(columnModifier, composerImpl)
                val factory = ComposeNodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater.set(measurePolicy, ComposeNodeSetters.setMeasurePolicy, composerImpl)
                Updater.set(localMap, ComposeNodeSetters.setLocalMap, composerImpl)
                val setKeyHash = ComposeNodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    CompositeKeys.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                Updater.set(materialized, ComposeNodeSetters.setModifier, composerImpl)
                // The empty state gets only the description and image here; the trailing 6, 0 and
                // 2040 are passed as they are.
                EmptyStates.emptyState(
                    null,
                    StringResources.stringResource(composerImpl, R.string.wishlist_screen_greeting_placeholder_description),
                    R.drawable.img_wishlist, null, null, null, null, false, null, false, composerImpl, 6, 0, 2040,
                )
                // (dirty shl 3) and 0x70 moves onLoginClick's state from slot 0 to slot 1,
                // matching its place as the button's second argument.
                Buttons.button(
                    StringResources.stringResource(composerImpl, R.string.wishlist_screen_greeting_placeholder_button_login_button),
                    onLoginClick, Paddings.screenPadding(root, false), null, false, null, true, false, false, false, null, false,
                    null, false, false, 0, null, composerImpl, ((dirty shl 3) and 0x70) or 0x180000, 0, 131000,
                )
                Spacers.gap(48, 1, null, composerImpl, true)
                // onCreateAccountClick already sits in slot 1 (0x70), so its bits pass without a
                // shift; ButtonVariants.outlined sets this button's style.
                Buttons.button(
                    StringResources.stringResource(composerImpl, R.string.wishlist_screen_greeting_placeholder_button_create_account_button),
                    onCreateAccountClick, Paddings.screenPadding(root, false), null, false, ButtonVariants.outlined, true, false,
                    false, false, null, false, null, false, false, 0, null, composerImpl, (dirty and 0x70) or 0x1b0000, 0, 130968,
                )
                composerImpl.end(true)
                usedModifier = root
            } else {
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = GreetingPlaceholderRestart(onLoginClick, onCreateAccountClick, usedModifier, changed, 24)
            }
        }

        /**
         * Returns a new array with a key/value pair inserted at keyIndex; the input is left as it
         * was. Example: [k0, v0, k1, v1] with keyIndex 2 becomes [k0, v0, key, value, k1, v1].
         * keyIndex must lie in 0..buffer.size or copyInto throws, and an even index keeps pairs
         * aligned.
         */
        @JvmStatic
        fun insertEntryAtIndex(buffer: Array<Any?>, keyIndex: Int, key: Any?, value: Any?): Array<Any?> {
            val newBuffer = arrayOfNulls<Any?>(buffer.size + 2)
            buffer.copyInto(newBuffer, endIndex = keyIndex)
            // Copies the tail starting at keyIndex two places right, freeing keyIndex and keyIndex
            // + 1 for the new pair.
            buffer.copyInto(newBuffer, keyIndex + 2, keyIndex, buffer.size)
            newBuffer[keyIndex] = key
            newBuffer[keyIndex + 1] = value
            return newBuffer
        }

        /**
         * Returns a new array two shorter, without the pair at keyIndex and keyIndex + 1. Example:
         * [k0, v0, k1, v1, k2, v2] with keyIndex 2 gives [k0, v0, k2, v2]. Needs keyIndex + 2 <=
         * buffer.size; the index comes first here, unlike insertEntryAtIndex.
         */
        @JvmStatic
        fun removeEntryAtIndex(keyIndex: Int, buffer: Array<Any?>): Array<Any?> {
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 2)
            buffer.copyInto(newBuffer, endIndex = keyIndex)
            buffer.copyInto(newBuffer, keyIndex, keyIndex + 2, buffer.size)
            return newBuffer
        }

        /**
         * Like removeEntryAtIndex but drops one slot: [a, b, c] with nodeIndex 1 gives [a, c].
         * nodeIndex must be below buffer.size.
         */
        @JvmStatic
        fun removeNodeAtIndex(nodeIndex: Int, buffer: Array<Any?>): Array<Any?> {
            val newBuffer = arrayOfNulls<Any?>(buffer.size - 1)
            buffer.copyInto(newBuffer, endIndex = nodeIndex)
            buffer.copyInto(newBuffer, nodeIndex, nodeIndex + 1, buffer.size)
            return newBuffer
        }

        /**
         * Appends the name and then the trimmed value to the flat namesAndValues list, so entries
         * stay in name, value order. Unlike checkHeaderName and checkHeaderValue nothing is
         * validated here, and the name is stored untrimmed.
         */
        @JvmStatic
        fun addLenient(builder: HeadersBuilder, name: String, value: String) {
            builder.namesAndValues.add(name)
            builder.namesAndValues.add(value.trim())
        }

        /**
         * Builds a Handler for looper: from API 28 on through HandlerApi28.createAsync, before
         * that through the Handler(Looper, Callback, boolean) constructor found by reflection,
         * called with a null callback and true.
         */
        @JvmStatic
        fun createAsyncHandler(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerApi28.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (e: InvocationTargetException) {
                // A failure inside the constructor is unwrapped: RuntimeException and Error are
                // rethrown as they are, anything else is wrapped in a new RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            } catch (e: IllegalAccessException) {
                // When the constructor cannot be found, accessed or instantiated, a warning is
                // logged and a plain Handler on the same looper is returned, so these three cases
                // do not throw.
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            } catch (e: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                return Handler(looper)
            }
        }

        /**
         * Packs the drag's x and y into a Long in the packFloats layout: x in the high 32 bits, y
         * in the low 32. Example: x 10f and y 20f read back as left 10 and top 20 when the Long is
         * used as rectFromOffsetAndSize's offset.
         */
        @JvmStatic
        fun dragPosition(event: DragAndDropEvent): Long {
            // event.dragEvent must be an android DragEvent; anything else throws
            // ClassCastException.
            val dragEvent = event.dragEvent as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Rejects an empty name or any character outside '!' (0x21) to '~' (0x7e), so spaces,
         * control characters, DEL and non-ASCII all throw IllegalArgumentException giving the
         * character code, its index and the full name.
         */
        @JvmStatic
        fun checkHeaderName(name: String) {
            if (name.length <= 0) {
                throw IllegalArgumentException("name is empty")
            }
            val length = name.length
            for (i in 0 until length) {
                val charAt = name[i]
                // Allowed characters move on to the next index; the first disallowed one ends the
                // loop by throwing.
                if (charAt >= '!' && charAt < '\u007f') {
                    continue
                }
                val builder = StringBuilder("Unexpected char 0x")
                // The hex code is padded to two digits: a tab (code 9) shows as 09, a space as 20;
                // codes above 0xff keep all their digits.
                val hex = charAt.code.toString(16)
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(
                    builder, if (hex.length < 2) "0$hex" else hex, " at ", i, " in header name: ",
                )
                throw IllegalArgumentException(builder.append(name).toString())
            }
        }

        /**
         * Accepts tab and the characters from space (0x20) to '~' (0x7e); the first other
         * character, such as a newline (shown as 0a), throws IllegalArgumentException. An empty
         * value passes, and name is used only in the message.
         */
        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            val length = value.length
            for (i in 0 until length) {
                val charAt = value[i]
                if (charAt != '\t' && (' ' > charAt || charAt >= '\u007f')) {
                    val builder = StringBuilder("Unexpected char 0x")
                    val hex = charAt.code.toString(16)
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(
                        builder, if (hex.length < 2) "0$hex" else hex, " at ", i, " in ",
                    )
                    // values of sensitive headers are left out of the message
                    val message = builder.append(name).append(" value")
                        .append(if (HttpUtils.isSensitiveHeader(name)) "" else ": $value")
                        .toString()
                    throw IllegalArgumentException(message)
                }
            }
        }
    }

    /**
     * The default body does nothing, so a subclass overrides it only when it needs to act on the
     * window.
     */
    open fun setupWindow(window: Window) {
    }

    abstract fun supportsClass(it: Class<*>?): Boolean

    abstract fun configureWindow(
        text: ConfigHolder?,
        time: ConfigHolder?,
        w: Window?,
        window: View?,
        activity: Boolean,
        backgroundThread: Boolean,
    )

    abstract fun findMethod(field: Field?, type: Class<*>?): Method?

    abstract fun findConstructor(type: Class<*>?): Constructor<*>?

    abstract fun getFieldNames(type: Class<*>?): Array<String>?
}
