package app.valnodor.helpers

import android.content.Context
import android.os.Bundle
import android.util.LongSparseArray
import android.view.View
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.w_2
import auth2.RegisterResponse
import auth2.VerificationCodeResponse
import buttons.ButtonRestartBlock
import buttons.ModifierRestartBlock
import app.checkout.api.CheckoutShippingMethodsRootResponse
import collection.MapEntry
import collection.ScatterMap
import collection.ScatterMapDefaults
import concurrent.FutureWrappers
import concurrent.ListFuture
import content.ProvidedContent
import contract.AnalyticsEvent
import app.util3.MultiDelegate
import app.model.Dimens
import errors.TypedException
import errortypes.ErrorType
import factories.FactoryLambda
import foundation.Border
import futures.ListenableTask
import graphics.Shape
import graphics.Shapes
import initializers.InitializerLambda
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import latam.valnodor.R
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnMeasurePolicy
import lazylayout.LazyMeasureResult
import lazylayout.LazyMeasuredItem
import lifecycleeffects.LifecycleEffects
import lifecycleowner.LifecycleProvider
import app.loyalty.LoyaltyKt
import material.Buttons
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore
import shop.model.ClickAndCollectStoreOpeningHours
import shop.model.DeepLinkParam
import model.Gender
import shop.model.ProductSort
import model.Redirect
import shop.model.RedirectParams
import model.RedirectType
import shop.model.User
import shop.model.VerificationCode
import shop.model.VerificationStatus
import app.ui.navigation.NavBackStackEntry
import node.NodeConstructor
import node.NodeFactories
import app.ui.actions.NodeSetter
import observers.StateObserverLambda
import platform.CompositionDisposer
import pooling.PoolingContainerHolder
import resolvers.CompletionResolver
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
import semantics.SemanticsAction
import semantics.SemanticsActions
import semantics.SemanticsKey
import semantics.SemanticsNodeHolder
import sequences.SequenceBuilders
import sequences.SequenceIterator
import app.navigation3.SaveableStateViewModel
import store.PreferenceStore
import storeupdate.UpdateLambda
import tasks.ConfigRunnable
import tasks.TaskScheduler
import text.AnnotatedText
import app.actions.TextComponents
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import units.TextUnitTypes
import unnamed.ComposeNodeHelpers
import app.dispatch2.ContentLambda
import app.util2.AppUtils
import validation.ValidationException
import viewmodel.ViewModelStoreOwnerProvider
import viewmodelcompose.ViewModels
import viewmodelfactory.EmptyExtras
import viewmodelfactory.FactoryBuilder
import app.viewtree.ViewDescendantsSequence
import java.lang.ref.WeakReference
import java.lang.reflect.Field

/**
 * Each Loaded flag is kept next to its cached value, so "not looked up yet" is told apart from a
 * lookup that returned null.
 */
@JvmField
var cachedField: Field? = null

@JvmField
var cachedFieldLoaded: Boolean = false

@JvmField
var cachedClass: Class<*>? = null

@JvmField
var cachedClassLoaded: Boolean = false

@JvmField
var cachedSecondField: Field? = null

@JvmField
var cachedSecondFieldLoaded: Boolean = false

@JvmField
var cachedThirdField: Field? = null

@JvmField
var cachedThirdFieldLoaded: Boolean = false

const val NONE = 0

const val UNSET = 0

/**
 * Matches the codes read in toUserProfile. PREFER_NOT_SAY maps to 3, which that function also
 * reads back as PREFER_NOT_SAY.
 */
fun Gender.genderToCode(): Int =
    when (this) {
        Gender.MALE -> 1
        Gender.FEMALE -> 2
        Gender.PREFER_NOT_SAY -> 3
    }

/**
 * Returns null when the redirect type is missing or unknown, or when its required parameters are
 * absent according to isValidRequest.
 */
