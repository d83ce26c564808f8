/*
 * Draws an order's status history as a vertical timeline inside a bordered column, followed by an
 * optional return link and footer text. For each history entry, OrderHistorySection derives a
 * title, a subtitle date and the connector states above and below its icon. It also decides
 * whether the whole timeline shows an error, and hands all of these to OrderStepItem, which picks
 * the icon, colors and label style.
 */
package app.order.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.AppButton
import app.button.ButtonColors
import dimens.BorderWidthTokens as BorderWidths
import dimens.CornerRadii
import app.model.SpacingTokens
import icons.AppIcon
import latam.valnodor.R
import shop.model.OrderHistoryItem
import shop.model.OrderStatus
import modifiers.paddedModifier
import app.ui.spacing.HorizontalSpacer
import spacers.VerticalSpacer
import app.ui.theme.ColorTokens
import theme.StatusColors
import app.ui.text.BodyText
import typography.DefaultLabelStyle
import typography.ErrorLabelStyle
import typography.LabelText
import typography.SuccessLabelStyle
import java.util.Date

/**
 * Statuses that switch the whole timeline to its error look when any history entry has one of
 * them.
 */
val terminalStatuses: List<OrderStatus> = listOf(
    OrderStatus.CANCELED,
    OrderStatus.RETURNED
)

@Composable
fun OrderHistorySection(
    orderHistory: List<OrderHistoryItem>,
    currentStatus: OrderStatus,
    date: Date?,
    footerText: String?,
    modifier: Modifier,
    returnUrl: String? = null,
    onReturnClick: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .border(BorderWidths.Small, ColorTokens.Border, RoundedCornerShape(CornerRadii.Medium))
            .fillMaxWidth()
    ) {
        val isCompleted = currentStatus == OrderStatus.COMPLETED
        orderHistory.forEachIndexed { index, historyItem ->
            val title = historyItem.displayStatus ?: orderStatusLabel(historyItem.status)
            // True when the history contains a canceled or returned step
            val anyMatch = terminalStatuses.any { status ->
                orderHistory.any { it.status == status }
            }
            val isLast = index == orderHistory.lastIndex
            // Only the last step of an order that is not completed, canceled or returned shows the
            // expected date taken from date, and gets no subtitle when date is null. Every other
            // step shows its own formatted date, or none.
            val subtitle = if (isLast && !anyMatch && !isCompleted) {
                val expectedDate = date?.let { formatOrderDate(it) }
                if (expectedDate == null) {
                    null
                } else {
                    stringResource(R.string.order_steps_expected_date, expectedDate)
                }
            } else {
                historyItem.date?.let { formatOrderDate(it) }
            }
            // Index of the first entry whose status equals currentStatus, or -1. With currentStep
            // 2, entries 0 and 1 count as before the current step; with -1, none do.
            val currentStep = orderHistory.indexOfFirst { it.status == currentStatus }
            val isBeforeCurrent = index + 1 <= currentStep

            // The first step never draws a line above its icon; later steps fill that line when
            // their own step is done.
            val topConnector = if (index == 0) {
                StepConnectorState.HIDDEN
            } else if (historyItem.isDone) {
                StepConnectorState.FULFILLED
            } else {
                StepConnectorState.DEFAULT
            }
            // The last step never draws a line below its icon; the others fill it only when they
            // come before the current step, so the line leading into the current step is filled.
            val bottomConnector = if (isLast) {
                StepConnectorState.HIDDEN
            } else if (isBeforeCurrent) {
                StepConnectorState.FULFILLED
            } else {
                StepConnectorState.DEFAULT
            }

            // anyMatch goes in as both isError and connectorDone, so one canceled or returned
            // entry gives every step error colors and an error label.
            OrderStepItem(
                title,
                historyItem.isDone,
                anyMatch,
                anyMatch,
                paddedModifier(Modifier, false),
                subtitle,
                topConnector,
                bottomConnector
            )
        }

        // Return link section (only shown if returnUrl is not null)
        if (returnUrl != null) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val returnLabel = stringResource(R.string.order_history_return_link)
                AppButton(
                    returnLabel,
                    { onReturnClick(returnUrl) },
                    colors = ButtonColors.LINK,
                    icon = R.drawable.ic_arrow_up_right_bold
                )
                VerticalSpacer(isLarge = true)
            }
        }

        // The footer shows only for orders that are not completed and only when footer text is
        // given.
        if (currentStatus != OrderStatus.COMPLETED && footerText != null) {
            BodyText(footerText, paddedModifier(Modifier, false))
            VerticalSpacer()
        }
    }
}

/**
 * Draws one timeline row: a column holding the top connector, status icon and bottom connector,
 * next to the title and optional subtitle. A HIDDEN connector has zero height; a null state draws
 * like DEFAULT, at full height in the neutral color.
 */
@Composable
fun OrderStepItem(
    title: String,
    isDone: Boolean,
    isError: Boolean,
    connectorDone: Boolean,
    modifier: Modifier,
    subtitle: String?,
    topState: StepConnectorState?,
    bottomState: StepConnectorState?
) {
    Row(modifier = modifier) {
        Column {
            // Connector lines drawn above and below the status icon
            val lineModifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(SpacingTokens.ExtraSmall)
            // A line is colored only when FULFILLED; the top line follows isError, while the
            // bottom line follows connectorDone.
            val topColor = if (topState == StepConnectorState.FULFILLED) {
                if (isError) StatusColors.Error else StatusColors.Success
            } else {
                ColorTokens.Neutral
            }
            Box(
                lineModifier
                    .height(if (topState == StepConnectorState.HIDDEN) 0.dp else BorderWidths.Large)
                    .background(topColor)
            )
            // Steps not yet done show a neutral clock whatever isError is; done steps show a close
            // icon or a check icon.
            val iconRes = if (isDone) {
                if (isError) R.drawable.ic_circled_close else R.drawable.ic_circled_check
            } else {
                R.drawable.ic_clock
            }
            val iconTint = if (isDone) {
                if (isError) StatusColors.Error else StatusColors.Success
            } else {
                ColorTokens.Neutral
            }
            AppIcon(iconRes, Modifier.padding(vertical = SpacingTokens.Small), iconTint)
            val bottomColor = if (bottomState == StepConnectorState.FULFILLED) {
                if (connectorDone) StatusColors.Error else StatusColors.Success
            } else {
                ColorTokens.Neutral
            }
            Box(
                lineModifier
                    .height(if (bottomState == StepConnectorState.HIDDEN) 0.dp else BorderWidths.Large)
                    .background(bottomColor)
            )
        }
        HorizontalSpacer()
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            // isError wins over isDone here, so an error timeline styles even pending steps as
            // errors.
            LabelText(
                title,
                Modifier,
                if (isError) ErrorLabelStyle else if (isDone) SuccessLabelStyle else DefaultLabelStyle
            )
            if (subtitle != null) {
                BodyText(subtitle, Modifier.padding(top = SpacingTokens.Small))
            }
        }
    }
}
