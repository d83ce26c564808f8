/*
 * Builds the loyalty screens' composables: an account header that resolves its view model, runs
 * three effects and passes its state to r1_2.b; a top bar that stacks NavigationIcon over
 * MenuSection; a card with a confirm dialog; a chevron button; and a row of weighted spacers.
 * Every composable here has the same shape. It calls c0 with a fixed key, builds a dirty bitmask,
 * lets R decide whether the body runs, and stores a lambda on the object returned by t() that
 * repeats the call with the same arguments. Remembered values are read with O(), compared with the
 * q2.p_2.a sentinel and replaced through l0. selectMenuItem is the plain-code path that records
 * analytics, updates the menu selection and then calls the navigation callback.
 */
package loyalty

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.r1_2
import cards.Cards
import colors.ColorSet
import common.CommonComposables
import dialogs.Dialogs
import dimens.Dimens
import dividers.Dividers
import effects.KeyedEffectLambda
import lambdas.ComposableLambdaGroup
import lambdas.CoroutineLambdaGroup
import lambdas.KeyedCoroutineLambdaGroup
import latam.valnodor.R
import layout.ModifierRestartLambda
import loyaltycontent.LoyaltyContentLambda
import loyaltymodel.EnrollmentState
import loyaltymodel.LoyaltyDetails
import shop.model.LoyaltyMenu
import shop.model.LoyaltyMenuItem
import shop.model.LoyaltyTransaction
import menu.MenuRestartLambda
import modifiers.ModifierExtensions
import app.coroutines3.p5_2
import n4.f0_2
import previews.PreviewContentLambda
import app.compose.n0_2
import r1.w0_2
import resources.Strings
import screens.ScreenRestartLambda
import screens.ShowWrapper
import app.account.TextActionSet
import screens.TextActionSetHolder
import app.snackbar.SnackbarController
import snackbar.SnackbarLocals
import theme.AppColors
import theme.AppShapes
import toolbar.NavigationIconRestartLambda
import topbar.TopBarContentLambda
import typography.PositiveColors
import typography.PrimaryColors
import typography.SecondaryColors
import typography.TextStyles
import app.scroll.UiState
import unnamed.ComposeOutlines

val LayoutIndex: Int = 0

val StyleIndex: Int = 0

val ScrollIndex: Int = 0

val DefaultIndex: Int = 0

/**
 * Each of these three values is built once, when the file loads, so every caller shares the same
 * instance. ContentPlaceholder is the one AccountHeader passes into r1_2.b.
 */
val NoOpContent = y2.b_2(false, 1254205770, LoyaltyStaticLambda(0))

val ContentPlaceholder = y2.b_2(false, -1215436377, LoyaltyStaticLambda(1))

val PreviewContent = y2.b_2(false, 436856504, PreviewContentLambda(14))

// ShowOfferSheet, ShowOfferSheetAlt and GoToHomeScreen (the points history) are in LoyaltyHistoryScreen.kt, in the build.

