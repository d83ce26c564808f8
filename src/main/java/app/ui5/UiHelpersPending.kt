package app.ui5

import a3.m
import app.dispatch.k_2
import app.dispatch.x0_2
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.r1_2
import androidx.lifecycle.w_2
import d3.s_2
import app.feed.h_2
import app.basket.o0_2
import kotlin.text.t_2
import app.graphics2.f_2
import app.coroutines3.z3_2
import shop.model.a3_2
import shop.model.g0_2
import shop.model.k3_2
import shop.model.m3_2
import shop.model.u2_2
import shop.model.w0_2
import app.compose.p_2
import app.compose.q_2
import app.compose.u_2
import app.button.n
import app.actions.v_2
import s8.j_2
import s8.z_2
import app.basket3.f1_2
import app.basket3.h1_2
import y2.g_2

// The members of ui5's UiHelpers that wait (see README, ui kit), moved here from UiHelpersApp.kt: the payment
// mappers (basket's app/basket3/BasketMapper.kt maps the payment methods in the build), the permission request and
// the product grid; lowered Compose against obfuscated names.

fun f1_2.toPaymentInstrument(paymentDetails: f_2?, isSelected: Boolean): u2_2 {
    // Only an exact, case-sensitive "OXXO" fills this info.
    val oxxoInfo: a3_2? = if (paymentDetails != null && paymentDetails.j() == "OXXO") {
        a3_2(
            paymentDetails.h(),
            paymentDetails.a(),
            paymentDetails.i(),
            paymentDetails.f()?.let { r1_2.v(it) },
            paymentDetails.g()?.let { r1_2.v(it) },
        )
    } else {
        null
    }
    val paymentDate = paymentDetails?.b()?.let { r1_2.v(it) }
    val installments = paymentDetails?.d()
    // The >1 guard also keeps 0 instalments from dividing by zero. An amount of 300 over 3
    // instalments gives 100, which is passed to h_2.w with 2.
    val installmentAmount = if (installments != null && installments > 1) {
        h_2.w(2, this.a() / installments)
    } else {
        null
    }
    val paymentInstrumentId = this.g()
    val paymentMethodType = this.h()?.toPaymentMethodType()
    val amount = this.a()
    // A card object is built whenever details exist, regardless of payment method. A missing
    // number or type becomes "".
    val creditCard: w0_2? = if (paymentDetails != null) {
        val instrumentId = this.g()
        val cardNumber = paymentDetails.e()?.let { t_2.y(8, it) } ?: ""
        val cardType = paymentDetails.c() ?: ""
        w0_2(instrumentId, "", cardNumber, "", 0, 0, cardType)
    } else {
        null
    }
    val label = this.d()
    val description = this.c()
    // A null status or an unlisted code maps to Pending.
    val authorizationStatus = when (this.b()?.a()) {
        "TokenDidNotMatch", "ERROR", "TokenNotInformed" -> k3_2.Error
        "OK" -> k3_2.Authorized
        else -> k3_2.Pending
    }
    val authorizationMessage = this.b()?.b()
    // A null e() counts as not true, so f() is still reported.
    val errorMessage = if (this.e() != true) this.f() else null
    return u2_2(
        paymentInstrumentId,
        paymentMethodType,
        amount,
        creditCard,
        installments,
        installmentAmount,
        label,
        description,
        paymentDate,
        authorizationStatus,
        authorizationMessage,
        isSelected,
        errorMessage,
        oxxoInfo,
    )
}

/**
 * The when is exhaustive, so a new m3_2 constant will not compile until it is mapped here.
 */
