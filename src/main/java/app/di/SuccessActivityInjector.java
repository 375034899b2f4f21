/*
 * Declares the AndroidInjector for SuccessActivity; its nested Builder takes the activity to
 * inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.generic.SuccessActivity;

import dagger.android.AndroidInjector;

public interface SuccessActivityInjector extends AndroidInjector<SuccessActivity> {
    abstract class Builder extends AndroidInjector.Builder<SuccessActivity> {}
}
