/*
 * Caches two documents from the web settings service, rating groups and apps settings, in the same
 * pattern as SettingsCache. Each getter reads its field under this object's monitor and returns a
 * completed future when the field is present. Otherwise it requests the document, and
 * RatingGroupsConsumer or AppsSettingsConsumer stores the result under the same lock. clear drops
 * both so the next call fetches again. The requests take no arguments, so neither value depends on
 * country or device.
 */
package app.jalreto;

import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.settings.model.AppsSettingsConfig;
import app.settings.model.RatingGroups;

import com.ralrevex.horizongo.core.webservice.SettingsWebService;
import com.squareup.moshi.Moshi;

import kotlin.Unit;

public final class SettingsWebCache extends CachedRepository {
    /**
     * Null until a fetch succeeds, and again after clear.
     */
    public AppsSettingsConfig appsSettings;
    public RatingGroups ratingGroups;
    public final SettingsWebService webService;

    public SettingsWebCache(SettingsWebService webService, Moshi moshi, PlaybackController player) {
        super(moshi, player);
        this.webService = webService;
    }

    /**
     * Unlocked write; AppsSettingsConsumer calls it while holding this object's monitor.
     */
    public static final void access$setAppsSettings$p(SettingsWebCache settingsWebCache, AppsSettingsConfig appsSettings) {
        settingsWebCache.appsSettings = appsSettings;
    }

    @Override
    public void clear() {
        synchronized (this) {
            this.ratingGroups = null;
            this.appsSettings = null;
            Unit unit = Unit.INSTANCE;
        }
    }

    public final ObservableFuture<RatingGroups> getRatingGroups() {
        RatingGroups cachedRatingGroups;
        // The lock covers only the read and the request runs outside it. Two callers that both
        // miss each start a request, and the later success overwrites the field.
        synchronized (this) {
            cachedRatingGroups = this.ratingGroups;
        }
        if (cachedRatingGroups != null) {
            return ObservableFuture.Companion.just(cachedRatingGroups);
        }
        return createRequest(RatingGroups.class, this.webService.getRatingGroups(), null, null).doOnSuccess(new RatingGroupsConsumer(this));
    }

    public final ObservableFuture<AppsSettingsConfig> getAppsSettings() {
        AppsSettingsConfig appsSettingsConfig;
        synchronized (this) {
            appsSettingsConfig = this.appsSettings;
        }
        // Same pattern as getRatingGroups: a stored config returns at once, and a miss starts a
        // new request.
        if (appsSettingsConfig != null) {
            return ObservableFuture.Companion.just(appsSettingsConfig);
        }
        return createRequest(AppsSettingsConfig.class, this.webService.getAppsSettings(), null, null).doOnSuccess(new AppsSettingsConsumer(this));
    }

    /**
     * Unlocked write; RatingGroupsConsumer holds this object's monitor when calling it.
     */
    public static final void access$setRatingGroups$p(SettingsWebCache settingsWebCache, RatingGroups ratingGroups) {
        settingsWebCache.ratingGroups = ratingGroups;
    }
}
