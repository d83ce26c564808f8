package settings

import app.account3.AccountSettingsStore

/** Where the sound option of the account settings is kept ("soundOption"). */
class SoundSettingStore(val storage: AccountSettingsStore)
