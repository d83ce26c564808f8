/*
 * Runs one of several suspend requests chosen by kind: values 0 through 14 each have their own
 * branch, and every other value takes the final branch, which calls GdprApi. The three captured
 * values have no declared type, so each branch casts them to the types it needs, and a value of
 * the wrong type fails with a ClassCastException when the block is invoked. Most branches call an
 * API held by a repository and map nullable response fields into domain objects, filling defaults
 * or dropping incomplete entries. The login and register branches build an Authentication from two
 * response headers, or throw an AppError. No state is kept between calls.
 */
package app.account2

import app.ui.i2_2
import account.AccountRepository
import androidx.datastore.preferences.protobuf.r1_2
import `as`.b_2
import auth.CustomerResponse
import auth.LoginApi
import auth.LoginCustomerResponse
import auth.LoginForm
import auth.RegisterApi
import auth.RegisterForm
import app.payment.CheckoutRepository
import app.checkout.api.DeliveryAvailability
import checkout.InstallmentsResponse
import checkout.ShippingMethodsResponse
import content.ContentEvent
import currency.CurrencySymbols
import shop.model.Address
import shop.model.AppError
import shop.model.Authentication
import shop.model.ErrorCode
import shop.model.Gender2
import shop.model.Installment
import domain.OrderInput
import domain.PickupStore
import domain.Product
import domain.ProductColor
import domain.Review
import domain.ReviewPhoto
import domain.ReviewSummary
import shop.model.ScreenType
import domain.ShippingMethod
import shop.model.ShippingMethodsInput
import domain.Showcase
import shop.model.SubmitReviewInput
import shop.model.User
import events.EventsRepository
import eventsapi.EventsApi
import home.Banner
import home.ShowcasesContent
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import jwt.RefreshTokenClaims
import app.basket.viewmodel.d_2
import app.coroutines2.e_2
import app.coroutines2.z0_2
import login.LoginRepository
import mapping.Mappers
import app.coroutines3.v6_2
import navigation.RedirectMapper
import network.ErrorMapper
import app.ui.components.j_2
import orders.OrderRepository
import app.graphics2.OrderApi
import ordersapi.OrderResponse
import privacy.PrivacyRepository
import privacyapi.GdprApi
import profile.CustomerMapper
import ratings.ReviewSubmissionRepository
import app.basket3.ForceBasketRecalculationBody
import app.basket3.ForceBasketRecalculationParams
import recalculation.ForceBasketRecalculationRepository
import reviews.ReviewsApi
import reviews.ReviewsResponse
import app.showcase.ShowcaseResponse
import submission.ReviewSubmissionApi
import transforms.ByteTransform
import tw.p_2
import retrofit2.Response
import wn.k2_2

/**
 * Suspend block shared by several requests; [kind] selects which one runs,
 * with [receiver], [input] and [extra] as its captured values.
 */
