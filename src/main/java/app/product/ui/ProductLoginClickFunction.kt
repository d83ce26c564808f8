package app.product.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Function reference to `handleLoginClick` of the product screen: marks the
 * login click on the view model, then runs the given callback.
 */
class ProductLoginClickFunction(
    private val viewModel: ProductDetailViewModel,
    private val onLogin: () -> Unit,
) : FunctionReferenceImpl(
        0,
        Intrinsics.Kotlin::class.java,
        "handleLoginClick",
        "ProductScreen\$handleLoginClick(Llatam/valnodor/modules/product/ProductScreenViewModel;Lkotlin/jvm/functions/Function0;)V",
        0,
    ),
    () -> Any? {
    override fun invoke(): Any? {
        // Set before the callback runs, so code in [onLogin] already sees loginClicked as true.
        viewModel.loginClicked.value = true
        onLogin()
        return Unit
    }
}
