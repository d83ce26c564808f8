/*
 * Draws a row of equal-width step items and marks each one as past, current or future relative to
 * currentStep.
 */
package timeline

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import stepper.StepItem
import timeline.TimePeriod as StepStatus

val stepLabels = listOf("Step 1", "Step 2", "Step 3", "Step 4")

@Composable
fun StepIndicator(
    currentStep: Int,
    steps: ArrayList<String>,
    modifier: Modifier
) {
    Row(modifier = modifier) {
        steps.forEachIndexed { index, step ->
            val stepStatus = when {
                // With currentStep 1 and four steps, index 0 is PAST, index 1 is CURRENT, and
                // indexes 2 and 3 are FUTURE. A negative currentStep makes every step FUTURE, and
                // a currentStep equal to the step count makes every step PAST.
                index == currentStep -> StepStatus.CURRENT
                index < currentStep -> StepStatus.PAST
                else -> StepStatus.FUTURE
            }

            // A single step counts as both the first and the last.
            StepItem(
                text = step,
                status = stepStatus,
                modifier = Modifier.weight(1f),
                isFirst = index == 0,
                isLast = index == steps.lastIndex
            )
        }
    }
}
