package search

import kotlin.Unit
import kotlin.jvm.functions.Function0

class SearchClickHandler(
    val viewModel: SearchResultScreenViewModel,
    val onClick: Function0<Unit>,
) : () -> Unit {
    override fun invoke() {
        // Sends false before running onClick; the scan click handler sends true.
        viewModel.basket.send(com.bumptech.glide.c_2.N(false))
        onClick.invoke()
    }
}