fun m3_2.toPaymentMethodCode(): h1_2 = when (this) {
    m3_2.CREDIT_CARD -> h1_2.CREDIT_CARD
    m3_2.PIX -> h1_2.PIX
    m3_2.PAYPAL -> h1_2.PAYPAL
    m3_2.VOUCHER -> h1_2.GIFT_CERTIFICATE
    m3_2.GIFT_CARD -> h1_2.GIFT_CARD
    m3_2.SHIPAY_MERCADOPAGO -> h1_2.SHIPAY_MERCADOPAGO
    m3_2.BOLETO -> h1_2.BOLETO
    m3_2.OXXO_CASH -> h1_2.OXXO_CASH
    m3_2.SPEI -> h1_2.SPEI
    m3_2.APLAZO -> h1_2.APLAZO
}

/**
 * This is not the inverse of toPaymentMethodCode. CREDITCARD and CREDIT_MEMO fold into
 * CREDIT_CARD and VOUCHER, and VOUCHER maps back to GIFT_CERTIFICATE, so a round trip can
 * change the code.
 */
fun h1_2.toPaymentMethodType(): m3_2 = when (this) {
    h1_2.CREDIT_CARD -> m3_2.CREDIT_CARD
    h1_2.CREDITCARD -> m3_2.CREDIT_CARD
    h1_2.PIX -> m3_2.PIX
    h1_2.PAYPAL -> m3_2.PAYPAL
    h1_2.GIFT_CERTIFICATE -> m3_2.VOUCHER
    h1_2.CREDIT_MEMO -> m3_2.VOUCHER
    h1_2.GIFT_CARD -> m3_2.GIFT_CARD
    h1_2.SHIPAY_MERCADOPAGO -> m3_2.SHIPAY_MERCADOPAGO
    h1_2.BOLETO -> m3_2.BOLETO
    h1_2.OXXO_CASH -> m3_2.OXXO_CASH
    h1_2.SPEI -> m3_2.SPEI
    h1_2.APLAZO -> m3_2.APLAZO
}

// Observes the lifecycle and requests the permission, reporting the result to onResponse.
fun UiHelpers.PermissionRequest(
    permission: String,
    onResponse: Function1<Boolean, Unit>,
    composer: q_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(2038062154)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(permission)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onResponse)) 32 else 16)
    }
    // The last three slots stand for values fixed at false, null and null, so only the
    // defaults bits or the caller's bits decide their state.
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(false)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(null)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(null)) 16384 else 8192)
    }
    if (composerImpl.R(dirty and 1, (dirty and 0x2493) != 9362)) {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        val contract = androidx.fragment.app.f1_2(2)
        val onResponseBits = dirty and 0x70
        // The result callback is rebuilt when onResponse's slot reads 32 (changed) or either
        // null-valued slot reports a change; otherwise the stored one is reused.
        val resultInvalid = (onResponseBits == 32) or ((dirty and 0x1c00) == 2048) or ((0xe000 and dirty) == 16384)
        var onResult = composerImpl.O()
        val empty = p_2.a
        if (resultInvalid || onResult === empty) {
            onResult = a2.n(onResponse as Any, null as Any?, null as Any?, 17)
            composerImpl.l0(onResult)
        }
        val launcher = com.bumptech.glide.f_2.w(contract, onResult as Function1<Any?, Unit>, composerImpl)
        val contextChanged = composerImpl.h(context)
        val permissionBits = dirty and 0xe
        // The permission check is rebuilt when the Context or the permission string changes.
        val checkInvalid = contextChanged or (permissionBits == 4)
        var checkPermission = composerImpl.O()
        if (checkInvalid || checkPermission === empty) {
            checkPermission = f2.t_2(2, context, permission)
            composerImpl.l0(checkPermission)
        }
        val isGranted = checkPermission as Function0<Unit>
        // The observer captures every input above, so a change to any of them yields a new
        // observer instance.
        val observerInvalid = ((dirty and 0x380) == 256) or composerImpl.f(isGranted) or (onResponseBits == 32) or
            composerImpl.h(launcher) or (permissionBits == 4)
        var observer = composerImpl.O()
        if (observerInvalid || observer === empty) {
            val created = fp.a_2(false, isGranted, onResponse, launcher, permission)
            composerImpl.l0(created)
            observer = created
        }
        g0.c_2.d(observer as w_2, composerImpl, 0)
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = fp.b_2(permission, changed, onResponse, defaults, 0)
}

