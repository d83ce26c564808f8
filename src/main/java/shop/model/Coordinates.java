/*
 * Immutable latitude and longitude pair of doubles whose equals, hashCode and toString all derive
 * from both fields.
 */
package shop.model;

public final class Coordinates {
    public final double latitude;
    public final double longitude;

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinates)) {
            return false;
        }
        Coordinates coordinates = (Coordinates) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as distinct from -0.0, keeping equals
        // consistent with hashCode.
        return Double.compare(this.latitude, coordinates.latitude) == 0 && Double.compare(this.longitude, coordinates.longitude) == 0;
    }

    public final int hashCode() {
        // Latitude is weighted by 31, so swapped pairs such as (1.0, 2.0) and (2.0, 1.0) usually
        // hash differently.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    public final String toString() {
        double latitude = this.latitude;
        double longitude = this.longitude;
        StringBuilder sb = new StringBuilder("Coordinates(latitude=");
        sb.append(latitude);
        sb.append(", longitude=");
        sb.append(longitude);
        sb.append(")");
        return sb.toString();
    }
}