fun ChevronButton(
    changed: Int,
    modifier: d3.s_2?,
    text: String?,
    navigateBackLambda: (() -> Unit)?,
    composer: q2.q_2?,
) {
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(-578540498)
    // Bit 4 or 2 records whether text differs from the last call, bit 32 or 16 does the same for
    // the click lambda, and 0x180 is always set. For example, with changed=0 and neither argument
    // changed, dirty is 2|16|0x180 = 402, and 402 and 0x93 gives 146, so R's second argument is
    // false.
    val dirty = (if (startRestartGroup.f(text)) 4 else 2) or changed or
        (if (startRestartGroup.h(navigateBackLambda)) 32 else 16) or 0x180
    val buttonModifier: d3.s_2?
    if (startRestartGroup.R(dirty and 1, (dirty and 0x93) != 146)) {
        val buttonForegroundColor = AppColors.surfaceColor
        val buttonShape = AppShapes.standard.small
        val buttonForegroundResId: Int? = R.drawable.ic_chevron_right
        val buttonForegroundTint = k3.s_2(buttonForegroundColor)
        // The label is wrapped under a fixed key with text captured, so the button content is
        // rebuilt from the current text on each run of the body.
        val buttonLabel = y2.g_2.d(-330782256, TextActionSetHolder(text, 9), startRestartGroup)
        buttonModifier = d3.p_2.a
        // The flag word takes the click lambda's change bits (dirty shr 3, masked to 0xe) into the
        // lowest slot, so IconTextButton sees whether navigateBackLambda changed.
        ColorSet.IconTextButton(
            navigateBackLambda,
            buttonModifier,
            null,
            null,
            buttonForegroundResId,
            false,
            false,
            buttonShape,
            buttonForegroundTint,
            buttonLabel,
            startRestartGroup,
            ((dirty shr 3) and 0xe) or 0x36036030,
            76,
        )
    } else {
        // When the body does not run, the caller's modifier is kept so that the stored restart
        // lambda passes it on unchanged.
        startRestartGroup.U()
        buttonModifier = modifier
    }
    val endRestartGroup = startRestartGroup.t()
    // The lambda keeps the original changed value, not dirty, so a rerun recomputes the change
    // bits from scratch.
    endRestartGroup?.d = TextActionSet(text, navigateBackLambda, buttonModifier, changed, 2)
}


fun TopBarWithViewModel(
    title: String?,
    onNavigationIconClick: () -> Unit,
    modifier: d3.s_2?,
    menuViewModel: LoyaltyMenuViewModel?,
    composer: q2.q_2?,
    constraints: Int,
) {
    var modifier2 = modifier
    var viewModel = menuViewModel
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(498183977)
    // 0x580 always sets bits 128 and 1024. The mask 0x493 compared with 1170 is therefore met only
    // when title and the click lambda are unchanged (bits 2 and 16) and bit 0 of constraints is
    // clear.
    val dirty = (if (startRestartGroup.f(title)) 4 else 2) or constraints or
        (if (startRestartGroup.h(onNavigationIconClick)) 32 else 16) or 0x580
    if (startRestartGroup.R(dirty and 1, (dirty and 0x493) != 1170)) {
        startRestartGroup.W()
        val dirty2: Int
        // If bit 0 of constraints is set and A() is false, the view model and modifier passed in
        // are kept. Otherwise both are replaced by defaults below. Either way, bits 0x1c00 are
        // cleared from dirty.
        if ((constraints and 1) != 0 && !startRestartGroup.A()) {
            startRestartGroup.U()
            dirty2 = dirty and 0x1c00.inv()
        } else {
            // A null owner is not tolerated. The lookup throws IllegalStateException instead of
            // continuing without a view model.
            val localOwner = j7.a_2.a(startRestartGroup)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val scope = CommonComposables.koinScope(localOwner, startRestartGroup)
            // Owners of type androidx.lifecycle.k_2 supply their own default creation extras; any
            // other owner falls back to i7.a_2.b.
            val extras = if (localOwner is androidx.lifecycle.k_2) localOwner.defaultViewModelCreationExtras else i7.a_2.b
            viewModel = q8.a_2.E(LoyaltyMenuViewModel::class, localOwner, scope, extras, startRestartGroup) as LoyaltyMenuViewModel
            dirty2 = dirty and 0x1c00.inv()
            modifier2 = d3.p_2.a
        }
        startRestartGroup.q()
        // (dirty2 and 0xe) == 4 means f(title) reported a change. Together with h(viewModel), this
        // decides whether a fresh KeyedEffectLambda replaces the remembered one.
        val changedCheck = ((dirty2 and 0xe) == 4) or startRestartGroup.h(viewModel)
        var triggerLambda = startRestartGroup.O()
        if (changedCheck || triggerLambda == q2.p_2.a) {
            triggerLambda = KeyedEffectLambda(title, viewModel, null, 3)
            startRestartGroup.l0(triggerLambda)
        }
        // The effect is keyed on title, so n0_2.e receives a new key each time the title string
        // changes.
        n0_2.e(title, triggerLambda as Function2<*, *, *>, startRestartGroup)

        // Emits the column layout node that hosts the navigation icon and the menu section.
        val measurePolicy = r1.t_2.a(r1.j_2.c, d3.c_2.m, startRestartGroup, 0)
        // The hash is read before node creation and compared afterwards, so the composite key hash
        // is written only for a new node or when the stored value differs.
        val composerHash = startRestartGroup.T.hashCode()
        val localMap = startRestartGroup.l()
        val materializedModifier = d3.a_2.c(modifier2, startRestartGroup)
        val nodeFactory = c4.k_2.b
        startRestartGroup.e0()
        // S chooses between building a node from nodeFactory and o0() on the current one. The
        // measure policy, the locals and the modifier are then written through q2.c_2.p, in the
        // same way for both cases.
        if (startRestartGroup.S) {
            startRestartGroup.k(nodeFactory)
        } else {
            startRestartGroup.o0()
        }
        q2.c_2.p(measurePolicy, c4.k_2.f, startRestartGroup)
        q2.c_2.p(localMap, c4.k_2.e, startRestartGroup)
        val setCompositeKeyHash = c4.k_2.g
        if (startRestartGroup.S || startRestartGroup.O() != composerHash) {
            ComposeOutlines.updateCompositeKeyHash(composerHash, startRestartGroup, composerHash, setCompositeKeyHash)
        }
        q2.c_2.p(materializedModifier, c4.k_2.d, startRestartGroup)
        // dirty2 and 0x7e passes the title bits (0x6) and the click bits (0x30) straight through.
        // For example, a changed title leaves 4 in bits 0x6, so NavigationIcon sees nonzero
        // changed and 6 and skips its own f(title) check.
        NavigationIcon(dirty2 and 0x7e, null, title, onNavigationIconClick, startRestartGroup)
        // selectedMenuItem.value is read during composition and cast to LoyaltyMenuItem, and
        // MenuSection gets a changed value of 0 so it makes its own h(menu) check.
        MenuSection(viewModel!!.selectedMenuItem.value as LoyaltyMenuItem, null, startRestartGroup, 0)
        startRestartGroup.p(true)
    } else {
        startRestartGroup.U()
    }
    val endRestartGroup = startRestartGroup.t()
    // The restart lambda receives modifier2 and viewModel as resolved above, so a rerun reuses
    // them rather than resolving them again.
    endRestartGroup?.d = ShowWrapper(title, onNavigationIconClick, modifier2, viewModel, constraints, 26)
}

