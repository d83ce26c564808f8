package app.home

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import shop.model.ComponentType

/**
 * The select_content event of an item tapped in a home or landing-page component (missing
 * altogether; written from its callers): the component's kind as the content type, the item's
 * label as its id.
 */
fun ComponentType.toSelectContentEvent(itemId: String): AnalyticsEvent =
    AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams(name.lowercase(), itemId, null))

/** The last path segment of a URL (a banner image's file name); the whole text where it has none. */
fun lastPathSegment(url: String): String = url.substringAfterLast('/')
