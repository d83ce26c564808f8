/*
 * Turns a page request into the service's filter, sort and offset, then maps the response into
 * Reviews with statistics and a has-more flag. A submit is sent as form fields. Both calls catch
 * failures into an AppResult error and rethrow cancellation. Both also treat a response flagged
 * HasErrors as an error carrying its first message.
 */
package app.review

import shop.model.AppError
import shop.model.AppResult
import shop.model.ProductRating
import shop.model.Review
import shop.model.ReviewStatistics
import shop.model.Reviews
import shop.model.SortOption
import shop.model.SubmitReviewInput
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reads and submits a product's reviews through [api]. Pages are 1-based; each result is an
 * AppResult holding Reviews (or Unit for a submit) or the error.
 */
class ReviewRepository(private val api: ReviewApi) {

    suspend fun getReviews(
        productId: String,
        page: Int,
        limit: Int,
        sortBy: SortOption,
        query: String,
    ): AppResult = try {
        // The offset comes from the 1-based page, so page 3 with limit 10 starts at offset 20. A
        // blank query becomes null, and Retrofit leaves a null query parameter out.
        val response = api.getReviews(
            filter = "ProductId:$productId",
            sort = sortValue(sortBy),
            limit = limit,
            offset = (page - 1) * limit,
            search = query.ifBlank { null },
        )
        // hasErrors is nullable, so only an explicit true takes this branch. An empty Errors list
        // gives an error with null details.
        if (response.hasErrors == true) {
            AppResult(error = AppError(details = response.errors?.firstOrNull()?.message))
        } else {
            AppResult(data = toReviews(productId, response))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult(error = AppError(details = e.message))
    }

    suspend fun submitReview(productId: String, input: SubmitReviewInput): AppResult = try {
        // A linked map keeps the fields in insertion order. The recommendation and location fields
        // are added only when the input sets them.
        val fields = linkedMapOf(
            "Action" to "submit",
            "ProductId" to productId,
            "Rating" to input.rating.rating.toString(),
            "Title" to input.title,
            "ReviewText" to input.description,
            "rating_Quality" to input.qualityRating.rating.toString(),
            "UserNickname" to input.nickname,
            "UserEmail" to input.email,
            "agreedtotermsandconditions" to input.agreedToTermsConditions.toString(),
        )
        input.isRecommended?.let { fields["IsRecommended"] = it.toString() }
        input.location?.let { fields["UserLocation"] = it }
        val response = api.submitReview(fields)
        if (response.hasErrors == true) {
            AppResult(error = AppError(details = response.errors?.firstOrNull()?.message))
        } else {
            AppResult(data = Unit)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppResult(error = AppError(details = e.message))
    }

    /**
     * The when is exhaustive, so a new sort option must get its service Field:direction value
     * here.
     */
    private fun sortValue(sortBy: SortOption): String = when (sortBy) {
        SortOption.MOST_USEFUL -> "Helpfulness:desc"
        SortOption.LOWER_TO_HIGHER -> "Rating:asc"
        SortOption.HIGHER_TO_LOWER -> "Rating:desc"
        SortOption.MOST_RECENT -> "SubmissionTime:desc"
    }

    private fun toReviews(productId: String, response: ReviewResponse): Reviews {
        val stats = response.reviewIncludesResponse.products?.get(productId)?.reviewStatistics
        val statistics = stats?.let {
            val distribution = LinkedHashMap<Int, Int>()
            // Every star from 5 down to 1 gets an entry, in that order, with 0 for a value the
            // response lacks.
            for (value in 5 downTo 1) {
                distribution[value] = it.ratingDistribution.firstOrNull { d -> d.ratingValue == value }?.count ?: 0
            }
            // The percentage counts only answered reviews: 3 recommended of 4 answered gives 75.
            // With none answered it is null, which avoids dividing by zero.
            val answered = it.recommendedCount + it.notRecommendedCount
            ReviewStatistics(
                it.totalReviewCount,
                it.averageOverallRating,
                distribution,
                if (answered == 0) null else it.recommendedCount * 100f / answered,
            )
        }
        val reviews = ArrayList<Any>()
        // An unknown rating falls back to ONE, and an absent quality rating stays null. Photos
        // keep only the url of their normal size.
        response.results.mapTo(reviews) { result ->
            Review(
                result.id,
                ratingOf(result.rating) ?: ProductRating.ONE,
                result.userNickname,
                parseDate(result.submissionTime),
                result.title,
                result.reviewText,
                result.isRecommended,
                result.secondaryRatings.quality?.let { ratingOf(it.value) },
                result.totalPositiveFeedbackCount,
                result.totalNegativeFeedbackCount,
                null,
                result.photos?.mapNotNull { photo -> photo.sizes?.get("normal")?.url } ?: emptyList(),
            )
        }
        // More pages remain while the offset plus this page's count is below the total: offset 20
        // with 10 results and a total of 35 gives true.
        return Reviews(
            response.totalResults,
            statistics,
            reviews,
            response.offset + response.results.size < response.totalResults,
        )
    }

    private fun ratingOf(value: Int): ProductRating? = ProductRating.entries.firstOrNull { it.rating == value }

    /**
     * A timestamp that fails to parse gives a null date rather than failing the whole page.
     */
    private fun parseDate(value: String) = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(value)
    } catch (e: Exception) {
        null
    }
}
