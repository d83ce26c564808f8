package app.account

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.koinViewModel
import app.account.AccountSettingsViewModel as SettingsViewModel

/** The account settings route's entry composable (account_settings_screen): AccountComposables' settings section. */
@Composable
fun AccountSettings(viewModel: SettingsViewModel = koinViewModel()) = ToggleSettingsRowSection(settingsViewModel = viewModel)
