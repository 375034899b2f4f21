/*
 * Declares the AndroidInjector for UpdateActivity; its nested Builder takes the activity to
 * inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.splash.UpdateActivity;

import dagger.android.AndroidInjector;

public interface UpdateActivityInjector extends AndroidInjector<UpdateActivity> {
    abstract class Builder extends AndroidInjector.Builder<UpdateActivity> {}
}
