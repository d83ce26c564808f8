/*
 * Gathers unrelated top-level helpers: list trimming for the pickup-store search filter, a search
 * bar composable and the top bar that hosts it, Json-only guards for kotlinx serialization,
 * compare-and-set counters on AtomicLong, builders that turn login result bundles into SDK tokens,
 * and a view-tree lookup for a SavedStateRegistryOwner. The helpers share no state. The store
 * helpers chain through findPickupStore, and the registry lookup reads the same view tag that
 * setSavedStateRegistryOwner writes. Both counter helpers retry compareAndSet in a loop until
 * their update lands.
 */
package app.loyalty

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.savedstate.SavedStateRegistryOwner
import app.model.CardDimens
import app.model.Dimens
import app.model.IconSize
import ck.ItemsPerPageSize
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.AuthenticationToken
import com.facebook.FacebookException
import com.facebook.internal.Utility
import com.google.gson.Gson
import app.util2.LifecycleObserverEffect
import app.util2.LoadingIndicator
import app.util2.TryAgainSection
import app.util2.reportError
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.concurrent.atomic.AtomicLong
import app.ui.theme.AppShapes
import app.ui.theme.Colors
import app.ui.theme.Gradients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import latam.valnodor.R
import app.util4.AppImage
import mp.HorizontalSpacer
import mp.VerticalSpacer
import app.scroll.UiModel
import app.util5.GradientCard
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import shop.model.ErrorCode
import shop.model.FilterType
import shop.model.LoyaltyLevel
import shop.model.PickupStoreSelection
import shop.model.SearchFilter
import shop.model.SearchFilterOption
import shop.model.UserLoyalty
import app.format2.SearchField
import app.dimensions.ImageSize
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.button.ButtonWithIcon
import app.button.PrimaryButtonStyle
import app.button.SecondaryButtonStyle
import app.actions.CaptionText
import app.actions.LabelText
import app.ui5.AppIcon
import ua.PagerIndicator
import xh.gradientBrush

/**
 * Removes every existing "availableStores" pair, duplicates included, and appends one fresh pair
 * holding a single-item list of the store id. A null store only removes. For example,
 * [("q","milk"),("availableStores",[1])] with store id 7 gives
 * [("q","milk"),("availableStores",[7])].
 */
fun List<Pair<String, Any>>.withAvailableStores(store: PickupStoreSelection?): List<Pair<String, Any>> {
    val newParams = filter { it.first != "availableStores" }
    val value = store?.let {
        listOf(it.storeId)
    }
    return value?.let {
        newParams + ("availableStores" to it)
    } ?: newParams
}

/**
 * Uses the same "availableStores" key that withAvailableStores rewrites in request parameters.
 */
fun List<SearchFilter>.removeAvailableStores() = filterNot { it.filterId == "availableStores" }

fun List<SearchFilterOption>.removePickupStores() = filterNot { it.filterType == FilterType.PICKUP_STORE }

fun createFont(resId: Int, weight: FontWeight): Font =
    Font(resId, weight)

/**
 * The trailing slot depends on whether the text is empty. With no text it shows stringRes with the
 * given description and onScanClick, which may all be null. With text it shows a close icon that
 * calls onSearchClearClick.
 */
