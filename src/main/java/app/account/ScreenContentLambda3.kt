/*
 * Builds Jetpack Compose content for one of nine branches picked by kind: account vibration and
 * sound switches, the login form, a pickup-store filter row, two brand filter chips, an optional
 * pager above a category list, a filter sheet with remove and confirm buttons, an ad banner card
 * and a product card. The constructors store up to six captured values in fixed slots, and invoke
 * casts each slot to the type its branch expects, so a slot order that disagrees with the branch
 * throws ClassCastException. Each branch takes the composer from p2 and an int from p3, emits its
 * content only when composer.R returns true, and otherwise calls composer.U. Callbacks handed to
 * child UI are cached through composer.O and composer.l0 and rebuilt when the f or h checks on
 * their inputs return true or the slot holds empty. Kind 5, kind 7 and the catch-all branch also
 * read p1, as a layout scope or a carousel item.
 */
package app.account

import app.callbacks2.DeferredAction
import app.ui.MultiLambda
import app.ui.StateWriterAction
import ads.AdBanner
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.button.ButtonColorsHolder
import button.ButtonStyleFilled
import button.ButtonStyleOutlined
import app.button.ButtonVariants
import app.callbacks.SwitchCallback
import cards.ClickableCard
import app.ui.carousel.CarouselItemParams
import catalog.ProductClickAction
import app.dispatch2.ActionRunner
import filter.BrandFilterDismissAction
import app.filter.ChooseStoreAction
import filter.FilterDialog
import app.filter.FilterStateToggle
import app.filter.PickupStoreFilterUi
import app.filter.PickupStoreToggleAction
import filter.StoreToggleRow
import app.filter.ValueRange
import filter.selectedStore
import filtersheet.ApplyFilterAction
import filtersheet.FilterChipDialog
import app.filter2.ResetStateAction
import address.form.ResetFlagsAction
import home.BannerImpressionAction
import app.impression.ImpressionState
import impression.trackImpressions
import impression.trackImpressionsFor
import latam.valnodor.R
import layout.PagerContent
import layout.screenPadding
import app.auth.forms.LoginFormState
import app.auth.forms.LoginSubmitCallbackReference
import app.auth.forms.LoginSubmitReference
import login.loginForm
import login.rememberPolicy
import login.spacer
import model.ItemCollection
import shop.model.ProductSearch
import app.product.ui.ActionInvoker
import productcard.ProductCard
import settings.SettingsSwitchRow
import shopping.CategoryList
import app.feed2.ResultItemContent
import signin.SignInButton
import social.SocialLoginButton
import spacing.ItemSpacer
import spacing.VerticalSpacer
import app.model.Dimens

/**
 * Holds six untyped slots plus kind, and each slot's meaning depends on kind, as read by the
 * matching branch of invoke. Kinds 0, 1 and 3 have typed constructors below; the other kinds are
 * built through this primary constructor with the slots in the order their branch casts them. Any
 * kind other than 0 to 7 falls into the product-card branch.
 */
