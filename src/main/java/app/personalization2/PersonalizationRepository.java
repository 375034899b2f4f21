/*
 * Serves personalization profiles, the customer record, available genres and profile colours. Each
 * is loaded once through the personalization service and then answered from an in-memory field
 * until clear() sets it to null. Requests that need the customer id first load the settings and
 * then pass through runWithCustomerId. Profile create, delete and update attach a success consumer
 * to the future they return. Whether personalization applies at all is decided by the Companion
 * checks on settings, session permissions and anonymity.
 */
package app.personalization2;

import android.content.Context;

import app.account.model.SessionPermissions;
import app.jalreto.SettingsCache;
import app.login.session.SessionManager;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationColor;
import app.personalization.PersonalizationCustomer;
import app.personalization.PersonalizationGenre;
import app.personalization.PersonalizationOptions;
import app.personalization.PersonalizationProfile;
import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.prefs2.PrefsReader;
import app.settings.model.MicroServiceDependencies;
import app.settings.model.Settings;
import app.settings.model.VirtualProfilesConfig;

import com.ralrevex.horizongo.core.webservice.microservice.personalization.PersonalizationService;
import com.squareup.moshi.Moshi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.Locale;

import service.api.UserSession;

/**
 * Profiles, customer, genres and colours of the personalization micro service. The lists are kept
 * in memory, guarded by this object's monitor, until a profile change or clear drops them.
 */
public final class PersonalizationRepository extends CachedRepository {
    /**
     * Stateless holder of the enablement checks, shared as one static instance.
     */
    public static final Companion Companion = new Companion(null);

    public final Context context;
    public final PersonalizationService personalizationService;
    public final SessionManager authService;
    /**
     * Holds the customer id and the selected profile id.
     */
    public final UserSession appPreferences;
    public final SettingsCache settingsCache;
    public final PrefsReader preferences;
    /**
     * Null means not loaded yet. An empty list is non-null, so it is served from memory like any
     * other result; the same holds for the three fields below.
     */
    public List<PersonalizationProfile> profiles;
    public PersonalizationCustomer customer;
    public List<PersonalizationGenre> genres;
    public List<PersonalizationColor> subscriptions;

    /**
     * moshi and controller go only to CachedRepository, whose createRequest builds the genre
     * request below.
     */
    public PersonalizationRepository(Context context, PersonalizationService personalizationService, SessionManager authService,
                                     UserSession appPreferences, SettingsCache settingsCache, PrefsReader preferences,
                                     Moshi moshi, PlaybackController controller) {
        super(moshi, controller);
        this.context = context;
        this.personalizationService = personalizationService;
        this.appPreferences = appPreferences;
        this.authService = authService;
        this.settingsCache = settingsCache;
        this.preferences = preferences;
    }

    /**
     * These accessors read final fields, so each returns the same object for the repository's
     * whole life.
     */
    public static final Context getContext(PersonalizationRepository repository) {
        return repository.context;
    }

    public static final PersonalizationService getPersonalizationService(PersonalizationRepository repository) {
        return repository.personalizationService;
    }

    public static final UserSession getAppPreferences(PersonalizationRepository repository) {
        return repository.appPreferences;
    }

    public static final SessionManager getAuthService(PersonalizationRepository repository) {
        return repository.authService;
    }

    /**
     * The settings are cleared when another profile is selected, so they are fetched again for it.
     */
    public static final SettingsCache getMoshiConfig(PersonalizationRepository repository) {
        return repository.settingsCache;
    }

    /**
     * Writes the field directly; a later getProfiles call then returns this list instead of
     * loading one.
     */
    public static final void setProfiles(PersonalizationRepository repository, List<PersonalizationProfile> profiles) {
        repository.profiles = profiles;
    }

    public static final void setCustomer(PersonalizationRepository repository, PersonalizationCustomer customer) {
        repository.customer = customer;
    }

    public static final void setGenres(PersonalizationRepository repository, List<PersonalizationGenre> genres) {
        repository.genres = genres;
    }

    public static final void setSubscriptions(PersonalizationRepository repository, List<PersonalizationColor> subscriptions) {
        repository.subscriptions = subscriptions;
    }