// Two-column grid of products.
fun UiHelpers.ProductList(
    products: List<*>,
    onClick: Function1<Any?, Unit>,
    modifier: s_2?,
    scrollEnabled: Boolean,
    itemKey: Function1<Any?, Any?>?,
    onProductAction: Function1<Any?, Unit>,
    onProductImpression: Function1<Any?, Unit>,
    onProductFavorite: Function1<Any?, Unit>,
    composer: q_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1057127341)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(products)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    val scrollDefault = defaults and 8
    var currentScrollEnabled = scrollEnabled
    if (scrollDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(scrollEnabled)) 2048 else 1024)
    }
    val keyDefault = defaults and 0x10
    var currentItemKey = itemKey
    if (keyDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(itemKey)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onProductAction)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onProductImpression)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onProductFavorite)) 8388608 else 4194304)
    }
    if (composerImpl.R(dirty and 1, (0x492493 and dirty) != 4793490)) {
        // Scrolling is off unless the caller passes scrollEnabled.
        currentScrollEnabled = if (scrollDefault != 0) false else currentScrollEnabled
        if (keyDefault != 0) {
            // The default key function is created only while the slot is empty and is never
            // replaced afterwards.
            var defaultKey = composerImpl.O()
            if (defaultKey === p_2.a) {
                defaultKey = o8.z1_2(9)
                composerImpl.l0(defaultKey)
            }
            currentItemKey = defaultKey as Function1<Any?, Any?>
        }
        va.i_2.d(
            products.size,
            modifier,
            2,
            0,
            false,
            currentScrollEnabled,
            g_2.d(
                388583949,
                au.z_2(products, onProductAction, currentItemKey, onClick, onProductImpression, onProductFavorite, 8),
                composerImpl,
            ),
            composerImpl,
            ((dirty shr 3) and 0x70) or 0x180d80 or (0x70000 and (dirty shl 6)),
            16,
        )
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = av.f_2(
        products,
        onClick,
        modifier,
        currentScrollEnabled,
        currentItemKey,
        onProductAction,
        onProductImpression,
        onProductFavorite,
        changed,
        defaults,
    )
}


fun g0_2.isUrlContent(): Boolean {
    val content = this.c
    // "url" alone has no ';' and gives false. "url;" splits into "url" and "" and gives true.
    if (content != null && content.length != 0) {
        val parts = content.split(";")
        if (parts.size > 1 && parts[0] == "url") {
            return true
        }
    }
    return false
}

