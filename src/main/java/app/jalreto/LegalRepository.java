/*
 * Requests terms, privacy and FAQ documents for the current device and region. Each request is
 * built from a country code resolved through MiscUtils plus the country and device name held by
 * the shared SettingsCache. The class keeps no result fields: each call passes a new service call
 * to the inherited createRequest with no mapper. Country and device are read at call time, so a
 * setCountry on the cache affects only later calls.
 */
package app.jalreto;

import android.content.Context;

import app.config.AppConfig;
import app.net.response.MiscUtils;
import app.observable.ObservableFuture;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.prefs2.PrefsReader;
import app.settings.model.Faq;
import app.settings.model.LegalInformation;

import com.ralrevex.horizongo.core.webservice.LegalInformationService;
import com.squareup.moshi.Moshi;

public final class LegalRepository extends CachedRepository {
    public final Context context;
    public final LegalInformationService legalService;
    /**
     * Passed with the context to MiscUtils.getCountryCode on every request to resolve the leading
     * country code.
     */
    public final PrefsReader appKey;
    public final AppConfig urlConfig;
    public final SettingsCache settingsCache;

    public LegalRepository(Context context, LegalInformationService legalService, SettingsCache settingsCache, PrefsReader appKey, AppConfig urlConfig, Moshi moshi, PlaybackController player) {
        super(moshi, player);
        this.context = context;
        this.legalService = legalService;
        this.settingsCache = settingsCache;
        this.appKey = appKey;
        this.urlConfig = urlConfig;
    }

    public final ObservableFuture<LegalInformation> getTerms(String termsPath) {
        String path;
        // When no path is given, a default is built from the layout file prefix. For example,
        // prefix "p_" gives "/p_terms.json".
        if (termsPath == null) {
            path = '/' + this.urlConfig.getLayoutFilePrefix() + "terms.json";
        } else {
            path = termsPath;
        }
        // A non-null termsPath is appended unchanged, so it must carry its own leading slash to
        // stay separated from the device name.
        String countryCode = MiscUtils.getCountryCode(this.context, this.appKey);
        // With code "de", country "at", device "tv" and the default path above, the service
        // receives "de/at/tv/p_terms.json".
        return createRequest(LegalInformation.class, this.legalService.getTerms(countryCode + '/' + this.settingsCache.getCountry() + '/' + this.settingsCache.getDeviceName() + path), null, null);
    }

    /**
     * Default-argument entry point. When bit 0 of mask is set, termsPath is treated as omitted and
     * null is used. marker is ignored.
     */
    public static ObservableFuture getTerms$default(LegalRepository legalRepository, String termsPath, int mask, Object marker) {
        if ((mask & 1) != 0) {
            termsPath = null;
        }
        return legalRepository.getTerms(termsPath);
    }

    public final ObservableFuture<LegalInformation> getPrivacy() {
        String countryCode = MiscUtils.getCountryCode(this.context, this.appKey);
        // A missing country code becomes an empty string here, so the service call gets a non-null
        // first argument.
        if (countryCode == null) {
            countryCode = "";
        }
        // The four parts go to the service as separate arguments instead of one joined path as in
        // getTerms.
        return createRequest(LegalInformation.class, this.legalService.getPrivacy(countryCode, this.settingsCache.getCountry(), this.settingsCache.getDeviceName(), this.urlConfig.getLayoutFilePrefix()), null, null);
    }

    public final ObservableFuture<Faq> getFaq() {
        String countryCode = MiscUtils.getCountryCode(this.context, this.appKey);
        if (countryCode == null) {
            countryCode = "";
        }
        // Same inputs and null handling as getPrivacy, decoded as Faq instead of LegalInformation.
        return createRequest(Faq.class, this.legalService.getFAQ(countryCode, this.settingsCache.getCountry(), this.settingsCache.getDeviceName(), this.urlConfig.getLayoutFilePrefix()), null, null);
    }
}
