/*
 * Runs one of many small actions chosen by an integer kind, as a zero-argument callable that
 * returns that action's result. The constructor fixes kind and two untyped operands, and invoke
 * reads all three on every call, so one instance can be invoked repeatedly and repeats the same
 * action each time. Each branch casts first and second to the types it expects, so a mismatch
 * fails with ClassCastException at invoke time rather than at construction. Branches range from
 * launching intents and forwarding values to callbacks, to building analytics events and JSON
 * descriptors, to computing a magnifier center for a text field.
 */
package app.dispatch2

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification
import androidx.lifecycle.e1_2
import app.actions.ActionItem
import app.analytics2.Product
import app.analytics2.StoreInfo
import app.async.TaskScope
import app.async.TaskStart
import app.async.blocks.SafeCallBlock
import app.async.launch
import app.compose.ValueHolder
import app.coroutines3.EffectState
import app.coroutines3.HandleEntry
import app.coroutines3.HandleRegistry
import app.dispatch.DefaultDispatcherHolder
import app.dispatch4.ValueConsumer
import app.ui.components.ViewEffect
import app.entries.EntryItem
import app.geometry.PackedOffset
import app.home.HomeViewModel
import app.navigation.FieldSelectionController
import app.options.OptionItem
import app.permissions.PermissionHelper
import app.serialization.EnumTypeDescriptor
import app.serialization.EnumValuesSerializer
import app.serialization.GeneratedDescriptor
import app.serialization.descriptors.Descriptor
import app.serialization.descriptors.DescriptorKind
import app.serialization.errors.JsonNamingException
import app.serialization.json.AlternativeNames
import app.serialization.json.JsonFormat
import app.serialization.json.internal.NamingChecks
import shop.model.Brand
import app.shop.model.ReturnOrder
import app.shop.model.ReturnOrderWithLabel
import app.shop.model.ShopItem
import app.shop.model.SwitchOption
import app.shop.model.TitledSection
import app.shop.ui.NotificationSettingsState
import app.task.Store
import app.ui.SelectionHandle
import app.ui.actions.DrawingScope
import app.ui.actions.NodeQueries
import app.ui.layout.LayoutElement
import app.ui.layout.ShapeNode
import app.unit.PackedSize
import app.viewtree.ActivityOptionsHelper
import app.cards.ai_2
import app.cards.b0_2
import app.cards.c4_2
import app.cards.e0_2
import checkout.CheckoutState
import com.braze.enums.Channel
import com.braze.models.recommended.ecommerce.ProductViewedEvent
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.support.ViewUtils
import com.bumptech.glide.c_2
import com.zentatix.lib.consent.TCPrivacyCenter
import org.json.JSONArray
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.text.Regex

