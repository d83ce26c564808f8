/*
 * Value holder pairing a page index with a page height, with equality, hashing and text form
 * defined over both fields.
 */
package app.ui.carousel;

import app.unit.Dimension;

public final class CarouselItemParams {

    

    public final int index;

    

    public final float pageHeight;

    public CarouselItemParams(int index, float page_height) {

        this.index = index;

        pageHeight = page_height;

    }

    @Override

    public final boolean equals(Object obj) {

        if (this != obj) {

            if (obj instanceof CarouselItemParams) {

                CarouselItemParams carouselItemParams = (CarouselItemParams) obj;

                if (this.index == carouselItemParams.index) {

                    // Heights are compared through Dimension.isEqual rather than ==, and only
                    // after the indices match.
                    if (Dimension.isEqual(this.pageHeight, carouselItemParams.pageHeight)) {

                        return true;

                    }

                }

            }

            return false;

        }

        return true;

    }

    @Override

    public final int hashCode() {

        // The index is weighted by 31 before the height's hash is added, so index 2 contributes
        // 62.
        return Float.hashCode(this.pageHeight) + (Integer.hashCode(this.index) * 31);

    }

    @Override

    public final String toString() {

        // The output looks like CarouselItemParams(index=2, pageHeight=…), with the height
        // rendered by Dimension.asString.
        String pageHeightText = Dimension.asString(this.pageHeight);

        StringBuilder sb = new StringBuilder("CarouselItemParams(index=");

        sb.append(this.index);

        sb.append(", pageHeight=");

        sb.append(pageHeightText);

        sb.append(")");

        return sb.toString();

    }

}
