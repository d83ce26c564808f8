package app.product.ui

import com.bumptech.glide.ScanEvents
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Reference to the screen's scan click handler: reports the scan request, then runs [onScan]. */
class ScanClickReference(
    val viewModel: ProductScreenViewModel?,
    val onScan: Function0<*>?
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleScanClick",
    "ProductScreen\$handleScanClick(Lshop/modules/product/ProductScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0
), Function0<Unit> {

    /**
     * The scan event is dispatched before onScan runs. Both viewModel and onScan must be non-null.
     */
    override fun invoke() {
        viewModel!!.actions.dispatch(ScanEvents.eventOf(true))
        onScan!!.invoke()
    }
}
