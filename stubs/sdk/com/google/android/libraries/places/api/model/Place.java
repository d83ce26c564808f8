// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not
// served by the registry): Place, a place with the fields that were asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {

    public enum Field { ID, DISPLAY_NAME, NAME, FORMATTED_ADDRESS, ADDRESS, LOCATION, LAT_LNG }

    private final String id;
    private final String displayName;
    private final String formattedAddress;
    private final LatLng location;

    public Place(String id, String displayName, String formattedAddress, LatLng location) {
        this.id = id;
        this.displayName = displayName;
        this.formattedAddress = formattedAddress;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return displayName;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getAddress() {
        return formattedAddress;
    }

    public LatLng getLocation() {
        return location;
    }

    public LatLng getLatLng() {
        return location;
    }
}