@Composable
fun SearchBar(
  search: String,
  placeholder: String,
  enabled: Boolean,
  onSearchChange: (String) -> Unit,
  onSearchConfirm: (String) -> Unit,
  onSearchClearClick: () -> Unit,
  modifier: Modifier,
  trailingIconDescription: String? = null,
  stringRes: Int? = null,
  onScanClick: (() -> Unit)? = null
) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so this runs once when the bar enters composition. Changing enabled later
    // neither requests nor releases focus.
    LaunchedEffect(Unit) {
        if (enabled) {
            focusRequester.requestFocus()
        }
    }

    // These three whens share one condition, so the icon, its label and its action always switch
    // together.
    val trailingDescription = when {
        search.isEmpty() -> trailingIconDescription
        else -> stringResource(id = R.string.search_top_bar_clear_search_description)
    }
    val trailingAction = when {
        search.isEmpty() -> onScanClick
        else -> onSearchClearClick
    }

    val trailingIcon = when {
        search.isEmpty() -> stringRes
        else -> R.drawable.ic_close
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    // The Done action hides the keyboard first and then confirms the search value held by this
    // composition.
    SearchField(
        value = search,
        onValueChange = { onSearchChange(it) },
        modifier = modifier.focusRequester(focusRequester),
        placeholder = placeholder,
        leadingIcon = R.drawable.ic_search,
        trailingIcon = trailingIcon,
        trailingLabel = trailingDescription,
        onTrailingClick = trailingAction,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            keyboardController?.hide()
            onSearchConfirm(search)
        }),
        shape = AppShapes.searchField
    )
}

/**
 * Lays out a back icon, a search bar that takes all remaining width and a trailing spacer in one
 * row. Enabled is passed as true, so the field asks for focus as soon as it is shown.
 */
@Composable
fun SearchTopBar(
  search: String,
  onSearchChange: (String) -> Unit,
  onSearchConfirm: (String) -> Unit,
  onSearchClearClick: () -> Unit,
  onScanClick: () -> Unit,
  onNavigationIconClick: () -> Unit,
  modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(vertical = Dimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HorizontalSpacer(small = true)
        AppIcon(
            R.drawable.ic_chevron_left,
            contentDescription = stringResource(R.string.top_bar_back),
            onClick = onNavigationIconClick
        )
        val placeholder = stringResource(R.string.search_top_bar_placeholder)
        val barcodeAction = stringResource(id = R.string.search_top_bar_barcode_description)

        SearchBar(
            search = search,
            placeholder = placeholder,
            enabled = true,
            onSearchChange = { onSearchChange(it) },
            onSearchConfirm = onSearchConfirm,
            onSearchClearClick = onSearchClearClick,
            modifier = Modifier.weight(1f),
            trailingIconDescription = barcodeAction,
            stringRes = R.drawable.ic_camera,
            onScanClick = onScanClick
        )
        HorizontalSpacer()
    }
}

/**
 * Throws IllegalStateException through error() unless this is a JsonEncoder. Unlike
 * requireJsonDecoder, it returns nothing, so callers still cast on their own.
 */
fun Encoder.requireJsonEncoder() {
    if (this !is JsonEncoder) {
        error(
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${this::class}"
        )
    }
}

/**
 * Adds delta unless the counter already holds Long.MAX_VALUE, and returns the value seen before
 * the add. If another thread changes the value between get and compareAndSet, the loop rereads and
 * retries.
 */
fun AtomicLong.getAndAddSaturated(delta: Long): Long {
    while (true) {
        val current = get()
        if (current == Long.MAX_VALUE) return current
        val update: Long = current.saturatedAdd(delta)
        if (compareAndSet(current, update)) {
            return current
        }
    }
}

/**
 * An overflowing sum wraps negative and is clamped. For example, (Long.MAX_VALUE - 1) + 5 wraps
 * below zero, so Long.MAX_VALUE is returned.
 */
fun Long.saturatedAdd(other: Long): Long {

    val result: Long = this + other
    if (result < 0) return Long.MAX_VALUE
    return result
}

/**
 * Returns this as a JsonDecoder, or throws IllegalStateException with the actual class name.
 */
fun Decoder.requireJsonDecoder() = this as? JsonDecoder
    ?: error(
        "This serializer can be used only with Json format." +
                "Expected Decoder to be JsonDecoder, got ${this::class}"
    )

/**
 * Returns null when the access token or the user id is missing or empty. No exception is thrown.
 */
