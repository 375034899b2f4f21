/*
 * Declares the Dagger AndroidInjector for AnonymousLoadingActivity; its nested abstract Builder
 * receives the activity instance to inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.login.AnonymousLoadingActivity;

import dagger.android.AndroidInjector;

public interface AnonymousLoadingActivityInjector extends AndroidInjector<AnonymousLoadingActivity> {
    abstract class Builder extends AndroidInjector.Builder<AnonymousLoadingActivity> {}
}
