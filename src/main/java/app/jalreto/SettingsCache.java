/*
 * Lazily loads and keeps per-region configuration: settings, layouts, legal config, the country
 * list, the device blacklist and channel exclusions. Each getter reads its field under this
 * object's monitor and returns a completed future when the field is present. Otherwise it builds a
 * request, and a helper consumer writes the result back under the same monitor through the static
 * access$ setters. Settings are fetched through settingsRequestCache.fetchShared and stored by
 * SettingsLoadedHandler instead of a doOnSuccess consumer. clear empties the six cached values so
 * later getters fetch again.
 */
package app.jalreto;

import app.R;
import android.content.Context;

import app.base2.FeatureFlagResources;
import app.config.AppConfig;
import app.content.unified.OespInterceptor;
import app.device.Blacklist;
import app.epg.cache.EpgCache;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.observable.ResultBroadcaster;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.prefs2.PrefsReader;
import app.settings.model.AppCountry;
import app.settings.model.AppCountryConfig;
import app.settings.model.LegalAndSettingsConfig;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.PageList;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;
import app.settings.model.StationExclusions;

import com.ralrevex.horizongo.core.webservice.SettingsService;
import com.squareup.moshi.Moshi;

import kotlin.Unit;

import java.util.List;

public class SettingsCache extends CachedRepository {
    /**
     * Marks channelExclusions as fetched even when the stored list is null. ExclusionsConsumer
     * sets it together with the list, and clear resets it.
     */
    public boolean channelExclusionsLoaded;
    /**
     * Starts empty. It is changed through setCountry and read by buildUrl and LegalRepository when
     * they build a request.
     */
    public String country;
    public final PrefsReader serverConfig;
    public final SettingsService settingsService;
    /**
     * Written from the settings' dynamic manifest update time override whenever
     * SettingsLoadedHandler stores settings. clear leaves it in place.
     */
    public Long timestamp;
    public final OespInterceptor clientInfo;
    public final Context context;
    public PageList layouts;
    public final EpgCache sessionInfo;
    public LegalAndSettingsConfig legalConfig;
    public Settings settings;
    /**
     * Built around a SettingsLoadedHandler in the constructor. That handler, not a doOnSuccess
     * consumer, decides whether loaded settings get stored.
     */
    public final ResultBroadcaster<Settings> settingsRequestCache;
    public Blacklist deviceBlacklist;
    public final AppConfig serviceUrls;
    public String language;
    /**
     * Read once from a string resource at construction. It is the third path segment of every URL
     * from buildUrl and LegalRepository.
     */
    public final String deviceName;
    public List<AppCountry> countries;
    public List<StationExclusion> channelExclusions;

    /**
     * Returns the base URL of the cached settings, or null when none are loaded. It never starts a
     * request.
     */
    public String getSettingsId() {
        String baseUrl;
        synchronized (this) {
            Settings it = this.settings;
            baseUrl = it != null ? it.getBaseUrl() : null;
        }
        return baseUrl;
    }

    /**
     * Returns the dependencies of the cached settings, or null before settings load or after
     * clear. No fetch is triggered.
     */
    public final MicroServiceDependencies getSettingsSnapshot() {
        MicroServiceDependencies microServiceDependencies;
        synchronized (this) {
            Settings it = this.settings;
            microServiceDependencies = it != null ? it.getDependencies() : null;
        }
        return microServiceDependencies;
    }

    /**
     * Does nothing; cached values are dropped through clear.
     */
    @Override
    public void reset() {
    }

