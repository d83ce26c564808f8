/*
 * Customer review of a product with a rating, optional metadata, feedback counts and photos.
 * equals and hashCode both cover all twelve fields in the same order, including the mutable
 * isUseful flag.
 */
package shop.model

import java.util.Date

class Review(
    val id: String,
    val rating: ProductRating,
    val customerNickname: String?,
    val date: Date?,
    val title: String?,
    val description: String,
    val isRecommended: Boolean?,
    val qualityRating: ProductRating?,
    val totalPositiveFeedbacks: Int,
    val totalNegativeFeedbacks: Int,
    var isUseful: Boolean?,
    val photos: List<String>,
) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Review) return false

        if (!this.id.equals(other.id)) return false
        // Ratings compare through ProductRating's own equals.
        if (!this.rating.equals(other.rating)) return false
        if (this.customerNickname != other.customerNickname) return false
        // Dates match when they hold the same millisecond, and two null dates match too.
        if (this.date != other.date) return false
        if (this.title != other.title) return false
        if (!this.description.equals(other.description)) return false
        if (this.isRecommended != other.isRecommended) return false
        if (this.qualityRating != other.qualityRating) return false
        if (totalPositiveFeedbacks != other.totalPositiveFeedbacks) return false
        if (totalNegativeFeedbacks != other.totalNegativeFeedbacks) return false
        // Because isUseful is a var, changing it changes both equality and hash. A Review stored
        // in a HashSet or used as a HashMap key must be removed before the change and re-added
        // after it.
        if (this.isUseful != other.isUseful) return false
        // List equality is order-sensitive, so photos a,b does not equal b,a.
        if (!this.photos.equals(other.photos)) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + (customerNickname?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (isRecommended?.hashCode() ?: 0)
        result = 31 * result + (qualityRating?.hashCode() ?: 0)
        // An Int is its own hash, so the counts are added directly; with a running value of 10 and
        // 3 positive feedbacks, the step gives 313.
        result = 31 * result + totalPositiveFeedbacks
        result = 31 * result + totalNegativeFeedbacks
        result = 31 * result + (isUseful?.hashCode() ?: 0)
        result = 31 * result + photos.hashCode()
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        return "Review(id=$id, rating=$rating, customerNickname=$customerNickname, date=$date, title=$title, description=$description, isRecommended=$isRecommended, qualityRating=$qualityRating, totalPositiveFeedbacks=$totalPositiveFeedbacks, totalNegativeFeedbacks=$totalNegativeFeedbacks, isUseful=$isUseful, photos=$photos)"
    }
}