    /**
     * Runs call with the customer id once the settings name a personalization service and the
     * session is logged in.
     */
    public static final <T> ObservableFuture<T> runWithCustomerId(PersonalizationRepository repository, Function1<? super String, ? extends ObservableFuture<T>> call) {
        // The settings future must succeed before PersonalizationFlow runs, so call never starts
        // without settings.
        return repository.settingsCache.getSettings().flatMap(new PersonalizationFlow(repository, call));
    }

    @Override
    public void clear() {
        // The parent cache is cleared first. The fields are then nulled inside one synchronized
        // block, so a getter reading under the same monitor sees either the old value or null.
        super.clear();
        synchronized (this) {
            profiles = null;
            customer = null;
            genres = null;
            subscriptions = null;
        }
    }

    /**
     * Answers from the settings and permissions already loaded, without a request.
     */
    public final boolean isPersonalizationEnabled() {
        // Cached settings may not be loaded yet, and then the answer is false. An anonymous
        // session is false before the settings are looked at.
        return Companion.isPersonalizationEnabled(settingsCache.getCachedSettings(), authService.getProfile(), authService);
    }

    public final ObservableFuture<Boolean> checkAuthorized() {
        // zip waits for both the settings and the profile before PersonalizationCheck runs with
        // this repository.
        return ObservableFuture.Companion.zip(settingsCache.getSettings(), authService.getProfileAsync())
                .flatMap(new PersonalizationCheck(this));
    }

    public final ObservableFuture<Boolean> checkPrerequisites() {
        // Same inputs as checkAuthorized, but they are checked by one shared
        // PersonalizationCheckDefault instance that is not given this repository.
        return ObservableFuture.Companion.zip(settingsCache.getSettings(), authService.getProfileAsync())
                .flatMap(PersonalizationCheckDefault.INSTANCE);
    }

    public final ObservableFuture<List<PersonalizationProfile>> getProfiles() {
        List<PersonalizationProfile> cached;
        synchronized (this) {
            // Only the read is locked; the load below runs outside the monitor. Two callers that
            // both find null therefore each start a load.
            cached = profiles;
        }
        if (cached != null) return ObservableFuture.Companion.just(cached);
        return settingsCache.getSettings().flatMap(new CustomerProfilesLoader(this));
    }

    /**
     * The profile stored as selected; without one, the shared or else the first profile becomes the
     * selected one. Null when personalization is off.
     */
    public final ObservableFuture<PersonalizationProfile> getCurrentProfile() {
        // Each step runs only after the previous future succeeds: authorization, then
        // ProfilesGate, then DefaultProfileLoader.
        return checkAuthorized().flatMap(new ProfilesGate(this)).flatMap(new DefaultProfileLoader(this));
    }

    public final ObservableFuture<PersonalizationCustomer> getCustomer() {
        PersonalizationCustomer cached;
        synchronized (this) {
            cached = customer;
        }
        // A cached customer is returned without checking the settings or the login again.
        if (cached != null) return ObservableFuture.Companion.just(cached);
        return runWithCustomerId(this, new CustomerFetch(this));
    }

    /**
     * Blocks until the customer is loaded; a failure is thrown to the caller.
     */
    public final PersonalizationCustomer fetchCustomer() {
        // Skips the cached customer that getCustomer checks and always goes through
        // runWithCustomerId. get waits with a limit of 30000.
        return runWithCustomerId(this, new CustomerFetch(this)).get(30000L);
    }

    public final ObservableFuture<List<PersonalizationColor>> getSubscriptions() {
        List<PersonalizationColor> cached;
        synchronized (this) {
            cached = subscriptions;
        }
        if (cached != null) return ObservableFuture.Companion.just(cached);
        // Goes through getCustomer, so a cached customer saves one request before the colours are
        // fetched.
        return getCustomer().flatMap(new AvailableColorsFetch(this));
    }

