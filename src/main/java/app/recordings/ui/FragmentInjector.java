/*
 * Static setter that fills a fragment's navigationHelper field from outside the fragment.
 */
package app.recordings.ui;

import app.timesync.TimeProvider;

public final class FragmentInjector {
    public static void injectNavigationHelper(RecordingsFragment fragment, TimeProvider navigationHelper) {
        fragment.navigationHelper = navigationHelper;
    }

}