fun MenuSection(
    menu: LoyaltyMenuItem?,
    modifier: d3.s_2?,
    composer: q2.q_2?,
    changed: Int,
) {
    var modifier2 = modifier
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(-2107823785)
    val dirty = (if (startRestartGroup.h(menu)) 4 else 2) or changed or 0x30
    // 0x30 forces bit 16, so the body runs when h(menu) reports a change (bit 4 instead of 2) or
    // bit 0 of changed is set. For example, an unchanged menu with changed=0 gives 0x32, and 0x32
    // and 0x13 = 18.
    if (startRestartGroup.R(dirty and 1, (dirty and 0x13) != 18)) {
        // The card content captures menu under a fixed key. The card is given d3.p_2.a, and that
        // same value is what the restart lambda stores.
        val content = y2.g_2.d(-1801445307, ComposableLambdaGroup(menu, 25), startRestartGroup)
        val defaultModifier = d3.p_2.a
        Cards.Card(defaultModifier, null, false, null, content, startRestartGroup, 24582, 14)
        modifier2 = defaultModifier
    } else {
        startRestartGroup.U()
    }
    val endRestartGroup = startRestartGroup.t()
    endRestartGroup?.d = MenuRestartLambda(menu, modifier2, changed, 20)
}

fun WeightedRow(modifier: d3.s_2?, composer: q2.q_2?, changed: Int) {
    var modifier2 = modifier
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(2059723919)
    val dirty = changed or 6
    // The 6 forces bit 1 on, so (dirty and 3) differs from 2 only when bit 0 of changed is set.
    // For example, changed=0 gives 6 and 3 = 2.
    if (startRestartGroup.R(dirty and 1, (dirty and 3) != 2)) {
        // Measure policy for the row node that hosts the two spacers. Node creation and key-hash
        // updates follow the same S and hash-check pattern as in TopBarWithViewModel.
        val measurePolicy = w0_2.a(r1.j_2.a, d3.c_2.j, startRestartGroup, 0)
        val compositionHash = startRestartGroup.T.hashCode()
        val localMap = startRestartGroup.l()
        val defaultModifier = d3.p_2.a
        val materializedModifier = d3.a_2.c(defaultModifier, startRestartGroup)
        val nodeFactory = c4.k_2.b
        startRestartGroup.e0()
        if (startRestartGroup.S) {
            startRestartGroup.k(nodeFactory)
        } else {
            startRestartGroup.o0()
        }
        q2.c_2.p(measurePolicy, c4.k_2.f, startRestartGroup)
        q2.c_2.p(localMap, c4.k_2.e, startRestartGroup)
        val setCompositeKeyHash = c4.k_2.g
        if (startRestartGroup.S || startRestartGroup.O() != compositionHash) {
            ComposeOutlines.updateCompositeKeyHash(compositionHash, startRestartGroup, compositionHash, setCompositeKeyHash)
        }
        q2.c_2.p(materializedModifier, c4.k_2.d, startRestartGroup)
        // Both spacers use weight 1.0 with fill set to true, so they split the row's free width
        // evenly.
        val weight = 1.0f
        // Weights of zero or less are reported through s1.a_2.a, and weights above Float.MAX_VALUE
        // are clamped before LayoutWeightElement is built. A weight of 1.0 passes both checks
        // unchanged.
        if (!(weight > 0.0)) {
            s1.a_2.a("invalid weight; must be greater than zero")
        }
        CommonComposables.Spacer(
            LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
            startRestartGroup,
            0,
        )
        if (!(weight > 0.0)) {
            s1.a_2.a("invalid weight; must be greater than zero")
        }
        CommonComposables.Spacer(
            LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
            startRestartGroup,
            0,
        )
        startRestartGroup.p(true)
        modifier2 = defaultModifier
    } else {
        startRestartGroup.U()
    }
    val endRestartGroup = startRestartGroup.t()
    endRestartGroup?.d = ModifierRestartLambda(modifier2, changed, 15)
}