// The lowered forms of the composables that UiHelpersApp.kt holds as source (the compiler's output, kept as they came;
// not built: Kotlin cannot call the real composables' lowered forms).
// Icon inside a clickable container; the elevation depends on the selection.
fun UiHelpers.IconButtonContainer(
    iconRes: Int,
    modifier: s_2?,
    tint: Long,
    isSelected: Boolean,
    enabled: Boolean,
    contentDescription: String?,
    onClick: Function0<Unit>?,
    contentScale: x0_2?,
    composer: q_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1393559186)
    // Each parameter takes three bits, starting at bit 1. When the caller leaves a slot at 0,
    // the composer compares the value itself and stores 4 if it differs or 2 if it is the
    // same.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.d(iconRes)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        // A defaulted parameter gets 0b11 in its slot, so it is never compared and the default
        // assigned below is used instead.
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    val tintDefault = defaults and 4
    var currentTint = tint
    if (tintDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.e(tint)) 256 else 128)
    }
    val selectedDefault = defaults and 8
    var selected = isSelected
    if (selectedDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(isSelected)) 2048 else 1024)
    }
    val enabledDefault = defaults and 0x10
    var currentEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 16384 else 8192)
    }
    val descriptionDefault = defaults and 0x20
    var description = contentDescription
    if (descriptionDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(contentDescription)) 131072 else 65536)
    }
    val onClickDefault = defaults and 0x40
    if (onClickDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 1048576 else 524288)
    }
    // The contentScale slot is always set, so contentScale never takes part in the skip check.
    dirty = dirty or 0xc00000
    val currentOnClick: Function0<Unit>?
    val currentContentScale: x0_2?
    if (composerImpl.R(dirty and 1, (dirty and 0x492493) != 4793490)) {
        if (modifierDefault != 0) {
            currentModifier = d3.p_2.a
        }
        if (tintDefault != 0) {
            currentTint = jr.c_2.a
        }
        if (selectedDefault != 0) {
            selected = false
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        if (descriptionDefault != 0) {
            description = null
        }
        currentOnClick = if (onClickDefault == 0) onClick else null
        val elevation = if (selected) br.e_2.b else br.e_2.c
        ContentContainer(
            currentOnClick,
            currentEnabled,
            currentModifier,
            g_2.d(-1938333318, zo.a_2(currentTint, elevation, iconRes, description), composerImpl),
            composerImpl,
            ((dirty shr 18) and 0xe) or 0xc00 or ((dirty shr 9) and 0x70) or ((dirty shl 3) and 0x380),
        )
        currentContentScale = k_2.b
    } else {
        composerImpl.U()
        currentOnClick = onClick
        currentContentScale = contentScale
    }
    composerImpl.t()?.d = qo.c_2(
        iconRes,
        currentModifier,
        currentTint,
        selected,
        currentEnabled,
        description,
        currentOnClick,
        currentContentScale,
        changed,
        defaults,
    )
}

// Column with one suggestion row per entry of data.
fun UiHelpers.TypedTextSuggestions(
    typedText: String,
    data: List<String>,
    onClick: Function1<String, Unit>,
    modifier: s_2?,
    composer: q_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(448993069)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(typedText)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(data)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
    }
    dirty = dirty or 0xc00
    val currentModifier: s_2?
    if (composerImpl.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composerImpl, 0)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val emptyModifier = d3.p_2.a
        val materialized = d3.a_2.c(emptyModifier, composerImpl)
        val constructor = c4.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
        q2.c_2.p(localMap, c4.k_2.e, composerImpl)
        val setCompositeKeyHash = c4.k_2.g
        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
            unnamed.c_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        q2.c_2.p(materialized, c4.k_2.d, composerImpl)
        composerImpl.a0(333668084)
        data.map { suggestion ->
            val invalid = ((dirty and 0x380) == 256) or composerImpl.f(suggestion)
            var onSuggestionClick = composerImpl.O()
            if (invalid || onSuggestionClick === p_2.a) {
                onSuggestionClick = ev.l_2(onClick, suggestion, 6)
                composerImpl.l0(onSuggestionClick)
            }
            sh.q_2.d(dirty and 0xe, null, typedText, suggestion, onSuggestionClick as Function0<Unit>, composerImpl)
        }
        composerImpl.p(false)
        composerImpl.p(true)
        currentModifier = emptyModifier
    } else {
        composerImpl.U()
        currentModifier = modifier
    }
    composerImpl.t()?.d = iv.s_2(typedText, data, onClick, currentModifier, changed)
}

