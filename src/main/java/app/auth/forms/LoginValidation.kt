package app.auth.forms

// validateAll, moved here from AuthFormsKt.kt (which can't compile yet).

/**
 * Focuses every field before checking, so fields that were never touched also show their errors.
 * onValid runs only when no field has any error, and at most once per call.
 */
fun validateAll(
  form :LoginFormState,
  onValid: (form: LoginFormState) -> Unit
) {
  form.fields.forEach {
    it.setFocused(true)
  }
  if(form.fields.all{it.getErrors().isEmpty()} ) {
    onValid(form)
  }
}
