// Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not
// served by the registry): FindAutocompletePredictionsRequest.
package com.google.android.libraries.places.api.net;

import java.util.Arrays;
import java.util.List;

public final class FindAutocompletePredictionsRequest {

    private final String query;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(String query, List<String> countries) {
        this.query = query;
        this.countries = countries;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public List<String> getCountries() {
        return countries;
    }

    /**
     * Only the query and countries are kept here; the Places SDK's builder also takes a session
     * token, location bias or restriction and type filters.
     */
    public static final class Builder {
        private String query;
        private List<String> countries = List.of();

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountries(String... countries) {
            this.countries = Arrays.asList(countries);
            return this;
        }

        public Builder setCountries(List<String> countries) {
            this.countries = countries;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, countries);
        }
    }
}