// Centered column with an optional icon, an optional title, the description and an optional action button.
fun UiHelpers.EmptyStateMessage(
    title: String?,
    description: String,
    icon: Any?,
    modifier: s_2?,
    iconSize: br.i_2?,
    actionText: String?,
    buttonSize: h_2?,
    actionLoading: Boolean,
    onActionClick: Function0<Unit>?,
    calculateDim: Boolean,
    composer: q_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1169975784)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(icon)) 256 else 128)
    }
    val modifierDefault = defaults and 8
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
    }
    // The 0x6000 slot here and the 0xc00000 slot below are set unconditionally, so neither can
    // make the body run.
    var dirty2 = dirty or 0x6000
    val iconSizeDefault = defaults and 0x20
    if (iconSizeDefault != 0) {
        dirty2 = 0x36000 or dirty
    } else if ((0x30000 and changed) == 0) {
        // iconSize is compared by ordinal, with -1 for null, which keeps null distinct from
        // every constant.
        dirty2 = dirty2 or (if (composerImpl.d(iconSize?.ordinal ?: -1)) 131072 else 65536)
    }
    val actionTextDefault = defaults and 0x40
    var currentActionText = actionText
    if (actionTextDefault != 0) {
        dirty2 = dirty2 or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty2 = dirty2 or (if (composerImpl.f(actionText)) 1048576 else 524288)
    }
    var dirty3 = 0xc00000 or dirty2
    val loadingDefault = defaults and 0x100
    var loading = actionLoading
    if (loadingDefault != 0) {
        dirty3 = 0x6c00000 or dirty2
    } else if ((0x6000000 and changed) == 0) {
        dirty3 = dirty3 or (if (composerImpl.g(actionLoading)) 67108864 else 33554432)
    }
    val onActionDefault = defaults and 0x200
    if (onActionDefault != 0) {
        dirty3 = dirty3 or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty3 = dirty3 or (if (composerImpl.h(onActionClick)) 536870912 else 268435456)
    }
    val fillDefault = defaults and 0x400
    var fill = calculateDim
    // calculateDim is the eleventh slot. changed already fills bits 1-30 with ten slots, so
    // this slot's state lives in bits 1-3 of changed1.
    val dirtyHigh = if (fillDefault != 0) {
        changed1 or 6
    } else if ((changed1 and 6) == 0) {
        changed1 or (if (composerImpl.g(calculateDim)) 4 else 2)
    } else {
        changed1
    }
    val currentIconSize: br.i_2?
    val currentOnAction: Function0<Unit>?
    val currentButtonSize: h_2?
    if (composerImpl.R(dirty3 and 1, (dirty3 and 0x12492493) != 306783378 || (dirtyHigh and 3) != 2)) {
        val emptyModifier: s_2 = d3.p_2.a
        if (modifierDefault != 0) {
            currentModifier = emptyModifier
        }
        currentIconSize = if (iconSizeDefault != 0) br.i_2.Medium else iconSize
        if (actionTextDefault != 0) {
            currentActionText = null
        }
        if (loadingDefault != 0) {
            loading = false
        }
        currentOnAction = if (onActionDefault != 0) null else onActionClick
        if (fillDefault != 0) {
            fill = false
        }
        val containerModifier = va.i_2.s(androidx.compose.foundation.layout.c_2.c(currentModifier, 1.0F), false)
            .e(if (fill) androidx.compose.foundation.layout.c_2.b else emptyModifier)
        val measurePolicy = r1.t_2.a(r1.j_2.e, d3.c_2.n, composerImpl, 54)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = d3.a_2.c(containerModifier, composerImpl)
        val constructor = c4.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.o0()
        }
        q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
        q2.c_2.p(localMap, c4.k_2.e, composerImpl)
        val setCompositeKeyHash = c4.k_2.g
        if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
            unnamed.c_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        q2.c_2.p(materialized, c4.k_2.d, composerImpl)
        if (icon == null) {
            composerImpl.a0(-193923821)
            composerImpl.p(false)
        } else {
            composerImpl.a0(-193923820)
            val shifted = dirty3 shr 9
            // icon's slot (bits 7-9) moves to slot 0 and iconSize's (bits 16-18) to slot 2,
            // matching the argument positions.
            ld.b_2.l(
                icon,
                null,
                currentIconSize,
                null,
                null,
                false,
                composerImpl,
                ((dirty3 shr 6) and 0xe) or (shifted and 0x70) or (shifted and 0x380),
                120,
            )
            mp.b_2.b(0, 3, null, composerImpl, false)
            composerImpl.p(false)
        }
        if (title == null) {
            composerImpl.a0(-193707751)
        } else {
            composerImpl.a0(-193707750)
            v_2.l(title, null, y4.k_2(3), composerImpl, dirty3 and 0xe, 2)
            mp.b_2.b(0, 3, null, composerImpl, false)
        }
        composerImpl.p(false)
        // description's slot (bits 4-6) moves to slot 0 of this call.
        v_2.p(description, null, false, null, null, y4.k_2(3), 0, false, composerImpl, (dirty3 shr 3) and 0xe, 446)
        mp.b_2.b(0, 3, null, composerImpl, false)
        val size = n.c
        // on Action Click
        if (currentActionText != null && currentOnAction != null) {
            composerImpl.a0(-193472429)
            val shifted = dirty3 shr 6
            // actionText's bits 19-21 become slot 0 and onActionClick's bits 28-30 slot 1.
            // Bits 22-24 and 25-27 move to slots 5 and 6, which are size and loading.
            ro.g_2.a(
                currentActionText,
                currentOnAction,
                null,
                null,
                false,
                size,
                loading,
                false,
                false,
                false,
                null,
                false,
                null,
                false,
                false,
                0,
                null,
                composerImpl,
                ((dirty3 shr 18) and 0xe) or ((dirty3 shr 24) and 0x70) or (0x70000 and shifted) or (shifted and 0x380000),
                0,
                130972,
            )
        } else {
            composerImpl.a0(-195543136)
        }
        composerImpl.p(false)
        composerImpl.p(true)
        currentButtonSize = size
    } else {
        composerImpl.U()
        currentIconSize = iconSize
        currentButtonSize = buttonSize
        currentOnAction = onActionClick
    }
    composerImpl.t()?.d = nq.a_2(
        title,
        description,
        icon,
        currentModifier,
        currentIconSize,
        currentActionText,
        currentButtonSize,
        loading,
        currentOnAction,
        fill,
        changed,
        changed1,
        defaults,
    )
}

