package app.di;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.analytics2.AnalyticsTracker2;
import latam.valnodor.NotificationService;

public abstract class InjectingMessagingService
extends FirebaseMessagingService
implements uj.b_2
{
    public volatile sj.h_2 componentInstance;
    public final Object lock;
    public boolean injected;

    public InjectingMessagingService() {
        lock = new Object();
        injected = false;
    }

    @Override
    public final Object a() {
        // Double-checked locking. The volatile field makes the fully built sj.h_2 visible to other
        // threads, and it is created at most once.
        if (componentInstance == null) {
            synchronized (lock) {
                if (componentInstance == null) {
                    componentInstance = new sj.h_2(this);
                }
            }
        }

        return componentInstance.a();
    }

    @Override
    public void onCreate() {
        // Injection runs only on the first onCreate and before super.onCreate, so the tracker is
        // set before the base service starts.
        if (!injected) {
            injected = true;
            // This cast and the casts below require this to be a NotificationService and a() to
            // return an InjectedComponent. Otherwise they throw ClassCastException.
            NotificationService service = (NotificationService) this;
            FilterBarContent content = (FilterBarContent) a();
            InjectedComponent injectedComponent = (InjectedComponent) content;
            AppComponent appComponent = injectedComponent.module;
            AnalyticsTracker2 tracker = (AnalyticsTracker2) appComponent.binding29.get();
            service.appsFlyerService = tracker;
        }
        super.onCreate();
    }
}
