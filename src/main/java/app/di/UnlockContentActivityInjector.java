/*
 * Declares the AndroidInjector for UnlockContentActivity; its nested Builder takes the activity to
 * inject.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;

import dagger.android.AndroidInjector;

public interface UnlockContentActivityInjector extends AndroidInjector<UnlockContentActivity> {
    abstract class Builder extends AndroidInjector.Builder<UnlockContentActivity> {}
}
