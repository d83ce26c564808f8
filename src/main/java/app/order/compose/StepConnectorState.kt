package app.order.compose

/** The line drawn above or below an order step's icon: none, plain, or filled (the step reached). */
enum class StepConnectorState { HIDDEN, DEFAULT, FULFILLED }
