package stepper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import timeline.TimePeriod

/**
 * One step of a step indicator: a dot on a line joining it to its neighbours, and the step's label
 * under it. Past and current steps are drawn in the content colour, future ones greyed; the
 * current step's label is bold. The first step has no line before its dot, the last none after.
 */
@Composable
fun StepItem(
    text: String,
    status: TimePeriod,
    modifier: Modifier = Modifier,
    isFirst: Boolean,
    isLast: Boolean
) {
    val done = MaterialTheme.colorScheme.onBackground
    val pending = MaterialTheme.colorScheme.outlineVariant
    val color = if (status == TimePeriod.FUTURE) pending else done
    // The line after a step leads to the next one, which is reached only once this step is past.
    val nextLine = if (status == TimePeriod.PAST) done else pending
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f).height(2.dp).background(if (isFirst) Color.Transparent else color))
            Box(Modifier.size(12.dp).background(color, CircleShape))
            Box(Modifier.weight(1f).height(2.dp).background(if (isLast) Color.Transparent else nextLine))
        }
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = if (status == TimePeriod.CURRENT) {
                MaterialTheme.typography.labelMedium.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
            } else {
                MaterialTheme.typography.labelMedium
            }
        )
    }
}
