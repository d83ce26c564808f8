package app.location2

/** The step of the location disclosure and permission flow that the dialog shows. */
enum class LocationStep {
    Skip,
    Disclosure,
    BackgroundDisclosure,
    ForegroundDialog,
    SystemDialog,
    AppSettings,
}

// Other names the callers give the step.
typealias LocationState = LocationStep
typealias PermissionStep = LocationStep
