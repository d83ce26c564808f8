package app.navigation5

import androidx.navigation.NavHostController
import app.navigation4.Screen

// The payment screen's card-flow callbacks (NavGraphContent kind 20), selected by their action index. Missing
// altogether; written from that caller: 0 is its add-new-card button, 1 its amount-no-longer-matches error (the
// navigator its only capture: the checkout's steps closed, back to the basket and its new total).
fun CardFlowAction(
    navigator: NavHostController,
    action: Int
): () -> Unit = {
    when (action) {
        0 -> navigator.navigate(Screen.AddCard.route)
        else -> closeFlow(navigator)
    }
}
