/*
 * Static helpers that fill the five dispatching-injector fields of an InjectingApplication and
 * then mark it injected. They take the instance as an argument instead of acting on themselves.
 */
package app.injection;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;

public final class ApplicationMembersInjector {

    /**
     * Each setter stores its argument as given. Nothing here checks for null, so a null injector
     * is kept and later returned by the matching getter.
     */
    public static void injectActivityInjector(InjectingApplication instance,
                                              DispatchingInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void injectFragmentInjector(InjectingApplication instance,
                                              DispatchingInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectServiceInjector(InjectingApplication instance,
                                             DispatchingInjector<Service> serviceInjector) {
        instance.serviceInjector = serviceInjector;
    }

    public static void injectBroadcastReceiverInjector(InjectingApplication instance,
                                                       DispatchingInjector<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }

    public static void injectContentProviderInjector(InjectingApplication instance,
                                                     DispatchingInjector<ContentProvider> contentProviderInjector) {
        instance.contentProviderInjector = contentProviderInjector;
    }

    /**
     * Call this after the field setters. Once markInjected clears the volatile injectionPending
     * flag, ensureInjected returns early without locking, so any field set afterwards could be
     * read while still unset. If this is never called, ensureInjected throws
     * IllegalStateException.
     */
    public static void injectApplication(InjectingApplication instance) {
        instance.markInjected();
    }
}
