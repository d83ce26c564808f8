package settings

import app.account3.AccountSettingsStore

/** Where the vibration option of the account settings is kept ("vibrationOption"). */
class VibrationSettingStore(val storage: AccountSettingsStore)
