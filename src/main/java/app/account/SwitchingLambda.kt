/*
 * Packs many small screen callbacks into one zero-argument function. Each instance captures three
 * untyped values and an integer kind, and invoke casts the values to what that kind expects and
 * runs the matching action. Callers must place the values in the order their kind casts them,
 * because a mismatch only shows up as ClassCastException when invoke runs. Kind 16 returns true,
 * kind 28 and the fallback return lists, and the forwarding kinds return what their helper
 * returns. The remaining callback kinds return Unit.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEventType
import app.analytics2.ShareEventParams
import app.basket2.BasketViewModel
import app.basket2.DeliverySectionUiState
import app.camera.DispatchFunction
import app.ui.carousel.CarouselItemParams
import app.checkout.InitCheckoutSuspendBlock
import app.filter.PickupStoreFilterUi
import app.filter.buildPriceRangeItems
import app.home.toSelectContentEvent
import app.product.ui.ProductDetailViewModel
import app.shop.ui.LocationSource
import app.shop.ui.StoreSyncLambda
import app.shop.ui.StoresViewModel
import app.shop.ui.TimeoutLocationLambda
import app.snackbar.SnackbarController
import app.ui.SuspendDispatch
import app.util.openExternalUrl
import com.braze.Braze
import com.braze.enums.GeofenceTransitionType
import com.braze.events.IValueCallback
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.banners.BannerView
import zenlerix.ZenlerixScreenViewModel
import java.net.HttpURLConnection
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import shop.model.Basket
import shop.model.CreditCard
import shop.model.ParallaxContentSlot
import shop.model.Place
import shop.model.ProductDetailImage
import shop.model.ProductDetailsWithVariant
import shop.model.ProductItem

/** Runs one of several small callbacks, chosen by [kind], over up to three captured arguments. */
class SwitchingLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : () -> Any? {

    // The state argument is stored in the second slot.
    constructor(arg0: Any?, arg1: Any?, state: MutableState<*>, kind: Int) : this(arg0, state, arg1, kind)

    /**
     * Builds a kind-27 instance from its first three arguments.
     */
    constructor(
        composer: q2.u_2,
        changeList: r2.a_2,
        m: q2.m2_2,
        marker: q2.c1_2?,
    ) : this(composer, changeList, m, 27)

