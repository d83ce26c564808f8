package app.auth.forms

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth2.RegistrationRepository
import app.analytics2.AnalyticsTracker
import app.checkout.LoyaltyChecker
import app.flow3.PasswordPolicy
import app.loyalty.IsNewLoyaltyEnabledUseCase
import org.passay.PasswordData
import org.passay.PasswordGenerator
import org.passay.PasswordValidator
import shop.model.AppResult
import app.scroll.UiState
import app.settings.SettingsItemsProvider
import auth2.SessionHolder
import kotlinx.coroutines.launch
import unnamed.wrapInState
import shop.model.SocialUser

class RegistrationViewModel(
    private val registrationRepository: RegistrationRepository,
    private val socialAuthenticationLocalDataSource: SessionHolder,
    private val analyticsService: AnalyticsTracker,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    private val appFeaturesUseCase: SettingsItemsProvider,
    isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase
) : ViewModel() {

    /**
     * Read once when the view model is built; later changes to the setting are not picked up.
     */
    val isLoyaltyEnabled: Boolean = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    private val _profileDraft = wrapInState<UiState?>()
    /** The registration's pending answer (the code step's), which ErrorMessageCollector reads. */
    val profileDraft get() = _profileDraft
    private val _profile = wrapInState<UiState?>()
    val profile: UiState?
        get() = _profile.value

    val user = mutableStateOf(socialAuthenticationLocalDataSource.state.value as SocialUser?)
    val isLoading = mutableStateOf(false)
    val password = mutableStateOf("")

    /** The registration's answer as the form reads it (the profile, idle before any). */
    val uiState = derivedStateOf { _profile.value ?: UiState() }

    /**
     * The verification code's state and its sheet. No API of the app or the stub sends or checks
     * a code (sendCode registers without one), so the state stays idle and the sheet hidden.
     */
    val twoFactorState: UiState get() = _profileDraft.value ?: UiState()
    val showTwoFactor = mutableStateOf(false)

    /** The title the screen shows, as the form hands it. */
    val title = mutableStateOf<String?>(null)

    fun onTitleChanged(title: String?) {
        this.title.value = title
    }

    /**
     * The form's submit (RegistrationSubmitAction: every field checked, the password confirmed);
     * an e-mail user's password must also follow the policy.
     */
    fun onRegisterClick(state: RegistrationFormState) {
        RegistrationSubmitAction(state) { form ->
            if (user.value != null || isStrong(form.passwordWithConfirmation.password.text)) generatePassword2(form)
        }()
    }

    fun onSubmit2FA(code: String, state: RegistrationFormState) = initProfile2(state, code)

    fun onCancel2FA() {
        showTwoFactor.value = false
    }

    fun setProfileDraft(state: UiState?) {
        _profileDraft.value = state
    }

    fun setProfile(state: UiState?) {
        _profile.value = state
    }

    /**
     * With a social user, a generated password is filled in and registration starts; otherwise a
     * code is sent.
     */
    fun generatePassword2(state: RegistrationFormState) {

        val user = user.value
        val hasSocialIdentity = user != null

        if (hasSocialIdentity) {
            // A random password that follows the policy's rules (passay's generator, which retries until it validates).
            val password = PasswordGenerator().generatePassword(PasswordPolicy.length, PasswordPolicy.rules)

            state.passwordWithConfirmation.password.setText(password)
            // Confirmation gets the same value so the pair always matches.
            state.passwordWithConfirmation.confirmation.setText(password)

            submit { registrationRepository.registerWithPassword(user, state) }
        } else {

            submit { registrationRepository.sendCode(state) }
        }
    }

    fun initProfile2(state: RegistrationFormState?, safka: String?) {

        submit { registrationRepository.verifyCode(state, safka) }
    }

    /** Runs a registration call with the loading flag up; its answer becomes the profile. */
    private fun submit(call: suspend () -> AppResult) {
        viewModelScope.launch {
            isLoading.value = true
            val result = call()
            setProfile(UiState(result.data, result.error))
            isLoading.value = false
        }
    }
}

/** Whether [password] follows the policy (passay's validator over PasswordPolicy's rules). */
internal fun isStrong(password: String): Boolean =
    PasswordValidator(PasswordPolicy.rules).validate(PasswordData(password)).isValid
