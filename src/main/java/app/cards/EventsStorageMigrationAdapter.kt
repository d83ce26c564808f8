package app.cards

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import com.braze.storage.f_2

/**
 * Suspend adapter over the migration of the events storage to JSON.
 */
class EventsStorageMigrationAdapter {

    /**
     * Operator form lets callers invoke an instance directly; the delegated migration's result is
     * returned unchanged.
     */
    suspend operator fun invoke(
        sharedPreferences: SharedPreferencesView,
        preferences: Preferences
    ): Preferences {
        return f_2.b.migrateEventsStorageToJson(sharedPreferences, preferences)
    }
}
