/*
 * Function object that, for each new Listing, stores it as the reminder activity's current listing
 * and then loads that listing's program details.
 */
package app.player;

import app.drm.status.Listing;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderUpdateHandler extends Lambda implements Function1 {
    public final LinearPlayerReminderActivity activity;

    @Override
    public Object invoke(Object listing) {
        onReminderChanged((Listing) listing);
        return Unit.INSTANCE;
    }

    public final void onReminderChanged(Listing listing) {
        // The listing is stored before loading starts, so anything inside loadProgramDetails that
        // reads the current listing already sees this one.
        activity.setCurrentListing(listing);
        activity.loadProgramDetails(listing);
    }

    public ReminderUpdateHandler(LinearPlayerReminderActivity activity) {
        // Arity 1 matches the single Listing argument.
        super(1);
        this.activity = activity;
    }
}
