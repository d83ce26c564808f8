package app.payment

import androidx.compose.runtime.Composable
import app.account.StatefulPageContent
import org.koin.androidx.compose.koinViewModel

/** The card list route's entry composable (the nav graph calls it with no argument): the code's card list, each card removed after its confirmation. */
@Composable
fun CreditCardListScreen(viewModel: CreditCardListViewModel = koinViewModel()) = StatefulPageContent(screenViewModel = viewModel)