class ScreenContentLambda3(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit in every branch; the work is the UI calls made against composer. p1 is ignored
     * except in kind 5, kind 7 and the catch-all branch, and p3 must be an Int or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Only the confirm button weight in kind 5 reads this; the remove button uses the literal
        // 1.0f, which is the same value.
        val weight = 1.0f
        // Branches that need a base modifier start from this value, e.g. screenPadding in kinds 1
        // and 4 and the full-width banner in kind 7.
        val modifier = d3.p_2.a
        // Compared by identity with what composer.O returns: getting this exact object back means
        // the slot holds nothing yet, so the cached callback must be created.
        val empty = q2.p_2.a
        when (this.kind) {
            0 -> {
                // Slots come from the kind 0 constructor: first and second are the two click
                // callbacks, third and fourth the subtitles, fifth and sixth the checked flags.
                val onVibrationClick = first as Function0<*>
                val vibrationSubtitle = third as String?
                val vibrationChecked = fifth as Boolean?
                val onSoundClick = second as Function0<*>
                val soundSubtitle = fourth as String?
                val soundChecked = sixth as Boolean?
                val changed = p3 as Int
                // Only bits 0 and 4 matter here. Worked: changed 16 gives 16 and 17 = 16, so
                // skipping is false; changed 17 gives 17 and changed 0 gives 0, so skipping is
                // true.
                val skipping = (changed and 0x11) != 16
                val composer = p2 as q2.u_2
                // Content is emitted only when R returns true; the else branch calls U instead,
                // and every branch keeps this same pairing.
                if (composer.R(changed and 1, skipping)) {
                    val vibrationTitle = sa.n.B(composer, R.string.account_settings_screen_vibration)
                    // Both vibration wrappers are keyed on onVibrationClick alone, so a new
                    // subtitle or checked value reuses the cached wrappers.
                    val vibrationClickChanged = composer.f(onVibrationClick)
                    var vibrationClick = composer.O()
                    if (vibrationClickChanged || vibrationClick === empty) {
                        // Vibration uses SwitchCallback tag 1 and ActionLambda tag 0; the sound
                        // row below uses tags 2 and 1 with otherwise the same structure.
                        vibrationClick = SwitchCallback(1, onVibrationClick)
                        composer.l0(vibrationClick)
                    }
                    val vibrationToggleChanged = composer.f(onVibrationClick)
                    var vibrationToggle = composer.O()
                    if (vibrationToggleChanged || vibrationToggle === empty) {
                        vibrationToggle = ActionLambda(0, onVibrationClick)
                        composer.l0(vibrationToggle)
                    }
                    // The row gets two wrappers around one click function, cast to () -> Unit and
                    // (Any?) -> Unit; a null subtitle or checked value is passed through
                    // unchanged.
                    SettingsSwitchRow(vibrationTitle, vibrationClick as () -> Unit, null, vibrationSubtitle, vibrationChecked, vibrationToggle as (Any?) -> Unit, composer, 0)
                    val soundTitle = sa.n.B(composer, R.string.account_settings_screen_sound)
                    val soundClickChanged = composer.f(onSoundClick)
                    var soundClick = composer.O()
                    if (soundClickChanged || soundClick === empty) {
                        soundClick = SwitchCallback(2, onSoundClick)
                        composer.l0(soundClick)
                    }
                    val soundToggleChanged = composer.f(onSoundClick)
                    var soundToggle = composer.O()
                    if (soundToggleChanged || soundToggle === empty) {
                        soundToggle = ActionLambda(1, onSoundClick)
                        composer.l0(soundToggle)
                    }
                    SettingsSwitchRow(soundTitle, soundClick as () -> Unit, null, soundSubtitle, soundChecked, soundToggle as (Any?) -> Unit, composer, 0)
                } else {
                    composer.U()
                }
            }
            1 -> {
                // Slot order follows the login constructor: the forgot-password and social
                // callbacks first and second, formState third, onLogin fourth, sign-in fifth and
                // register sixth.
                val formState = third as LoginFormState
                val onLogin = fourth as (Any?) -> Any?
                val onForgotPassword = first as () -> Unit
                val onSocialLogin = second as () -> Unit
                val onSignIn = fifth as (Any?) -> Any?
                val onRegister = sixth as () -> Unit
                val changed = p3 as Int
                val skipping = (changed and 0x11) != 16
                val composer = p2 as q2.u_2
                if (composer.R(changed and 1, skipping)) {
                    // This padded modifier is the one materialized for the column node below.
                    val contentModifier = screenPadding(modifier, false)
                    val columnPolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(contentModifier, composer)
                    val constructor = c4.k_2.b
                    // Emits the column node and applies its measure policy, locals and modifier.
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(columnPolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setKeyHash = c4.k_2.g
                    // The key hash is passed on when S is true or when the value O returns differs
                    // from keyHash; when they match, the step is skipped.
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    VerticalSpacer(0, 3, null, composer, false)
                    // Uses or rather than ||, so both f checks run on every pass; with || a true
                    // first check would skip the second.
                    val formChanged = composer.f(formState) or composer.f(onLogin)
                    var formSubmit = composer.O()
                    if (formChanged || formSubmit === empty) {
                        // loginForm receives a LoginSubmitReference and the submit button a
                        // LoginSubmitCallbackReference, both over the same formState and onLogin,
                        // each cached in its own slot and rebuilt when either input changes.
                        formSubmit = LoginSubmitReference(formState, onLogin)
                        composer.l0(formSubmit)
                    }
                    loginForm(formState, formSubmit as () -> Unit, null, composer, 0)
                    // The forgot-password button is aligned through HorizontalAlignElement with
                    // d3.c_2.o and is given ButtonColorsHolder where the submit button passes
                    // null.
                    ButtonVariants.Button(sa.n.B(composer, R.string.login_form_fields_forgot_password_button),
                            onForgotPassword, HorizontalAlignElement(d3.c_2.o), null, false, ButtonColorsHolder, false, false,
                            false, false, null, false, null, false, false, 0, null, composer, 196608, 0, 131032)
                    VerticalSpacer(0, 3, null, composer, false)
                    val submitText = sa.n.B(composer, R.string.login_screen_button_submit)
                    val submitModifier = androidx.compose.ui.platform.a_2.a(modifier, "login_submit_button")
                    val submitChanged = composer.f(formState) or composer.f(onLogin)
                    var submit = composer.O()
                    if (submitChanged || submit === empty) {
                        submit = LoginSubmitCallbackReference(formState, onLogin)
                        composer.l0(submit)
                    }
                    ButtonVariants.Button(submitText, submit as () -> Unit, submitModifier, null, false, null, true, false, false, false, null,
                            false, null, false, false, 0, null, composer, 1573248, 0, 131000)
                    VerticalSpacer(0, 3, null, composer, false)
                    spacer(sa.n.B(composer, R.string.login_screen_social_divider), null, composer, 0)
                    VerticalSpacer(0, 3, null, composer, false)
                    SocialLoginButton(0, 14, null, onSocialLogin, composer, false)
                    VerticalSpacer(0, 3, null, composer, false)
                    SignInButton(onSignIn, null, null, null, false, composer, 0, 62)
                    VerticalSpacer(0, 3, null, composer, false)
                    spacer(sa.n.B(composer, R.string.login_screen_registration_divider), null, composer, 0)
                    VerticalSpacer(0, 3, null, composer, false)
                    ButtonVariants.Button(sa.n.B(composer, R.string.login_screen_registration_button),
                            onRegister, null, null, false, ButtonStyleOutlined, true, false, false, false, null, false, null,
                            false, false, 0, null, composer, 1769472, 0, 130972)
                    VerticalSpacer(0, 3, null, composer, false)
                    VerticalSpacer(0, 3, null, composer, false)
                    rememberPolicy(null, composer, 0)
                    VerticalSpacer(0, 3, null, composer, false)
                    // Closes what e0 opened above; every child from the first spacer through
                    // rememberPolicy is emitted inside the column, so new children must go before
                    // this call.
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            2 -> {
                // This kind has no typed constructor; the primary constructor must place filterUi,
                // stores, the selected-store state, the ValueRange and two more state holders in
                // slots one to six.
                val filterUi = first as PickupStoreFilterUi
                val stores = second as List<*>
                val selectedState = third as q2.d1_2<*>
                val filterModel = fourth as ValueRange
                val secondState = fifth as q2.d1_2<*>
                val thirdState = sixth as q2.d1_2<*>
                val changed = p3 as Int
                val skipping = (changed and 0x11) != 16
                val composer = p2 as q2.u_2
                if (composer.R(changed and 1, skipping)) {
                    val sectionStore = filterUi.sectionStore
                    // storeName is null when filterUi has no sectionStore; hasSelection is true
                    // only when selectedStore finds a store for selectedState.
                    val storeName = if (sectionStore != null) sectionStore.storeName else null
                    val hasSelection = selectedStore(filterUi, selectedState) != null
                    // filterUi and stores go through h while filterModel and the state holders go
                    // through f; all six are checked because PickupStoreToggleAction captures all
                    // six.
                    val toggleChanged = composer.h(filterUi) or composer.h(stores) or composer.f(selectedState) or
                            composer.f(filterModel) or composer.f(secondState) or composer.f(thirdState)
                    var toggle = composer.O()
                    if (toggleChanged || toggle === empty) {
                        toggle = PickupStoreToggleAction(filterUi, filterModel, stores, selectedState, secondState, thirdState)
                        composer.l0(toggle)
                    }
                    val onToggle = toggle as () -> Unit
                    // ChooseStoreAction captures five inputs, leaving out thirdState, so its cache
                    // check omits thirdState too.
                    val chooseChanged = composer.h(stores) or composer.f(selectedState) or composer.f(filterModel) or
                            composer.h(filterUi) or composer.f(secondState)
                    var choose = composer.O()
                    if (chooseChanged || choose === empty) {
                        choose = ChooseStoreAction(filterUi, filterModel, stores, selectedState, secondState)
                        composer.l0(choose)
                    }
                    StoreToggleRow(storeName, hasSelection, onToggle, choose as () -> Unit, null, composer, 0)
                } else {
                    composer.U()
                }
            }
            3 -> {
                // Slot order follows the brand-filter constructor: onApply first, brands second,
                // select and deselect third and fourth, then expanded and selected state.
                val brands = second as List<*>
                val onSelect = third as (Any?) -> Any?
                val onDeselect = fourth as (Any?) -> Any?
                val onApply = first as Function0<*>
                val expandedState = fifth as q2.d1_2<*>
                val selectedState = sixth as q2.d1_2<*>
                val changed = p3 as Int
                val skipping = (changed and 0x11) != 16
                val composer = p2 as q2.u_2
                if (composer.R(changed and 1, skipping)) {
                    // Both state values are cast to non-null Boolean, so a holder containing null
                    // or a non-Boolean throws here.
                    val expanded = expandedState.value as Boolean
                    val chipText = sa.n.B(composer, R.string.product_filter_brand_chip)
                    val selected = selectedState.value as Boolean
                    val chipModifier = androidx.compose.ui.platform.a_2.a(modifier, "plp_brand_filter_button")
                    // toggle and reset are created only when O returns empty, with no input check;
                    // once stored, later compositions reuse them as they are.
                    var toggle = composer.O()
                    if (toggle === empty) {
                        toggle = StateWriterAction(expandedState, 26)
                        composer.l0(toggle)
                    }
                    var reset = composer.O()
                    if (reset === empty) {
                        reset = ResetFlagsAction(expandedState, selectedState, 1)
                        composer.l0(reset)
                    }
                    val icon: Int? = R.drawable.ic_chevron_down
                    val applyChanged = composer.f(onApply)
                    var dismiss = composer.O()
                    if (applyChanged || dismiss === empty) {
                        // The dismiss action is rebuilt when onApply changes but not when the
                        // state holders do.
                        dismiss = BrandFilterDismissAction(onApply, expandedState, selectedState, 0)
                        composer.l0(dismiss)
                    }
                    FilterDialog(brands, chipText, expanded, toggle as () -> Unit, reset as () -> Unit, onSelect, onDeselect, chipModifier, icon, selected,
                            dismiss as () -> Unit, composer, 113273856)
                    // Both brand-chip branches, kinds 3 and 6, end with this same ItemSpacer after
                    // the dialog.
                    ItemSpacer(48, 1, null, composer, true)
                } else {
                    composer.U()
                }
            }
            4 -> {
                // pages may be null; categories, both category callbacks, onPageClick and
                // pageContent must be non-null or the casts throw.
                val pages = first as List<*>?
                val categories = second as List<*>
                val onCategoryClick = third as (Any?, Any?) -> Any?
                val onCategoryAction = fourth as (Any?, Any?) -> Any?
                val onPageClick = fifth as (Any?) -> Any?
                val pageContent = sixth as (Any?, Any?) -> Any?
                val changed = p3 as Int
                val skipping = (changed and 0x11) != 16
                val composer = p2 as q2.u_2
                if (composer.R(changed and 1, skipping)) {
                    VerticalSpacer(0, 3, null, composer, false)
                    // With null pages only an empty group is opened and closed, so neither the
                    // pager nor its spacer appears; an empty list still takes the else path with
                    // size 0.
                    if (pages == null) {
                        composer.a0(1930382830)
                        composer.p(false)
                    } else {
                        composer.a0(1930382831)
                        // pages.size gives both the page count and the boolean pages.size > 1: one
                        // page passes false, three pass true. ResultItemContent wraps pages,
                        // onPageClick and pageContent for the pager's content lambda.
                        PagerContent(pages.size, null, 0, 0.0f, pages.size > 1, false,
                                y2.g_2.d(-1417232209, ResultItemContent(pages, onPageClick, pageContent, 0), composer), composer, 1769472,
                                14)
                        VerticalSpacer(0, 3, null, composer, false)
                        composer.p(false)
                    }
                    // CategoryList runs in both cases, after the optional pager, with the same
                    // screenPadding call the login branch uses.
                    CategoryList(categories, onCategoryClick, onCategoryAction, screenPadding(modifier, false), false, composer, 0, 16)
                    VerticalSpacer(0, 3, null, composer, false)
                } else {
                    composer.U()
                }
            }
            5 -> {
                // p1 is read as the r1.v_2 scope used for the list modifier below; listState and
                // selection come from the first and second slots.
                val listState = first as t1.b0_2
                val selection = second as ItemCollection
                val firstState = third as q2.d1_2<*>
                val secondState = fourth as q2.d1_2<*>
                val thirdState = fifth as q2.d1_2<*>
                val onApply = sixth as (Any?) -> Any?
                val scope = p1 as r1.v_2
                val composer = p2 as q2.u_2
                var changed = p3 as Int
                // When bits 1 and 2 of changed are both clear, one of them is set from f on scope:
                // 4 if it returns true, 2 otherwise. Example: changed 0 with f true becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(scope)) 4 else 2)
                }
                // Bits 0, 1 and 4 now matter: changed 18 gives 18 and 19 = 18, so skipping is
                // false; changed 4 gives 0, so it is true.
                val skipping = (changed and 0x13) != 18
                if (composer.R(changed and 1, skipping)) {
                    val fling = com.bumptech.glide.d_2.j(composer)
                    val listModifier = r1.v_2.a(scope, modifier)
                    val selectionChanged = composer.h(selection)
                    var content = composer.O()
                    // The list content is rebuilt only when h reports a change for selection;
                    // changes to the three state holders reuse the cached DeferredAction.
                    if (selectionChanged || content === empty) {
                        content = DeferredAction(firstState, selection, secondState, thirdState, 4)
                        composer.l0(content)
                    }
                    sa.n.c(listModifier, listState, null, null, null, fling, false, null, content as (Any?) -> Unit, composer, 0, 444)
                    // The row modifier is built from modifier with 1.0f and
                    // Dimens.horizontalPadding, and its measure policy from Dimens.itemSpacing.
                    val rowModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(modifier,
                            1.0f), Dimens.horizontalPadding)
                    val rowPolicy = r1.w0_2.a(r1.j_2.g(Dimens.itemSpacing), d3.c_2.j, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = d3.a_2.c(rowModifier, composer)
                    val constructor = c4.k_2.b
                    // Emits the button row node and applies its measure policy, locals and modifier.
                    composer.e0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.o0()
                    }
                    q2.c_2.p(rowPolicy, c4.k_2.f, composer)
                    q2.c_2.p(localMap, c4.k_2.e, composer)
                    val setKeyHash = c4.k_2.g
                    if (composer.S || composer.O() != keyHash) {
                        unnamed.c_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    q2.c_2.p(materialized, c4.k_2.d, composer)
                    val removeText = sa.n.B(composer, R.string.filter_bottom_sheet_remove)
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Both buttons get a LayoutWeightElement of 1.0 with fill true, so they split
                    // the row width equally.
                    val removeWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val removeChanged = composer.f(onApply) or composer.h(selection)
                    var remove = composer.O()
                    if (removeChanged || remove === empty) {
                        // Remove and confirm both build ApplyFilterAction over onApply, selection
                        // and thirdState and differ only in the trailing 2 or 3 and in style,
                        // outlined versus filled; each is rebuilt when onApply or selection
                        // changes.
                        remove = ApplyFilterAction(onApply, selection, thirdState, 2)
                        composer.l0(remove)
                    }
                    ButtonVariants.Button(removeText, remove as () -> Unit, removeWeight, null, false, ButtonStyleOutlined, true, false, false, false, null,
                            false, null, false, false, 0, null, composer, 1769472, 0, 130968)
                    val confirmText = sa.n.B(composer, R.string.filter_bottom_sheet_confirm)
                    if (!(1.0f > 0.0)) {
                        s1.a_2.a("invalid weight; must be greater than zero")
                    }
                    val confirmWeight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                    val confirmChanged = composer.f(onApply) or composer.h(selection)
                    var confirm = composer.O()
                    if (confirmChanged || confirm === empty) {
                        confirm = ApplyFilterAction(onApply, selection, thirdState, 3)
                        composer.l0(confirm)
                    }
                    ButtonVariants.Button(confirmText, confirm as () -> Unit, confirmWeight, null, false, ButtonStyleFilled, true, false, false, false, null,
                            false, null, false, false, 0, null, composer, 1769472, 0, 130968)
                    // Closes the row opened by e0; both buttons must be emitted before it.
                    composer.p(true)
                } else {
                    composer.U()
                }
            }
            6 -> {
                // Slots hold brands, the ItemCollection selection, onSelect, then the expanded,
                // selected and a third state holder.
                val brands = first as List<*>
                val selection = second as ItemCollection
                val onSelect = third as (Any?) -> Any?
                val expandedState = fourth as q2.d1_2<*>
                val selectedState = fifth as q2.d1_2<*>
                val thirdState = sixth as q2.d1_2<*>
                val changed = p3 as Int
                val skipping = (changed and 0x11) != 16
                val composer = p2 as q2.u_2
                if (composer.R(changed and 1, skipping)) {
                    val chipText = sa.n.B(composer, R.string.product_filter_brand_chip)
                    val expanded = expandedState.value as Boolean
                    val selected = selectedState.value as Boolean
                    // As in kind 3, toggle, reset and dismiss are created once when O returns
                    // empty and reused afterwards without input checks; unlike kind 3, dismiss is
                    // a ResetStateAction over all three state holders.
                    var toggle = composer.O()
                    if (toggle === empty) {
                        toggle = FilterStateToggle(expandedState, 11)
                        composer.l0(toggle)
                    }
                    var reset = composer.O()
                    if (reset === empty) {
                        reset = ResetFlagsAction(expandedState, selectedState, 2)
                        composer.l0(reset)
                    }
                    val icon: Int? = R.drawable.ic_chevron_down
                    var dismiss = composer.O()
                    if (dismiss === empty) {
                        dismiss = ResetStateAction(expandedState, selectedState, thirdState, 0)
                        composer.l0(dismiss)
                    }
                    // FilterChipDialog takes selection as well as brands and gets null where kind
                    // 3 passes its tagged chip modifier.
                    FilterChipDialog(brands, selection, chipText, expanded, toggle as () -> Unit, reset as () -> Unit, onSelect, null, icon, selected,
                            dismiss as () -> Unit, composer, 100884480)
                    ItemSpacer(48, 1, null, composer, true)
                } else {
                    composer.U()
                }
            }
            7 -> {
                // p1 is the carousel item whose index picks the banner; item.index must fall
                // inside banners and the element must be an AdBanner, or this throws.
                val banners = first as List<*>
                val viewTracker = second as ImpressionState
                val onView = third as (Any?) -> Any?
                val clickTracker = fourth as ImpressionState
                val onImpression = fifth as (Any?) -> Any?
                val onBannerClick = sixth as (Any?) -> Any?
                val item = p1 as CarouselItemParams
                val composer = p2 as q2.u_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Same bit fill as kind 5, checked on item instead of the scope.
                    changed = changed or (if (composer.f(item)) 4 else 2)
                }
                val skipping = (changed and 0x13) != 18
                if (composer.R(changed and 1, skipping)) {
                    val banner = banners[item.index] as AdBanner
                    val redirect = banner.redirect
                    val bannerId = banner.id
                    // A banner without a redirect still renders, but ClickableCard receives false
                    // for its clickable argument.
                    val clickable = redirect != null
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val viewChanged = composer.f(onView) or composer.f(banner)
                    var viewAction = composer.O()
                    if (viewChanged || viewAction === empty) {
                        viewAction = BannerImpressionAction(onView, banner, 0)
                        composer.l0(viewAction)
                    }
                    // Impression tracking is chained: the full-width modifier is wrapped with
                    // viewTracker and onView, then the result is wrapped again with clickTracker
                    // and onImpression, both under bannerId.
                    val viewTracked = trackImpressions(fullWidth, bannerId, viewTracker, viewAction as (Any?) -> Unit)
                    val impressionChanged = composer.f(onImpression) or composer.f(banner)
                    var impressionAction = composer.O()
                    if (impressionChanged || impressionAction === empty) {
                        impressionAction = BannerImpressionAction(onImpression, banner, 1)
                        composer.l0(impressionAction)
                    }
                    val tracked = trackImpressions(viewTracked, bannerId, clickTracker, impressionAction as (Any?) -> Unit)
                    val clickChanged = composer.f(onBannerClick) or composer.f(banner)
                    var click = composer.O()
                    if (clickChanged || click === empty) {
                        // ActionRunner is given tag 24, onBannerClick and banner, and is rebuilt
                        // when either the callback or the banner changes.
                        click = ActionRunner(24, onBannerClick, banner)
                        composer.l0(click)
                    }
                    // The card content is a lambda over banner built with MultiLambda tag 23;
                    // tracked is the modifier carrying both impression wrappers.
                    ClickableCard(click as () -> Unit, tracked, null, null, clickable, y2.g_2.d(-1287916860, MultiLambda(banner, 23), composer), composer,
                            196608, 12)
                } else {
                    composer.U()
                }
            }
            else -> {
                // Catch-all branch for every kind not 0 to 7: products first, an optional favorite
                // lookup second, then four callbacks.
                val products = first as List<*>
                val favoriteLookup = second as ((Any?) -> Any?)?
                val onImpression = third as (Any?) -> Any?
                val onProductClick = fourth as (Any?) -> Any?
                val onFifthAction = fifth as (Any?) -> Any?
                val onSixthAction = sixth as (Any?) -> Any?
                val item = p1 as CarouselItemParams
                val composer = p2 as q2.u_2
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(item)) 4 else 2)
                }
                val skipping = (changed and 0x13) != 18
                if (composer.R(changed and 1, skipping)) {
                    // item.index must fall inside products and the element must be a
                    // ProductSearch; pageHeight goes through z4.f_2 before reaching the card.
                    val product = products[item.index] as ProductSearch
                    val pageHeight = item.pageHeight
                    val available = product.available
                    // favorite is null when no lookup is given; otherwise the lookup is called
                    // with the recipe, or with product.id when recipe is null, and its result is
                    // cast to Boolean?.
                    val favorite: Boolean? = if (favoriteLookup != null) {
                        val recipe = product.recipe
                        favoriteLookup.invoke(recipe ?: product.id) as Boolean?
                    } else {
                        null
                    }
                    val name = product.name
                    // Checks product with h but the callback with f, whereas kind 7 checks its
                    // banner with f.
                    val impressionChanged = composer.f(onImpression) or composer.h(product)
                    var impressionAction = composer.O()
                    if (impressionChanged || impressionAction === empty) {
                        impressionAction = ActionInvoker(1, onImpression, product)
                        composer.l0(impressionAction)
                    }
                    // Impressions for the card are tracked under product.name through
                    // trackImpressionsFor.
                    val tracked = trackImpressionsFor(modifier, name, impressionAction as (Any?) -> Unit)
                    val clickChanged = composer.f(onProductClick) or composer.h(product)
                    var click = composer.O()
                    if (clickChanged || click === empty) {
                        click = ProductClickAction(onProductClick, product)
                        composer.l0(click)
                    }
                    // ProductCard gets the click action, the tracked modifier, favorite,
                    // availability and the fifth and sixth callbacks unchanged.
                    ProductCard(product, click as () -> Unit, tracked, z4.f_2(pageHeight), true, onFifthAction, onSixthAction, favorite, available, null, composer,
                            24576, 512)
                } else {
                    composer.U()
                }
            }
        }
        return Unit
    }

    /**
     * Login constructor: fills the slots as onForgotPassword, onSocialLogin, formState, onLogin,
     * onSignIn, onRegister with kind 1, the order the login branch casts them in.
     */
    constructor(
        formState: LoginFormState,
        onLogin: (Any?) -> Any?,
        onForgotPassword: () -> Any?,
        onSocialLogin: () -> Any?,
        onSignIn: (Any?) -> Any?,
        onRegister: () -> Any?
    ) : this(onForgotPassword, onSocialLogin, formState, onLogin, onSignIn, onRegister, 1)

    /**
     * Brand-filter constructor for kind 3: onApply moves to the first slot, ahead of brands, the
     * select and deselect callbacks and the two state holders.
     */
    constructor(
        brands: List<*>,
        onSelect: (Any?) -> Any?,
        onDeselect: (Any?) -> Any?,
        onApply: () -> Any?,
        expandedState: q2.d1_2<*>,
        selectedState: q2.d1_2<*>
    ) : this(onApply, brands, onSelect, onDeselect, expandedState, selectedState, 3)

    /**
     * Kind 0 constructor: interleaves its arguments so both click callbacks come first, then the
     * two subtitles, then the two checked flags; passing vibration and sound values in another
     * order swaps what the two rows show.
     */
    constructor(
        onVibrationClick: () -> Any?,
        vibrationSubtitle: String?,
        vibrationChecked: Boolean?,
        onSoundClick: () -> Any?,
        soundSubtitle: String?,
        soundChecked: Boolean?
    ) : this(onVibrationClick, onSoundClick, vibrationSubtitle, soundSubtitle, vibrationChecked, soundChecked, 0)
}
