/*
 * Builds an EventDispatcher from a PreferenceMap plus the UserPreferences2 values whose key names
 * the map lacks. Values already in the map win over stored ones. The merged mutable copy is copied
 * once more into a plain mutable map before it reaches EventDispatcher.
 */
package app.membership

import app.ui4.ComposeUiHelpers
import prefs.EventDispatcher
import prefs.PreferenceMap
import registry.UserPreferences2

// Copies stored values whose keys are not yet present into a frozen copy of the preferences.
internal val preferencesMigration: suspend (UserPreferences2, PreferenceMap) -> EventDispatcher =
    { userPreferences, preferenceMap ->
        val payloadKeys = preferenceMap.asMap().keys.map { it.name }
        val userPropertyOverrides = userPreferences.readAll()
            .filterKeys { it !in payloadKeys }

        preferenceMap.toMutable()
            .apply {
                // Each stored value gets a key matching its runtime type, so volume=0.5f becomes a
                // floatKey entry; any Set uses stringSetKey, and values of other types are
                // skipped.
                userPropertyOverrides.forEach { (key, value) ->
                    when (value) {
                        is Boolean -> this.put(value, ComposeUiHelpers.booleanKey(key))
                        is Float -> this.put(value, ComposeUiHelpers.floatKey(key))
                        is Int -> this.put(value, ComposeUiHelpers.intKey(key))
                        is Long -> this.put(value, ComposeUiHelpers.longKey(key))
                        is String -> this.put(value, ComposeUiHelpers.stringKey(key))
                        is Set<*> -> this.put(value, ComposeUiHelpers.stringSetKey(key))
                        else -> {}
                    }
                }
            }
            .let { EventDispatcher(it.asMap().toMutableMap(), true) }
    }