class ApiRequestLambda(
    val kind: Int,
    val receiver: Any?,
    val input: Any?,
    val extra: Any?
) {

    /**
     * The result type depends on the branch: a mapped domain object, a list, a nullable list (kind
     * 13), Unit, or whatever the API call returns (kinds 11 and 12).
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> {
            // Kind 0: input is the token and extra is the text wrapped in CustomerUpdateBody, and
            // the response is converted to a User by CustomerMapper.
            val api = (receiver as AccountRepository).api as CustomerApi
            val token = input as String
            val body = CustomerUpdateBody(extra as String)
            val response = api.updateCustomer(token, body)
            CustomerMapper.toUser(response as CustomerResponse)
        }

        1 -> {
            val api = (receiver as RemoteRepository).api as AddressApi
            // Kind 1: the argument order matters here, because extra must be an Address, which is
            // converted to its request form, and input is the string passed as the body's second
            // argument.
            val body = AddressBody(Mappers.toAddressRequest(extra as Address), input as String)
            val rawResponse = api.saveAddress(body, q8.a_2.l()) as AddressResponse
            Mappers.toAddress(rawResponse)
        }

        2 -> {
            val api = (receiver as RemoteRepository).api as ReviewsApi
            // Kind 2: input and extra are passed to getReviews in that order, and both must be
            // strings.
            val response = api.getReviews(
                input as String,
                extra as String
            ) as ReviewsResponse
            // A null reviews list yields an empty list. Any review missing id, createdAt or rating
            // is skipped by mapNotNull rather than failing the whole result.
            response.reviews?.mapNotNull { review ->
                if (review.id != null && review.createdAt != null && review.rating != null) {
                    // The comment defaults to an empty string. createdAt is parsed with an
                    // English-locale pattern: weekday, month, day, year, time, a literal GMT
                    // followed by an offset, then a zone name in parentheses.
                    Review(
                        review.id,
                        review.status?.let { status -> r1_2.t(status) },
                        review.comment ?: "",
                        review.createdAt?.let { createdAt ->
                            val format = SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (z)", Locale.ENGLISH)
                            try {
                                format.parse(createdAt)
                            } catch (e: Exception) {
                                // If parsing fails, the exception is handed to jx.a_2.a.c and the
                                // date becomes null, so one bad date keeps the review instead of
                                // dropping it.
                                jx.a_2.a.c(e)
                                null
                            }
                        },
                        review.rating,
                        review.photos?.mapNotNull { photo ->
                            if (photo.url == null) {
                                // A photo without a URL is left out. A null photos list becomes an
                                // empty list.
                                null
                            } else {
                                ReviewPhoto(photo.url, photo.caption)
                            }
                        } ?: emptyList(),
                        review.author
                    )
                } else {
                    null
                }
            } ?: emptyList()
        }

        3 -> {
            val api = (receiver as OrderRepository).api as OrderApi
            val orderNo = input as String
            // Kind 3: extra must be an OrderInput, which is turned into the request body. input is
            // the order identifier sent with it, and the response is passed through a_2.m to
            // produce the result.
            val body = android.support.v4.media.session.a_2.l(extra as OrderInput)
            val response = api.update(orderNo, body) as OrderResponse
            android.support.v4.media.session.a_2.m(response)
        }

        4 -> {
            val api = (receiver as OrderRepository).api as OrderApi
            // Kind 4: both strings are forwarded in order to remove, and the branch returns Unit
            // whatever the API returns.
            api.remove(input as String, extra as String)
            Unit
        }

        5 -> {
            val priority = extra as z0_2
            val request = input as b_2
            val view = receiver as v6_2
            // Kind 5: the finally block runs view.a() even if the wait call throws or the
            // coroutine is cancelled, unless priority is PreventUserInput, in which case a() is
            // never called.
            try {
                k2_2.b(1500L, i2_2(request, null, 22))
            } finally {
                if (priority != z0_2.PreventUserInput) {
                    view.a()
                }
            }
            Unit
        }

        6 -> {
            // No source is selected for this request, so it fails before the mapping below runs.
            val currentStates: List<ShowcaseResponse> = throw NoWhenBranchMatchedException()
            // Each showcase defaults to an empty title. For each product, masterId falls back to
            // productId, and listPrice is kept only when it differs from price (price 10 with
            // listPrice 10 gives null). Quantity defaults to 1, and only the first color is used,
            // as a one-element list that repeats that color.
            val showCases = currentStates.map { showcase ->
                Showcase(
                    showcase.title ?: "",
                    showcase.subtitle,
                    showcase.products.map { product ->
                        Product(
                            product.masterId ?: product.productId,
                            product.productId,
                            product.masterId ?: product.productId,
                            product.imageUrl,
                            product.price,
                            if (product.price == product.listPrice) null else product.listPrice,
                            CurrencySymbols.symbolOf(product.currency),
                            product.reviewSummary?.let { summary ->
                                ReviewSummary(summary.count, summary.averageRating)
                            },
                            true,
                            null,
                            product.brand,
                            product.quantity ?: 1,
                            product.promoPrice,
                            product.stock,
                            false,
                            product.badges,
                            product.colors.firstOrNull()?.let { color ->
                                listOf(ProductColor(color, color))
                            },
                            product.sizeId,
                            product.sizeName,
                            product.discount,
                            product.discountKind,
                            product.onSale,
                            product.category,
                            product.productType,
                            product.tag
                        )
                    },
                    showcase.highlighted,
                    showcase.image,
                    showcase.showcaseId,
                    showcase.showcaseType
                )
            }

            // Banners from all showcases are flattened into one list, and a showcase with null
            // banners adds none.
            val banners = currentStates.flatMap { it.banners ?: emptyList() }.map {
                // A null width or height becomes 0, which forces the fallback ratio below. For
                // example, width 1200 and height 400 give a ratio of 3.0.
                val originalWidth = it.width ?: 0
                val originalHeight = it.height ?: 0
                // A redirect is kept only if RedirectMapper produces a deep link with a non-null
                // target. Otherwise the banner has no redirect.
                Banner(
                    it.desktopUrl,
                    it.mobileUrl,
                    it.title,
                    if (originalWidth > 0 && originalHeight > 0) {
                        originalWidth.toFloat() / originalHeight
                    } else {
                        // Default banner aspect ratio
                        3.2156863f
                    },
                    it.redirect?.let { redirect -> RedirectMapper.toRedirect(redirect) }
                        ?.takeIf { deepLink -> deepLink.target != null },
                    it.customGtm,
                    it.id,
                    it.backgroundImageUrl
                )
            }

            ShowcasesContent(showCases, banners)
        }

        7 -> {
            @Suppress("UNCHECKED_CAST")
            val vm = receiver as d_2<Any?>
            // Kind 7: vm.p is called with input before the state and restart block are built from
            // the same view model, so they see what that call did.
            vm.p(input)
            val state = j_2(vm, 4)
            // extra must be a four-argument function. It is wrapped together with vm in e_2 and
            // passed with the state to a_2.a.
            val block = extra as Function4<*, *, *, *, *>
            val restartBlock = e_2(block, vm, null, 18)
            androidx.compose.material3.internal.a_2.a(state, restartBlock)
            Unit
        }

        8 -> {
            val api = (receiver as EventsRepository).api as EventsApi
            // Kind 8: the string input and the ContentEvent are sent as they are, and Unit is
            // returned.
            api.send(input as String, extra as ContentEvent)
            Unit
        }

        9 -> {
            val repository = receiver as LoginRepository
            val api = repository.loginApi as LoginApi
            val form = extra as LoginForm
            // Kind 9: the form, the input string and the value from q8.a_2.l() are passed in this
            // order, and the result is treated as a retrofit Response.
            val rawResponse = api.login(
                form,
                input as String,
                q8.a_2.l()
            ) as Response<*>
            val headers = rawResponse.a.f
            val authorizationHeader = headers.a("Authorization")
            val sfccGateway = headers.a("x-sf-cc-gateway-authorization")
            // A session is built only when the response flag holds and both the Authorization and
            // gateway headers are present. Missing either header leads to the error path even if
            // the other checks pass.
            if (rawResponse.a.p && authorizationHeader != null && sfccGateway != null) {
                // The !! throws if the body is null on this path.
                val creds = rawResponse.b!! as LoginCustomerResponse
                val id = creds.customerId
                // A User is created only when email, firstName and lastName are all present.
                // Otherwise user is null, but Authentication is still returned with the id and
                // tokens.
                val user = if (creds.email != null && creds.firstName != null && creds.lastName != null) {
                    User(
                        creds.customerId,
                        creds.customerNumber,
                        creds.email,
                        creds.firstName,
                        creds.lastName,
                        creds.phoneMobile ?: creds.phoneHome,
                        creds.birthday?.let { birthday -> r1_2.u(birthday, "yyyy-MM-dd") },
                        when (creds.gender) {
                            // Gender code 1 maps to MALE and 2 maps to FEMALE. Any other value,
                            // including null, maps to PREFER_NOT_SAY.
                            1 -> Gender2.MALE
                            2 -> Gender2.FEMALE
                            else -> Gender2.PREFER_NOT_SAY
                        },
                        creds.pch,
                        creds.marketingOptIn,
                        creds.termsAccepted,
                        creds.newsletterSubscription,
                        creds.showRecoverPasswordForm,
                        (creds.termsAccepted ?: false) || java.lang.Boolean.parseBoolean(creds.termsAcceptedFlag),
                        creds.hasPassword,
                        creds.hasGoogleProvider
                    )
                } else {
                    null
                }

                // The expiration is read from RefreshTokenClaims obtained from the Authorization
                // header value. If a_2.i returns null, the !! throws.
                val expiration = (android.support.v4.media.session.a_2.i(
                    RefreshTokenClaims::class.java,
                    authorizationHeader
                )!! as RefreshTokenClaims).expiration

                // Phone falls back from mobile to home. Terms count as accepted if termsAccepted
                // is true or termsAcceptedFlag parses as "true" case-insensitively, and a null
                // flag parses as false.
                Authentication(id, user, authorizationHeader, sfccGateway, null, expiration, null)
            } else {
                jx.a_2.a.c(p_2(rawResponse))
                // A value of 401 becomes an Authorization AppError with a fixed message and the
                // error body as details. Anything else goes through errorMapper. In both cases the
                // error is thrown, so the branch never returns normally on failure.
                val result = if (rawResponse.a.d == 401) {
                    AppError(
                        code = ErrorCode.Authorization,
                        message = "Credenciales inválidas. Por favor, verifique usuario o contraseña.",
                        details = rawResponse.c?.h()
                    )
                } else {
                    (repository.errorMapper as ErrorMapper).toError(rawResponse)
                }
                throw result as Throwable
            }
        }

        10 -> {
            val repository = receiver as LoginRepository
            val api = repository.registerApi as RegisterApi
            val form = extra as RegisterForm
            // Kind 10: unlike login, the q8.a_2.l() value comes before the input string. The user
            // is always built by CustomerMapper, and every failure is mapped by errorMapper with
            // no special 401 case.
            val rawResponse = api.register(
                form,
                q8.a_2.l(),
                input as String
            ) as Response<*>
            val headers = rawResponse.a.f
            val authorizationHeader = headers.a("Authorization")
            val sfccGateway = headers.a("x-sf-cc-gateway-authorization")
            if (rawResponse.a.p && authorizationHeader != null && sfccGateway != null) {
                val creds = rawResponse.b!! as CustomerResponse
                val id = creds.customerId
                val user = CustomerMapper.toUser(creds)
                val expiration = (android.support.v4.media.session.a_2.i(
                    RefreshTokenClaims::class.java,
                    authorizationHeader
                )!! as RefreshTokenClaims).expiration
                Authentication(id, user, authorizationHeader, sfccGateway, null, expiration, null)
            } else {
                jx.a_2.a.c(p_2(rawResponse))
                val errorMapper = repository.errorMapper as ErrorMapper
                val result = errorMapper.toError(rawResponse)
                throw result as Throwable
            }
        }

        11 -> {
            val submitReviewInput = extra as SubmitReviewInput
            val api = (receiver as ReviewSubmissionRepository).api as ReviewSubmissionApi
            val productId = input as String
            // Kind 11: ten fields are joined with commas in a fixed order, so changing any value
            // or the order changes the fingerprint. A null email counts as an empty string here
            // but is still sent to the API as null.
            val content = listOf(
                submitReviewInput.overallRating.name,
                submitReviewInput.title,
                submitReviewInput.reviewText,
                submitReviewInput.recommended.toString(),
                submitReviewInput.qualityRating.name,
                submitReviewInput.nickname,
                submitReviewInput.email ?: "",
                submitReviewInput.userId,
                submitReviewInput.agreedToTerms.toString(),
                "es_MX"
            ).joinToString(",")
            // SHA-1 gives a 20-byte digest. Each byte is turned into text by ByteTransform(28),
            // and the pieces are concatenated with no separator.
            val digest = MessageDigest.getInstance("SHA-1").digest(content.toByteArray(Charsets.UTF_8))
            val fingerprint = digest.joinToString("", transform = ByteTransform(28))

            // The ratings are sent as their numeric rating values, while the fingerprint used each
            // rating's enum name.
            api.submitReview(
                productId,
                submitReviewInput.agreedToTerms,
                submitReviewInput.recommended,
                submitReviewInput.title,
                submitReviewInput.reviewText,
                submitReviewInput.overallRating.rating,
                submitReviewInput.qualityRating.rating,
                submitReviewInput.nickname,
                submitReviewInput.email,
                submitReviewInput.userId,
                fingerprint,
                "es_MX",
                true,
                true,
                "Submit",
                "BV_APP_REVIEW_DISPLAY",
                "5.4"
            )
        }

        12 -> {
            val api = (receiver as ForceBasketRecalculationRepository).api
            val params = extra as ForceBasketRecalculationParams
            // Kind 12: the body wraps params.value, input is the second argument, and the API
            // result is returned unchanged.
            api.forceRecalculation(
                ForceBasketRecalculationBody(params.value),
                input as String,
                q8.a_2.l()
            )
        }

        13 -> {
            val network = (receiver as CheckoutRepository).api as DeliveryAvailability
            val response = network.getInstallments(
                input as String,
                extra as String,
                q8.a_2.l()
            ) as InstallmentsResponse
            // Kind 13: unlike the review list, this returns null when installments is null. Each
            // entry's integer count is used for both string fields and the numeric field, so a
            // count of 6 gives "6", "6", 6.
            response.installments?.map {
                val count = it.toInt()
                Installment(count.toString(), count.toString(), count)
            }
        }

        14 -> {
            val shippingMethodsInput = extra as ShippingMethodsInput?
            val api = (receiver as CheckoutRepository).api as DeliveryAvailability
            val basketId = input as String
            // Kind 14: extra may be null, and then screen, recordId and shippingId are all sent as
            // null. CART becomes "cart" and PRODUCT_DETAILS becomes "productdetail".
            val screen = shippingMethodsInput?.screenType?.let { screenType ->
                when (screenType) {
                    ScreenType.CART -> "cart"
                    ScreenType.PRODUCT_DETAILS -> "productdetail"
                }
            }
            val shippingMethodsResponse = api.getShippingMethods(
                basketId,
                screen,
                shippingMethodsInput?.recordId,
                shippingMethodsInput?.shippingId,
                q8.a_2.l()
            ) as ShippingMethodsResponse
            // The price text is used directly when present. Otherwise the numeric cost is
            // formatted by Mappers.formatPrice. If both are missing, an AppError is thrown and the
            // whole list fails, not just that method.
            shippingMethodsResponse.shippingMethods.map { method ->
                val price = method.price
                    ?: method.cost?.let { cost -> Mappers.formatPrice("Gratis", 4, cost) }
                    ?: throw AppError(
                        details = "Both price and c_cost fields are not present"
                    )
                // Name falls back to displayName and then to an empty string. The numeric price
                // prefers priceValue over cost.
                ShippingMethod(
                    method.id,
                    method.name ?: method.displayName ?: "",
                    method.description ?: "",
                    price,
                    method.priceValue ?: method.cost,
                    method.deliveryEta,
                    method.deliveryUntilPeriod,
                    method.deliveryMethod,
                    method.codRequired,
                    method.storeAvailability?.stores?.mapNotNull { store ->
                        val recordId = store.recordId
                        val storeId = store.storeId
                        val storeName = store.storeName
                        val available = store.available
                        val required = store.required
                        // A store is kept only if all five fields are present. It is marked as
                        // available when available is at least required, so 3 available against 2
                        // required gives true and 1 against 2 gives false.
                        if (recordId != null && storeId != null && storeName != null &&
                            available != null && required != null
                        ) {
                            PickupStore(
                                recordId,
                                storeId,
                                storeName,
                                store.image?.url,
                                store.image?.altText,
                                available >= required,
                                available
                            )
                        } else {
                            null
                        }
                    }
                )
            }
        }

        else -> {
            // Reached for any kind not matched above, including negative values. Input and extra
            // are sent as strings along with the q8.a_2.l() value, and the branch returns Unit.
            val gdprApi = (receiver as PrivacyRepository).api as GdprApi
            gdprApi.send(
                input as String,
                extra as String,
                q8.a_2.l()
            )
            Unit
        }
    }
}
