package app.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.account.AccountContentLambda
import app.basket.PromotionContentLambda
import app.checkout2.ScreenContentLambda
import gi.uiHelpers.PrimitiveDecoder
import i1.h0_2

object AccordionComponents {

  // initial rotation of the trigger for the given expanded state
  val angleConverter: (Boolean) -> Float = { expanded -> if (expanded) 180.0f else 0.0f }

  val slot1 = ScreenContentLambda(6)

  val slot2 = ScreenContentLambda(7)

  val slot3 = ScreenContentLambda(8)

  val slot4 = ScreenContentLambda(9)

  val slot5 = ScreenContentLambda(10)

  val slot6 = ScreenContentLambda(11)

  val slot7 = ScreenContentLambda(12)

  val slot8 = ScreenContentLambda(13)

  @Composable
  fun AccordionItem(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    selected: Boolean? = null,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    initiallyExpanded: Boolean = false,
    active: Boolean = false,
    content: @Composable () -> Unit,
  ) {
    // Read only when selected is null. A controlled item ignores this state.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    // a non-null selection means the caller controls the expanded state
    val isControlled = selected != null
    val trueState = selected ?: expanded
    // A controlled item just notifies the caller. With no onClick, clicking it changes nothing.
    val onToggle = {
      if (isControlled) onClick?.invoke() else expanded = !expanded
    }

    Column(modifier = modifier) {
      AccordionTrigger(
        trueState,
        onToggle,
        enabled = enabled,
        active = active,
        title = title,
      )
      AnimatedVisibility(
        trueState,
        enter = h0_2.a(),
        exit = h0_2.d(),
        content = PromotionContentLambda(enabled, 4, content),
      )
    }
  }

  @Composable
  fun AccordionTrigger(
    expanded: Boolean,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    active: Boolean,
    title: @Composable () -> Unit,
  ) {
    // Starts at the variant-0 target for the current state, so the first effect run has no
    // distance to animate.
    val rotation = remember { Animatable(angleConverter(expanded)) }
    // Once expanded, the trigger is disabled, so clicking it cannot collapse the item.
    val enabledState = enabled && !expanded

    // Relaunches on every change of expanded, which cancels any rotation still running.
    LaunchedEffect(expanded) { rotateAnimationContinuation(0, rotation, expanded) }

    val rotateContent = AccountContentLambda(active, rotation, title, 4)
    PrimitiveDecoder.AccountSection(
      modifier,
      onClick,
      false,
      enabled = enabledState,
      ltr = true,
      null,
      null,
      null,
      null,
      rotateContent,
    )
  }
}
