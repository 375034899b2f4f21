/*
 * Declares the Dagger AndroidInjector for UncertifiedDeviceActivity; its nested abstract Builder
 * takes the activity to inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.onboarding.UncertifiedDeviceActivity;

import dagger.android.AndroidInjector;

public interface UncertifiedDeviceActivityInjector extends AndroidInjector<UncertifiedDeviceActivity> {
    abstract class Builder extends AndroidInjector.Builder<UncertifiedDeviceActivity> {}
}