fun Bundle.parseSearchBundle(): Redirect? {
    val type = RedirectType.fromValue(getString(DeepLinkParam.REDIRECT_TYPE.value)) ?: return null
    val params = RedirectParams(
        productId = getString(DeepLinkParam.PRODUCT_ID.value),
        searchTerm = getString(DeepLinkParam.SEARCH_TERM.value),
        categoryId = getString(DeepLinkParam.CATEGORY.value),
        categoryName = getString(DeepLinkParam.NAME.value),
        subcategoryId = getString(DeepLinkParam.SUBCATEGORY.value),
        brandId = getString(DeepLinkParam.BRAND.value),
        brandName = getString(DeepLinkParam.BRAND_NAME.value),
        sortBy = when (getString(DeepLinkParam.SORT_BY.value)) {
            "bestSeller" -> ProductSort.RELEVANCE
            "new" -> ProductSort.NEW
            "lowestPrice" -> ProductSort.LOWEST_PRICE
            "biggestPrice" -> ProductSort.BIGGEST_PRICE
            "biggestDiscountRate" -> ProductSort.BIGGEST_DISCOUNT_RATE
            else -> null
        },
        zenlerixKey = getString(DeepLinkParam.ZENLERIX_KEY.value),
        zenlerixValue = getString(DeepLinkParam.ZENLERIX_VALUE.value),
        landingPageId = getString(DeepLinkParam.LANDING_PAGE_ID.value)
    )

    return Redirect(type, params).takeIf { it.isValidRequest() }
}

fun RegisterResponse.toUserProfile(): User {
    val userId = customerId
    val number = customerNumber
    val userEmail = email
    val name = firstName
    val last = lastName
    // The mobile number takes priority, and the home number is used only when there is none.
    val phone = phoneMobile ?: phoneHome
    val birthdayValue = birthday?.let { r1_2.u(it, "yyyy-MM-dd") }
    // Any code other than 1 or 2, including null, becomes PREFER_NOT_SAY.
    val genderValue = when (gender) {
        1 -> Gender.MALE
        2 -> Gender.FEMALE
        else -> Gender.PREFER_NOT_SAY
    }

    val id = nationalId
    val subscribedNewsletter = isSubscribedByEmail
    // optInClub and memberClub are both read from isBeautyClubMember.
    val optInClub = isBeautyClubMember
    val store = favoriteStoreId
    val memberClub = isBeautyClubMember
    val wpsub = isSubscribedByWhatsapp
    val cid = constructorUserId
    val uid = bcUserId

    return User(
        userId,
        number,
        userEmail,
        name,
        last,
        phone,
        birthdayValue,
        genderValue,
        id,
        subscribedNewsletter,
        memberClub,
        store,
        wpsub,
        optInClub,
        cid,
        uid
    )
}

/**
 * index must lie within result.items. Main-axis requests return mainSize and others return
 * crossSize.
 */
fun itemSize(isMainAxis: Boolean, result: LazyMeasureResult, index: Int): Int {
    if (isMainAxis) {
        return (result.items[index] as LazyMeasuredItem).mainSize
    }
    return (result.items[index] as LazyMeasuredItem).crossSize
}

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

fun createException(type: ErrorType, message: String, previous: TypedException): Exception =
    TypedException(type, message)

/**
 * A key holds one bare value until a second, different value arrives. The two are then moved into
 * a MapEntry. Adding the same instance again leaves the bare value as is.
 */
fun putIntoScatterMap(map: ScatterMap, key: Any?, value: Any?) {
    val index = map.findKeyIndex(key)
    val isNew = index < 0
    val existing = if (isNew) null else map.values[index]
    var stored = value

    if (existing != null) {
        if (existing is MapEntry) {
            existing.add(value)
            stored = existing
        } else if (existing !== value) {
            val entry = MapEntry()
            entry.add(existing)
            entry.add(value)
            stored = entry
        } else {
            stored = existing
        }
    }

    if (isNew) {
        // A negative index holds the free slot as its bitwise complement.
        val slot = index.inv()
        map.keys[slot] = key
        map.values[slot] = stored
        return
    }
    map.values[index] = stored
}

/**
 * Each type requires its own parameters. PRODUCT_LIST needs at least one filter. Types not listed
 * need none, and a null type is never valid.
 */
fun Redirect.isValidRequest(): Boolean =
    when (type) {
        RedirectType.ZENLERIX -> params.zenlerixKey != null && params.zenlerixValue != null
        RedirectType.LANDING_PAGE -> params.landingPageId != null
        RedirectType.PRODUCT -> params.productId != null
        RedirectType.PRODUCT_LIST -> params.brandId != null || params.brandName != null ||
            params.searchTerm != null || params.categoryId != null || params.subcategoryId != null
        RedirectType.EXTERNAL_LINK -> params.externalUrl != null
        null -> false
        else -> true
    }

fun View.disposeComposeViews() {
    val descendantsIterator: SequenceIterator =
        SequenceBuilders.iterator(SequenceBuilders.sequence(ViewDescendantsSequence(this, null)).block)
    while (descendantsIterator.hasNext()) {
        // Every listener on a pooling holder is cast to CompositionDisposer, so any other listener
        // type fails here. Compositions are disposed last-added first.
        val listeners = getPoolingContainerHolder(descendantsIterator.next() as View).listeners
        for (index in listeners.lastIndex downTo 0) {
            (listeners[index] as CompositionDisposer).composition.dispose()
        }
    }
}

