package search

import kotlin.Unit
import kotlin.jvm.functions.Function0

class ScanClickHandler(
    val viewModel: SearchResultScreenViewModel,
    val onClick: Function0<Unit>,
) : () -> Unit {
    override fun invoke() {
        // Sends true before running onClick; the search click handler sends false.
        viewModel.basket.send(com.bumptech.glide.c_2.N(true))
        onClick.invoke()
    }
}
