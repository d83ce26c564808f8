/*
 * Shows the verification code entry in a bottom sheet whose visibility, loading and error come
 * from the caller. The sheet itself holds only the typed code and a clock value. The clock is
 * refreshed once expiredAt passes, which enables resending. A full code is passed to the caller,
 * and the field and resend are disabled while loading.
 */
package twofactor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.loading.LoadingIndicator
import app.ui.sheet.BottomSheet
import app.ui.text.BodyText
import app.ui.text.ErrorText
import java.util.Date
import kotlinx.coroutines.delay
import latam.valnodor.R

/**
 * The verification-code sheet: where the code was sent ([description]), the code's field (a full
 * code of [CODE_LENGTH] digits is handed to [onCodeChanged]), the error, and a resend. Closing it
 * runs [onCloseClick]. Written from its callers.
 */
@Composable
fun SheetFields2FA(
    isShowSheet: Boolean,
    errorMessage: String?,
    isSheetLoading: Boolean,
    description: String,
    expiredAt: Date?,
    onCodeChanged: (String) -> Unit,
    onCloseClick: () -> Unit,
    onResendCode: () -> Unit,
) {
    BottomSheet(title = stringResource(R.string.two_fa_bottom_sheet_title), visible = isShowSheet, onDismiss = onCloseClick) {
        var code by remember { mutableStateOf("") }
        var now by remember { mutableStateOf(Date()) }
        LaunchedEffect(expiredAt) {
            // This is the number of milliseconds left until expiry; with no expiry the effect ends
            // at once.
            val wait = (expiredAt?.time ?: return@LaunchedEffect) - System.currentTimeMillis()
            // A wait of zero or less skips the delay, so an expiry 5000 ms ago gives -5000 and now
            // updates right away.
            if (wait > 0) delay(wait)
            // Writing now recomposes the sheet, so the resend check sees the code as expired.
            now = Date()
        }
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            BodyText(description)
            // Non-digits are dropped and extra digits cut off, so "12a3456789" becomes "123456";
            // onCodeChanged fires on every edit that leaves a full code.
            OutlinedTextField(
                value = code,
                onValueChange = { typed ->
                    code = typed.filter { it.isDigit() }.take(CODE_LENGTH)
                    if (code.length == CODE_LENGTH) onCodeChanged(code)
                },
                modifier = Modifier.fillMaxWidth().testTag("two_fa_code"),
                enabled = !isSheetLoading,
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            if (errorMessage != null) ErrorText(errorMessage)
            if (isSheetLoading) LoadingIndicator()
            // Resend is enabled when nothing is loading and either no expiry is set or expiredAt
            // is not after now.
            TextButton(onClick = onResendCode, enabled = !isSheetLoading && expiredAt?.after(now) != true) {
                BodyText(stringResource(R.string.two_fa_bottom_sheet_resend))
            }
        }
    }
}

/**
 * This sets both the field's maximum length and the length that triggers onCodeChanged.
 */
private const val CODE_LENGTH = 6
