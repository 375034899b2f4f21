/*
 * Declares the Dagger AndroidInjector for ChannelOrderEditOptionActivity; its abstract Builder
 * takes the activity whose members get injected.
 */
package app.di;

import com.ralrevex.horizongo.core.activity.settings.ChannelOrderEditOptionActivity;

import dagger.android.AndroidInjector;

public interface ChannelOrderEditOptionActivityInjector extends AndroidInjector<ChannelOrderEditOptionActivity> {
    abstract class Builder extends AndroidInjector.Builder<ChannelOrderEditOptionActivity> {}
}
