/*
 * Draws one of four account-area blocks from a single callable class: the account data form with
 * its confirm button and a trailing row, a row with optional icons and a label or caption, a bonus
 * promotion's product list, or a card form. Each constructor writes its arguments into the same
 * six untyped fields and fixes caseIndex. invoke then casts those fields back according to
 * caseIndex, so a constructor and its branch must agree on which field holds what. Branches 0 and
 * 3, and the middle part of branch 1, set up a node the same way before they emit children. Each
 * callback passed to a child is rebuilt only when its change check is true or the composer hands
 * back the `empty` object.
 */
package app.account

import app.basket.AdditionalProduct
import app.basket.HandleAddClickRef
import app.basket.HandleRemoveClickRef
import app.basket.IsButtonDisabledRef
import app.basket.IsSelectedRef
import app.basket.OfferType
import app.basket.ProductsList
import app.button.PrimaryButton
import app.cardform.CardFormFields
import app.design.IconRow
import app.design.LabelText
import app.icon.DrawableIcon
import app.modifier.screenModifier
import app.payment.CardFormState
import shop.model.BonusPromotion
import app.spacing.HorizontalSpacer
import app.spacing.VerticalSpacer
import app.state.StateAction
import app.style.LabelStyle
import app.text.CaptionText
import app.theme.Dimens
import app.ui.SectionCard
import app.ui.SectionDivider
import app.ui.localizedString
import latam.valnodor.R
import unnamed.LayoutHelpers

class AccountScreenContent : (Any, q2.q_2, Int) -> Unit {

    /**
     * Set once by each constructor to 0, 1, 2 or 3. invoke's when branches on it, and any value
     * other than 0, 1 or 2 falls to the card-form branch.
     */
    val caseIndex: Int
    /**
     * modifier, state, onClick and extra each hold a different type per case. For example,
     * modifier holds a d3.s_2 in case 0, a leading icon id in case 1, a BonusPromotion in case 2
     * and a CardFormState in case 3, so the fields are typed Any?.
     */
    val modifier: Any?
    val state: Any?
    val onClick: Any?
    val flag: Boolean
    /**
     * Holds the dialog state in case 0, the subtitle in case 1, the promotion-click callback in
     * case 2 and the nullable selected flag in case 3.
     */
    val extra: Any?

    constructor(
        modifier: d3.s_2,
        state: AccountState,
        onConfirm: Function1<*, *>,
        flag: Boolean,
        dialogState: q2.d1_2,
    ) {
        // Case 0 is the account data form. Here modifier is the outer column modifier, and extra
        // is the value the trailing row wraps in a StateAction.
        caseIndex = 0
        this.modifier = modifier
        this.state = state
        this.onClick = onConfirm
        this.flag = flag
        this.extra = dialogState
    }

    constructor(
        leadingIcon: Int?,
        trailingIcon: Int?,
        flag: Boolean,
        title: String?,
        subtitle: String?,
    ) {
        // Case 1 is the text row. The title is stored in onClick and the trailing icon in state,
        // and invoke reads them back with that same mapping. Any of the four values may be null.
        caseIndex = 1
        this.modifier = leadingIcon
        this.state = trailingIcon
        this.flag = flag
        this.onClick = title
        this.extra = subtitle
    }

    constructor(
        promotion: BonusPromotion,
        selectedProducts: List<*>,
        onBasketClick: Function1<*, *>,
        onPromotionClick: Function1<*, *>,
        flag: Boolean,
    ) {
        // Case 2 is the bonus promotion list. onClick is the add callback, and extra is the
        // callback used when a product is removed.
        caseIndex = 2
        this.modifier = promotion
        this.state = selectedProducts
        this.onClick = onBasketClick
        this.extra = onPromotionClick
        this.flag = flag
    }

    constructor(
        cardFormState: CardFormState,
        cards: List<*>,
        selected: Boolean?,
        flag: Boolean,
        onCardFormAction: Function1<*, *>,
    ) {
        // Case 3 is the card form; here onClick holds the form-action callback and extra the
        // nullable selection.
        caseIndex = 3
        this.modifier = cardFormState
        this.state = cards
        this.extra = selected
        this.flag = flag
        this.onClick = onCardFormAction
    }

