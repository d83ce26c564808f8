package app.accordion

import androidx.compose.runtime.Composable

// data objects for Accordion
data class AccordionItem(
  val id: String,
  val title: @Composable () -> Unit,
  val content: @Composable () -> Unit,
)
