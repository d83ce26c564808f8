/*
 * Compares values in one of two modes, chosen by the constructor. Mode 0 orders PricedItem values
 * by a CandidateComparator and breaks ties by price with a SizeComparator. Mode 1 ranks Rational
 * aspect ratios against a target size. fitRect turns each ratio into an origin-anchored rectangle
 * inside the reference ratio's numerator-by-denominator box. Ratios whose rectangle covers the
 * target come first, the smaller area first. If neither covers it, the larger overlap with the
 * target comes first.
 */
package app.shop.ui;

import ranking.CandidateComparator;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

import sizing.SizeComparator;

import shop.model.PricedItem;

public final class AspectRatioComparator implements Comparator {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Mode 0: first is the primary comparator and second is the price tie-breaker.
     */
    public AspectRatioComparator(CandidateComparator candidateComparator, SizeComparator sizeComparator) {
        this.variant = 0;
        this.first = candidateComparator;
        this.second = sizeComparator;
    }

    /**
     * Mode 1: second must be assigned before fitRect runs, because fitRect reads the reference
     * ratio from it. A null ratio falls back to 4:3.
     */
    public AspectRatioComparator(Rational size, Rational aspectRatio) {
        this.variant = 1;
        if (aspectRatio == null) {
            aspectRatio = new Rational(4, 3);
        }
        this.second = aspectRatio;
        this.first = fitRect(size);
    }

    /**
     * Both rectangles start at the origin, as fitRect builds them, so their overlap is the smaller
     * width times the smaller height. For example, 4×3 against 4×2.25 gives 4 × 2.25 = 9.
     */
    public static float intersectionArea(RectF rect, RectF other) {
        return (((double) rect.width()) < ((double) other.width()) ? rect.width() : other.width()) * (((double) rect.height()) < ((double) other.height()) ? rect.height() : other.height());
    }

    /**
     * With reference 4:3 and ratio 16:9 (1.78 > 1.33), the width is 4 and the height is 9·4/16 =
     * 2.25. With ratio 1:1 (below 1.33), the height is 3 and the width is 1·3/1 = 3.
     */
    public final RectF fitRect(Rational ratio) {
        float aspectRatio = ratio.floatValue();
        // A ratio whose float value equals the reference fills the whole reference box.
        if (aspectRatio == ((Rational) this.second).floatValue()) {
            return new RectF(0.0f, 0.0f, (float) ((Rational) this.second).getNumerator(), (float) ((Rational) this.second).getDenominator());
        } else if (((double) ratio.floatValue()) > ((double) ((Rational) this.second).floatValue())) {
            return new RectF(0.0f, 0.0f, (float) ((Rational) this.second).getNumerator(), ((float) ratio.getDenominator()) * ((float) ((Rational) this.second).getNumerator()) / ((float) ratio.getNumerator()));
        } else {
            return new RectF(0.0f, 0.0f, (((float) ratio.getNumerator()) * ((float) ((Rational) this.second).getDenominator())) / ((float) ratio.getDenominator()), (float) ((Rational) this.second).getDenominator());
        }
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int i = this.variant;
        boolean canFitRhs = false;
        if (i == 0) {
            int recommendedAdapterPosition = ((CandidateComparator) this.first).compare(lhs, rhs);
            // A non-zero primary result decides the order, and price is consulted only on a tie.
            if (recommendedAdapterPosition != 0) {
                return recommendedAdapterPosition;
            }
            // These casts require both arguments to be PricedItem; any other type throws
            // ClassCastException.
            PricedItem lhsItem = (PricedItem) lhs;
            PricedItem rhsItem = (PricedItem) rhs;
            return ((SizeComparator) this.second).compare(lhsItem.getPrice(), rhsItem.getPrice());
        }
        Rational lhsAspectRatio = (Rational) lhs;
        Rational rhsAspectRatio = (Rational) rhs;
        // The target rectangle is fitRect(size), computed once in the constructor.
        RectF targetRectF = (RectF) this.first;
        if (!lhsAspectRatio.equals(rhsAspectRatio)) {
            RectF lhsRect = fitRect(lhsAspectRatio);
            RectF rhsRect = fitRect(rhsAspectRatio);
            boolean canFitLhs = lhsRect.width() >= targetRectF.width() && lhsRect.height() >= targetRectF.height();
            if (rhsRect.width() >= targetRectF.width() && rhsRect.height() >= targetRectF.height()) {
                canFitRhs = true;
            }
            if (canFitLhs && canFitRhs) {
                // When both rectangles cover the target, signum of the area difference puts the
                // smaller, tighter fit first.
                return (int) Math.signum((lhsRect.width() * lhsRect.height()) - (rhsRect.width() * rhsRect.height()));
            }
            if (canFitLhs) {
                return -1;
            }
            if (canFitRhs) {
                return 1;
            }
            // Neither covers the target: prefer the larger overlap with it.
            int intersectSize = (int) Math.signum(intersectionArea(lhsRect, targetRectF) - intersectionArea(rhsRect, targetRectF));
            // The sign is negated so that the larger overlap sorts first.
            return -intersectSize;
        }
        // Equal ratios compare as 0 without building any rectangles.
        return 0;
    }
}
