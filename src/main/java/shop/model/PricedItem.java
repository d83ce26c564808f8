package shop.model;

public interface PricedItem {
    /**
     * Price is a boxed Double and may be null, so unboxing needs a check.
     */
    Double getPrice();

    String getId();

    String getName();
}