fun newScatterMap(): ScatterMap {
    val emptyGroup = ScatterMapDefaults.emptyGroup
    return ScatterMap()
}

fun applyTranslations(manager: AnalyticsEvent, translations: LongSparseArray<ViewTranslationResponse>) {
    val size = translations.size()
    for (index in 0 until size) {
        // Keys are virtual view ids, narrowed to Int to look up semantics nodes. An entry missing
        // a response, text, node or setText action is skipped without error.
        val translationAdapterId = translations.keyAt(index)
        val translationResponse = translations.get(translationAdapterId)

        if (translationResponse != null) {
            val translationValue: TranslationResponseValue? = androidx.core.app.v_2.n(translationResponse)

            if (translationValue != null) {
                val translatedText = translationValue.text
                if (translatedText != null) {
                    val holder = manager.semanticsNodes().get(translationAdapterId.toInt()) as SemanticsNodeHolder?

                    if (holder != null) {
                        val semanticsNode = holder.node
                        if (semanticsNode != null) {
                            val config = semanticsNode.config
                            val setTextKey: SemanticsKey = SemanticsActions.setText
                            val action = config.props.get(setTextKey) as SemanticsAction?

                            if (action != null) {
                                val func = action.action as Function1<AnnotatedText, *>?
                                if (func != null) {
                                    func.invoke(AnnotatedText(translatedText.toString()))
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Suspends until the store has applied transform.
 */
suspend fun executeAction(store: PreferenceStore, transform: Function2<*, *, *>): Any? =
    store.update(UpdateLambda(transform, null, 1))

fun getPoolingContainerHolder(view: View): PoolingContainerHolder {
    // The holder is created on first access and stored in the view's tag, so later calls on the
    // same view return the same instance.
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerHolder?
    if (holder == null) {
        holder = PoolingContainerHolder()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

/**
 * 4294967296 is 1 shl 32, so the upper half of the result always holds 1.
 */
fun doubleToTextUnit(value: Double): Long = packTextUnit(4294967296L, value.toFloat())

fun intToTextUnit(value: Int): Long = packTextUnit(4294967296L, value.toFloat())

fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw ValidationException("Must be true")
    }
}

fun CheckoutShippingMethodsRootResponse.toPickupStores(includeDistance: Boolean): List<ClickAndCollectStore> {
    // Only the first method with id CLICK_AND_COLLECT is used. A missing method or empty options
    // give an empty list.
    val clickAndCollect = applicableShippingMethods.firstOrNull { it.id == "CLICK_AND_COLLECT" }
    val fulfilmentOptions = clickAndCollect?.cFulfilmentOption

    return if (fulfilmentOptions.isNullOrEmpty()) {
        emptyList()
    } else {
        fulfilmentOptions.map { response ->
            val currentSchedule = response.currentSchedule
            val scheduleList = currentSchedule?.schedule
            // Opening hours stay null unless a schedule list is present.
            val openingHours = if (currentSchedule != null && scheduleList != null) {
                scheduleList.map { scheduleDay ->
                    ClickAndCollectStoreOpeningHours(
                        dayOfWeek = scheduleDay.dayOfWeek,
                        time = scheduleDay.time
                    )
                }
            } else {
                null
            }
            val items = response.items
            val products = items?.map { item ->
                ClickAndCollectProduct(
                    id = item.productRef,
                    name = item.productName,
                    brand = item.brandName,
                    thumbnailUrl = item.productImage?.url,
                    thumbnailAlt = item.productImage?.alt,
                    isAvailable = item.isAvailable,
                    quantity = item.availableQuantity
                )
            }
            ClickAndCollectStore(
                id = response.storeId,
                name = response.storeName,
                address = response.storeAddress,
                distance = if (includeDistance) response.distanceAttr else null,
                openingTime = openingHours,
                maxWaitingTime = response.defaultETA,
                isOpen = currentSchedule?.currentlyOpen,
                nextTimeOpen = currentSchedule?.nextTimeOpen,
                openUntil = currentSchedule?.openUntil,
                products = null,
                isStockAvailable = response.availabilityStatus == true,
                items = products
            )
        }
    }
}

fun VerificationCodeResponse.toValidityInfo(): VerificationCode {
    val expiration = r1_2.v(expirationDate)
    // resendDate is optional; expirationDate is always parsed.
    val resend = resendDate?.let { r1_2.v(it) }
    // A null validated flag leaves the status null instead of marking the code invalid.
    val status = when (validated) {
        true -> VerificationStatus.VALID
        false -> VerificationStatus.INVALID
        else -> null
    }
    return VerificationCode(expiration, status, resend)
}

/**
 * Both null and "" are rejected.
 */
fun checkNotEmpty(s: String?) {
    if (s == null || s.length == 0) {
        throw ValidationException("String must not be empty")
    }
}

/**
 * Same rule as checkNotEmpty, but throws with the caller's message.
 */
fun checkNotEmptyWithMessage(s: String?, message: String?) {
    if (s == null || s.length == 0) {
        throw ValidationException(message)
    }
}

fun checkNotNull(value: Any?) {
    if (value == null) {
        throw ValidationException("Object must not be null")
    }
}

// The upper 32 bits carry the unit type, the lower 32 bits the raw float bits.
fun packTextUnit(type: Long, value: Float): Long {
    // The mask keeps a negative float's sign from extending into the upper half. For example,
    // 16.0f has raw bits 0x41800000, so with type 1 shl 32 it packs to 0x0000000141800000.
    val packed = type or (value.toRawBits().toLong() and 0xffffffffL)
    val types = TextUnitTypes.all
    return packed
}

/**
 * The value is the first char times 128 plus the second. For example, "AB" at 0 gives 65 * 128 +
 * 66 = 8386. index + 1 must lie inside s.
 */
fun readTwoCharValue(index: Int, s: String): Int = (s[index].code shl 7) + s[index + 1].code

/**
 * Returns true only when something was removed. A bare value is compared with ==, unlike
 * removeAllValues, which compares with ===.
 */
fun removeIfMatch(map: ScatterMap, key: Any?, value: Any?): Boolean {
    val existing = map.get(key) ?: return false

    if (existing is MapEntry) {
        // A key whose entry becomes empty is removed from the map, so emptied entries are never
        // left behind.
        val itemRemoved = existing.remove(value)
        if (itemRemoved && existing.isEmpty()) {
            map.remove(key)
        }
        return itemRemoved
    }

    if (existing == value) {
        map.remove(key)
        return true
    }
    return false
}

// Walks the map's metadata groups (8 slots per long) and removes the value from every full slot.
fun removeAllValues(map: ScatterMap, value: Any?) {
    val metadata = map.metadata
    val lastIndex = metadata.size - 2
    if (lastIndex >= 0) {
        var group = 0
        while (true) {
            var slots = metadata[group]
            // A group holds at least one full slot only when this masked value differs from
            // 0x8080808080808080; groups of only empty or deleted slots are skipped whole.
            if ((slots.inv() shl 7 and slots and -9187201950435737472L) != -9187201950435737472L) {
                // This is 8 for every group before lastIndex and 7 for the last one. For example,
                // group 0 with lastIndex 2 gives 8 - (2.inv() ushr 31) = 8, and group 2 gives 8 -
                // (-1 ushr 31) = 7.
                val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    // A slot is full when the high bit of its metadata byte is clear.
                    if ((0xffL and slots) < 128L) {
                        val index = (group shl 3) + slot
                        val key = map.keys[index]
                        val current = map.values[index]
                        // A multi-value entry drops one copy of the value and frees the slot only
                        // once the entry is empty. A bare value is removed only when it is the
                        // same instance.
                        val shouldRemove = if (current is MapEntry) {
                            current.remove(value)
                            current.isEmpty()
                        } else {
                            current === value
                        }
                        if (shouldRemove) {
                            map.removeValueAt(index)
                        }
                    }
                    slots = slots shr 8
                }
                // Only the last group scans fewer than 8 slots, so scanning it ends the walk.
                if (slotCount != 8) {
                    return
                }
            }
            if (group == lastIndex) {
                return
            }
            group++
        }
    }
}

fun buildConfigTask(list: List<AppUtils>, runnable: ConfigRunnable, scheduler: TaskScheduler): ListenableTask {
    val wrappedFutures = ArrayList<Any?>()
    // Futures are wrapped in list order, so the combined list follows the order of list.
    for (item in list) {
        wrappedFutures.add(FutureWrappers.wrap(item.future()))
    }
    val listFuture = ListFuture(ArrayList(wrappedFutures), false, com.bumptech.glide.c_2.w())
    val timeoutTask = LoyaltyKt.getFuture(com.google.firebase.remoteconfig.internal.e_2(listFuture, 5000L, scheduler))
    return LoyaltyKt.getFuture(CompletionResolver(timeoutTask, runnable, list, 17))
}
