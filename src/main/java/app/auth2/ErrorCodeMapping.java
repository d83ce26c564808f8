package app.auth2;

/** Case numbers for a switch over {@link SalesforceErrorCode}, indexed by ordinal. */
public abstract class ErrorCodeMapping {
    public static final int[] SWITCH_MAP;

    static {
        // Sized to the enum's constant count so every ordinal is a valid index; constants not
        // listed keep 0, which matches no case.
        int[] map = new int[SalesforceErrorCode.values().length];
        // Each lookup has its own try so that a constant missing at runtime leaves only its own
        // slot at 0. A NoSuchFieldError here does not fail class initialisation.
        try {
            // Case numbers run from 1 in listing order. Inserting or reordering lines shifts the
            // numbers the switch relies on.
            map[SalesforceErrorCode.INVALID_VERIFICATION_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.ADDRESS_ID_ALREADY_IN_USE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.BASKET_MAX_VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.BASKET_NOT_FOUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.BONUS_PRODUCT_QUANTITY_EXCEPTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.COUPON_CODE_ALREADY_REDEEMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.COUPON_CODE_MISSING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.COUPON_CODE_UNKNOWN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.COUPON_DISABLED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.CPF_DUPLICATED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.CUSTOMER_NOT_FOUND.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.CUSTOMER_REDEMPTION_LIMIT_EXCEEDED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.CUSTOMER_ALREADY_EXISTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.EXPIRED_TOKEN.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.INVALID_ACCESS_TOKEN_EXCEPTION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.GIFT_LIMIT_REACHED_PROMOTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.MAXXING_REWARD_VALIDATION_ERROR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.MAXXING_REWARD_CHECKOUT_VALIDATION.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.NO_ACTIVE_PROMOTION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.NO_APPLICABLE_PROMOTION.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.PRODUCT_NOT_AVAILABLE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.PRODUCT_MAX_QUANTITY.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.POINTS_FOR_CASH_ERROR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.REDEMPTION_LIMIT_EXCEEDED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: TECHNICAL_ERROR's slot holds 25 whatever its ordinal is.
            map[SalesforceErrorCode.TECHNICAL_ERROR.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.UPDATE_PASSWORD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.AMOUNT_DONT_MATCH.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.SITE_OFFLINE_EXCEPTION.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.CLICK_AND_COLLECT_ERROR.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.LOGIN_ALREADY_IN_USE.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.GIFT_CARD_PROSODIE_IS_NOT_AVAILABLE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.GIFT_CARD_CODE_OR_PIN_INVALID.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.GIFT_CARD_NO_REMAINING_BALANCE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.GIFT_CARD_AMOUNT_ITEMS_EXCEEDED.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            map[SalesforceErrorCode.GIFT_CARD_ERROR.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot has been attempted.
        SWITCH_MAP = map;
    }
}
