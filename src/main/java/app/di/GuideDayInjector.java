/*
 * AndroidInjector for GuideDayFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.frequency.guide.GuideDayFragment;
import dagger.android.AndroidInjector;

public interface GuideDayInjector extends AndroidInjector<GuideDayFragment> {
    abstract class Builder extends AndroidInjector.Builder<GuideDayFragment> {}
}
