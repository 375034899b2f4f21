/*
 * AndroidInjector for VideoOptionsDialog, with a nested Builder that takes the dialog to inject.
 */
package app.di;

import app.frequency.page.VideoOptionsDialog;
import dagger.android.AndroidInjector;

public interface ChannelDetailInjector extends AndroidInjector<VideoOptionsDialog> {
    abstract class Builder extends AndroidInjector.Builder<VideoOptionsDialog> {}
}
