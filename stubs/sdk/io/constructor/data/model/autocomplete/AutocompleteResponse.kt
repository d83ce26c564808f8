// Stand-in for io.constructor.data.model.autocomplete.AutocompleteResponse of the Constructor.io
// Android SDK (not served by the registry): autocomplete results by section name.
package io.constructor.data.model.autocomplete

import io.constructor.data.model.common.Result

data class AutocompleteResponse(
    val sections: Map<String, List<Result>>?,
    val resultId: String?,
    val rawData: String? = null,
)
