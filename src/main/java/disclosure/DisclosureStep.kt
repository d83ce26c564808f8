package disclosure

/** The permission dialog's name for the flow's step (app.location2.LocationStep). */
typealias DisclosureStep = app.location2.LocationStep
