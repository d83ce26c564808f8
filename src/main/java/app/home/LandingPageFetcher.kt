package app.home

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

/**
 * Callable reference to the screen's fetchLandingPage function, bound to a page id and view model.
 */
class LandingPageFetcher(
    val landingPageId: String,
    val viewModel: LandingViewModel,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "fetchLandingPage",
    "LandingPageScreen\$fetchLandingPage(Ljava/lang/String;Llatam/valnodor/modules/home/LandingPageScreenViewModel;)V",
    0,
), () -> Any? {

    /**
     * Takes no arguments. It always calls fetchLandingPage with the id and view model fixed at
     * construction, then returns Unit.
     */
    override fun invoke(): Any? {
        fetchLandingPage(landingPageId, viewModel)
        return Unit
    }
}
