package shop.model;

import java.util.List;

/**
 * Read-only view of a product. The List getters are raw types, so element types are not checked at
 * compile time. The boxed Float and Integer getters allow null, unlike getPrice and isAvailable.
 */
public interface ProductItem {
    public Float getAverageRating();

    public String getBrand();

    public List getCategories();

    public ProductAvailability getAvailability();

    public List getAttributes();

    public List getTags();

    public List getBadges();

    public List getImages();

    public List getSizes();

    public List getColors();

    public Integer getQuantity();

    public String getImageUrl();

    public Integer getStock();

    public String getSku();

    public List getDescription();

    public String getId();

    public boolean isAvailable();

    public String getName();

    public float getPrice();

    public String getVariantId();

    public Installment getThumbnail();

    public String getUrl();

    public String getCurrency();
}