fun createAccessTokenFromNativeLogin(
  bundle: Bundle,
  accessTokenSource: AccessTokenSource?,
  applicationId: String
): AccessToken? {

    // The base is the epoch, so the stored seconds read as an absolute expiry time.
    val expires = Utility.getBundleLongAsDate(
        bundle,
        "com.facebook.platform.extra.EXPIRES_SECONDS_SINCE_EPOCH",
        Date(0L)
    )
    val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")
    val token = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")
    val dataAccessExpirationTime = Utility.getBundleLongAsDate(
        bundle,
        "com.facebook.platform.extra.EXTRA_DATA_ACCESS_EXPIRATION_TIME",
        Date(0L)
    )

    if (token.isNullOrEmpty()) {
        return null
    }

    val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
    if (userId.isNullOrEmpty()) {
        return null
    }

    val graphDomain = bundle.getString("graph_domain")

    // This path leaves declined and expired permissions null and uses the current time as the last
    // refresh.
    return AccessToken(
        token,
        applicationId,
        userId,
        permissions,
        null,
        null,
        accessTokenSource,
        expires,
        Date(),
        dataAccessExpirationTime,
        graphDomain
    )
}

/**
 * A missing access token gives null. A missing signed_request, or a user_id that cannot be read
 * from it, throws FacebookException instead.
 */
fun createAccessTokenFromWebBundle(
  requestedPermissions: Collection<String?>?,
  bundle: Bundle,
  accessTokenSource: AccessTokenSource?,
  applicationId: String
): AccessToken? {

    // The base is now, so expires_in is read as seconds from the moment of parsing.
    val expires = Utility.getBundleLongAsDate(bundle, "expires_in", Date())
    val token = bundle.getString("access_token") ?: return null
    val dataAccessExpirationTime = Utility.getBundleLongAsDate(bundle, "data_access_expiration_time", Date(0L))

    var permissions = requestedPermissions
    val grantedPermissions = bundle.getString("granted_scopes")
    // A non-empty granted_scopes replaces the requested permissions. For example,
    // "email,public_profile" becomes [email, public_profile]. When it is missing or empty, the
    // requested collection is kept as given.
    if (!grantedPermissions.isNullOrEmpty()) {
        permissions = arrayListOf(*grantedPermissions.split(",").toTypedArray())
    }
    val declinedPermissions = bundle.getString("denied_scopes")
        ?.takeIf { it.isNotEmpty() }
        ?.let { arrayListOf(*it.split(",").toTypedArray()) }

    val expiredPermissions = bundle.getString("expired_scopes")
        ?.takeIf { it.isNotEmpty() }
        ?.let { arrayListOf(*it.split(",").toTypedArray()) }

    if (Utility.isNullOrEmpty(token)) {
        return null
    }

    val graphDomain = bundle.getString("graph_domain")
    val signedRequest = bundle.getString("signed_request")
    if (signedRequest.isNullOrEmpty()) {
        throw FacebookException("Authorization response does not contain the signed_request")
    }

    var userId: String? = null
    try {
        val signedRequestParts = signedRequest.split(".").toTypedArray()
        // Only a value that splits into exactly two dot-separated parts is read. The second part
        // is Base64-decoded as UTF-8 JSON, and its user_id becomes the user id. Any other part
        // count leaves userId null.
        if (signedRequestParts.size == 2) {
            val decodedData = Base64.decode(signedRequestParts[1], Base64.DEFAULT)
            val decodedString = String(decodedData, Charsets.UTF_8)
            userId = JSONObject(decodedString).getString("user_id")
        }
    } catch (ex: UnsupportedEncodingException) {
        // handled by the failure below
    } catch (ex: JSONException) {
        // handled by the failure below
    }
    // Reached with null after a part-count mismatch, an encoding error or a JSON error, since
    // those catches only fall through to here.
    if (userId == null) {
        throw FacebookException("Failed to retrieve user_id from signed_request")
    }

    return AccessToken(
        token,
        applicationId,
        userId,
        permissions,
        declinedPermissions,
        expiredPermissions,
        accessTokenSource,
        expires,
        Date(),
        dataAccessExpirationTime,
        graphDomain
    )

}

