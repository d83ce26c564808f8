package search

import androidx.navigation.NavHostController
import app.navigation4.Screen

/** Opens the results of [term] (search_result_screen), as a chosen suggestion or a submitted search does. */
fun NavHostController.openSearchResults(term: String) {
    navigate(
        Screen.SearchResult.route.replace(
            "?searchedText={searchedText}&sortBy={sortBy}&highlightContent={highlightContent}",
            "?searchedText=${android.net.Uri.encode(term)}&sortBy=null&highlightContent=null",
        )
    )
}
