/*
 * Builds a collapsible section: a clickable header row with a chevron, and a body that slides open
 * and shut beneath it. AccordionItem decides whether the section is open, either from its own
 * remembered state or from a selected flag given by the caller, and passes that answer to
 * AccordionTrigger and to AnimatedVisibility. AccordionTrigger turns the chevron through
 * rotateAnimationContinuation whenever the open state changes. The slot lambdas are fixed titles
 * and bodies for four sample sections.
 */
package app.accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import app.model.Dimens
import app.ui.components.AppIcon
import app.ui.components.SectionDivider
import app.ui.text.TitleText
import latam.valnodor.R

object AccordionComponents {

  // initial rotation of the trigger for the given expanded state
  val angleConverter: (Boolean) -> Float = { expanded -> if (expanded) 180.0f else 0.0f }

  val slot1: @Composable () -> Unit = { TitleText("First") }

  val slot2: @Composable () -> Unit = { AccordionText("First content") }

  val slot3: @Composable () -> Unit = { TitleText("Second") }

  val slot4: @Composable () -> Unit = { AccordionText("Second content") }

  val slot5: @Composable () -> Unit = { TitleText("Third") }

  val slot6: @Composable () -> Unit = { AccordionText("Third content") }

  val slot7: @Composable () -> Unit = { TitleText("Fourth") }

  val slot8: @Composable () -> Unit = { AccordionText("Fourth content") }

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
    // Read only on the first composition, so later changes to initiallyExpanded are ignored; this
    // state is used only while selected is null.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    // a non-null selection means the caller controls the expanded state
    val isControlled = selected != null
    val trueState = selected ?: expanded
    // In controlled mode the toggle only reports the click, so with selected set and onClick null,
    // clicking does nothing.
    val onToggle: () -> Unit = {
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
        enter = expandVertically(),
        exit = shrinkVertically(),
      ) {
        // The divider follows the content only when the item is enabled.
        Column {
          content()
          if (enabled) {
            SectionDivider()
          }
        }
      }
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
    // The starting angle comes from the first expanded value only, so an item that first appears
    // open shows the chevron already at 180 degrees without animating.
    val rotation = remember { Animatable(angleConverter(expanded)) }
    // The trigger follows the enabled flag, so clicking an expanded item collapses it.
    val enabledState = enabled

    // Restarts on every change of expanded and cancels any animation still running; for example,
    // going from closed to open animates the angle from its current value toward 180.
    LaunchedEffect(expanded) { rotateAnimationContinuation(0, rotation, expanded) }

    // The title, then the chevron turned by the rotation.
    Row(
      modifier.fillMaxWidth().clickable(enabled = enabledState, onClick = onClick).padding(Dimens.contentPadding),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The weight gives the title all the width the chevron does not need, which pushes the
      // chevron to the end of the row.
      Box(Modifier.weight(1f)) { title() }
      AppIcon(R.drawable.ic_chevron_down, Modifier.rotate(rotation.value))
    }
  }
}
