/*
 * Gives access to the injector that handles activities.
 */
package app.injection;

import android.app.Activity;

public interface HasActivityInjector {
    Injector<Activity> getActivityInjector();
}