    public final ObservableFuture<List<PersonalizationGenre>> getAvailableGenres() {
        List<PersonalizationGenre> cached;
        synchronized (this) {
            cached = genres;
        }
        if (cached != null) return ObservableFuture.Companion.just(cached);
        // Genres need no customer id, so this skips runWithCustomerId. The language is the default
        // locale's language code, for example "en" for an English locale, and it is read on each
        // call that misses the cache.
        return createRequest((Class) List.class, personalizationService.getAvailableGenres(Locale.getDefault().getLanguage()), null, null)
                .doOnSuccess(new StoreProfileTypesConsumer(this));
    }

    public final ObservableFuture<app.personalization.PersonalizationProfileIdResponse> createProfile(String profileName, PersonalizationColor color) {
        // Create and delete go straight through runWithCustomerId, without the checkAuthorized
        // step that updateProfile uses.
        return runWithCustomerId(this, new CreateProfileCall(this, profileName, color))
                .doOnSuccess(new ClearCustomerConsumer(this));
    }

    public final ObservableFuture<Unit> deleteProfile(String profileId) {
        return runWithCustomerId(this, new DeleteProfileCall(this, profileId))
                .doOnSuccess(new ResetCustomerConsumer(this));
    }

    /**
     * A null name, colour, channel list or options is sent as null.
     */
    public final ObservableFuture<Unit> updateProfile(String profileId, String profileName, PersonalizationColor color,
                                                      List<String> channels, PersonalizationOptions options) {
        // Starts from checkAuthorized, so the update flow gets the authorization result before any
        // request is made.
        return checkAuthorized().flatMap(new UpdateProfileFlow(this, profileId, profileName, color, channels, options))
                .doOnSuccess(new ResetSessionConsumer(this));
    }

    public static ObservableFuture updateProfile$default(PersonalizationRepository repository, String profileId, String profileName,
                                                         PersonalizationColor color, List<String> channels,
                                                         PersonalizationOptions options, int mask, Object marker) {
        // Each set mask bit replaces one argument with null: 2 the name, 4 the colour, 8 the
        // channels, 16 the options. profileId has no bit and is always passed. For example, mask 6
        // is 2 plus 4, so the name and colour become null while the channels and options pass
        // through.
        return repository.updateProfile(profileId, (mask & 2) != 0 ? null : profileName, (mask & 4) != 0 ? null : color,
                (mask & 8) != 0 ? null : channels, (mask & 16) != 0 ? null : options);
    }

    /**
     * The profile's language becomes the app language; a profile without one leaves it as it is.
     */
    public final void syncLanguagePreferences(PersonalizationProfile profile) {
        PersonalizationOptions options = profile.getOptions();
        String language = options != null ? options.getLang() : null;
        // The length check keeps an empty language from overwriting the stored one.
        if (language != null && language.length() > 0) {
            preferences.edit().putString("appLanguage", language).commit();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Personalization needs a service url with virtual profiles switched on, and loaded
         * session permissions.
         */
        public final Boolean isPersonalizationEnabled(Settings settings, SessionPermissions permissions) {
            // Without both settings and permissions, nothing can be decided, so the answer is
            // false.
            if (settings == null || permissions == null) return false;
            MicroServiceDependencies dependencies = settings.getDependencies();
            VirtualProfilesConfig service = dependencies != null ? dependencies.getPersonalizationService() : null;
            String url = service != null ? service.getUrl() : null;
            // Boolean.TRUE.equals treats a null virtual-profiles flag as off. For example, a
            // non-empty url with the flag null gives false, and a missing dependencies block,
            // service or url also gives false.
            return url != null && url.length() > 0 && Boolean.TRUE.equals(service.getVirtualProfilesEnabled());
        }

        /**
         * As above, and an anonymous session is never personalized.
         */
        public final Boolean isPersonalizationEnabled(Settings settings, SessionPermissions permissions, SessionManager authService) {
            // Anonymity is checked first, so the settings are never read for an anonymous session.
            return !authService.isAnonymous() && isPersonalizationEnabled(settings, permissions);
        }

        public final boolean checkAllowed(Settings settings, SessionPermissions permissions, SettingsCache settingsCache) {
            // Settings passed in take precedence, and only null falls back to the cached settings.
            // It uses the two-argument check, so an anonymous session is not excluded here.
            return isPersonalizationEnabled(settings != null ? settings : settingsCache.getCachedSettings(), permissions);
        }
    }
}
