package app.util

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams
import app.navigation2.LegalPage
import app.navigation2.NavigationTarget

/**
 * The account menu's select_content event (missing, written from the menu's click handlers): the
 * tapped entry's analytics id under the account_info content type.
 */
fun accountInfoAnalyticsEvent(target: NavigationTarget): AnalyticsEvent =
    AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("account_info", target.analyticsId, null))

/** The privacy screen's select_content event for the page it opens (written from its handler). */
fun privacyTermsAnalyticsEvent(page: LegalPage): AnalyticsEvent =
    AnalyticsEvent(AnalyticsEvent2.SELECT_CONTENT, SelectContentEventParams("privacy_terms", page.analyticsId, null))
