/*
 * Text-field composables for the app's forms, built on a Material 3 outlined field. The password
 * and security-code fields each keep a remembered visibility flag. They turn that flag into a
 * visual transformation and an eye icon, then delegate to TextFieldCore. TextFieldCore applies an
 * optional formatter, then the length limit, before reporting any change. It also picks the
 * trailing slot content and styles the field.
 */
package app.format2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import input.InputFilters
import latam.valnodor.R
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import androidx.compose.ui.res.stringResource

// Fixed trailing content used instead of the resource icon when requested.
private val defaultTrailingIcon: @Composable () -> Unit = {
    CircularProgressIndicator()
}

// Builds the icon slot content shown at either end of the text field.
private fun textFieldIcon(
    isError: Boolean,
    @DrawableRes iconRes: Int,
    tint: Color?,
    isLeading: Boolean,
    contentDescription: String?,
    onClick: (() -> Unit)?,
): @Composable () -> Unit = {
    Icon(
        painter = painterResource(iconRes),
        contentDescription = contentDescription,
        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        tint = tint ?: if (isError) MaterialTheme.colorScheme.error else LocalContentColor.current,
    )
}

/**
 * Stateless about the text itself: the field shows whatever the caller passes as value, so the
 * caller must store the values handed to onValueChange or typing has no visible effect.
 */
@Composable
fun TextFieldCore(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    label: String? = null,
    placeholder: String? = null,
    maxLength: Int? = null,
    @DrawableRes leadingIconRes: Int? = null,
    leadingIconDescription: String? = null,
    @DrawableRes trailingIconRes: Int? = null,
    trailingIconDescription: String? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
    formatter: ((String) -> String)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    shape: Shape = AppShapes.textField,
    iconTint: Color? = null,
    multiLine: Boolean = false,
    showDefaultTrailingIcon: Boolean = false,
) {
    val view = LocalView.current
    var isFocused by remember { mutableStateOf(false) }
    val colors =
        OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = AppColors.disabledContainer,
            errorContainerColor = Color.Transparent,
            focusedBorderColor = AppColors.focusedBorder,
            unfocusedBorderColor = AppColors.unfocusedBorder,
        )
    // The formatter runs first, and maxLength is checked on its output rather than on the raw
    // input. An edit whose formatted result is too long is dropped whole, not truncated: with
    // maxLength 4 and value "123", pasting to get "12345" fires no callback and the field keeps
    // showing "123".
    val handleValueChange: (String) -> Unit = { newValue ->
        val formattedValue = formatter?.invoke(newValue) ?: newValue
        if (maxLength == null || formattedValue.length <= maxLength) {
            onValueChange(formattedValue)
        }
    }
    // Reports the focus flag from every focus event to the optional caller callback, after storing
    // it locally.
    val handleFocusChange: (FocusState) -> Unit = { focusState ->
        isFocused = focusState.isFocused
        onFocusChange?.invoke(focusState.isFocused)
    }
    // Null when no resource is given, so the field gets no leading slot at all. The leading icon
    // never gets a click handler.
    val leadingIcon =
        leadingIconRes?.let {
            textFieldIcon(isError, it, iconTint, true, leadingIconDescription, null)
        }
    // The default trailing content takes priority. When showDefaultTrailingIcon is true,
    // trailingIconRes and onTrailingIconClick are ignored and a progress indicator is shown
    // instead.
    val trailingIcon =
        when {
            showDefaultTrailingIcon -> defaultTrailingIcon
            trailingIconRes != null ->
                textFieldIcon(isError, trailingIconRes, iconTint, false, trailingIconDescription, onTrailingIconClick)
            else -> null
        }
    // The label is never passed as a floating label. It only serves as placeholder text when
    // placeholder is null, and an empty string is shown when both are null.
    OutlinedTextField(
        value = value,
        onValueChange = { handleValueChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { handleFocusChange(it) },
        enabled = enabled,
        textStyle = AppTypography.textField,
        placeholder = {
            Text(text = placeholder ?: label.orEmpty())
        },
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = !multiLine,
        shape = shape,
        colors = colors,
    )
}

/**
 * Password input with a tap-to-toggle eye icon. It passes no maxLength or formatter, so every edit
 * reaches onValueChange unchanged.
 */
@Composable
fun PasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean,
    label: String?,
    onFocusChange: ((Boolean) -> Unit)?,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // True means the text is masked. The field therefore starts hidden, and each icon tap flips
    // the flag.
    var passwordVisible by remember { mutableStateOf(true) }
    val visualTransformation =
        if (passwordVisible) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
    // While the text is masked the open-eye icon is shown, and the closed-eye icon appears once
    // the text is revealed.
    val passwordVisibilityIcon =
        if (passwordVisible) {
            R.drawable.ic_eye_open
        } else {
            R.drawable.ic_eye_close
        }
    // The same description is used in both states, unlike SecurityCodeTextField, which switches
    // its description with the flag.
    val description = stringResource(R.string.password_text_field_show_password_description)
    TextFieldCore(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        isError = isError,
        label = label,
        trailingIconRes = passwordVisibilityIcon,
        trailingIconDescription = description,
        onTrailingIconClick = { passwordVisible = !passwordVisible },
        onFocusChange = onFocusChange,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}

/**
 * Numeric secret entry limited to maxLength characters. Every edit passes through
 * InputFilters::onlyNumbers before the length check in TextFieldCore. The keyboard is fixed to a
 * number-password layout with a Done action.
 */
@Composable
fun SecurityCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    maxLength: Int,
    modifier: Modifier = Modifier,
    isError: Boolean,
    showIcon: Boolean = true,
    label: String? = null,
    onFocusChange: ((Boolean) -> Unit)? = null,
) {
    // True means the text is masked, as in PasswordTextField. The code starts hidden.
    var passwordVisible by remember { mutableStateOf(true) }
    // With showIcon false this becomes null, so TextFieldCore draws no trailing icon. The toggle
    // cannot be reached, and the code stays masked for as long as the flag is not changed.
    val passwordVisibilityIcon =
        if (showIcon) {
            if (passwordVisible) {
                R.drawable.ic_eye_open
            } else {
                R.drawable.ic_eye_close
            }
        } else {
            null
        }
    // The description follows the flag even when no icon is shown. It is only read by
    // TextFieldCore when trailingIconRes is non-null.
    val description =
        stringResource(
            if (passwordVisible) {
                R.string.security_code_text_field_show_description
            } else {
                R.string.security_code_text_field_hide_description
            },
        )
    // The visual transformation is chosen from the same flag as the icon and description, so all
    // three change together on a tap.
    TextFieldCore(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        isError = isError,
        label = label,
        maxLength = maxLength,
        trailingIconRes = passwordVisibilityIcon,
        trailingIconDescription = description,
        onTrailingIconClick = { passwordVisible = !passwordVisible },
        onFocusChange = onFocusChange,
        formatter = InputFilters::onlyNumbers,
        visualTransformation = if (passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done,
        ),
    )
}