    @Override
    public void clear() {
        // Resets the shared settings request outside this object's lock, before the fields are
        // emptied.
        this.settingsRequestCache.reset();
        // Country, language, timestamp and deviceName survive this, so URLs built after clear
        // still use the last country set.
        synchronized (this) {
            this.settings = null;
            this.layouts = null;
            this.legalConfig = null;
            this.countries = null;
            this.deviceBlacklist = null;
            this.channelExclusions = null;
            this.channelExclusionsLoaded = false;
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Joins the country code, country, device name and vendorId with slashes, then appends path
     * with no separator. For example, code "de", country "at", device "tv", vendorId "v1" and path
     * "/a.json" give "de/at/tv/v1/a.json", before any prefix.
     */
    public final String buildUrl(String vendorId, String path) {
        // Resolved again on every call, so a changed preference shows up in the next URL built.
        String countryCode = MiscUtils.getCountryCode(this.context, this.serverConfig);
        // version 3 requests carry an extra prefix
        return (getPlayer().getPlayerState() == 3 ? this.serviceUrls.getOboBaseUrlPostfix() : "") + countryCode + '/' + this.country + '/' + this.deviceName + '/' + vendorId + path;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getCountry() {
        return this.country;
    }

    /**
     * Only URLs built after this call use the new country. Values already cached under the old
     * country stay until clear.
     */
    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final ObservableFuture<List<AppCountry>> getCountries() {
        // With the country selector flag off, this returns CollectionsKt.emptyList() at once. Nothing is
        // requested or cached.
        if (!this.context.getResources().getBoolean(FeatureFlagResources.has_country_selector)) {
            return ObservableFuture.Companion.just(kotlin.collections.CollectionsKt.emptyList());
        }
        // A cached list is returned without a request. Callers that miss before the first result
        // is stored each start their own request.
        synchronized (this) {
            List<AppCountry> list = this.countries;
            if (list != null) {
                return ObservableFuture.Companion.just(list);
            }
        }
        // The file name is used directly rather than through buildUrl. ActiveItemsFilter maps the
        // response config to its enabled countries, and CountriesConsumer stores that list.
        return createRequest(AppCountryConfig.class, this.settingsService.getCountries(this.serviceUrls.getCountriesSettingsFile()), ActiveItemsFilter.INSTANCE, null).doOnSuccess(new CountriesConsumer(this));
    }

    public final ObservableFuture<Blacklist> getDeviceBlacklist() {
        Blacklist blacklist;
        synchronized (this) {
            blacklist = this.deviceBlacklist;
        }
        if (blacklist != null) {
            return ObservableFuture.Companion.just(blacklist);
        }
        // The blacklist file name bypasses buildUrl, so this request does not vary with country or
        // device.
        return createRequest(Blacklist.class, this.settingsService.getDeviceBlacklist(this.serviceUrls.getBlacklistFile()), null, null).doOnSuccess(new DeviceBlacklistConsumer(this));
    }

    /**
     * Snapshot read of the cached settings: null if they are not loaded or were cleared, and no
     * request is made.
     */
    public final Settings getCachedSettings() {
        Settings cachedSettings;
        synchronized (this) {
            cachedSettings = this.settings;
        }
        return cachedSettings;
    }

    public ObservableFuture<Settings> getSettings() {
        Settings cachedSettings;
        synchronized (this) {
            cachedSettings = this.settings;
        }
        if (cachedSettings != null) {
            return ObservableFuture.Companion.just(cachedSettings);
        }
        // On a miss the URL is built now, with the current country. SettingsFetcher creates the
        // request when settingsRequestCache calls it, and SettingsLoadedHandler may reject the
        // result on a version change, leaving settings null.
        return this.settingsRequestCache.fetchShared(new SettingsFetcher(this, buildUrl(this.serviceUrls.getLayoutFilePrefix(), this.serviceUrls.getSettingsFile())));
    }

    public ObservableFuture<PageList> getLayouts() {
        PageList pageList;
        synchronized (this) {
            pageList = this.layouts;
        }
        if (pageList != null) {
            return ObservableFuture.Companion.just(pageList);
        }
        // The layout file prefix serves as vendorId, so layouts come from the same path base as
        // settings.
        return createRequest(PageList.class, this.settingsService.getLayouts(buildUrl(this.serviceUrls.getLayoutFilePrefix(), this.serviceUrls.getLayoutsFile())), null, null).doOnSuccess(new LayoutsConsumer(this));
    }

    public final ObservableFuture<LegalAndSettingsConfig> getLegalConfig() {
        LegalAndSettingsConfig legalAndSettingsConfig;
        synchronized (this) {
            legalAndSettingsConfig = this.legalConfig;
        }
        if (legalAndSettingsConfig != null) {
            return ObservableFuture.Companion.just(legalAndSettingsConfig);
        }
        // An empty vendorId leaves only country code, country and device ahead of the legal
        // settings file name.
        return createRequest(LegalAndSettingsConfig.class, this.settingsService.getLegalAndSettingsConfig(buildUrl("", this.serviceUrls.getLegalSettingsFile())), null, null).doOnSuccess(new LegalConfigConsumer(this));
    }

    /**
     * True when either settings or layouts is absent; the other cached values are not checked.
     */
    public final boolean isSettingsMissing() {
        boolean missing;
        synchronized (this) {
            missing = this.settings == null || this.layouts == null;
        }
        return missing;
    }

    /**
     * Decided by channelExclusionsLoaded rather than a null check, so a null list stored after a
     * fetch is returned as a completed future instead of being fetched again.
     */
    public final ObservableFuture<List<StationExclusion>> getChannelExclusions() {
        synchronized (this) {
            if (this.channelExclusionsLoaded) {
                return ObservableFuture.Companion.just(this.channelExclusions);
            }
            Unit unit = Unit.INSTANCE;
        }
        // ExclusionsExtractor unwraps the list from the StationExclusions response, and
        // ExclusionsConsumer stores it and sets the loaded flag.
        return createRequest(StationExclusions.class, this.settingsService.getChannelExclusions(buildUrl("", this.serviceUrls.getStationExclusionFile())), ExclusionsExtractor.INSTANCE, null).doOnSuccess(new ExclusionsConsumer(this));
    }

    /**
     * context is assigned before deviceName is read, since getString is called on this.context.
     * Country and language start empty rather than null.
     */
    public SettingsCache(Context context, SettingsService settingsService, PrefsReader serverConfig, OespInterceptor clientInfo, EpgCache sessionInfo, AppConfig serviceUrls, Moshi moshi, PlaybackController player) {
        super(moshi, player);
        this.context = context;
        this.settingsService = settingsService;
        this.serverConfig = serverConfig;
        this.clientInfo = clientInfo;
        this.sessionInfo = sessionInfo;
        this.serviceUrls = serviceUrls;
        this.deviceName = this.context.getString(R.string.service_device);
        this.country = "";
        this.language = "";
        // The handler receives the same player as CachedRepository and compares its state with the
        // version reported by loaded settings.
        this.settingsRequestCache = new ResultBroadcaster<>(new SettingsLoadedHandler(this, player));
    }

    /**
     * These static getters read fields with no locking of their own. SettingsLoadedHandler and
     * SettingsFetcher use them to reach the collaborators.
     */
    public static final Context access$getContext$p(SettingsCache settingsCache) {
        return settingsCache.context;
    }

    public static final EpgCache access$getSessionInfo$p(SettingsCache settingsCache) {
        return settingsCache.sessionInfo;
    }

    public static final PrefsReader access$getServerConfig$p(SettingsCache settingsCache) {
        return settingsCache.serverConfig;
    }

    public static final SettingsService access$getSettingsService$p(SettingsCache settingsCache) {
        return settingsCache.settingsService;
    }

    public static final OespInterceptor access$getClientInfo$p(SettingsCache settingsCache) {
        return settingsCache.clientInfo;
    }

    /**
     * The setters write fields without locking. The consumers and SettingsLoadedHandler call them
     * while holding this object's monitor, which keeps them consistent with the synchronized
     * getters.
     */
    public static final void access$setChannelExclusionsLoaded$p(SettingsCache settingsCache, boolean loaded) {
        settingsCache.channelExclusionsLoaded = loaded;
    }

    public static final void access$setCountries$p(SettingsCache settingsCache, List countries) {
        settingsCache.countries = countries;
    }

    public static final void access$setChannelExclusions$p(SettingsCache settingsCache, List channelExclusions) {
        settingsCache.channelExclusions = channelExclusions;
    }

    public static final void access$setDeviceBlacklist$p(SettingsCache settingsCache, Blacklist deviceBlacklist) {
        settingsCache.deviceBlacklist = deviceBlacklist;
    }

    public static final void access$setTimestamp$p(SettingsCache settingsCache, Long timestamp) {
        settingsCache.timestamp = timestamp;
    }

    public static final void access$setLayouts$p(SettingsCache settingsCache, PageList layouts) {
        settingsCache.layouts = layouts;
    }

    public static final void access$setLegalConfig$p(SettingsCache settingsCache, LegalAndSettingsConfig legalConfig) {
        settingsCache.legalConfig = legalConfig;
    }

    public static final void access$setSettings$p(SettingsCache settingsCache, Settings settings) {
        settingsCache.settings = settings;
    }
}
