package app.injection;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

/**
 * Base {@link Application} class that holds the dispatching injectors of the
 * Android component types and injects itself on first use.
 */
@SuppressWarnings("rawtypes")
public abstract class InjectingApplication extends Application implements HasActivityInjector,
    HasFragmentInjector,
    HasServiceInjector,
    HasBroadcastReceiverInjector,
    HasContentProviderInjector {

    /**
     * This is volatile so that markInjected() on one thread is seen by the unlocked check on
     * another. That is what makes the fast path in ensureInjected() valid.
     */
    public volatile boolean injectionPending = true;
    public DispatchingInjector<ContentProvider> contentProviderInjector;
    public DispatchingInjector<BroadcastReceiver> broadcastReceiverInjector;
    public DispatchingInjector<Service> serviceInjector;
    public DispatchingInjector<Fragment> fragmentInjector;
    public DispatchingInjector<Activity> activityInjector;

    /**
     * The activity, service and receiver getters do not call ensureInjected(). Their fields stay
     * null until injection sets them.
     */
    @Override
    public DispatchingInjector<Activity> getActivityInjector() {
        return activityInjector;
    }

    @Override
    public DispatchingInjector<Service> getServiceInjector() {
        return serviceInjector;
    }

    @Override
    public DispatchingInjector<BroadcastReceiver> getBroadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }

    /**
     * Android creates content providers before Application.onCreate, so this can be asked for
     * before onCreate has injected. That is why it injects first.
     */
    @Override
    public Injector<ContentProvider> getContentProviderInjector() {
        ensureInjected();
        return contentProviderInjector;
    }

    /**
     * Implementing classes return the {@link Injector} that injects this application.
     * The injector has to call {@link #markInjected()}.
     *
     * @return the injector
     */
    public abstract Injector<? extends InjectingApplication> applicationInjector();

    /**
     * Marks this application as injected, skipping the call to {@link #applicationInjector()}
     * for future injection
     */
    public void markInjected() {
        injectionPending = false;
    }

    public final void ensureInjected() {
        if (!injectionPending) {
            // If the app was injected we dont need to do anything
            return;
        }
        // A second thread may have finished injecting while this one waited for the lock, so the
        // flag is checked again.
        synchronized (this) {
            if (!injectionPending) {
                return; // in case of multi-threaded re-attempt
            }

            ((Injector) applicationInjector()).inject(this);

            // The injector must have called markInjected()
            if (injectionPending) {
                throw new IllegalStateException(
                    "The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ensureInjected();
    }
}
