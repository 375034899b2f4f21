package app.jalreto;

import app.settings.model.RatingGroups;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

public final class RatingGroupsConsumer extends l_2 implements b_2 {
    public final SettingsWebCache settingsWebCache;

    public RatingGroupsConsumer(SettingsWebCache settingsWebCache) {
        super(1);
        this.settingsWebCache = settingsWebCache;
    }

    @Override
    public Object invoke(Object o) {
        handleRatingGroups((RatingGroups) o);
        return x.a;
    }

    /**
     * Stores the rating groups under the cache lock. getRatingGroups then skips the network until
     * clear() nulls them.
     */
    public final void handleRatingGroups(RatingGroups ratingGroups) {
        SettingsWebCache settingsWebCache = this.settingsWebCache;
        synchronized (settingsWebCache) {
            SettingsWebCache.access$setRatingGroups$p(this.settingsWebCache, ratingGroups);
            x unit = x.a;
        }
    }
}