/**
 * Returns null when either the id token or the expected nonce is missing or empty, so no token is
 * built without a nonce to compare against.
 */
fun createAuthenticationTokenFromBundle(bundle: Bundle, expectedNonce: String?): AuthenticationToken? {

    val idTokenString = bundle.getString("id_token")

    if (idTokenString.isNullOrEmpty() || expectedNonce.isNullOrEmpty()) {
        return null
    }

    // Any failure while constructing the token is rethrown as FacebookException with the same
    // message and cause.
    return try {
        AuthenticationToken(idTokenString, expectedNonce)
    } catch (e: Exception) {
        throw FacebookException(e.message, e)
    }
}

/**
 * Walks from this view toward the root and returns the first owner stored under the
 * view_tree_saved_state_registry_owner tag. Returns null when no view on the path carries one.
 */
fun View.findSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val tag = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
        val found = tag as? SavedStateRegistryOwner
        if (found != null) return found
        // Disjoint view-tree parents are followed as well as normal parents. The walk ends at the
        // first parent that is not a View.
        currentView = currentView.getParentOrViewTreeDisjointParent() as? View
    }
    return null
}

/**
 * Wires the completer and the future to each other before calling the resolver, so the resolver
 * receives a fully linked completer. The resolver's class stays the tag unless n returns a
 * non-null tag.
 */
fun <T> getFuture(resolver: e5.i_2<T>): e5.k_2<T> {
    val completer = e5.h_2<T>()
    completer.c = e5.l_2<Void>()
    val safeFuture = e5.k_2(completer)
    completer.b = safeFuture
    // The resolver class serves as the default tag
    completer.a = resolver.javaClass
    // An exception from n is handed to the future's b member, not thrown, so the caller still
    // receives the future.
    try {
        val tag = resolver.n(completer)
        if (tag != null) {
            completer.a = tag
        }
    } catch (e: Exception) {
        safeFuture.b.k(e)
    }
    return safeFuture
}



/**
 * Returns only the first PICKUP_STORE option, and null when there is none.
 */
fun List<SearchFilterOption>.findPickupStore(): SearchFilterOption? =
    firstOrNull { it.filterType == FilterType.PICKUP_STORE }

/**
 * Subtracts delta from the counter unless it holds Long.MAX_VALUE, which is never reduced. The
 * loop retries when compareAndSet loses a race.
 */
fun AtomicLong.produceRequested(delta: Long) {
    while (true) {
        val oldProduced: Long = get()
        if (oldProduced == Long.MAX_VALUE) return
        var newProduced: Long = oldProduced - delta
        // For example, 2 - 5 = -3 is reported through reportError and stored as 0, while 10 - 3
        // stores 7.
        if (newProduced < 0) {
            reportError(IllegalStateException("More produced than requested: $newProduced"))
            newProduced = 0
        }
        if (compareAndSet(oldProduced, newProduced)) return
    }
}
/**
 * Takes the first child of the pickup-store option whose list entry is selected, and maps that
 * entry's id and name into a selection. Returns null if the option, its children or a selected
 * entry is missing.
 */
fun List<SearchFilterOption>.findPickupLocation(): PickupStoreSelection? =
    findPickupStore()
        ?.children
        ?.firstNotNullOfOrNull { child -> child.list?.takeIf { it.isSelected } }
        ?.let { PickupStoreSelection(it.id, it.name) }

/**
 * Writes the tag that findSavedStateRegistryOwner reads. Passing null clears this view's entry.
 */
fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

/**
 * Subclasses must implement onStateChanged. onEnabledChanged does nothing unless it is overridden.
 */
abstract class LoyaltyMarker {
    open fun onEnabledChanged(enabled: Boolean) {}

    abstract fun onStateChanged(enabled: Boolean)
}
