package app.home

import androidx.lifecycle.viewModelScope
import java.util.WeakHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shop.model.AdsShowcasesSlot
import shop.model.AppResult
import shop.model.BrandsSlot
import shop.model.HomeStructure
import shop.model.PrivacyConsent
import shop.model.ShowcasesSlot
import timber.log.Timber
import privacy.consent.ConsentDefaults
import app.scroll.UiState
import wishlist.WishlistAction

/**
 * Runs one step of the home load, chosen by stateIndex. Step 3 is the entry point and launches the
 * showcase, ads, 2, 1 and 4 steps itself.
 */
class HomeLoadCoroutine(private val viewModel: HomeViewModel, private val stateIndex: Int) {
    private companion object {
        // One auth-state collector per view model, kept for as long as it runs.
        val authCollectors = WeakHashMap<HomeViewModel, Job>()
    }

    suspend fun run() {
        when (stateIndex) {
            0 -> {
                // The privacy prompt is shown only when no consent is stored.
                val consent = ConsentDefaults.consent as PrivacyConsent?
                viewModel.showPrivacyPrompt.value = consent == null
            }
            1 -> {
                viewModel.basketRepository.getRemoteBasketOrCreate()
            }
            2 -> {
                // Brands are only loaded when the home layout contains a brands slot
                val items = (viewModel.getHomeState().data as HomeStructure?)?.slots.orEmpty()
                // This step reads homeState, so it must run after step 3 has stored the home
                // result.
                if (items.any { it is BrandsSlot }) {
                    viewModel.brandsState.value = AppResult(loading = true)
                    viewModel.brandsState.value = viewModel.homeBrandsUseCase.loadBrands()
                }
            }
            3 -> {
                viewModel.homeState.value = UiState(loading = true)
                val result = viewModel.homeRepository.fetchHome()
                viewModel.homeState.value = UiState(result.data, result.error, result.loading)

                // An authentication failure is logged and swallowed so the slot loads and the
                // follow-up steps below still start.
                try {
                    viewModel.authenticationRepository.authenticate()
                } catch (e: Exception) {
                    Timber.e(e)
                }

                val home = viewModel.getHomeState().data as HomeStructure?
                val homeSlots = home?.slots.orEmpty()

                // Each slot loads in its own coroutine, so a slow or failing slot does not hold
                // back the others. Index 1 loads a showcase page and index 0 loads an ads slot.
                for (constructor in homeSlots.filterIsInstance<ShowcasesSlot>()) {
                    val id = constructor.showcaseId
                    viewModel.viewModelScope.launch {
                        ShowcaseLoadCoroutine(viewModel, id, 1).run()
                    }
                }

                for (ad in homeSlots.filterIsInstance<AdsShowcasesSlot>()) {
                    val id = ad.adsId
                    viewModel.viewModelScope.launch {
                        ShowcaseLoadCoroutine(viewModel, id, 0).run()
                    }
                }

                viewModel.viewModelScope.launch {
                    HomeLoadCoroutine(viewModel, 2).run()
                }

                viewModel.viewModelScope.launch {
                    HomeLoadCoroutine(viewModel, 1).run()
                }

                synchronized(authCollectors) {
                    if (authCollectors[viewModel]?.isActive != true) {
                        authCollectors[viewModel] = viewModel.viewModelScope.launch {
                            HomeLoadCoroutine(viewModel, 4).run()
                        }
                    }
                }
            }
            4 -> {
                // collect suspends for as long as the flow emits, which is why step 3 launches
                // this step rather than running it inline. Each session event sets the home's user
                // and runs the loyalty step.
                viewModel.authenticationLocalDataSource.authStateFlow.collect { viewModel.user.value = it?.user; HomeLoadCoroutine(viewModel, 5).run() }
            }
            else -> {
                // Any index other than 0 to 4 lands here. Loyalty state is refreshed only when a
                // user is set.
                val user = viewModel.user.value
                if (user != null) viewModel.loyaltyRepository.ensureRefreshing()
                // The product a guest's heart kept goes to the wish list once she has signed in.
                val pending = viewModel.pendingWishlistProduct.value
                if (user != null && pending != null) {
                    viewModel.pendingWishlistProduct.value = null
                    viewModel.wishlistDelegate.change(WishlistAction.ADD, pending)
                }
            }
        }
    }
}
