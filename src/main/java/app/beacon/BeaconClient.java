package app.beacon;

import app.analytics3.TrackingApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BeaconClient {

    public final TrackingApi apiClient;

    public BeaconClient() {
        // Each BeaconClient builds its own service; instances share nothing. The system property
        // valnodor.beacon.url points the beacon elsewhere.
        String baseUrl = System.getProperty("valnodor.beacon.url", "https://events.newtail-media.newtail.com.br/v1/beacon/");
        apiClient = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TrackingApi.class);
    }
}
