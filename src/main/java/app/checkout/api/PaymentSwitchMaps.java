/*
 * Builds three lookup tables that turn an enum constant's ordinal into a small case number, one
 * table each for PaymentMethodType, PaymentOption and PurchaseOrigin. Each table is filled once in
 * the static initializer when the class is first used, and is then read as a public static array.
 * A switch reads `table[constant.ordinal()]` and branches on the result. Any ordinal with no entry
 * reads 0.
 */
package app.checkout.api;

import app.basket3.PaymentMethodType;

import shop.model.PaymentOption;
import shop.model.PurchaseOrigin;

public abstract class PaymentSwitchMaps {
   // Switch-case indices for each enum ordinal.
   public static final int[] $SwitchMap$app$payment$PaymentMethodType;
   public static final int[] $SwitchMap$shop$model$PaymentOption;
   public static final int[] $SwitchMap$shop$model$PurchaseOrigin;

   static {
      // The array has one slot per constant of the enum as it exists at run time, so every ordinal
      // is a valid index. Slots that are never assigned stay 0. For example, if PIX has ordinal 2,
      // then `methodTypes[2]` becomes 3.
      int[] methodTypes = new int[PaymentMethodType.values().length];
      // Each assignment has its own try. If a named constant is absent at run time, a
      // NoSuchFieldError leaves only that slot at 0, and the remaining constants are still mapped.
      try {
         methodTypes[PaymentMethodType.CREDIT_CARD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         // CREDITCARD is mapped separately from CREDIT_CARD, so the two constants get distinct
         // case numbers, 2 and 1.
         methodTypes[PaymentMethodType.CREDITCARD.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.PIX.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.PAYPAL.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.GIFT_CERTIFICATE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.CREDIT_MEMO.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.GIFT_CARD.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.SHIPAY_MERCADOPAGO.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.BOLETO.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.OXXO_CASH.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.SPEI.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         methodTypes[PaymentMethodType.APLAZO.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      // The field is assigned only after every slot is written, so readers see the table complete.
      $SwitchMap$app$payment$PaymentMethodType = methodTypes;
      // PaymentOption numbering restarts at 1 and is independent of the method-type table:
      // CREDIT_CARD is 1 here and PIX is 2, instead of 1 and 3.
      int[] options = new int[PaymentOption.values().length];
      try {
         options[PaymentOption.CREDIT_CARD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.PIX.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.PAYPAL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.VOUCHER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.GIFT_CARD.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.SHIPAY_MERCADOPAGO.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.BOLETO.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.OXXO_CASH.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.SPEI.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         options[PaymentOption.APLAZO.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$shop$model$PaymentOption = options;
      // Only CART and PRODUCT_DETAILS are mapped. Any other PurchaseOrigin constant reads 0.
      int[] origins = new int[PurchaseOrigin.values().length];
      try {
         origins[PurchaseOrigin.CART.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         origins[PurchaseOrigin.PRODUCT_DETAILS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$shop$model$PurchaseOrigin = origins;
   }
}
