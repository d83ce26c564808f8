/*
 * Flat set of error codes. General failures such as authorization, connection and timeout come
 * first, followed by codes named after the operation or payment step that failed. getEntries
 * returns the entry list built once from values().
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorCode {
    Authorization,
    Connection,
    NotFound,
    Internal,
    Timeout,
    /**
     * From here on, most names begin with the operation they belong to, such as PlaceOrder or
     * AddVoucher, so codes for the same step sit next to each other in declaration order.
     */
    GetPaymentOptionsInvalidBasket,
    GetProductDetailsEmptyVariants,
    PlaceOrderPrepaidDoesNotCoverTotal,
    PlaceOrderBasketNotFound,
    InvalidPaymentSelection,
    CreditCardTokenizationError,
    InvalidCreditCardSelection,
    PayPalToken,
    PayPalPayment,
    PayPalCancellation,
    AddVoucherInvalidVoucher,
    AuthorizePaymentOrderNotFound,
    AuthorizePaymentOrderWithoutPayment,
    OfflinePaymentError,
    SocialFacebookAuth,
    SocialFacebookAuthMissingEmail,
    SocialGoogleAuth,
    AmountDontMatch,
    LoyaltyEnrollmentFailed,
    ReloginError;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }
}
