/*
 * Runs the step that checks the entered code during registration. The non-zero case sends only the
 * first name and the code to verifyCode and updates the profile state. On VALID, it stores the
 * code in password, clears isLoading and submits, which is the state SendCodeLambda later reads.
 * Case 0 sends the full form with the code to verify. On success it records a SIGN_UP event with
 * the email method and the returned customerId.
 */
package app.auth.forms

import app.analytics2.AnalyticsEvent
import app.analytics.AnalyticsEventName
import app.analytics2.LoginMethod
import app.analytics2.SignUpEventParams
import app.model.RegistrationResult
import shop.model.UserRegistration
import shop.model.VerificationCode
import shop.model.VerificationError
import shop.model.VerificationStatus
import app.shared.toUserInfo
import app.scroll.UiState
import kotlinx.coroutines.CoroutineScope

// caseIndex 0 completes the sign-up with the entered code; any other value only validates the code.
class VerifyCodeLambda(
  private val viewModel: RegistrationViewModel,
  private val input: AuthSource,
  private val code: String,
  private val caseIndex: Int
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    when (caseIndex) {
      0 -> {
        viewModel.setProfileDraft(UiState(loading = true))
        val result: RegistrationResult<UserRegistration> = viewModel.analyticsService.verify(input.toRegistrationForm(), code)
        if (result.data != null) {
          viewModel.analyticsTracker.track(
            AnalyticsEvent(AnalyticsEventName.SIGN_UP, SignUpEventParams(LoginMethod.EMAIL))
          )
          viewModel.analyticsTracker.setUser(result.data.customerId)
          // Unit data signals completion, because success has no payload to show.
          viewModel.setProfileDraft(UiState(data = Unit))
        } else if (result.error?.code == VerificationError.INVALID_VERIFICATION_CODE) {
          // An invalid code resets the profile state, stops the draft spinner and triggers a new
          // code through sendVerificationCode.
          viewModel.setProfile(UiState())
          viewModel.setProfileDraft(UiState(loading = false))
          viewModel.sendVerificationCode(input)
        } else {
          // Any other failure, including a null error, is shown on the draft state.
          viewModel.setProfileDraft(UiState(error = result.error))
        }
      }
      else -> {
        // Keeps the current code data while loading, so the screen does not blank during the
        // check.
        viewModel.setProfile(UiState(viewModel.getProfile().data, loading = true))
        val result: RegistrationResult<VerificationCode> =
          viewModel.analyticsService.verifyCode(toUserInfo(input.userData).firstName, code)
        // Falls back to the previous data when the check returns none, and always clears loading.
        viewModel.setProfile(
          UiState(
            result.data ?: viewModel.getProfile().data, result.error, false
          )
        )
        // On an error, the error stays displayed and nothing is stored or submitted.
        if (result.error != null) {
          return
        }
        if ((result.data as VerificationCode?)?.status == VerificationStatus.VALID) {
          // Saving the code lets SendCodeLambda submit it later without checking again.
          viewModel.password.value = code
          viewModel.isLoading.value = false
          viewModel.submitRegistration(input, code)
        }
      }
    }
  }
}
