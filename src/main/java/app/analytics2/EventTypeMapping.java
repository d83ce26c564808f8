/*
 * Builds two int arrays once, when the class loads, indexed by enum ordinal, that turn EventType
 * and LoginMethod constants into small case numbers starting at 1. Any slot not assigned stays 0,
 * so looking up an unlisted constant yields 0.
 */
package app.analytics2;

// Ordinal lookup tables for switches over EventType and LoginMethod.
public abstract class EventTypeMapping {
    public static final int[] $SwitchMap$app$analytics2$EventType;
    public static final int[] $SwitchMap$app$analytics2$LoginMethod;

    static {
        // The array is sized from values(), so every current ordinal is a valid index; for
        // example, VIEW_ITEM's slot gets 8 whatever its ordinal is.
        int[] eventTypes = new int[EventType.values().length];
        // Each assignment is wrapped on its own, so a constant missing at run time raises
        // NoSuchFieldError only for its own slot. That slot stays 0 while the others still fill.
        try {
            eventTypes[EventType.ADD_TO_CART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.ADD_TO_WISHLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.BEGIN_CHECKOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.LOGIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.PURCHASE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.REMOVE_FROM_CART.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.SIGN_UP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.VIEW_ITEM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.VIEW_ITEM_LIST.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            eventTypes[EventType.VIEW_SEARCH_RESULTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        // The array is published only after all slots are set.
        $SwitchMap$app$analytics2$EventType = eventTypes;
        int[] loginMethods = new int[LoginMethod.values().length];
        try {
            loginMethods[LoginMethod.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            loginMethods[LoginMethod.FACEBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            loginMethods[LoginMethod.GOOGLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$analytics2$LoginMethod = loginMethods;
    }
}
