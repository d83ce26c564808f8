package app.di

import app.analytics2.AnalyticsTracker2
import app.checkout3.CheckoutHolder
import app.permission.LocationPermissionState
import latam.valnodor.MainActivity

/** MainActivity's injected services: the app-wide ones (the activity component's inject step). */
fun ComponentImpl.injectMainActivity(activity: MainActivity) {
    activity.clearsaleService = module.provider30.get() as LocationPermissionState
    activity.appsFlyerService = module.provider29.get() as AnalyticsTracker2
    activity.paypalHolder = module.provider31.get() as CheckoutHolder
}
