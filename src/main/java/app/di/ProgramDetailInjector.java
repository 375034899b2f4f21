/*
 * AndroidInjector for FrequencyPageFragment; its nested Builder takes the fragment whose members
 * get injected.
 */
package app.di;

import app.frequency.page.FrequencyPageFragment;
import dagger.android.AndroidInjector;

public interface ProgramDetailInjector extends AndroidInjector<FrequencyPageFragment> {
    abstract class Builder extends AndroidInjector.Builder<FrequencyPageFragment> {}
}
