package datasource

import android.content.Context
import android.content.SharedPreferences

/**
 * The onboarding's local flags (missing altogether; written from its readers, the onboarding view model's check):
 * [preferences] over the app's shared preferences.
 */
class OnboardingLocalDataSource(context: Context) {
    val preferences = OnboardingPreferences(context.getSharedPreferences("onboarding", Context.MODE_PRIVATE))
}

/** The shared preferences the onboarding reads ([sharedPreferences]) and writes a flag to. */
class OnboardingPreferences(val sharedPreferences: SharedPreferences) {
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
}
