/*
 * Draws the body of the two-factor verification sheet and keeps the typed code and a clock in
 * remembered state. The code field keeps only digits. The submit button turns on once any digit is
 * typed and hands the code to onSubmit. The resend button stays off while loading and while the
 * resend date is still ahead of the remembered clock. An effect refreshes that clock once the date
 * passes.
 */
package app.auth.forms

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
import app.ui.buttons.SubmitButton
import app.ui.text.BodyText
import app.ui.text.ErrorText
import java.util.Date
import kotlinx.coroutines.delay
import latam.valnodor.R

/**
 * The verification sheet's body: where the code was sent, its field, the error, send, resend
 * (once [date] has passed) and cancel.
 */
@Composable
fun TwoFactorCodeContent(
    emailSentTo: String,
    onSubmit: (String) -> Unit,
    onCancel: () -> Unit,
    onResendCode: () -> Unit,
    errorMessage: String?,
    loading: Boolean,
    date: Date?,
) {
    var code by remember { mutableStateOf("") }
    var now by remember { mutableStateOf(Date()) }
    // Keyed on date, so a new resend date cancels the pending wait and starts a fresh one.
    LaunchedEffect(date) {
        // With no date the effect ends at once. For a date 30000 ms ahead, wait is 30000 and the
        // delay lasts that long.
        val wait = (date?.time ?: return@LaunchedEffect) - System.currentTimeMillis()
        if (wait > 0) delay(wait)
        // Writing a new Date changes the state and recomposes, so resend is checked again against
        // the later clock. A date already past skips the delay and updates at once.
        now = Date()
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        BodyText(stringResource(R.string.two_fa_bottom_sheet_email_sent, emailSentTo))
        OutlinedTextField(
            value = code,
            onValueChange = { typed -> code = typed.filter { it.isDigit() } },
            modifier = Modifier.fillMaxWidth().testTag("two_fa_code"),
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        if (errorMessage != null) ErrorText(errorMessage)
        SubmitButton(onClick = { onSubmit(code) }, loading = loading, enabled = code.isNotEmpty())
        // The check date?.after(now) != true also turns resend on when date is null, so then only
        // loading holds it off.
        TextButton(onClick = onResendCode, enabled = !loading && date?.after(now) != true) {
            BodyText(stringResource(R.string.two_fa_bottom_sheet_resend))
        }
        TextButton(onClick = onCancel) { BodyText(stringResource(R.string.two_fa_bottom_sheet_cancel)) }
    }
}
