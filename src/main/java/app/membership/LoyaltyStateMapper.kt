package app.membership

import auth2.AuthenticationEvent
import shop.model.LoyaltyMembership
import shop.model.LoyaltyProgram

// Moved out of LoyaltyStateMapperLambda.kt, whose other member is DataStore's preferences migration.

// Maps the signed-in user and the stored membership to loyalty segment tags.
internal val loyaltyStateMapper: suspend (AuthenticationEvent?, LoyaltyMembership?) -> List<String> =
    mapper@{ authenticationEvent, loyaltyMembership ->
        val user = authenticationEvent?.user
        // Branch order matters: the guest and opt-out tags win over any stored membership.
        when {
            user == null -> listOf("guest_user")
            !user.optInLoyalty -> listOf("loyalty_unsubscribed")
            // A membership stored for a different user is ignored and yields no tags.
            loyaltyMembership == null || loyaltyMembership.userId != user.id -> emptyList()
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
