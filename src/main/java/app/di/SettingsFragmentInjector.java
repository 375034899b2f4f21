/*
 * AndroidInjector for SettingsFragment; its nested Builder takes the fragment to inject.
 */
package app.di;

import app.ui.settings2.SettingsFragment;
import dagger.android.AndroidInjector;

public interface SettingsFragmentInjector extends AndroidInjector<SettingsFragment> {
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
}
