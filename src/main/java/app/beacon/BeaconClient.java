package app.beacon;

import http.AnalyticsEventKind;
import http.PriceAdjustment;

import api.BannerStateHolder;

import services.CheckoutStepConfigKt;

public final class BeaconClient {

    public final BannerStateHolder apiClient;

    public BeaconClient() {
        AnalyticsEventKind analyticsEventKind;
        analyticsEventKind = new AnalyticsEventKind();
        // Each BeaconClient builds its own service, with a fresh AnalyticsEventKind wrapped in a
        // PriceAdjustment; instances share nothing.
        apiClient = CheckoutStepConfigKt.createRetrofitService(System.getProperty("valnodor.beacon.url", "https://events.newtail-media.newtail.com.br/v1/beacon/"), new PriceAdjustment(analyticsEventKind));
    }
}
