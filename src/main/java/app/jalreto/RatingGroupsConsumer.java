/*
 * Stores fetched rating groups in SettingsWebCache when getRatingGroups' request succeeds. invoke
 * casts the argument and returns Unit.
 */
package app.jalreto;

import app.settings.model.RatingGroups;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RatingGroupsConsumer extends Lambda implements Function1 {
    public final SettingsWebCache settingsWebCache;

    public RatingGroupsConsumer(SettingsWebCache settingsWebCache) {
        super(1);
        this.settingsWebCache = settingsWebCache;
    }

    @Override
    public Object invoke(Object o) {
        handleRatingGroups((RatingGroups) o);
        return Unit.INSTANCE;
    }

    public final void handleRatingGroups(RatingGroups ratingGroups) {
        SettingsWebCache settingsWebCache = this.settingsWebCache;
        // Takes the SettingsWebCache monitor that getRatingGroups and clear use, so the write
        // cannot overlap a clear.
        synchronized (settingsWebCache) {
            SettingsWebCache.access$setRatingGroups$p(this.settingsWebCache, ratingGroups);
            Unit unit = Unit.INSTANCE;
        }
    }
}
