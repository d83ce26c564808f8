package search

import androidx.lifecycle.ViewModel
import datasource.OnboardingLocalDataSource
import snapshot.StateFactory

class OnboardingViewModel(
    val onboardingLocalDataSource: OnboardingLocalDataSource,
) : ViewModel() {

    /**
     * A plain field, unlike the state-holder fields below.
     */
    var hasLoaded = false

    val isOnboardingVisible = StateFactory.stateOf(false)

    val selectedItem = StateFactory.stateOf(null)
}
