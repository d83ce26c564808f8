/*
 * Suspending callable that hands the shared-preferences view and current preferences to
 * migrateLegacyDeviceId and returns its result.
 */
package app.cards

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences

internal class LegacyDeviceIdMigration {
      suspend operator fun invoke(prefs: SharedPreferencesView, values: Preferences): Preferences =
        com.braze.storage.c_2.b.migrateLegacyDeviceId(prefs, values)
}
