package app.loyalty

import app.checkout.LoyaltyChecker

/** Whether the loyalty programme is on in the backend's settings. */
class IsNewLoyaltyEnabledUseCase(private val loyaltyChecker: LoyaltyChecker) {
    operator fun invoke(): Boolean = loyaltyChecker.isLoyaltyEnabled()
}
