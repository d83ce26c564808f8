package app.scroll

/**
 * Where a promotion banner was shown (missing altogether; written from its callers: the home's
 * banner sizes, the shopping tab's category buttons and the top banner of the search screens).
 */
enum class BannerType {
    MAIN_BANNER,
    HALF_BANNER,
    SMALL_BANNER,
    MENU_BUTTON,
    TOP_BANNER,
}
