/*
 * AndroidInjector for GuideFragment; the nested Builder takes the fragment to inject.
 */
package app.di;

import app.frequency.guide.GuideFragment;
import dagger.android.AndroidInjector;

public interface GuideInjector extends AndroidInjector<GuideFragment> {
    abstract class Builder extends AndroidInjector.Builder<GuideFragment> {}
}
