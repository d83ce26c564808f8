/*
 * Maps a checkout step to its position in the fixed four-step list and draws a step indicator with
 * one localized label per step. ProgressTracker does the work, and CheckoutSteps only turns a null
 * modifier into the empty Modifier.
 */
package app.basket

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import common.AppUtils
import latam.valnodor.R
import timeline.StepIndicator

val steps = listOf<CheckoutStep>(
    CheckoutStep.BASKET,
    CheckoutStep.SHIPPING,
    CheckoutStep.PAYMENT,
    CheckoutStep.DONE,
)

@Composable
fun ProgressTracker(currentStep: CheckoutStep, modifier: Modifier = Modifier) {
    // Position of currentStep in steps: PAYMENT gives 2, and a step not in the list gives -1,
    // which is passed on unchanged.
    val activeStep = steps.indexOf(currentStep)
    // The labels must stay in the same order as steps, because the indicator matches them to
    // currentStep by index.
    val labels = listOf(
        AppUtils.stringRes(resourceId = R.string.checkout_progress_tracker_basket),
        AppUtils.stringRes(resourceId = R.string.checkout_progress_tracker_shipping),
        AppUtils.stringRes(resourceId = R.string.checkout_progress_tracker_payment),
        AppUtils.stringRes(resourceId = R.string.checkout_progress_tracker_done),
    )
    StepIndicator(
        currentStep = activeStep,
        steps = ArrayList(labels),
        modifier = modifier,
    )
}

/** The checkout screens' step bar (PaymentScreenKt passes a null modifier). Missing altogether; written from its caller. */
@Composable
fun CheckoutSteps(currentStep: CheckoutStep, modifier: Modifier?) = ProgressTracker(currentStep, modifier ?: Modifier)
