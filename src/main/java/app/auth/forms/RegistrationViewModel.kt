package app.auth.forms

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AuthRepository
import app.analytics2.AnalyticsTracker
import app.checkout.LoyaltyChecker
import app.flow3.PasswordPolicy
import app.http.CharacterRule
import app.http.PasswordData
import app.http.PasswordValidator
import app.http.ReferenceKind
import app.loyalty.IsNewLoyaltyEnabledUseCase
import app.random.PasswordGenerator
import app.scroll.UiState
import app.settings.SettingsItemsProvider
import auth2.SessionHolder
import kotlinx.coroutines.launch
import shop.model.SocialUser
import java.nio.CharBuffer

class RegistrationViewModel(
    private val registrationRepository: AuthRepository,
    private val socialAuthenticationLocalDataSource: SessionHolder,
    private val analyticsService: AnalyticsTracker,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    private val appFeaturesUseCase: SettingsItemsProvider,
    isNewLoyaltyEnabledUseCase: IsNewLoyaltyEnabledUseCase
) : ViewModel() {

    /**
     * Read once when the view model is built; later changes to the setting are not picked up.
     */
    val isLoyaltyEnabled: Boolean = isLoyaltyEnabledUseCase.invoke()

    private val _profileDraft = wrapInState<UiState?>()
    private val _profile = wrapInState<UiState?>()
    val profile: UiState?
        get() = _profile.value

    val user = mutableStateOf<SocialUser?>(value = null)
    val isLoading = mutableStateOf(false)
    val password = mutableStateOf("")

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
            // Builds a random password from the policy's character rules, retrying up to twice until it validates.
            val generator = PasswordGenerator(2)
            val length = PasswordPolicy.length
            val rules = PasswordPolicy.rules
            if (length <= 0) {
                throw IllegalArgumentException("length must be greater than 0")
            }
            val allCharacters = StringBuilder()
            val buffer = CharBuffer.allocate(length)
            val validator = PasswordValidator(rules)
            var retries = 0
            var password: String
            do {
                if (rules != null) {
                    for (rule in rules) {
                        if (rule is CharacterRule) {
                            val characterData = rule.characterData
                            // Each character rule puts its required count, capped at the length,
                            // into the buffer.
                            generator.fillRandomCharacters(
                                characterData.characters,
                                minOf(length, rule.numberOfCharacters),
                                buffer
                            )
                            // The pool of all rule characters is built only on the first pass, so
                            // retries don't repeat them.
                            if (retries == 0) {
                                allCharacters.append(characterData.characters)
                            }
                        }
                    }
                }
                // Remaining slots come from the pooled characters; e.g. length 12 with rules
                // needing 2 and 3 leaves 7.
                generator.fillRandomCharacters(allCharacters, length - buffer.position(), buffer)
                buffer.flip()
                // Shuffle so the rule-required characters don't sit together at the front.
                for (position in buffer.position() until buffer.limit()) {
                    val index = generator.random.nextInt(buffer.length)
                    val swapped = buffer.get(index)
                    buffer.put(index, buffer.get(position))
                    buffer.put(position, swapped)
                }
                password = buffer.toString()
                val data = PasswordData(0)
                data.passwordReferences = ArrayList()
                data.origin = ReferenceKind.User
                if (password == null) {
                    throw NullPointerException("Password cannot be null")
                }
                data.password = password
            } while (!validator.validate(data).isValid && ++retries <= 2)
            // Reached only when the third attempt also failed validation.
            if (retries > 2) {
                throw IllegalStateException("Exceeded maximum number of password generation retries")
            }

            state.passwordWithConfirmation.password.setText(password)
            // Confirmation gets the same value so the pair always matches.
            state.passwordWithConfirmation.confirmation = password

            viewModelScope.launch {
                registrationRepository.registerWithPassword(user, state)
            }
        } else {

            viewModelScope.launch {
                registrationRepository.sendCode(state)
            }
        }
    }

    fun initProfile2(state: RegistrationFormState?, safka: String?) {

        viewModelScope.launch {
            registrationRepository.verifyCode(state, safka)
        }
    }
}
