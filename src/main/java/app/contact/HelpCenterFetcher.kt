/*
 * Loads one help center section through HelpCenterApi, chosen by the HelpCenterKindOld given at
 * construction, and maps the Gson responses into shop model types. Contact info becomes a
 * ContactInfo with plain-text working hours; FAQ and return policy both become lists of
 * FaqExchangeTitleDescription whose descriptions go through parseRichText.
 */
package app.contact

import app.data.ApiSource
import app.richtext.parseRichText
import shop.model.ContactChannel
import shop.model.ContactInfo
import shop.model.ContactMethod
import shop.model.FaqExchangeTitleDescription
import shop.model.TitleDescription

/** Which help center section a [HelpCenterFetcher] loads. */
enum class HelpCenterKindOld {
    CONTACT_INFO,
    FAQ,
    EXCHANGES
}

class HelpCenterFetcher(
    private val dataSource: ApiSource,
    private val kind: HelpCenterKindOld
) {
    /**
     * The result type varies with kind, so callers must cast it; request failures are not caught
     * here.
     */
    suspend fun fetch(): Any {
        // Throws ClassCastException if the source's api is not a HelpCenterApi.
        val api = dataSource.api as HelpCenterApi
        return when (kind) {
            HelpCenterKindOld.CONTACT_INFO -> api.getContactMethods().let { r ->
                ContactInfo(
                    contacts = ArrayList(r.contacts.map { m ->
                        ContactMethod(
                            type = when (m.type) {
                                ContactType.EMAIL    -> ContactChannel.EMAIL
                                ContactType.PHONE    -> ContactChannel.PHONE
                                ContactType.WHATSAPP -> ContactChannel.WHATSAPP
                            },
                            value = m.value
                        )
                    }),
                    workingHours = ArrayList(r.workingHours.map { it.mapToModel() })
                )
            }
            HelpCenterKindOld.FAQ             -> api.getFaq().texts.map { it.mapToFaqModel() }
            HelpCenterKindOld.EXCHANGES       -> api.getReturnPolicy().texts.map { it.mapToFaqModel() }
        }
    }

    private fun TitleDescriptionResponse.mapToModel() =
        TitleDescription(title = title, description = description)

    /**
     * Only FAQ and return policy texts are parsed as rich text.
     */
    private fun TitleDescriptionResponse.mapToFaqModel() =
        FaqExchangeTitleDescription(title = title, description = parseRichText(description))
}
