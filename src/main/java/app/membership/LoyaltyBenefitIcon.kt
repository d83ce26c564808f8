/*
 * Enum of the benefit icon names the loyalty JSON can carry; Gson maps each name in SerializedName
 * to its constant. With Gson's default enum handling, an unlisted name decodes to null, so
 * LoyaltyBenefitResponse keeps icon nullable.
 */
package app.membership

import com.google.gson.annotations.SerializedName

enum class LoyaltyBenefitIcon {
    @SerializedName("Alarm") ALARM,
    @SerializedName("Cake") CAKE,
    @SerializedName("Calendar") CALENDAR,
    @SerializedName("Clock") CLOCK,
    @SerializedName("DoublePoints") DOUBLE_POINTS,
    @SerializedName("Gift") GIFT,
    @SerializedName("Model1") MODEL1,
    @SerializedName("Model2") MODEL2,
    @SerializedName("Phone") PHONE,
    @SerializedName("PiggyBank") PIGGY_BANK,
    @SerializedName("Plus") PLUS,
    @SerializedName("PointsForCash") POINTS_FOR_CASH,
    @SerializedName("QuadruplePoints") QUADRUPLE_POINTS,
    @SerializedName("Tent") TENT,
    @SerializedName("TriplePoints") TRIPLE_POINTS
}