// Header card showing a plain text message.
fun UiHelpers.MessageText(
    message: String,
    modifier: s_2?,
    composer: q_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(1330704563)
    // message is always compared and the modifier slot is forced static. The 0x13 mask
    // therefore only checks bit 0 and slots 0 and 1.
    val dirty = (if (composerImpl.f(message)) 4 else 2) or changed or 0x30
    var currentModifier = modifier
    if (composerImpl.R(dirty and 1, (dirty and 0x13) != 18)) {
        // message moves from slot 0 to HeaderCard's text slot 1. 0x186 marks slot 0 and the
        // null annotatedMessage slot 2 as static.
        HeaderCard(message, null, composerImpl, ((dirty shl 3) and 0x70) or 0x186)
        currentModifier = d3.p_2.a
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = bv.d_2(changed, 3, currentModifier, message)
}

// Full-width surface holding either a text or an annotated message.
fun UiHelpers.HeaderCard(
    text: String?,
    annotatedMessage: n4.h_2?,
    composer: q_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1529638364)
    val emptyModifier = d3.p_2.a
    // Slot 0 tracks d3.p_2.a instead of a parameter, which keeps text and annotatedMessage in
    // slots 1 and 2.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(emptyModifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(annotatedMessage)) 256 else 128)
    }
    if (composerImpl.R(dirty and 1, (dirty and 0x93) != 146)) {
        val backgroundColor = jr.g_2.f
        val elevation = br.g_2.c
        val shape = jr.i_2.a.b
        o0.g_2.c(
            androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0F),
            shape,
            backgroundColor,
            null,
            null,
            elevation,
            g_2.d(-1457631559, ar.b_2(text, annotatedMessage), composerImpl),
            composerImpl,
            1769856,
            24,
        )
        mp.b_2.b(0, 3, null, composerImpl, false)
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = a2.g_2(text, annotatedMessage, changed)
}

