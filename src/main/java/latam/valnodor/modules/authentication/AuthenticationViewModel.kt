package latam.valnodor.modules.authentication

import analytics.AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import authdata.AuthenticationRepository
import authdata.SocialAuthenticationDataSource
import login.SocialLoginUseCase
import model.AppResult
import uistate.AddressUiState

open class AuthenticationViewModel(
    val socialAuthenticationLocalDataSource: SocialAuthenticationDataSource,
    val authenticationRepository: AuthenticationRepository,
    val socialLoginUseCase: SocialLoginUseCase,
    val analyticsService: AnalyticsService
): ViewModel() {
    val formState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())
    val authenticationUiState: MutableState<AppResult> = mutableStateOf(AppResult())
    val rememberMeState: MutableState<Boolean> = mutableStateOf(false)
    val isLoadingState: MutableState<Boolean> = mutableStateOf(false)
    val errorState: MutableState<AppError?> = mutableStateOf(null)

    fun setFormState(state: AddressUiState) {
        formState.value = state
    }
}
