/*
 * Maps the error-code strings that appear in JSON responses onto enum constants through Gson's
 * SerializedName annotations. When Gson reads a field of this type, it matches the annotated
 * string exactly and case-sensitively, so both the all-caps codes and the dotted lowercase codes
 * must be written exactly as they arrive. The constant names are only used in Kotlin code. A
 * string with no matching annotation makes Gson produce null rather than throw, so callers must
 * handle a null code.
 */
package app.auth2

import com.google.gson.annotations.SerializedName

/** The name the request wrapper (TaggedDispatcher) reads it under. */
typealias SalesforceErrorCode = ApiErrorCode

/**
 * The annotation string on each entry, not the constant's own name, decides which payload value
 * maps to it. Renaming a constant is harmless to parsing, but editing an annotation changes which
 * responses match.
 */
enum class ApiErrorCode {
  @SerializedName("AddressIdAlreadyInUseException") ADDRESS_ID_ALREADY_IN_USE,
  /**
   * The wire name and the constant name differ here ("Cart" on the wire, BASKET in code), so
   * searching the code for the wire string finds only this annotation.
   */
  @SerializedName("CartMaxValueError") BASKET_MAX_VALUE,
  @SerializedName("BasketNotFoundException") BASKET_NOT_FOUND,
  @SerializedName("BonusProductQuantityException") BONUS_PRODUCT_QUANTITY_EXCEPTION,
  /**
   * These coupon and redemption codes are sent in upper snake case, so their annotations happen to
   * equal the constant names.
   */
  @SerializedName("COUPON_CODE_ALREADY_REDEEMED") COUPON_CODE_ALREADY_REDEEMED,
  @SerializedName("COUPON_CODE_MISSING") COUPON_CODE_MISSING,
  @SerializedName("COUPON_CODE_UNKNOWN") COUPON_CODE_UNKNOWN,
  @SerializedName("COUPON_DISABLED") COUPON_DISABLED,
  @SerializedName("CpfDuplicated") CPF_DUPLICATED,
  @SerializedName("CustomerNotFound") CUSTOMER_NOT_FOUND,
  @SerializedName("CUSTOMER_REDEMPTION_LIMIT_EXCEEDED") CUSTOMER_REDEMPTION_LIMIT_EXCEEDED,
  @SerializedName("CustomerAlreadyExists") CUSTOMER_ALREADY_EXISTS,
  @SerializedName("ExpiredTokenException") EXPIRED_TOKEN,
  @SerializedName("InvalidAccessTokenException") INVALID_ACCESS_TOKEN_EXCEPTION,
  @SerializedName("GiftLimitReachedPromotion") GIFT_LIMIT_REACHED_PROMOTION,
  @SerializedName("NO_ACTIVE_PROMOTION") NO_ACTIVE_PROMOTION,
  @SerializedName("NO_APPLICABLE_PROMOTION") NO_APPLICABLE_PROMOTION,
  @SerializedName("MaxxingRewardCheckoutValidation") MAXXING_REWARD_CHECKOUT_VALIDATION,
  @SerializedName("MaxxingRewardValidationError") MAXXING_REWARD_VALIDATION_ERROR,
  @SerializedName("PointsForCashError") POINTS_FOR_CASH_ERROR,
  @SerializedName("ProductItemNotAvailableException") PRODUCT_NOT_AVAILABLE,
  @SerializedName("ProductMaxQtyError") PRODUCT_MAX_QUANTITY,
  @SerializedName("REDEMPTION_LIMIT_EXCEEDED") REDEMPTION_LIMIT_EXCEEDED,
  @SerializedName("TechnicalError") TECHNICAL_ERROR,
  @SerializedName("UpdatePasswordException") UPDATE_PASSWORD,
  @SerializedName("InvalidVerificationCode") INVALID_VERIFICATION_CODE,
  @SerializedName("AmountDontMatch") AMOUNT_DONT_MATCH,
  @SerializedName("SiteOfflineException") SITE_OFFLINE_EXCEPTION,
  @SerializedName("ClickAndCollectError") CLICK_AND_COLLECT_ERROR,
  @SerializedName("LoginAlreadyInUseException") LOGIN_ALREADY_IN_USE,
  /**
   * These four codes are dotted, lowercase keys rather than exception-style names. Matching is
   * still exact, so every dot and letter has to be kept as it is.
   */
  @SerializedName("giftcard.prosodieisnotavailable") GIFT_CARD_PROSODIE_IS_NOT_AVAILABLE,
  @SerializedName("giftcard.codeorpininvalid") GIFT_CARD_CODE_OR_PIN_INVALID,
  @SerializedName("giftcard.noremainingbalance") GIFT_CARD_NO_REMAINING_BALANCE,
  @SerializedName("giftcard.amountitems.exeeded") GIFT_CARD_AMOUNT_ITEMS_EXCEEDED,
  /**
   * This is a separate, generic gift-card constant. It is picked only when the payload carries
   * exactly this string, never as a fallback for the dotted gift-card keys above.
   */
  @SerializedName("GiftCardError") GIFT_CARD_ERROR,
}
