// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not
// served by the registry): PlacesClient. Fixed answers from a few Mexican places: predictions whose name
// contains the typed text (accents and case ignored), and each place's location.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public interface PlacesClient {

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    /** The client that Places.createClient returns. */
    final class Fixed implements PlacesClient {

        private static final Object[][] PLACES = {
            {"mx-cdmx-centro", "Centro Histórico, Ciudad de México, CDMX, México", 19.4326, -99.1332},
            {"mx-cdmx-juarez", "Juárez, Cuauhtémoc, Ciudad de México, CDMX, México", 19.4270, -99.1580},
            {"mx-zapopan", "Zapopan, Jalisco, México", 20.7214, -103.3918},
            {"mx-guadalajara", "Guadalajara, Jalisco, México", 20.6597, -103.3496},
            {"mx-monterrey", "Monterrey, Nuevo León, México", 25.6866, -100.3161},
            {"mx-san-pedro", "San Pedro Garza García, Nuevo León, México", 25.6573, -100.4026},
            {"mx-colima", "Colima, Colima, México", 19.2433, -103.7250},
            {"mx-puebla", "Puebla, Puebla, México", 19.0414, -98.2063},
        };

        private static String fold(String s) {
            return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Object[] p : PLACES) {
                if (p[0].equals(request.getPlaceId())) {
                    // Every field is filled whatever getPlaceFields() asks for, while the Places
                    // SDK leaves fields that were not requested null. The display name is the text
                    // before the first comma, so "Zapopan, Jalisco, México" gives "Zapopan".
                    Place place = new Place((String) p[0], ((String) p[1]).split(",")[0], (String) p[1],
                            new LatLng((Double) p[2], (Double) p[3]));
                    return Tasks.forResult(new FetchPlaceResponse(place));
                }
            }
            // An unknown id fails here with IllegalArgumentException, where the Places SDK fails
            // the task with an ApiException.
            return Tasks.forException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            List<AutocompletePrediction> out = new ArrayList<>();
            String query = fold(request.getQuery()).trim();
            boolean mexico = request.getCountries().isEmpty() || request.getCountries().contains("MX");
            if (mexico && !query.isEmpty()) {
                for (Object[] p : PLACES) {
                    if (fold((String) p[1]).contains(query)) {
                        out.add(new AutocompletePrediction((String) p[0], (String) p[1]));
                    }
                }
            }
            return Tasks.forResult(new FindAutocompletePredictionsResponse(out));
        }
    }
}