class ActionRunner : () -> Any? {
    /**
     * Selects the branch in invoke: 0 through 28 have their own branches, and any other value,
     * including a negative one, runs the final else branch.
     */
    val kind: Int
    /**
     * first and second are kept untyped, and their meaning and required types depend entirely on
     * kind.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }
    /**
     * Reorders the arguments so that the Int becomes kind, the context becomes first and the e1_2
     * value becomes second.
     */
    constructor(accountSheetViewModel: e1_2, context: Context, i: Int) : this(i, context, accountSheetViewModel)
    /**
     * Fixes kind 14. The cast to SuspendLambda runs here, so a function of any other class fails
     * at construction rather than when invoked.
     */
    constructor(scope: TaskScope, function: Function1<*, *>) : this(14, scope, function as SuspendLambda)
    /**
     * Side-effect kinds yield Unit; the others yield a Boolean, a match, an event, a descriptor, a
     * map, a PackedOffset or whatever the delegated call returns.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val context = first as Context
                val textClassification = second as TextClassification
                val intent = textClassification.intent

                // The request code is the hash of the classified text, or 0 when the text is null.
                // FLAG_UPDATE_CURRENT lets a later call with the same code and an equal intent
                // reuse the existing PendingIntent and replace its extras.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    textClassification.text?.hashCode() ?: 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                // On API 34 and above, the send carries an options bundle built by the helper, and
                // a CanceledException is only logged. On older versions send() is not wrapped, so
                // that exception propagates to the caller of invoke.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(
                            ActivityOptionsHelper.prepare(
                                ActivityOptions.makeBasic()
                            ).toBundle()
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            // Kind 1 returns whatever the parser returns for this channel and URI.
            1 -> BrazeActionParser.i(
                (first as Channel), (second as Uri)
            )
            // Kind 2 yields true only when the permission check returns PERMISSION_GRANTED.
            2 -> PermissionHelper.checkSelfPermission(
                (first as Context), (second as String)
            ) == PackageManager.PERMISSION_GRANTED
            // Kind 3 builds a product-viewed event. The store must also be a StoreInfo for the
            // currency to be read. The variant id falls back to the product id, so id "A1" with a
            // null variantId reports variant "A1".
            3 -> {
                val productViewEvent = first as Product
                val currency = ((second as Store) as StoreInfo).currency
                val mutableBrandProperty = mutableMapOf<String, Any?>("brand" to productViewEvent.brand)
                val productCategories = c_2.k(
                    productViewEvent.category1, productViewEvent.category2, productViewEvent.category3,
                    productViewEvent.category4, productViewEvent.category5, productViewEvent.category6
                )
                // product_category is added only when the value computed from the six categories
                // is non-null; otherwise the properties hold just the brand.
                if (productCategories != null) {
                    mutableBrandProperty["product_category"] = productCategories
                }
                ProductViewedEvent(
                    productViewEvent.id,
                    productViewEvent.name,
                    productViewEvent.variantId ?: productViewEvent.id,
                    productViewEvent.price,
                    currency,
                    "android",
                    null,
                    properties = c_2.U(mutableBrandProperty),
                )
            }
            // Kind 4 passes the item's value to the callback, not the item itself.
            4 -> {
                val action = first as (Any?) -> Unit
                action(
                    (second as ActionItem).value
                )
                Unit
            }
            // Kind 5 runs the action before marking the snapshot completed, so if the action
            // throws, completed stays unchanged.
            5 -> {
                val action = first as () -> Unit
                val currentSnapshot = second as CheckoutState
                action()
                currentSnapshot.completed = true
                Unit
            }
            // Kinds 6, 11, 21 and 24 pass the whole object to the callback. The cast only enforces
            // its type.
            6 -> {
                val action = first as (Any?) -> Unit
                action(
                    (second as ShopItem)
                )
                Unit
            }
            // Kind 7 hides the dialog before opening this app's system settings page, so the
            // dialog is already closed even if startActivity throws.
            7 -> {
                val isNotificationSettingsDialogOpen = second as NotificationSettingsState
                val context = first as Context
                isNotificationSettingsDialogOpen.dialogVisible.value = false
                val packageUri = Uri.fromParts("package", context.packageName, null)
                context.startActivity(Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    packageUri
                ))
                Unit
            }
            // Kind 8 forwards second unchanged, null included.
            8 -> {
                (first as ValueConsumer).consume(second)
                Unit
            }
            9 -> ViewUtils.f(
                (first as View), (second as ViewGroup)
            )
            // Kind 10 searches from index 0 and yields the first match, or null when nothing
            // matches.
            10 -> {
                val regex = first as Regex
                regex.find((second as CharSequence), 0)
            }
            11 -> {
                val action = first as (Any?) -> Unit
                action(
                    (second as OptionItem)
                )
                Unit
            }
            // Kind 12 rebuilds the outline from the current draw size and layout direction,
            // passing the drawing scope as the last argument, and stores it on the node.
            12 -> {
                val onResult = first as ShapeNode
                val state = second as DrawingScope
                onResult.outline = onResult.shape.createOutline(state.drawContext.size(), state.layoutDirection, state)
                Unit
            }
            // Kind 13 returns its result through the ref, so the caller reads element after invoke
            // returns.
            13 -> {
                val result = first as Ref.ObjectRef<Any?>
                result.element = NodeQueries.find(second as LayoutElement, DefaultDispatcherHolder.instance)
                Unit
            }
            // Kind 14 wraps the lambda in a SafeCallBlock and launches it with start mode
            // UNDISPATCHED. The branch yields Unit once launch returns.
            14 -> {
                val scope = first as TaskScope
                val function = second as SuspendLambda
                scope.launch(
                    start = TaskStart.UNDISPATCHED,
                    block = SafeCallBlock(function as Function1<*, *>, null, 3)
                )
                Unit
            }
            // Kind 15 computes the magnifier center. It stays at the unspecified value unless
            // there is a drag position, the transformed text is non-empty, a handle is being
            // dragged, and the field state, its layout and its styled text are all present.
            15 -> {
                val handler = first as FieldSelectionController
                val magnifierSize = ((second as ValueHolder<*>).value as PackedSize).packedValue
                // unspecified position
                var center = 9205357640488583168L
                val dragPosition = handler.currentDragPosition()
                if (dragPosition != null) {
                    val position = dragPosition.packedValue
                    val transformed = handler.transformedText()
                    if (transformed != null && transformed.text.length != 0) {
                        val handle = handler.draggingHandle.value as SelectionHandle?
                        if (handle != null) {
                            // first two handles use the selection start, the third one the selection end
                            val offset = when (handle.ordinal) {
                                // Selection packs its start into the high 32 bits and its end into
                                // the low 32. For start 3 and end 7, shr 32 gives 3 and the mask
                                // gives 7.
                                0, 1 -> handler.fieldValue().selection shr 32
                                2 -> handler.fieldValue().selection and 0xFFFFFFFFL
                                else -> throw NoWhenBranchMatchedException()
                            }.toInt()
                            val fieldState = handler.state
                            if (fieldState != null) {
                                val layout = fieldState.layoutResult()
                                if (layout != null) {
                                    val styledText = handler.state?.textDelegate?.text
                                    if (styledText != null) {
                                        // The offset is mapped into transformed text and clamped
                                        // to [0, length]. A mapped value of 12 on text of length
                                        // 10 becomes 10.
                                        val clampedIndex = handler.offsetMapping.toTransformed(offset)
                                            .coerceIn(0, styledText.text.length)
                                        // The local x coordinate is the float stored in the high
                                        // 32 bits of the packed local position.
                                        val positionX = java.lang.Float.intBitsToFloat(
                                            (layout.toLocal(position) shr 32).toInt()
                                        )
                                        val textLayout = layout.textLayout
                                        val paragraphs = textLayout.paragraphs
                                        val line = paragraphs.lineForOffset(clampedIndex)
                                        val lineLeft = textLayout.lineLeft(line)
                                        val lineRight = textLayout.lineRight(line)
                                        // min and max allow for lines where lineLeft exceeds
                                        // lineRight. With lineLeft 20, lineRight 120 and positionX
                                        // 150, the snapped x is 120.
                                        val snappedHorizontal = positionX.coerceIn(
                                            min(lineLeft, lineRight), max(lineLeft, lineRight)
                                        )
                                        // The tolerance is the high 32 bits of magnifierSize taken
                                        // as an Int, halved with integer division. Continuing the
                                        // example, the distance is 30, so a high-bits value of 40
                                        // gives 20, and 30 > 20 leaves the center unspecified; a
                                        // size of 0 skips this check.
                                        if (magnifierSize == 0L ||
                                            !(abs(positionX - snappedHorizontal) > (magnifierSize shr 32).toInt() / 2)
                                        ) {
                                            val lineTop = paragraphs.lineTop(line)
                                            // vertical center of the line
                                            val centerVertical = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                            // The mask is needed because toLong sign-extends, and
                                            // the bits of a negative y would otherwise overwrite
                                            // the x bits in the high half.
                                            center = (snappedHorizontal.toRawBits().toLong() shl 32) or
                                                (centerVertical.toRawBits().toLong() and 0xFFFF_FFFFL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                PackedOffset(center)
            }
            // Kind 16 builds an enum descriptor named by the prefix, with one element per value in
            // the order of the values array, each added with false.
            16 -> {
                val defaultPrimitiveSerializer = first as EnumValuesSerializer
                val defaultPrimitivePrefix = second as String
                val primitiveValues = defaultPrimitiveSerializer.values
                val descriptors: GeneratedDescriptor = EnumTypeDescriptor(
                    defaultPrimitivePrefix, primitiveValues.size
                )
                for (element in primitiveValues) {
                    descriptors.addElement(element.name, false)
                }
                descriptors
            }
            // Kinds 17 and 18 pass only the enabled flag or the title to their callbacks.
            17 -> {
                val isEnabled = first as (Any?) -> Unit
                isEnabled((second as SwitchOption).enabled)
                Unit
            }
            18 -> {
                val onTitleClicked = first as (Any?) -> Unit
                onTitleClicked((second as TitledSection).title)
                Unit
            }
            // Kind 19 acts only when the entry is not the current one. It removes every entry
            // equal to it, then releases the pending node through its owner when both exist. If
            // the entry is current, nothing changes.
            19 -> {
                val disposableHandle = first as HandleEntry
                val node = second as HandleRegistry
                if (disposableHandle != node.current) {
                    node.entries.removeAll { it == disposableHandle }
                    val pendingHandlerNode = node.pendingNode
                    if (pendingHandlerNode != null) {
                        val handleCoordinator = pendingHandlerNode.owner
                        handleCoordinator?.release(pendingHandlerNode, null)
                    }
                }
                Unit
            }
            // Kind 20 maps every alternative name to its element index, after the naming checks on
            // the descriptor and format have run.
            20 -> {
                val descriptor = first as Descriptor
                val json = second as JsonFormat
                val builder = mutableMapOf<String, Int>()
                NamingChecks.validate(descriptor, json)
                val elementCount = descriptor.elementsCount()
                for (i in 0 until elementCount) {
                    // Only the first AlternativeNames annotation on each element is read, and any
                    // further ones are ignored.
                    descriptor.elementAnnotations(i).filterIsInstance<AlternativeNames>().firstOrNull()?.names?.forEach { name ->
                        val isJsonEnum = descriptor.kind() == DescriptorKind.ENUM
                        val kindName = if (isJsonEnum) "enum value" else "property"
                        // A name already in the map throws, even when it repeats within the same
                        // element. If element 0 and element 2 both list "a", the error names
                        // element 2 and then element 0.
                        if (builder.containsKey(name)) throw JsonNamingException(
                            "The suggested name '$name' for $kindName ${descriptor.elementName(i)} " +
                                    "is already one of the names for $kindName ${descriptor.elementName(builder.getValue(name))} " +
                                    "in $descriptor"
                        )
                        builder[name] = i
                    }
                }
                // An empty result is returned as the shared empty map.
                if (builder.isEmpty()) emptyMap() else builder
            }
            21 -> {
                val onMarkAsFavouriteClicked = first as (Any?) -> Unit
                onMarkAsFavouriteClicked((second as Brand))
                Unit
            }
            // Kind 22 starts the privacy center before hiding the consent dialog, so the dialog
            // stays visible if startActivity throws.
            22 -> {
                val viewModel = second as HomeViewModel
                val context = first as Context
                context.startActivity(Intent(context, TCPrivacyCenter::class.java))
                viewModel.consentDialogVisible.value = false
                Unit
            }
            // Kind 23 requires an order that carries a label, and only the label reaches the
            // callback.
            23 -> {
                val onReturnLabelDownloadClicked = first as (Any?) -> Unit
                onReturnLabelDownloadClicked(((second as ReturnOrder) as ReturnOrderWithLabel).label)
                Unit
            }
            24 -> {
                val onClick = first as (Any?) -> Unit
                onClick((second as EntryItem))
                Unit
            }
            // Kind 25 launches the view effect and yields true at once, without waiting for it to
            // run.
            25 -> {
                val scope = first as TaskScope
                val viewEffect = second as EffectState
                scope.launch(block = ViewEffect(viewEffect, null, 0))
                true
            }
            // Kinds 26 to 28 and the else branch delegate to static helpers, casting operands to
            // the types those helpers take. Kind 27 passes first uncast.
            26 -> ai_2.a(
                (first as Context), (second as ai_2)
            )
            27 -> c4_2.a(
                first, (second as JSONArray)
            )
            28 -> e0_2.a(
                (first as String), (second as View)
            )
            else -> e0_2.a(
                (first as b0_2), (second as String)
            )
        }
}
