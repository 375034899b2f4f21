/*
 * AndroidInjector for VodActivity; its nested Builder takes the activity to inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.player.VodActivity;

import dagger.android.AndroidInjector;

public interface VodActivityInjector extends AndroidInjector<VodActivity> {
    abstract class Builder extends AndroidInjector.Builder<VodActivity> {}
}
