package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import datasource.OnboardingLocalDataSource
import kotlinx.coroutines.launch
import shop.model.FilterType
import shop.model.SearchFilterOption
import snapshot.StateFactory

class OnboardingViewModel(
    val onboardingLocalDataSource: OnboardingLocalDataSource,
) : ViewModel() {

    /**
     * A plain field, unlike the state-holder fields below.
     */
    var hasLoaded = false

    val isOnboardingVisible = StateFactory.stateOf(false)

    val selectedItem = StateFactory.stateOf<String?>(null)

    // The members the sort and filter sheet calls (its onboarding panel), from the code's bodies of them:
    // app/payment/OnboardingLambda.kt's onboardingItemsLoaded, kind 10 of app/ui/StateCoroutine.kt (the check) and
    // kind 1 of app/auth/forms/ScreenActionReference.kt (the dismiss).

    /**
     * Once per view model, when the filters hold the pickup-store filter and no store is chosen: the onboarding's
     * video shows, at most once ever (the "seen" flag is written before it shows).
     */
    fun onFiltersChanged(filters: List<SearchFilterOption>?, isStoreSelected: Boolean) {
        if (!hasLoaded && filters?.any { it.type == FilterType.PICKUP_STORE } == true && !isStoreSelected) {
            hasLoaded = true
            viewModelScope.launch {
                val preferences = onboardingLocalDataSource.preferences
                // A missing key counts as not seen.
                if (preferences.sharedPreferences.getBoolean("pickupStoreOnboardingSeen", false)) return@launch
                preferences.putBoolean("pickupStoreOnboardingSeen", true)
                selectedItem.value = "pickup_store_onboarding.mp4"
                isOnboardingVisible.value = true
            }
        }
    }

    fun onDismiss() {
        isOnboardingVisible.value = false
    }
}
