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