    /**
     * Only the fields for the current caseIndex are cast. A field holding another type would throw
     * ClassCastException, but each constructor pairs its caseIndex with matching values.
     */
    override fun invoke(scope: Any, composer: q2.q_2, changed: Int) {
        // This is the trailing icon that case 1 uses when trailingIcon is null.
        val defaultIcon = R.drawable.ic_chevron_right
        // Values the composer returns are compared against this object with ===. A match forces
        // the callback in question to be built.
        val empty = q2.p_2.a
        val columnAlignment = d3.c_2.m
        val emptyModifier = d3.p_2.a
        when (caseIndex) {
            0 -> {
                val columnModifier = modifier as d3.s_2
                val userDataState = state as AccountState
                val onSubmitUserData = onClick as Function1<*, *>
                val isUserDataValid = extra as q2.d1_2
                val composerImpl = composer as q2.u_2

                // The second argument is false only when the 0x11 bits of changed equal exactly
                // 16. For example, changed = 16 gives false, while 0 or 17 gives true. When R
                // returns false, nothing is emitted and the else branch calls U.
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    val contentModifier = screenModifier(columnModifier, false)
                    // The measure policy, composite key hash, local map and materialized modifier
                    // are gathered first because all four are handed to the composer after the
                    // node step below.
                    val measurePolicy = r1.t_2.a(r1.j_2.c, columnAlignment, composerImpl, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = d3.a_2.c(contentModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    composerImpl.e0()
                    // S decides the path: if it is true, the node is created through k with
                    // nodeFactory; otherwise o0 is called.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                    val setCompositeKeyHash = c4.k_2.g
                    // The hash step runs on the S path, or when the value read from the composer
                    // differs from the current hash. An unchanged hash skips it.
                    if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                        LayoutHelpers.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    q2.c_2.p(materializedModifier, c4.k_2.d, composerImpl)
                    // Children are emitted in this order: spacer, header, section card, two
                    // spacers, confirm button, spacer, divider, icon row and a final spacer.
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    AccountDataHeader(userDataState, null, composerImpl, 0)
                    // The card's title is userDataState.header. Its content is an
                    // AccountSectionContent built from the same state with case 1, passed through
                    // y2.g_2.d with the constant 1006502845.
                    SectionCard(
                        userDataState.header, null, null, null, null, null,
                        y2.g_2.d(1006502845, AccountSectionContent(userDataState, 1), composerImpl),
                        composerImpl, 1572864, 62
                    )
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    val confirmText = localizedString(composerImpl, R.string.my_account_data_screen_confirm_button)
                    // The confirm action is rebuilt when userDataState or onSubmitUserData reports
                    // a change, or when the composer yields empty.
                    val confirmChanged = composerImpl.f(userDataState) or composerImpl.f(onSubmitUserData)
                    var confirmAction = composerImpl.O()
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = ConfirmAccountDataAction(userDataState, onSubmitUserData)
                        composerImpl.l0(confirmAction)
                    }
                    // flag is forwarded to PrimaryButton in its tenth position; the button itself
                    // decides what it affects.
                    PrimaryButton(
                        confirmText, confirmAction as Function0<*>, null, null, false, null, true, false, false,
                        flag, null, false, null, false, false, 0, null, composerImpl, 1572864, 0, 130492
                    )
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    SectionDivider(0, 1, null, composerImpl)
                    // Unlike the confirm action, this StateAction has no change check. It is built
                    // only when the composer yields empty, so a different dialogState passed on a
                    // later call does not replace it.
                    var dialogAction = composerImpl.O()
                    if (dialogAction === empty) {
                        dialogAction = StateAction(isUserDataValid, 6)
                        composerImpl.l0(dialogAction)
                    }
                    IconRow(
                        dialogAction as Function0<*>, null, null, null, R.drawable.ic_chevron_right,
                        false, false, null, null, AccountScreenSingletons.trailingIconContent,
                        composerImpl, 805330950, 494
                    )
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    // p(true) pairs with the e0 call above. It follows the last child, so every
                    // child is emitted between the two calls.
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
            }
            1 -> {
                var leadingIcon = modifier as Int?
                val trailingIcon = state as Int?
                val title = onClick as String?
                val subtitle = extra as String?
                val rowScope = scope as r1.z0_2
                val composerImpl = composer as q2.u_2
                var changedFlags = changed
                // When both bits of 6 are clear in changed, 4 or 2 is added depending on
                // f(rowScope). For example, changed = 0 with f returning false becomes 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composerImpl.f(rowScope)) 4 else 2)
                }

                // For example, changedFlags = 2 masks to 2, which is not 18, so the body runs. A
                // value of 18 gives false, and the else branch calls U.
                if (composerImpl.R(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // The leading icon is hidden while the flag is set.
                    if (leadingIcon == null || flag) {
                        leadingIcon = null
                    }
                    // a0 receives -303650796 for the no-icon shape and -303650795 for the
                    // icon-plus-spacer shape. Both shapes close with the same p(false).
                    if (leadingIcon == null) {
                        composerImpl.a0(-303650796)
                    } else {
                        composerImpl.a0(-303650795)
                        DrawableIcon(leadingIcon, null, 0L, false, false, null, null, null, composerImpl, 0, 254)
                        HorizontalSpacer(0, 3, null, composerImpl, false)
                    }
                    composerImpl.p(false)
                    // The middle node's modifier comes from rowScope.a with 1.0f. After that it
                    // goes through the same node setup as case 0.
                    val weightedModifier = rowScope.a(emptyModifier, 1.0f)
                    val measurePolicy = r1.w0_2.a(r1.j_2.a, d3.c_2.j, composerImpl, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = d3.a_2.c(weightedModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                    val setCompositeKeyHash = c4.k_2.g
                    if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                        LayoutHelpers.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    q2.c_2.p(materializedModifier, c4.k_2.d, composerImpl)
                    // The title takes priority. With a title, only LabelText is shown and subtitle
                    // is ignored. Without a title, the subtitle shows as CaptionText, and with
                    // neither nothing is emitted. For example, title "Cards" with subtitle "2
                    // saved" shows only "Cards".
                    if (title == null) {
                        composerImpl.a0(-167434717)
                        if (subtitle == null) {
                            composerImpl.a0(-167434718)
                            composerImpl.p(false)
                        } else {
                            composerImpl.a0(-167434717)
                            CaptionText(0, 0, 14, null, subtitle, null, composerImpl)
                            composerImpl.p(false)
                        }
                        composerImpl.p(false)
                    } else {
                        composerImpl.a0(-167388093)
                        // The label's padding comes from Dimens.labelPadding through z4.f_2 and
                        // goes into LabelStyle.
                        val labelPadding = Dimens.labelPadding
                        val padding = z4.f_2(labelPadding)
                        LabelText(title, null, null, LabelStyle(null, padding, 1), null, null, null, composerImpl, 48, 244)
                        composerImpl.p(false)
                    }
                    composerImpl.p(true)
                    HorizontalSpacer(0, 3, null, composerImpl, false)
                    // The trailing icon is drawn whenever the body runs, falling back to
                    // defaultIcon when trailingIcon is null.
                    DrawableIcon(
                        trailingIcon ?: defaultIcon, null, 0L, false, false, null, null, null,
                        composerImpl, 0, 254
                    )
                } else {
                    composerImpl.U()
                }
            }
            2 -> {
                val promotion = modifier as BonusPromotion
                val selectedProducts = state as List<*>
                val onBasketClick = onClick as Function1<*, *>
                val onPromotionClick = extra as Function1<*, *>
                val composerImpl = composer as q2.u_2

                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    // Each bonus product becomes an AdditionalProduct that copies its id, name,
                    // variation, image and brand, with null and false as the last two arguments.
                    // Order follows bonusProducts, so an empty promotion gives an empty list.
                    val productsList = promotion.bonusProducts.map { bonus ->
                        AdditionalProduct(
                            bonus.productId,
                            bonus.productName,
                            bonus.variationName,
                            bonus.imageUrl,
                            bonus.brand,
                            null,
                            false
                        )
                    }
                    val offerType = OfferType.BONUS
                    val listModifier = screenModifier(emptyModifier, false)
                    // All four callbacks below follow one rule. Each is rebuilt from its inputs
                    // when any input reports a change (h for data, f for callbacks) or when the
                    // composer yields empty.
                    val selectionChanged = composerImpl.h(selectedProducts)
                    var isSelected = composerImpl.O()
                    if (selectionChanged || isSelected === empty) {
                        isSelected = IsSelectedRef(selectedProducts)
                        composerImpl.l0(isSelected)
                    }
                    val isSelectedFunction = isSelected as Function1<*, *>
                    // The disabled check depends on both promotion and selectedProducts, so a
                    // change to either one rebuilds it.
                    val disabledChanged = composerImpl.h(promotion) or composerImpl.h(selectedProducts)
                    var isButtonDisabled = composerImpl.O()
                    if (disabledChanged || isButtonDisabled === empty) {
                        isButtonDisabled = IsButtonDisabledRef(promotion, selectedProducts)
                        composerImpl.l0(isButtonDisabled)
                    }
                    val isButtonDisabledFunction = isButtonDisabled as Function1<*, *>
                    val addChanged = composerImpl.h(promotion) or composerImpl.f(onBasketClick)
                    var handleAdd = composerImpl.O()
                    if (addChanged || handleAdd === empty) {
                        handleAdd = HandleAddClickRef(promotion, onBasketClick)
                        composerImpl.l0(handleAdd)
                    }
                    val handleAddFunction = handleAdd as Function1<*, *>
                    val removeChanged = composerImpl.h(selectedProducts) or composerImpl.f(onPromotionClick)
                    var handleRemove = composerImpl.O()
                    if (removeChanged || handleRemove === empty) {
                        handleRemove = HandleRemoveClickRef(selectedProducts, onPromotionClick)
                        composerImpl.l0(handleRemove)
                    }
                    // offerType is fixed to BONUS, and flag is forwarded unchanged.
                    ProductsList(
                        productsList,
                        isSelectedFunction,
                        isButtonDisabledFunction,
                        handleAddFunction,
                        handleRemove as Function1<*, *>,
                        flag,
                        offerType,
                        listModifier,
                        composerImpl,
                        1572864
                    )
                    VerticalSpacer(0, 3, null, composerImpl, false)
                } else {
                    composerImpl.U()
                }
            }
            else -> {
                val cardFormState = modifier as CardFormState
                val cards = state as List<*>
                // selected stays nullable and is passed to CardFormFields as it is, including
                // null.
                val selected = extra as Boolean?
                val onCardFormAction = onClick as Function1<*, *>
                val composerImpl = composer as q2.u_2

                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    val contentModifier = screenModifier(emptyModifier, false)
                    val measurePolicy = r1.t_2.a(r1.j_2.c, columnAlignment, composerImpl, 0)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = d3.a_2.c(contentModifier, composerImpl)
                    val nodeFactory = c4.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    q2.c_2.p(measurePolicy, c4.k_2.f, composerImpl)
                    q2.c_2.p(localMap, c4.k_2.e, composerImpl)
                    val setCompositeKeyHash = c4.k_2.g
                    if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                        LayoutHelpers.applyCompositeKeyHash(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    q2.c_2.p(materializedModifier, c4.k_2.d, composerImpl)
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    // The card form sits between two spacers, and cards and flag go straight
                    // through to it.
                    CardFormFields(cardFormState, cards, selected, flag, onCardFormAction, null, composerImpl, 0)
                    VerticalSpacer(0, 3, null, composerImpl, false)
                    composerImpl.p(true)
                } else {
                    composerImpl.U()
                }
            }
        }
    }
}