    /**
     * A kind outside 0 to 28, negative ones included, reaches the final certificate branch rather
     * than being rejected.
     */
    override fun invoke(): Any? = when (kind) {
        // Stores the card and raises the confirmation flag. ConfirmDeleteClickHandler performs the
        // matching deletion and resets a card state and a visibility flag of these same types.
        0 -> {
            val card = arg0 as CreditCard
            val cardState = arg1 as MutableState<CreditCard?>
            val confirmDelete = arg2 as MutableState<Boolean>
            cardState.value = card
            confirmDelete.value = true
            Unit
        }
        1 -> {
            val images = arg0 as List<ProductDetailImage>
            val returnImage = arg1 as MutableState<String?>
            val item = arg2 as CarouselItemParams
            // item.index must lie within images, or this throws IndexOutOfBoundsException. For
            // example, index 2 with three images picks the third image's url.
            returnImage.value = images[item.index].url
            Unit
        }
        2 -> {
            val product = arg0 as ProductItem
            val productViewModel = arg1 as ProductDetailViewModel
            val onShare = arg2 as (String) -> Unit
            // Only a ProductDetailsWithVariant carries shareUrl. For any other ProductItem nothing
            // is tracked and onShare is not called.
            if (product is ProductDetailsWithVariant) {
                val shareUrl = product.shareUrl
                // The SHARE event is tracked before onShare runs, so it is recorded even if the
                // share callback throws.
                productViewModel.analyticsService.track(
                    AnalyticsEvent(
                        event = AnalyticsEventType.SHARE,
                        params = ShareEventParams(
                            productName = product.name,
                            skuId = product.id
                        )
                    )
                )
                onShare(shareUrl)
            }
            Unit
        }
        3 -> {
            val onItemClick = arg0 as (String, String) -> Unit
            val id = arg1 as String
            val path = arg2 as String
            onItemClick(id, path)
            Unit
        }
        // Kinds 4 to 8 only forward the three values, cast to each helper's parameter types, and
        // return whatever the helper returns.
        4 -> Braze.h3(arg0 as Braze, arg1 as (Any?) -> Any?, arg2 as String)
        5 -> Braze.j1(arg0 as String, arg1 as GeofenceTransitionType, arg2 as Braze)
        6 -> Braze.z3(arg0 as List<*>, arg1 as Braze, arg2 as IValueCallback<*>)
        7 -> com.braze.storage.f_2.a(arg0 as Context, arg1 as String, arg2 as String)
        8 -> BannerView.e(arg0 as String, arg1 as String, arg2 as String)
        9 -> {
            val onClearAll = arg0 as () -> Unit
            val pickupFilterItem = arg1 as PickupStoreFilterUi?
            val onFilterChanged = arg2 as (List<Any>) -> Unit
            // Clearing happens in order: the caller's own filters, then the pickup sheet when one
            // is present, then an empty list is reported. Listeners therefore end with no filters.
            onClearAll.invoke()
            if (pickupFilterItem != null) {
                pickupFilterItem.onSheetClear.invoke()
            }
            onFilterChanged(emptyList())
            Unit
        }
        10 -> {
            val onFilterChanged = arg0 as (List<Any>) -> Unit
            val currentFilters = arg1 as MutableState<List<Any>>
            val label = arg2 as List<Any>
            // The newly built price-range items come first and the existing filters follow. For
            // example, two built items and three current ones give a five-item list.
            onFilterChanged(
                buildPriceRangeItems(label) + currentFilters.value
            )
            Unit
        }
        11 -> {
            val onSelect = arg0 as (Place) -> Unit
            val place = arg1 as Place
            val focusManager = arg2 as i3.i_2
            // The selected place is reported before the focusManager call runs.
            onSelect(place)
            (focusManager as i3.l_2).b(8, false, true)
            Unit
        }
        12 -> {
            val viewModelInstance = arg0 as StoresViewModel
            val context = arg1 as Context
            val launchLocationPermission = arg2 as g.g_2
            // The permission result only matters when the remembered permission is not true, since
            // the first branch below does not read it.
            val fineLocationGranted = androidx.core.app.b_2.a(
                androidx.datastore.preferences.protobuf.r1_2.k(context),
                "android.permission.ACCESS_FINE_LOCATION"
            )
            val onNeedPermission = DispatchFunction(launchLocationPermission, 5)
            // Only a stored value of exactly true takes this path; false and null fall through.
            // Here the search is cleared, the source is set to DEVICE and a stores request is run
            // with a TimeoutLocationLambda.
            if (viewModelInstance.previousLocationPermission == true) {
                viewModelInstance.clearSearch()
                viewModelInstance.locationSource = LocationSource.DEVICE
                viewModelInstance.runStoresRequest(TimeoutLocationLambda(viewModelInstance, null, 2))
            } else if (fineLocationGranted) {
                onNeedPermission.invoke()
            } else {
                viewModelInstance.isStoreListVisible.value = true
            }
            Unit
        }
        13 -> {
            val coroutineScope = arg0 as wn.c0_2
            val storeScannerState = arg1 as MutableState<Any?>
            val storesForm = arg2 as n2.g0_2
            // The scanner state is already null by the time StoreSyncLambda is handed to
            // wn.h0_2.q.
            storeScannerState.value = null
            wn.h0_2.q(coroutineScope, null, null, StoreSyncLambda(storesForm, null, 0), 3)
            Unit
        }
        14 -> {
            val basketViewModelInstance = arg0 as BasketViewModel
            val onCyA = arg1 as (String, String?) -> Unit
            val state = arg2 as DeliverySectionUiState
            // basketSnapshot().first is cast to a nullable Basket. Without a basket id the
            // callback is skipped, while a missing selected store still passes null as the second
            // argument.
            val basketId = (basketViewModelInstance.basketSnapshot().first as Basket?)?.basketId
            if (basketId != null) {
                onCyA(basketId, state.selectedStore?.id)
            }
            Unit
        }
        15 -> {
            val self = arg0 as n1.h_2
            val awaitFrameRequest = arg1 as n1.e3_2
            val clock = arg2 as n1.c_2
            val requests = self.s
            // Resume queued requests from the end until one fails the bounds check.
            while (true) {
                // Requests and size are re-read on every pass because the body takes the last
                // entry each time. An empty vector ends the loop.
                val vector = requests.a as s2.b_2<*>
                var size = vector.c
                if (size == 0) {
                    break
                }
                if (size == 0) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                size--
                val bounds = (vector.a[size] as n1.f_2).a.invoke() as j3.c_2?
                if (bounds != null && !self.N0(bounds, self.w)) {
                    break
                }
                val pending = requests.a as s2.b_2<*>
                // The last entry's continuation is resumed with Unit, so requests are handled from
                // the end of the vector towards its start.
                val continuation = (pending.k(pending.c - 1) as n1.f_2).b
                continuation.resumeWith(Result.success(Unit))
            }
            // When self.u is set, it is cleared only if self.M0() gives bounds that pass N0
            // against self.w.
            if (self.u) {
                val bounds = self.M0()
                if (bounds != null && self.N0(bounds, self.w)) {
                    self.u = false
                }
            }
            // The value from L0 for self and clock is stored on awaitFrameRequest only after the
            // queue has been processed.
            awaitFrameRequest.e = n1.h_2.L0(self, clock)
            Unit
        }
        16 -> {
            val scaffoldState = arg0 as n2.v4_2
            val coroutineScope = arg1 as wn.c0_2
            val bottomSheetScaffoldState = arg2 as n2.v4_2
            // Work for the bottom sheet is handed to wn.h0_2.q only if the state's check accepts
            // Expanded. The branch returns true either way.
            if ((scaffoldState.e.g as (Any?) -> Any?).invoke(n2.w4_2.Expanded) as Boolean) {
                wn.h0_2.q(
                    coroutineScope, null, null, n2.a0_2(
                        bottomSheetScaffoldState, null, 12
                    ), 3
                )
            }
            true
        }
        17 -> {
            val slot = arg0 as ParallaxContentSlot
            val onSelectContent = arg1 as (Any?) -> Unit
            val onClickRedirect = arg2 as (Any?) -> Unit
            val button = slot.button
            // Without a button nothing happens. With one, the select-content event is sent before
            // the redirect, and its label falls back from title to text when title is null.
            if (button != null) {
                val url = button.redirect
                onSelectContent(
                    slot.content.toSelectContentEvent(slot.title ?: slot.text)
                )
                onClickRedirect(url)
            }
            Unit
        }
        18 -> {
            val alertDialogState = arg0 as n2.v6_2
            // The scope is read from the third slot and the dialog flag from the second, the
            // reverse of the order in which they are declared here.
            val coroutineScope = arg2 as wn.c0_2
            val showMarketingNumberAlertDialog = arg1 as MutableState<Boolean>
            // The flag is lowered only when alertDialogState.b() is true, in the same step that
            // hands InitCheckoutSuspendBlock to wn.h0_2.q.
            if (alertDialogState.b()) {
                wn.h0_2.q(coroutineScope, null, null, InitCheckoutSuspendBlock(alertDialogState, null, 8), 3)
                showMarketingNumberAlertDialog.value = false
            }
            Unit
        }
        // Kinds 19 to 24 forward to helpers and return their results. Kind 21 passes its third
        // value without a cast.
        19 -> bo.app.f7_2.a(arg0 as (Any?) -> Any?, arg1 as HttpURLConnection, arg2 as bo.app.i7_2)
        20 -> bo.app.f7_2.a(arg0 as Exception, arg1 as (Any?) -> Any?, arg2 as bo.app.i7_2)
        21 -> bo.app.m8_2.a(arg0 as bo.app.m8_2, arg1 as Class<*>, arg2)
        22 -> bo.app.n.a(arg0 as List<*>, arg1 as List<*>, arg2 as Set<*>)
        23 -> bo.app.y2_2.a(arg0 as bo.app.y2_2, arg1 as bo.app.m4_2, arg2 as String)
        24 -> bo.app.y2_2.a(arg0 as bo.app.y2_2, arg1 as IInAppMessage, arg2 as String)
        25 -> {
            val onDismiss = arg0 as () -> Unit
            val context = arg1 as Context
            val snackbarController = arg2 as SnackbarController
            // onDismiss runs before the URL is opened. The ShowErrorAdapter built with caseIndex
            // 13 routes any error string to this snackbarController's showError.
            onDismiss()
            context.openExternalUrl(
                "https://shop.example/cookies/?cid=cookies",
                ShowErrorAdapter(
                    1,
                    snackbarController,
                    SnackbarController::class.java,
                    "showError",
                    "showError(Ljava/lang/String;Ljava/lang/String;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Landroidx/compose/material3/SnackbarDuration;Ljava/lang/Integer;)V",
                    0,
                    13
                )
            )
            Unit
        }
        26 -> {
            val zenlerixScreenViewModel = arg0 as ZenlerixScreenViewModel
            val sectionId = arg1 as String?
            val sectionSlug = arg2 as String?
            if (zenlerixScreenViewModel.currentPage == zenlerixScreenViewModel.currentSection) {
                if (sectionId != null && sectionSlug != null) {
                    wn.h0_2.q(
                        androidx.lifecycle.z0_2.j(zenlerixScreenViewModel),
                        null,
                        null,
                        SuspendDispatch(
                            zenlerixScreenViewModel, sectionId, sectionSlug, null, 23
                        ), 3
                    )
                }
            }
            Unit
        }
        27 -> {
            val composerImpl0 = arg0 as q2.u_2
            val a = arg1 as r2.a_2
            val m = arg2 as q2.m2_2
            val composerImpl = composerImpl0
            val composer = composerImpl.M
            val parentContext = composer.b
            // Each field swapped below is restored in its own finally block, innermost first. As a
            // result composer.b, G, o, v and e regain their earlier values even when an inner step
            // throws.
            try {
                composer.b = a
                val previous = composerImpl.G
                val m0 = composerImpl.o
                val ip = composerImpl.v
                composerImpl.o = null
                composerImpl.v = null
                try {
                    composerImpl.G = m
                    val previousFlag = composer.e
                    try {
                        composer.e = false
                        throw NullPointerException()
                    } finally {
                        composer.e = previousFlag
                    }
                } finally {
                    composerImpl.G = previous
                    composerImpl.o = m0
                    composerImpl.v = ip
                }
            } finally {
                composer.b = parentContext
            }
        }
        28 -> {
            val p = arg0 as q2.b_2?
            val delegate = arg1 as q2.r2_2
            val slotReader = arg2 as r2.k0_2
            // When p is non-null, delegate.a receives delegate.c(p) minus delegate.t, and this
            // happens before t is read for the key lookup.
            if (p != null) {
                delegate.a(delegate.c(p) - delegate.t)
            }
            val group = delegate.t
            val keys = c3.b_2.a(delegate, null, group, null)
            val currentKey = keys.firstOrNull() as c3.c_2?
            val currentKeyHash = currentKey?.a
            val materializedParentContext = slotReader.g(currentKeyHash)
            // With a key hash and a non-empty reader result, the first entry is dropped and a key
            // built from the hash is appended. For example, [A, B, C] with hash h becomes [B, C,
            // key(h)]; otherwise the reader result is used unchanged.
            val effectiveParentContext = if (currentKeyHash != null && materializedParentContext.isNotEmpty()) {
                materializedParentContext.first()
                val restoredPrefix = materializedParentContext.drop(1)
                restoredPrefix + listOf(c3.c_2(null, currentKeyHash))
            } else {
                materializedParentContext
            }
            // The keys collected from c3.b_2.a follow the parent context, so the result lists the
            // parent entries first.
            effectiveParentContext + keys
        }
        else -> {
            // If baseCertificates.b exists and its l call returns a list for the hostname, that
            // list replaces the input. Every entry is then cast to X509Certificate, so any other
            // certificate type throws ClassCastException.
            val baseCertificates = arg0 as sv.g_2
            var decorated = arg1 as List<Certificate>
            val hostname = arg2 as String
            baseCertificates.b?.l(hostname, decorated)?.let { decorated = it }
            decorated.map { it as X509Certificate }
        }
    }
}
