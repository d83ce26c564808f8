package forms

/**
 * What a form field's content knows of its field: the state ([field]), the options to choose from,
 * and the message and accessibility text to show while it has errors.
 */
class FormFieldScope(
    val field: Any?,
    val options: List<String> = emptyList(),
    val errorMessage: String? = null,
    val contentDescription: String? = null,
)