fun AccountHeader(
    title: String?,
    onLoginClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onMenuClick: (String) -> Unit,
    onRedirect: (String) -> Unit,
    modifier: d3.s_2?,
    loyaltyMenuViewModel: BasketDetailsResponse?,
    composer: q2.q_2?,
    changed: Int,
) {
    var modifier2 = modifier
    var viewModel = loyaltyMenuViewModel
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(-52021020)
    // Each of title and the four lambdas adds its low bit when unchanged (2, 16, 128, 1024, 8192)
    // or its high bit when changed. 0xb0000 forces bits 0x10000, 0x20000 and 0x80000. The body is
    // left out only when all five are unchanged and bit 0 of changed is clear, which gives 0x92492
    // = 599186 under the mask.
    val dirty = changed or (if (startRestartGroup.f(title)) 4 else 2) or
        (if (startRestartGroup.h(onLoginClick)) 32 else 16) or
        (if (startRestartGroup.h(onHistoryClick)) 256 else 128) or
        (if (startRestartGroup.h(onMenuClick)) 2048 else 1024) or
        (if (startRestartGroup.h(onRedirect)) 16384 else 8192) or 0xb0000
    if (startRestartGroup.R(dirty and 1, (0x92493 and dirty) != 599186)) {
        startRestartGroup.W()
        // Bits 0x380000, the view model's slot, are cleared in both branches, because the view
        // model is either kept as passed or resolved fresh here.
        val dirty2: Int
        val defaultedModifier: d3.s_2?
        if ((changed and 1) != 0 && !startRestartGroup.A()) {
            startRestartGroup.U()
            dirty2 = dirty and 0x380000.inv()
            defaultedModifier = modifier
        } else {
            val localOwner = j7.a_2.a(startRestartGroup)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val scope = CommonComposables.koinScope(localOwner, startRestartGroup)
            val extras = if (localOwner is androidx.lifecycle.k_2) localOwner.defaultViewModelCreationExtras else i7.a_2.b
            // The view model is obtained with class BasketDetailsResponse from the resolved owner,
            // the scope and the extras, so the parameter passed in is overwritten in this branch.
            viewModel = q8.a_2.E(BasketDetailsResponse::class, localOwner, scope, extras, startRestartGroup) as BasketDetailsResponse
            dirty2 = dirty and 0x380000.inv()
            defaultedModifier = d3.p_2.a
        }
        startRestartGroup.q()
        // Context and the snackbar controller are read once per run of the body and captured by
        // the effect and content lambdas below.
        val context = startRestartGroup.j(AndroidCompositionLocals_androidKt.b) as Context
        val snackbarController = startRestartGroup.j(SnackbarLocals.LocalSnackbarController) as SnackbarController

        val empty = q2.p_2.a
        val viewModelChanged = startRestartGroup.h(viewModel)
        var loadEffect = startRestartGroup.O()
        // LoadMenuEffect is rebuilt only when h(viewModel) reports a change or nothing has been
        // remembered yet. Because it is keyed on Unit, n0_2.e gets the same key on every run.
        if (viewModelChanged || loadEffect == empty) {
            loadEffect = LoadMenuEffect(viewModel, null, 1)
            startRestartGroup.l0(loadEffect)
        }
        n0_2.e(Unit, loadEffect as Function2<*, *, *>, startRestartGroup)

        val errorMessage = Strings.stringResource(startRestartGroup, R.string.loyalty_enrollment_error_message)
        // enrollmentEvent.value is read during composition. The effect below is recreated when the
        // view model, the controller or the resolved error message changes.
        val enrollmentState = viewModel!!.enrollmentEvent.value as EnrollmentState
        val enrollmentChanged = startRestartGroup.h(viewModel) or startRestartGroup.h(snackbarController) or
            startRestartGroup.f(errorMessage)
        var enrollmentEffect = startRestartGroup.O()
        if (enrollmentChanged || enrollmentEffect == empty) {
            val newEffect = CoroutineLambdaGroup(viewModel, snackbarController, errorMessage, null, 24)
            startRestartGroup.l0(newEffect)
            enrollmentEffect = newEffect
        }
        // The key is the enrollment state just read, so each new state value gives n0_2.e a new
        // key.
        n0_2.e(enrollmentState, enrollmentEffect as Function2<*, *, *>, startRestartGroup)

        val menuState = viewModel.menuState()
        // The effect is recreated if title changed ((dirty2 and 0xe) == 4), the view model or the
        // menu state changed, or onMenuClick changed (2048 in bits 0x1c00). For example, a new
        // onMenuClick lambda alone gives 2048 and forces a new KeyedCoroutineLambdaGroup.
        val menuChanged = ((dirty2 and 0xe) == 4) or (startRestartGroup.h(viewModel) or startRestartGroup.h(menuState)) or
            ((dirty2 and 0x1c00) == 2048)
        var menuEffect = startRestartGroup.O()
        if (menuChanged || menuEffect == empty) {
            val newEffect = KeyedCoroutineLambdaGroup(viewModel, menuState, title, onMenuClick, null, 17)
            startRestartGroup.l0(newEffect)
            menuEffect = newEffect
        }
        n0_2.e(menuState, menuEffect as Function2<*, *, *>, startRestartGroup)

        // menuState() is called again here and the result goes into r1_2.b along with
        // ContentPlaceholder, the top content and the main content. The main content captures
        // every callback and modifier2.
        val currentMenuState = viewModel.menuState()
        val topContent = y2.g_2.d(-415861848, ViewModelContentLambda(viewModel, 1), startRestartGroup)
        modifier2 = defaultedModifier
        val mainContent = y2.g_2.d(
            1183287210,
            LoyaltyContentLambda(viewModel, context, snackbarController, onLoginClick, onHistoryClick, onMenuClick, onRedirect, modifier2),
            startRestartGroup,
        )
        r1_2.b(currentMenuState, ContentPlaceholder, topContent, null, mainContent, startRestartGroup, 25008, 8)
    } else {
        startRestartGroup.U()
    }
    val endRestartGroup = startRestartGroup.t()
    // modifier2 is the defaulted modifier when the body ran and the caller's modifier otherwise.
    endRestartGroup?.d = ScreenRestartLambda(
        title, onLoginClick, onHistoryClick, onMenuClick, onRedirect, modifier2, viewModel, changed, 10
    )
}

