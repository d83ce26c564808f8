package loyalty

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.protobuf.r1_2
import androidx.hilt.navigation.compose.hiltViewModel
import app.loyalty.LoadError
import app.loyalty.UiModel
import app.membership.LoyaltyMenuResponse
import app.scroll.UiState
import app.ui.loading.LoadingScreen
import latam.valnodor.modules.loyalty.LoyaltyScreenViewModel as BasketDetailsResponse
import shop.model.LoyaltyScore
import shop.model.LoyaltyTransaction

// The points history (GoToHomeScreen) and its two score sheets (ShowOfferSheet, ShowOfferSheetAlt), moved here from
// LoyaltyScreensKt.kt (left out of the build) in source form: the lowered groups, changed masks and restart lambdas are
// the compiler's own here. Its names: OfferSheetContentLambda is LoyaltyHistoryContent, GoToHomeLambda ScoreLambda,
// ViewModelContentLambda LoyaltyLambda, LoadMenuEffect LoyaltyLoadLambda, BasketDetailsResponse the module's
// LoyaltyScreenViewModel (its menuState() the loyaltyState, its detailsState the dataState), Cards.Card the material card.

/** The score card over the history, boxed entries (the content's kind 1). */
@Composable
fun ShowOfferSheet(
    title: String?,
    flagValue: Boolean?,
    state: UiState?,
    content: ArrayList<*>?,
    navigationList: List<*>?,
    navigateBackLambda: (() -> Unit)?,
    onContinueClicked: (() -> Unit)?,
    modifier: Modifier?,
) {
    Card(modifier ?: Modifier) {
        LoyaltyHistoryContent(
            title, flagValue, scoreState(state), content!!, onContinueClicked!!, historyItems(navigationList),
            navigateBackLambda!!, 1,
        ).invoke(this, currentComposer, 0)
    }
}

/** The same with the history's cells (the content's kind 0). */
@Composable
fun ShowOfferSheetAlt(
    title: String?,
    flagValue: Boolean?,
    state: UiState?,
    content: ArrayList<*>?,
    navigationList: List<*>?,
    navigateBackLambda: (() -> Unit)?,
    onContinueClicked: (() -> Unit)?,
    modifier: Modifier?,
) {
    Card(modifier ?: Modifier) {
        LoyaltyHistoryContent(
            title, flagValue, scoreState(state), content!!, onContinueClicked!!, historyItems(navigationList),
            navigateBackLambda!!, 0,
        ).invoke(this, currentComposer, 0)
    }
}

/**
 * The points history: the score card over the history once the programme's menu and the history are loaded (the
 * empty list's button goes home), the retry while either fails. The view model and the modifier are always the
 * defaults (the screen's own view model, no modifier), whatever is passed.
 */
@Composable
fun GoToHomeScreen(
    onGoToHomeClick: () -> Unit,
    modifier: Modifier?,
    loyaltyMenuViewModel: BasketDetailsResponse?,
) {
    val viewModel: BasketDetailsResponse = hiltViewModel()
    val modifier2: Modifier = Modifier
    LaunchedEffect(Unit) { LoyaltyLoadLambda(0, viewModel).invokeSuspend() }

    val initialUiState = viewModel.loyaltyState
    val loyaltyStatusState = viewModel.dataState
    val menu = initialUiState.data as LoyaltyMenuResponse?
    val menuItems: Collection<*>? = menu?.items
    // True only when the menu has items and the history holds a non-empty list
    val hasContent = menuItems != null && !menuItems.isEmpty() &&
        (loyaltyStatusState.value.data as Collection<*>?).let { it != null && !it.isEmpty() }
    // Loading on either source counts as loading; an error on either is an error
    val isLoading = initialUiState.loading || loyaltyStatusState.value.loading
    val hasError = !(initialUiState.error == null && loyaltyStatusState.value.error == null)

    r1_2.c(
        hasContent,
        isLoading,
        hasError,
        { LoadingScreen() },
        { Lowered(LoyaltyLambda(viewModel, 0)) },
        null,
    ) { Lowered(ScoreLambda(viewModel, onGoToHomeClick, modifier2)) }
}

/** The score's state as the card reads it. */
private fun scoreState(state: UiState?) =
    UiModel(state?.data as LoyaltyScore?, state?.error?.let { LoadError(it.type) }, state?.loading == true)

@Suppress("UNCHECKED_CAST")
private fun historyItems(list: List<*>?) = list as List<LoyaltyTransaction>?
