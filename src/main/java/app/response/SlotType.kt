/*
 * Maps each slot type string from the JSON to the ComponentType held in value, one constant each,
 * with constant names matching on both sides.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2
import shop.model.ComponentType

/**
 * Gson matches the SerializedName value exactly, so casing must follow the payload, for example
 * "YouTube" and not "Youtube". Unmatched strings decode to null.
 */
enum class SlotType(val value: ComponentType) {
    @b_2("Banners")
    BANNERS(ComponentType.BANNERS),

    @b_2("SecondaryBanners")
    SECONDARY_BANNERS(ComponentType.SECONDARY_BANNERS),

    @b_2("SmallBanner")
    SMALL_BANNER(ComponentType.SMALL_BANNER),

    @b_2("SmallBanners")
    SMALL_BANNERS(ComponentType.SMALL_BANNERS),

    @b_2("Images")
    IMAGES(ComponentType.IMAGES),

    @b_2("YouTube")
    YOUTUBE(ComponentType.YOUTUBE),

    @b_2("Categories")
    CATEGORIES(ComponentType.CATEGORIES),

    @b_2("Brands")
    BRANDS(ComponentType.BRANDS),

    @b_2("Showcases")
    SHOWCASES(ComponentType.SHOWCASES),

    @b_2("Text")
    TEXT(ComponentType.TEXT),

    @b_2("CollapsibleTexts")
    COLLAPSIBLE_TEXTS(ComponentType.COLLAPSIBLE_TEXTS),

    @b_2("JewelryDivider")
    JEWELRY_DIVIDER(ComponentType.JEWELRY_DIVIDER),

    @b_2("CategoriesSegment")
    CATEGORIES_SEGMENT(ComponentType.CATEGORIES_SEGMENT),

    @b_2("ParallaxContent")
    PARALLAX_CONTENT(ComponentType.PARALLAX_CONTENT),

    @b_2("QuickLinks")
    QUICK_LINKS(ComponentType.QUICK_LINKS),

    @b_2("Ads")
    ADS(ComponentType.ADS)
}