fun ConfirmDialogWithOptions(
    flag: Boolean,
    title: String?,
    b: Boolean?,
    state: UiState?,
    content: ArrayList<*>?,
    navigationList: List<*>?,
    isEnabled: Boolean,
    extra: ArrayList<*>?,
    details: LoyaltyDetails?,
    onFirst: (() -> Unit)?,
    onSecond: (() -> Unit)?,
    onThird: (() -> Unit)?,
    onFourth: (() -> Unit)?,
    onFifth: (() -> Unit)?,
    onSixth: (() -> Unit)?,
    onFirstSelect: ((String) -> Unit)?,
    onSecondSelect: ((String) -> Unit)?,
    onThirdSelect: ((String) -> Unit)?,
    modifier: d3.s_2?,
    composer: q2.q_2?,
    changed: Int,
) {
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(-372895774)
    // The twenty-one arguments are split across two bitmasks. Here dirty holds changed, flag
    // through details and onFirst, while dirty1 holds onSecond through modifier. dirty1 never
    // includes changed, so only dirty's bit 0 is passed to R.
    val dirty = changed or (if (startRestartGroup.g(flag)) 4 else 2) or
        (if (startRestartGroup.f(title)) 32 else 16) or
        (if (startRestartGroup.f(b)) 256 else 128) or
        (if (startRestartGroup.h(state)) 2048 else 1024) or
        (if (startRestartGroup.h(content)) 16384 else 8192) or
        (if (startRestartGroup.h(navigationList)) 131072 else 65536) or
        (if (startRestartGroup.g(isEnabled)) 1048576 else 524288) or
        (if (startRestartGroup.h(extra)) 8388608 else 4194304) or
        (if (startRestartGroup.h(details)) 67108864 else 33554432) or
        (if (startRestartGroup.h(onFirst)) 536870912 else 268435456)
    val dirty1 = (if (startRestartGroup.h(onSecond)) 4 else 2) or
        (if (startRestartGroup.h(onThird)) 32 else 16) or
        (if (!startRestartGroup.h(onFourth)) 128 else 256) or
        (if (!startRestartGroup.h(onFifth)) 1024 else 2048) or
        (if (startRestartGroup.h(onSixth)) 16384 else 8192) or
        (if (startRestartGroup.h(onFirstSelect)) 131072 else 65536) or
        (if (startRestartGroup.h(onSecondSelect)) 1048576 else 524288) or
        (if (startRestartGroup.h(onThirdSelect)) 8388608 else 4194304) or
        (if (startRestartGroup.f(modifier)) 67108864 else 33554432)
    // The body runs if any argument in either mask changed, since each all-unchanged mask equals
    // its constant with bit 0 clear.
    if (startRestartGroup.R(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2492493) != 38347922)) {
        // The visibility state starts as false and is created only the first time, when O()
        // returns the sentinel. Later runs reuse the same object.
        var rememberedState = startRestartGroup.O()
        val empty = q2.p_2.a
        if (rememberedState == empty) {
            rememberedState = q2.c_2.l(false)
            startRestartGroup.l0(rememberedState)
        }
        val dialogVisible = rememberedState as q2.d1_2
        // The card content and the dialog share the same dialogVisible object. onSecond and
        // onThird are not passed to the content lambda; only ConfirmDialog receives them.
        Cards.Card(
            modifier, null, false, null,
            y2.g_2.d(
                1172988724,
                DashboardContentLambda(
                    flag, title, b, state, content, onFirst, onFifth, onFourth, dialogVisible, onSixth, details,
                    onSecondSelect, onThirdSelect, isEnabled, navigationList, extra, onFirstSelect
                ),
                startRestartGroup,
            ),
            startRestartGroup,
            ((dirty1 shr 24) and 0xe) or 0x6000,
            14,
        )
        // The dialog's shown flag is read from dialogVisible on each run of the body.
        val showDialog = dialogVisible.value as Boolean
        var rememberedDismiss = startRestartGroup.O()
        // The dismiss lambda is remembered once around the same dialogVisible object, so it stays
        // a single instance across runs of the body.
        if (rememberedDismiss == empty) {
            rememberedDismiss = DismissDialogLambda(dialogVisible, 0)
            startRestartGroup.l0(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as Function0<*>
        // Shifting dirty1 by 6 moves onSecond's bits (2 or 4) to 128 or 256 under mask 0x380, and
        // onThird's bits (16 or 32) to 1024 or 2048 under mask 0x1c00, which line up with
        // ConfirmDialog's third and fourth parameters.
        val shiftedDirty = dirty1 shl 6
        Dialogs.ConfirmDialog(
            showDialog,
            onDismiss,
            onSecond,
            onThird,
            null,
            null,
            startRestartGroup,
            (shiftedDirty and 0x380) or 0x30 or (shiftedDirty and 0x1c00),
        )
    } else {
        startRestartGroup.U()
    }
    val endRestartGroup = startRestartGroup.t()
    endRestartGroup?.d = DashboardRestartLambda(
        flag, title, b, state, content, navigationList, isEnabled, extra, details, onFirst, onSecond, onThird,
        onFourth, onFifth, onSixth, onFirstSelect, onSecondSelect, onThirdSelect, modifier, changed
    )
}

fun NavigationIcon(
    changed: Int,
    modifier: d3.s_2?,
    title: String?,
    onClick: (() -> Unit)?,
    composer: q2.q_2?,
) {
    val startRestartGroup = composer as q2.u_2
    startRestartGroup.c0(-22605090)
    // A nonzero changed and 6 means the caller already supplied title's change bits, as
    // TopBarWithViewModel does, so f(title) is not called again. The same rule applies to onClick
    // with 0x30.
    val titleDirty = if ((changed and 6) == 0) {
        (if (startRestartGroup.f(title)) 4 else 2) or changed
    } else {
        changed
    }
    val dirty = (if ((changed and 0x30) == 0) titleDirty or (if (startRestartGroup.h(onClick)) 32 else 16) else titleDirty) or 0x180
    val barModifier: d3.s_2?
    if (startRestartGroup.R(dirty and 1, (dirty and 0x93) != 146)) {
        val elevation = Dimens.topBarElevation
        val content = y2.g_2.d(-1929951751, TopBarContentLambda(1, title, onClick), startRestartGroup)
        barModifier = d3.p_2.a
        // 0x180 is always set in dirty, so (dirty shr 6) and 0xe is always 6 in the flag word
        // passed to p5_2.a.
        p5_2.a(barModifier, null, 0L, 0L, 0.0f, elevation, content, startRestartGroup, ((dirty shr 6) and 0xe) or 0xc30000, 94)
    } else {
        startRestartGroup.U()
        barModifier = modifier
    }
    val endRestartGroup = startRestartGroup.t()
    endRestartGroup?.d = NavigationIconRestartLambda(title, onClick, barModifier, changed, 3)
}

/**
 * The order matters here. The selection is written before onMenuClick runs, so anything the
 * callback triggers reads the new item.
 */
fun selectMenuItem(viewModel: BasketDetailsResponse, onMenuClick: (String) -> Unit, menuItem: LoyaltyMenuItem) {
    val analytics = viewModel.analytics
    val name = menuItem.name
    // The tracked event text combines the item name with a fixed prefix.
    analytics.track(android.support.v4.media.session.a_2.q("menu: $name"))
    val menuSelection = viewModel.menuSelection
    menuSelection.selectedItem.value = menuItem
    onMenuClick.invoke(menuItem.name)
}

