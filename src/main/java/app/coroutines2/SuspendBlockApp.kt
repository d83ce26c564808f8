package app.coroutines2

import app.navigation4.Screen
import app.navigation4.ShoppingNavigator
import app.navigation5.navigateToCategoryResult
import encoding.urlEncode
import kotlinx.coroutines.CoroutineScope

/**
 * The app's kind of SuspendBlock (kind 29: the shopping navigator's category results, which
 * CoroutineLaunchCallback launches), moved here from SuspendBlock.kt, whose other kinds are other
 * parts' and library internals (left out of the build). The fourth slot was the compiled lambda's
 * continuation.
 */
class SuspendBlock(var first: Any?, var second: Any?, val third: Any?, val continuation: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val categoryName = third as String?
        val categoryId = second as String
        val navigator = first as ShoppingNavigator
        val navController = navigator.navController
        if (navigator.readConstructorPlpFlag()) {
            navController.navigateToCategoryResult(categoryId, categoryName, null, null)
        } else {
            // Each argument is encoded so reserved characters cannot break the query
            // string.
            val encodedName = if (categoryName != null) urlEncode(categoryName) else null
            val encodedId = urlEncode(categoryId)
            // The template is replaced literally. A null name becomes the text "null", and
            // sortBy and highlightContent are always the text "null".
            navController.navigate(
                Screen.SfCategoryResult.route.replace(
                    "?categoryId={categoryId}&categoryName={categoryName}&sortBy={sortBy}&highlightContent={highlightContent}",
                    "?categoryId=$encodedId&categoryName=$encodedName&sortBy=null&highlightContent=null"
                )
            )
        }
    }
}
