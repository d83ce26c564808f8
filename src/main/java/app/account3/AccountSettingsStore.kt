/*
 * Keeps one private SharedPreferences file, exposes it for direct reads, and writes boolean flags
 * into it without waiting.
 */
package app.account3

import android.content.Context
import android.content.SharedPreferences

class AccountSettingsStore(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("account_settings_prefs", Context.MODE_PRIVATE)

    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
