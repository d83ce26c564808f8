package app.contact

import retrofit2.http.GET as f_2

/**
 * Each HelpCenterKindOld value makes HelpCenterFetcher call exactly one of these methods.
 */
interface HelpCenterApi {
    @f_2("helpCenter/contactMethods") suspend fun getContactMethods(): ContactInfoResponse
    @f_2("helpCenter/faq")            suspend fun getFaq(): FaqInfoResponse
    @f_2("helpCenter/returnPolicy")   suspend fun getReturnPolicy(): ExchangesInfoResponse
}
