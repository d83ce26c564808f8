/*
 * A view model that only holds the analytics tracker it is given.
 */
package latam.valnodor

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.lifecycle.ViewModel

class ValnodorAppViewModel(
    val analyticsService: AnalyticsService
) : ViewModel()
