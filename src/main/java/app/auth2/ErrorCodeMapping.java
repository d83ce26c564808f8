/*
 * Builds a table from ApiErrorCode ordinals to case numbers 1 to 35, in the order listed, once
 * when the class is initialized. Each assignment sits in its own try block, so a constant that is
 * absent at run time leaves its slot at 0 and class initialization does not fail. Ordinals that
 * are not listed also stay 0 and match none of the numbered cases.
 */
package app.auth2;

/** Case numbers for a switch over {@link ApiErrorCode}, indexed by ordinal. */
public abstract class ErrorCodeMapping {
    /**
     * Indexed by ordinal, so its length equals the number of ApiErrorCode constants; for example,
     * SWITCH_MAP[ApiErrorCode.BASKET_NOT_FOUND.ordinal()] is 4.
     */
    public static final int[] SWITCH_MAP;

    static {
        // Sized from values() so that every ordinal, listed or not, is a valid index; Java
        // zero-fills the new array.
        int[] map = new int[ApiErrorCode.values().length];
        try {
            // Numbering starts at 1 because 0 is left for constants that have no case.
            map[ApiErrorCode.INVALID_VERIFICATION_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.ADDRESS_ID_ALREADY_IN_USE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.BASKET_MAX_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.BASKET_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.BONUS_PRODUCT_QUANTITY_EXCEPTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.COUPON_CODE_ALREADY_REDEEMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.COUPON_CODE_MISSING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.COUPON_CODE_UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.COUPON_DISABLED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.CPF_DUPLICATED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.CUSTOMER_NOT_FOUND.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.CUSTOMER_REDEMPTION_LIMIT_EXCEEDED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.CUSTOMER_ALREADY_EXISTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.EXPIRED_TOKEN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.INVALID_ACCESS_TOKEN_EXCEPTION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.GIFT_LIMIT_REACHED_PROMOTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.MAXXING_REWARD_VALIDATION_ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.MAXXING_REWARD_CHECKOUT_VALIDATION.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.NO_ACTIVE_PROMOTION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.NO_APPLICABLE_PROMOTION.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.PRODUCT_NOT_AVAILABLE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.PRODUCT_MAX_QUANTITY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.POINTS_FOR_CASH_ERROR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.REDEMPTION_LIMIT_EXCEEDED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the listing order, not the ordinal order, so TECHNICAL_ERROR
            // gets 25 wherever it sits in the enum.
            map[ApiErrorCode.TECHNICAL_ERROR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.UPDATE_PASSWORD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.AMOUNT_DONT_MATCH.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.SITE_OFFLINE_EXCEPTION.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.CLICK_AND_COLLECT_ERROR.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.LOGIN_ALREADY_IN_USE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.GIFT_CARD_PROSODIE_IS_NOT_AVAILABLE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.GIFT_CARD_CODE_OR_PIN_INVALID.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.GIFT_CARD_NO_REMAINING_BALANCE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[ApiErrorCode.GIFT_CARD_AMOUNT_ITEMS_EXCEEDED.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            // GIFT_CARD_ERROR takes the highest number, 35; the numbers are unique, so any added
            // entry needs a number above 35.
            map[ApiErrorCode.GIFT_CARD_ERROR.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after all entries are written, and the static initializer
        // runs once per class loading, so readers see the finished table.
        SWITCH_MAP = map;
    }
}