// Header card showing an annotated message.
fun UiHelpers.MessageHeader(
    message: n4.h_2,
    modifier: s_2?,
    composer: q_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-1290811623)
    val dirty = (if (composerImpl.f(message)) 4 else 2) or changed or 0x30
    var currentModifier = modifier
    if (composerImpl.R(dirty and 1, (dirty and 0x13) != 18)) {
        // message moves from slot 0 to slot 2 (annotatedMessage). 0x36 marks slot 0 and the
        // null text slot 1 as static.
        HeaderCard(null, message, composerImpl, ((dirty shl 6) and 0x380) or 0x36)
        currentModifier = d3.p_2.a
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = ar.b_2(message, currentModifier, changed, 17)
}

// Plain box without a click action, clickable container otherwise.
fun UiHelpers.ContentContainer(
    onPrimaryAction: Function0<Unit>?,
    isPrimaryEnabled: Boolean,
    modifier: s_2?,
    content: y2.b_2,
    composer: q_2,
    changed: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(-615799765)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.h(onPrimaryAction)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(isPrimaryEnabled)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 2048 else 1024)
    }
    if (composerImpl.R(dirty and 1, (dirty and 0x493) != 1170)) {
        if (onPrimaryAction == null) {
            composerImpl.a0(-1485308947)
            val measurePolicy = r1.n.d(d3.c_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = d3.a_2.c(modifier, composerImpl)
            val constructor = c4.k_2.b
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.o0()
            }
            q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
            q2.c_2.p(localMap, c4.k_2.e, composerImpl)
            val setCompositeKeyHash = c4.k_2.g
            if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                unnamed.c_2.y(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            q2.c_2.p(materialized, c4.k_2.d, composerImpl)
            // content's slot (bits 10-12) is shifted down to slot 0 for its own call.
            content.invoke(composerImpl, (dirty shr 9) and 0xe)
            composerImpl.p(true)
            composerImpl.p(false)
        } else {
            composerImpl.a0(-1485217931)
            // onPrimaryAction stays in slot 0 and isPrimaryEnabled moves from slot 1 to slot
            // 2. 0x180000 marks the wrapped content static.
            z3_2.f(
                onPrimaryAction,
                androidx.compose.foundation.layout.c_2.k(modifier, br.c_2.a),
                isPrimaryEnabled,
                null,
                null,
                g_2.d(2116110121, jr.j_2(content), composerImpl),
                composerImpl,
                (dirty and 0xe) or 0x180000 or ((dirty shl 3) and 0x380),
                56,
            )
            composerImpl.p(false)
        }
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = o0_2(onPrimaryAction, isPrimaryEnabled, modifier, content, changed)
}

// Card whose border color and width depend on the selection.
fun UiHelpers.ClickableCard(
    isSelected: Boolean,
    onClick: Function0<Unit>,
    modifier: s_2?,
    enabled: Boolean,
    content: y2.b_2,
    composer: q_2,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as u_2
    composerImpl.c0(1749179080)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(isSelected)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    val enabledDefault = defaults and 8
    var currentEnabled = enabled
    if (enabledDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 16384 else 8192)
    }
    if (composerImpl.R(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (modifierDefault != 0) {
            currentModifier = d3.p_2.a
        }
        if (enabledDefault != 0) {
            currentEnabled = true
        }
        val borderColor = if (isSelected) jr.c_2.c else jr.g_2.d
        val borderWidth = if (isSelected) br.b_2.b else br.b_2.a
        val shape = jr.i_2.a.b
        val border = q8.a_2.b(borderColor, borderWidth)
        val cardContent = g_2.d(1629762157, unnamed.a_2(content, 5), composerImpl)
        val shifted = dirty shr 3
        g8.i_2.a(
            onClick,
            currentModifier,
            shape,
            border,
            currentEnabled,
            cardContent,
            composerImpl,
            ((dirty shl 3) and 0xe000) or ((shifted and 0x70) or ((shifted and 0xe) or 0x30000)),
            0,
        )
    } else {
        composerImpl.U()
    }
    composerImpl.t()?.d = jp.a_2(isSelected, onClick, currentModifier, currentEnabled, content, changed, defaults)
}
