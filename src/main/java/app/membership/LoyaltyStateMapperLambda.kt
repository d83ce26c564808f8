package app.membership

import auth2.AuthenticationEvent
import app.ui4.ComposeUiHelpers
import shop.model.LoyaltyMembership
import shop.model.LoyaltyProgram
import prefs.EventDispatcher
import prefs.PreferenceMap
import registry.UserPreferences2

// Maps the signed-in user and the stored membership to loyalty segment tags.
internal val loyaltyStateMapper: suspend (AuthenticationEvent?, LoyaltyMembership?) -> List<String> =
    mapper@{ authenticationEvent, loyaltyMembership ->
        val user = authenticationEvent?.user
        // Branch order matters: the guest and opt-out tags win over any stored membership.
        when {
            user == null -> listOf("guest_user")
            !user.optInLoyalty -> listOf("loyalty_unsubscribed")
            // A membership stored for a different user is ignored and yields no tags.
            loyaltyMembership == null || loyaltyMembership.userId != user.userId -> emptyList()
            else -> listOf(
                when (loyaltyMembership.level) {
                    LoyaltyProgram.BC -> "loyalty_bc"
                    LoyaltyProgram.VIB -> "loyalty_vib"
                    LoyaltyProgram.ROUGE -> "loyalty_rouge"
                    LoyaltyProgram.REWARDER -> "loyalty_rewarder"
                    // A matching membership without a level counts as unsubscribed. The return
                    // leaves the whole lambda with that list.
                    null -> return@mapper listOf("loyalty_unsubscribed")
                }
            )
        }
    }

// Copies stored values whose keys are not yet present into a frozen copy of the preferences.
internal val preferencesMigration: suspend (UserPreferences2, PreferenceMap) -> EventDispatcher =
    { userPreferences, preferenceMap ->
        val payloadKeys = preferenceMap.asMap().keys.map { it.name }
        val userPropertyOverrides = userPreferences.readAll()
            .filterKeys { it !in payloadKeys }

        preferenceMap.toMutable()
            .apply {
                // Keys already in the map keep their values. Only absent keys are added, keyed by
                // the value's runtime type. Values of any other type are dropped.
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
