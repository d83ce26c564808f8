/*
 * Holds the registration screen's Compose state and launches registration coroutines that receive
 * this view model and the form. When passwordState has a value, register first builds a random
 * password from PasswordConfig, writes it into the form and calls registerWithPassword; otherwise
 * it calls registerUser. The setters replace formState and registrationState as a whole.
 */
package latam.valnodor.modules.authentication

import analytics.AnalyticsService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import authdata.RegistrationRepository
import authdata.SocialAuthenticationDataSource
import characters.CharacterSet
import characters.GiftWrapRepository
import common.PasswordConfig
import features.AppFeaturesUseCase
import java.nio.CharBuffer
import java.util.Random
import kotlinx.coroutines.launch
import model.PasswordInfo
import registration.RegistrationFormState
import registration.registerUser
import registration.registerWithPassword
import registration.submitRegistration
import uistate.AddressUiState
import validation.PasswordValidator

class RegistrationScreenViewModel(
    val registrationRepository: RegistrationRepository,
    socialAuthenticationLocalDataSource: SocialAuthenticationDataSource,
    val analyticsService: AnalyticsService,
    val appFeaturesUseCase: AppFeaturesUseCase
) : ViewModel() {


    val socialAuthenticationDataSource = socialAuthenticationLocalDataSource
    val formState = mutableStateOf(AddressUiState())

    val registrationState = mutableStateOf(AddressUiState())
    /**
     * A non-null value sends register down the generated-password path and is passed on to
     * registerWithPassword.
     */
    val passwordState = mutableStateOf<PasswordInfo?>(null)

    val termsAcceptedState = mutableStateOf(false)

    val emailState = mutableStateOf("")

    fun currentRegistrationState(): AddressUiState = registrationState.value

    fun register(state: RegistrationFormState) {
        val passwordInfo = passwordState.value
        if (passwordInfo != null) {
            // Builds a random password from the configured character rules
            val generator = GiftWrapRepository(0)
            val rules = PasswordConfig.rules
            val length = PasswordConfig.length
            // Checked before CharBuffer.allocate, so a zero or negative length stops here instead
            // of yielding an empty buffer or failing in allocation.
            if (length <= 0) {
                throw IllegalArgumentException("length must be greater than 0")
            }
            val allCharacters = StringBuilder()
            val buffer = CharBuffer.allocate(length)
            if (rules != null) {
                // Each rule draws up to its count, capped at length, from its own character set,
                // and adds that set to allCharacters for the fill step.
                for (rule in rules) {
                    val characters = (rule.characterSet as CharacterSet).getCharacters()
                    generator.appendRandomCharacters(characters, minOf(length, rule.count), buffer)
                    allCharacters.append((rule.characterSet as CharacterSet).getCharacters())
                }
            }
            // Tops the buffer up to length from the union of all rule sets; if the rules wrote 2
            // and 3 characters with length 8, position is 5 and 3 more are drawn.
            generator.appendRandomCharacters(allCharacters, length - buffer.position(), buffer)
            // Flip sets limit to the characters written and position to 0, so buffer.length and
            // toString then cover exactly the generated characters.
            buffer.flip()
            // Shuffles the generated characters in place
            for (position in buffer.position() until buffer.limit()) {
                // Each position swaps with a random index below buffer.length, so the rule-drawn
                // characters no longer sit ahead of the fill characters.
                val index = (generator.random as Random).nextInt(buffer.length)
                val swapped = buffer.get(index)
                buffer.put(index, buffer.get(position))
                buffer.put(position, swapped)
            }
            val password = buffer.toString()
            (state.password.input as PasswordValidator).onValueChange(password)
            state.password.text = password
            viewModelScope.launch {
                registerWithPassword(this@RegistrationScreenViewModel, state, passwordInfo)
            }
            return
        }
        // Reached only when passwordState is null, because the password path returns early.
        viewModelScope.launch { registerUser(this@RegistrationScreenViewModel, state) }
    }

    fun submit(state: RegistrationFormState, input: String) {
        viewModelScope.launch { submitRegistration(this@RegistrationScreenViewModel, state, input) }
    }

    fun setFormState(state: AddressUiState) {
        formState.value = state
    }

    fun setRegistrationState(state: AddressUiState) {
        registrationState.value = state
    }
}
