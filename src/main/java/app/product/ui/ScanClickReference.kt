package app.product.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/** Reference to the screen's scan click handler: reports the scan request, then runs [onScan]. */
class ScanClickReference(
    val viewModel: ProductDetailViewModel?,
    val onScan: Function0<*>?
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "handleScanClick",
    "ProductScreen\$handleScanClick(Lshop/modules/product/ProductScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
    0
), Function0<Any?> {

    /**
     * The scan event is dispatched before onScan runs. Both viewModel and onScan must be non-null.
     */
    override fun invoke(): Any? {
        viewModel!!.analyticsService.track(com.bumptech.glide.c_2.N(true))
        onScan!!.invoke()
        return Unit
    }
}
