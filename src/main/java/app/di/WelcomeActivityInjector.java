/*
 * Declares the AndroidInjector for WelcomeActivity; its nested Builder takes the activity to
 * inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.onboarding.WelcomeActivity;

import dagger.android.AndroidInjector;

public interface WelcomeActivityInjector extends AndroidInjector<WelcomeActivity> {
    abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {}
}
