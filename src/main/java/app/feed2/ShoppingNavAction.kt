package app.feed2

/**
 * The navigation events the shopping and subcategory screens' view model sends through its
 * eventChannel: [ToSubcategories], [ToCategoryResult] or [ToRedirect] (EventCollector routes each).
 */
internal sealed interface ShoppingNavAction
