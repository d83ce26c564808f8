package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import latam.valnodor.modules.account.MyAccountScreenViewModel

/**
 * My account (my_account_screen): the entry the graph's content hands its four rows' navigation (declared nowhere;
 * written from that call and from its handlers' signatures, `MyAccountScreen$handleAddressClick` and
 * `$handleCreditCardClick`, local functions over the view model and the row's callback: AddressClickReference and
 * CreditCardClickReference track the tap first). Its body is the code's AccountMenuContent: the customer's name and
 * level, then my data, change password, addresses and saved cards.
 */
@Composable
fun MyAccountScreen(
    onMyDataClick: () -> Unit,
    onChangePasswordClick: () -> Unit,
    onAddressClick: () -> Unit,
    onCreditCardsClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: MyAccountScreenViewModel = hiltViewModel(),
) {
    val editing = remember { mutableStateOf(false) }
    Column(modifier.verticalScroll(rememberScrollState())) {
        AccountMenuContent(
            showSection = true,
            userName = viewModel.displayName,
            user = viewModel.loyaltyRepository.state.value.let { app.scroll.UiState(it.data, it.error, it.loading) },
            flagged = viewModel.currentUser?.isBeautyClubMember,
            onEdit = onMyDataClick,
            onHelp = {},
            onMyData = onMyDataClick,
            onChangePassword = onChangePasswordClick,
            onAddress = AddressClickReference(viewModel, onAddressClick)::invoke,
            onCreditCards = CreditCardClickReference(viewModel, onCreditCardsClick)::invoke,
            navigator = editing,
        )
    }
}
