/*
 * Binds a FormFieldState to the plain labelled FormField and hands the content a
 * FormFieldContentParams, through which TextInput and PasswordInput read the value, the error flag
 * and the enabled flag and report edits and focus back. Edits go straight to state.setText. Focus
 * changes pass through a local wasFocused flag, so only a blur that follows a focus reaches
 * state.setFocused. Text, errors and the enabled flag are read from the state again on each
 * composition.
 */
package app.ui.form

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import app.formfield.FormFieldContentParams
import app.formfield.FormFieldState

/**
 * A form field bound to its [state]. The field counts as touched once the user leaves it after
 * having been in it (or once the form focuses every field before checking): from then on the
 * state reports its errors, and the field shows the first one.
 */
@Composable
fun FormField(
    state: FormFieldState,
    modifier: Modifier = Modifier,
    label: String? = null,
    hint: String? = null,
    content: @Composable (FormFieldContentParams) -> Unit,
) {
    // Keyed on state, so a new state object starts out as never focused.
    var wasFocused by remember(state) { mutableStateOf(false) }
    // The plain FormField shows only the first error, while isError below is true whenever any
    // error exists.
    val errors = state.getErrors().map { it.toString() }
    val enabled = state.isEnabled.value
    val params = FormFieldContentParams(
        value = state.text,
        isError = errors.isNotEmpty(),
        enabled = enabled,
        onValueChange = { state.setText(it) },
        onFocusChange = { focused ->
            if (focused) {
                // Only a blur after this point counts; an unfocused report that comes before the
                // user ever enters the field does nothing.
                wasFocused = true
            } else if (wasFocused) {
                // Marks the field touched through setFocused(true); wasFocused stays set, so every
                // later blur repeats the call.
                state.setFocused(true)
            }
        },
    )
    FormField(enabled, modifier, errors, label, hint) {
        content(params)
    }
}

/** A one-line text input for a [FormField]; the keyboard's done key runs [onDone]. */
@Composable
fun TextInput(
    field: FormFieldContentParams,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // With no onDone the key is Next and has no handler here, so the keyboard's default focus move
    // applies; with onDone the key is Done and runs it.
    OutlinedTextField(
        value = field.value,
        onValueChange = field.onValueChange,
        modifier = modifier.fillMaxWidth().onFocusChanged { field.onFocusChange(it.isFocused) },
        enabled = field.enabled,
        isError = field.isError,
        singleLine = true,
        placeholder = placeholder?.let { { Text(it) } },
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = if (onDone != null) ImeAction.Done else ImeAction.Next,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
    )
}

/** A password input: hidden until the eye button shows it. */
@Composable
fun PasswordInput(
    field: FormFieldContentParams,
    modifier: Modifier = Modifier,
    onDone: (() -> Unit)? = null,
) {
    // This flag is not keyed on the field, so the password is hidden again whenever this input
    // leaves the composition.
    var visible by remember { mutableStateOf(false) }
    TextInput(
        field = field,
        modifier = modifier,
        onDone = onDone,
        keyboardType = KeyboardType.Password,
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        trailingIcon = {
            IconButton(onClick = { visible = !visible }) { Icon(Icons.Filled.Lock, contentDescription = null) }
        },
    )
}
