/*
 * Retrofit endpoints for help center contact methods, FAQ and return policy, each a suspend GET.
 */
package app.contact

import retrofit2.http.GET

interface HelpCenterApi {
    @GET("helpCenter/contactMethods") suspend fun getContactMethods(): ContactInfoResponse
    @GET("helpCenter/faq")            suspend fun getFaq(): FaqInfoResponse
    @GET("helpCenter/returnPolicy")   suspend fun getReturnPolicy(): ExchangesInfoResponse
}
