package app.di;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.analytics2.AnalyticsTracker2;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import latam.valnodor.NotificationService;

public abstract class InjectingMessagingService
extends FirebaseMessagingService
implements GeneratedComponentManager<Object>
{
    public volatile ServiceComponentManager componentInstance;
    public final Object lock;
    public boolean injected;

    public InjectingMessagingService() {
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the fully built manager visible to other
        // threads, and it is created at most once.
        if (componentInstance == null) {
            synchronized (lock) {
                if (componentInstance == null) {
                    componentInstance = new ServiceComponentManager(this);
                }
            }
        }

        return componentInstance.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs only on the first onCreate and before super.onCreate, so the tracker is
        // set before the base service starts.
        if (!injected) {
            injected = true;
            // These casts require this to be a NotificationService and generatedComponent() to
            // return an InjectedComponent. Otherwise they throw ClassCastException.
            NotificationService service = (NotificationService) this;
            InjectedComponent injectedComponent = (InjectedComponent) generatedComponent();
            AppComponent appComponent = injectedComponent.module;
            AnalyticsTracker2 tracker = (AnalyticsTracker2) appComponent.provider29.get();
            service.appsFlyerService = tracker;
        }
        super.onCreate();
    }
}
