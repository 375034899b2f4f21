/*
 * Chooses the options dialog for a listing by comparing its start and end times with the current
 * time through TimeProvider.compareWithNow.
 */
package app.detail.options;

import androidx.fragment.app.DialogFragment;

import app.drm.status.Listing;
import app.timesync.TimeProvider;

public final class PageFragmentFactory {
    public static final DialogFragment createFragment(TimeProvider timeProvider, Listing listing, boolean fromDetail) {
        DetailOptionsFragment detailOptionsFragment;
        int compareWithNow = timeProvider.compareWithNow(listing.getStartTime(), listing.getEndTime());
        // -1 (past) gives VOD options, 0 (on now) gives linear options, 1 gives the reminder menu; any
        // other result throws.
        if (compareWithNow == -1) {
            // Both VOD and linear fragments receive the caller's fromDetail flag.
            detailOptionsFragment = VodOptionsFragment.FACTORY.newInstance(listing.getListingId(), fromDetail);
        } else if (compareWithNow != 0) {
            if (compareWithNow == 1) {
                ReminderMenuFragment.Factory factory = ReminderMenuFragment.FACTORY;
                // The reminder menu does not receive fromDetail: mask 2 makes the $default helper
                // replace its false argument with the default false, so a future listing always
                // opens with fromDetail false.
                detailOptionsFragment = ReminderMenuFragment.Factory.newInstanceWithDefaults$default(factory, listing.getListingId(), false, 2, null);
            } else {
                throw new IllegalStateException("Not past, present or future!");
            }
        } else {
            detailOptionsFragment = LinearOptionsFragment.FACTORY.newInstance(listing.getListingId(), fromDetail);
        }
        return detailOptionsFragment;
    }
}
