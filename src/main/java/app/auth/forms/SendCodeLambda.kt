/*
 * Runs the registration code-sending step against a RegistrationViewModel. Case 0 requests a code
 * through analyticsService.login and publishes a loading state, then the result, through
 * setProfile. The other case uses the draft state and reads the feature flags. If
 * CUSTOMER_VERIFICATION_CODE is on, it submits only once the stored profile's code status is
 * VALID; otherwise it starts case 0. With the flag off, it submits with a null password.
 */
package app.auth.forms

import androidx.lifecycle.viewModelScope
import app.model.FeatureFlag
import app.model.RegistrationResult
import shop.model.RegistrationType
import shop.model.VerificationCode
import shop.model.VerificationStatus
import app.scroll.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// caseIndex 0 requests a registration code; any other value checks whether a verification code is required before submitting.
class SendCodeLambda(
  private val viewModel: RegistrationViewModel,
  private val input: AuthSource,
  private val caseIndex: Int
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    when (caseIndex) {
      0 -> {
        // Clears any earlier code data while the request is in flight.
        viewModel.setProfile(UiState(loading = true))
        val result: RegistrationResult<VerificationCode> =
          viewModel.analyticsService.login(input.toRegistrationForm().firstName, input.toRegistrationForm().lastName, RegistrationType.REGISTRATION)
        if (result.data != null) {
          // Runs only when a code came back, so an error result leaves isLoading unchanged.
          viewModel.isLoading.value = true
        }

        viewModel.setProfile(UiState(data = result.data, error = result.error))
      }
      else -> {
        viewModel.setProfileDraft(UiState(loading = true))
        // A null settings list counts as the flag being off, because of the == true comparison.
        if (viewModel.appFeaturesUseCase.getSettingsItems()
            ?.contains(FeatureFlag.CUSTOMER_VERIFICATION_CODE) == true
        ) {
          viewModel.setProfileDraft(UiState(loading = false))
          // A VALID status here comes from VerifyCodeLambda's check, which also put the code into
          // password.
          if (viewModel.getProfile().data?.status == VerificationStatus.VALID) {
            viewModel.submitRegistration(input, viewModel.password.value as String?)
          } else {
            // Launches in viewModelScope instead of calling inline, so this call returns without
            // waiting for the code request.
            viewModel.viewModelScope.launch { SendCodeLambda(viewModel, input, 0)(this) }
          }
        } else {
          viewModel.submitRegistration(input, null)
        }
      }
    }
  }
}
