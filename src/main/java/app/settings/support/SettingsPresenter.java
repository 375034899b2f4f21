/*
 * Builds the rows of the settings screen from several asynchronous sources and publishes them
 * through itemsLiveData, with loadingState showing progress. reloadAll picks a path from
 * accountManager.isAnonymous(): config and countries only, or session, config, rating groups,
 * countries and personalization profile together. Both paths then run loadCountries, which
 * requests session permissions; refreshSettings may add a web-feed opt-in request; buildItems
 * assembles the rows. Each future carries a single value, so small function objects capture the
 * earlier results and pass them to the next stage. Three task handles let a new reload cancel
 * requests still pending from the previous one.
 */
package app.settings.support;

import android.content.Context;

import app.R;
import app.account.model.ProfileSettings;
import app.account.model.SessionPermissions;
import app.account.model.WebSession;
import app.jalreto.SettingsCache;
import app.jalreto.SettingsWebCache;
import app.channel.ChannelRepository;
import app.common.data.StringList;
import app.frequency.model.FrequencyOptInSettings;
import app.lifecycle.LifecycleItem;
import app.observable.ObservableFuture;
import app.personalization.PersonalizationProfile;
import app.personalization2.PersonalizationRepository;
import app.prefs2.PrefsReader;
import app.rating3.ParentalRatingHelper;
import app.login.session.SessionManager;
import app.settings.model.AppCountry;
import app.settings.model.LegalAndSettingsConfig;
import app.settings.model.RatingGroup;
import app.settings.model.SettingsTile;
import app.ui.settings.item.SettingsItem;
import app.ui.settings2.LanguageFragment;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SettingsPresenter extends LifecycleItem {

    public final Context context;
    public final SessionManager accountManager;
    public final ChannelRepository contentRepository;
    public final SettingsWebCache profileManager;
    public final PrefsReader preferenceStore;
    public final SettingsCache settingsRepository;
    public final PersonalizationRepository subscriptionManager;
    /**
     * Receives throwables from the reload chain and from the permissions request; a failed
     * web-feed request does not reach it.
     */
    public final kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> onError;
    /**
     * True selects both the config-and-countries-only reload and the short sign-in layout in
     * buildItems.
     */
    public boolean loggedIn;
    /**
     * Set to true at the start of reloadAll and back to false by whichever handler ends the run,
     * on success or error.
     */
    public final androidx.databinding.ObservableBoolean loadingState;
    /**
     * Written by loadCountries on every reload and null before the first one.
     */
    public List<AppCountry> countryList;
    /**
     * Written only on the non-anonymous path, so an anonymous reload leaves the value from any
     * earlier run in place.
     */
    public app.personalization.PersonalizationProfile userPrefs;
    public androidx.databinding.ObservableField<List<SettingsItem>> itemsLiveData;
    public final String versionLabel;
    /**
     * Handles of the reload chain, the web-feed request and the permissions request; each is kept
     * so a later call can cancel it before replacing it.
     */
    public ObservableFuture<?> loadTask;
    public ObservableFuture<?> channelTask;
    public ObservableFuture<?> configTask;


    public SettingsPresenter(Context context, SessionManager accountManager,
                      ChannelRepository contentRepository,
                      SettingsWebCache profileManager, PrefsReader preferenceStore,
                      SettingsCache settingsRepository,
                      PersonalizationRepository subscriptionManager,
                      kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> onError) {
        this.context = context;
        this.accountManager = accountManager;
        this.contentRepository = contentRepository;
        this.profileManager = profileManager;
        this.preferenceStore = preferenceStore;
        this.settingsRepository = settingsRepository;
        this.subscriptionManager = subscriptionManager;
        this.onError = (kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) onError;
        // This is set at construction. reloadAll asks accountManager.isAnonymous() again on every
        // call and stores the answer here.
        this.loggedIn = accountManager.isAnonymous();
        loadingState = new androidx.databinding.ObservableBoolean(false);
        itemsLiveData = new androidx.databinding.ObservableField<>();
        // The inner format produces "4.17.6 (51)", which fills the resource's placeholder; the
        // label is computed once here and never refreshed.
        versionLabel = context.getString(R.string.settings_label_version,
                String.format("%s (%s)", "4.17.6", 51));
    }

    public final String getVersionLabel() {
        return versionLabel;
    }

    public final List<AppCountry> getCountryList() {
        return countryList;
    }

    public final app.personalization.PersonalizationProfile getUserPrefs() {
        return userPrefs;
    }

    public final androidx.databinding.ObservableField<List<SettingsItem>> getItemsLiveData() {
        return itemsLiveData;
    }

    public final androidx.databinding.ObservableBoolean getLoadingState() {
        return loadingState;
    }

    public final void reloadAll(final LifecycleOwner lifecycleOwner, boolean force) {
        // The previous run's chain and web-feed handles are cancelled before new ones replace
        // them; configTask gets the same treatment inside loadCountries.
        if (loadTask != null) {
            loadTask.cancel();
        }

        if (channelTask != null) {
            channelTask.cancel();
        }

        loadingState.set(true);

        final SettingsPresenter presenter = this;

        final ObservableFuture<?> dataLoader;

        // Re-read on every call, so a change of account state between reloads switches both the
        // load path and the layout.
        loggedIn = accountManager.isAnonymous();
        if (loggedIn) {
            dataLoader = ObservableFuture.Companion
                    .zip(settingsRepository.getLegalConfig(),
                            settingsRepository.getCountries())
                    .map(new OnCountriesLoaded(this, lifecycleOwner));
        } else {
            // zipAll delivers results in list order: 0 session, 1 legal config, 2 rating-group
            // wrapper, 3 countries, 4 personalization profile. The casts below depend on these
            // positions, so adding or reordering entries means changing the indices. Only
            // fetchSession receives the force flag.
            dataLoader = ObservableFuture.Companion.zipAll(kotlin.collections.CollectionsKt.listOf(new ObservableFuture<?>[]{
                    accountManager.fetchSession(force),
                    settingsRepository.getLegalConfig(),
                    profileManager.getRatingGroups(),
                    settingsRepository.getCountries(),
                    subscriptionManager.getCurrentProfile()}))
                    .map(data -> {
                        // Stored before loadCountries starts, so getUserPrefs already reflects
                        // this run; the same value is also passed on as subscriptionProfile.
                        presenter.userPrefs = (PersonalizationProfile) data.get(4);
                        presenter.loadCountries(lifecycleOwner,
                                (WebSession) data.get(0),
                                (LegalAndSettingsConfig) data.get(1),
                                ((app.settings.model.RatingGroups) data.get(2)).getRatingGroups(),
                                (List<AppCountry>) data.get(3),
                                (PersonalizationProfile) data.get(4));
                        // The chain's own result is not used further; the list is built later
                        // through the futures loadCountries starts.
                        return data;
                    });
        }

        // One onError covers whichever branch was chosen; the observed handle is kept in loadTask
        // for cancellation by the next reload.
        loadTask = dataLoader.onError(new OnChainError(this)).observe(lifecycleOwner);
    }

    /**
     * Shared second stage of both reload paths: it records the countries and requests the session
     * permissions, whose result reaches refreshSettings through OnEntitlementsLoaded; the other
     * arguments are only carried along.
     */
    public final void loadCountries(final LifecycleOwner lifecycleOwner, WebSession session, LegalAndSettingsConfig config,
                               List<RatingGroup> ratingGroups,
                               List<AppCountry> validCountries,
                               PersonalizationProfile subscriptionProfile) {
        // Overwritten on every call, including with null when the caller passes null.
        countryList = validCountries;

        if (configTask != null) {
            configTask.cancel();
        }

        // Errors from the permissions request go to OnCountriesError, which ends loading and
        // reports through onError.
        configTask = accountManager.getProfileAsync()
                .map(new OnEntitlementsLoaded(this, lifecycleOwner, session, config,
                        ratingGroups, validCountries, subscriptionProfile))
                .onError(new OnCountriesError(this))
                .observe(lifecycleOwner);
    }

    public final void refreshSettings(final LifecycleOwner lifecycleOwner, final WebSession session,
                                 final LegalAndSettingsConfig config,
                                 final SessionPermissions permissions,
                                 final List<RatingGroup> ratingGroups,
                                 final List<AppCountry> validCountries,
                                 final app.personalization.PersonalizationProfile subscriptionProfile) {
        // Only best-of-web sessions make the extra request: access token, then opt-in settings via
        // LoadAccountFunction, then OnSettingsLoaded, with OnSettingsLoadError as fallback. Both
        // end by clearing loading and building the rows.
        if (permissions.isBestOfWebEnabled()) {
            if (channelTask != null) {
                channelTask.cancel();
            }
            channelTask = contentRepository.getAccessToken()
                    .flatMap(new LoadAccountFunction(this))
                    .map(new OnSettingsLoaded(this, session, config, permissions, ratingGroups,
                            validCountries, subscriptionProfile))
                    .onError(new OnSettingsLoadError(this, session, config, permissions, ratingGroups,
                            validCountries, subscriptionProfile))
                    .observe(lifecycleOwner);
        } else {
            buildItems(session, null, config, permissions, ratingGroups, validCountries, subscriptionProfile);
            // On this synchronous path the flag is cleared after the rows are published, the
            // reverse of the order in OnSettingsLoaded.
            loadingState.set(false);
        }
    }

    /**
     * Assembles rows in a fixed order: account rows, permitted config tiles, language,
     * reminder/FAQ/legal, country, diagnostics. The first SettingsItem argument is a distinct
     * integer for each kind of row. A null frequencyOptInSettings only removes the web-feed status
     * label.
     */
    public final void buildItems(WebSession session, FrequencyOptInSettings frequencyOptInSettings,
                            LegalAndSettingsConfig config, SessionPermissions permissions,
                            List<RatingGroup> ratingGroups,
                            List<AppCountry> countryList,
                            app.personalization.PersonalizationProfile subscriptionProfile) {
        String ratingId;

        String nameLabel;
        ArrayList<SettingsItem> items = new ArrayList<>();
        // loggedIn holds the isAnonymous() answer; when true, a single sign-in row without
        // subtitle heads the list instead of the account rows.
        if (loggedIn) {
            nameLabel = context.getString(R.string.settings_button_login);
            items.add(new SettingsItem(15, nameLabel, null, R.drawable.ic_profile));
        } else {
            StringBuilder labelValue = new StringBuilder();
            // Each name part is appended only if present, and the given name gets a trailing
            // space: given X with family Y gives "X Y", given X alone gives "X ", and neither
            // gives an empty label.
            if (session != null && session.getCustomer() != null && session.getCustomer().getGivenName() != null) {
                labelValue.append(session.getCustomer().getGivenName()).append(' ');
            }
            if (session != null && session.getCustomer() != null && session.getCustomer().getFamilyName() != null) {
                labelValue.append(session.getCustomer().getFamilyName());
            }
            String signOutLabel = context.getString(R.string.settings_title_sign_out);

            items.add(new SettingsItem(0, labelValue.toString(), signOutLabel, R.drawable.ic_profile));

            ProfileSettings profile = session.getProfileSettings();

            // ratingId stays null when any link from profile settings down to the unrestricted
            // codes is null, and getCurrentAgeSummary then receives null.
            if (profile != null && profile.getParentalSettings() != null &&
                    profile.getParentalSettings().getUnrestrictedContentRatingCodes() != null) {

                Set<String> ratingIds = profile.getParentalSettings().getUnrestrictedContentRatingCodes();
                ratingId = ParentalRatingHelper.INSTANCE.selectRating(ratingIds, ratingGroups);
            } else {
                ratingId = null;
            }

            String parentalGuideline = context.getString(R.string.settings_title_parental);

            String ratingLabel = ParentalRatingHelper.INSTANCE.getCurrentAgeSummary(context, ratingId, ratingGroups);
            items.add(new SettingsItem(1, parentalGuideline, ratingLabel, R.drawable.ic_lock));

            String lastChannelsLabel = context.getString(R.string.settings_title_last_viewed_channels);
            items.add(new SettingsItem(14, lastChannelsLabel, null,
                    R.drawable.ic_lg_icon_tv_default));

            // The my-TV-channels row appears only when a profile exists and getShared() returns
            // exactly false; a null profile, or a shared value of null or true, yields the
            // channel-order row instead.
            if (Boolean.valueOf(false).equals(subscriptionProfile == null ? null : subscriptionProfile.getShared())) {
                String settingsMyTvChannels = context.getString(R.string.settings_my_tv_channels);
                items.add(new SettingsItem(23, settingsMyTvChannels, null,
                        R.drawable.ic_sort));
            } else {
                String channelOrderTitle = context.getString(R.string.settings_channel_order_title);
                items.add(new SettingsItem(4, channelOrderTitle, null,
                        R.drawable.ic_sort));
            }
        }

        // Config tiles always sit after the account rows and before the language row.
        items.addAll(buildAvailableTiles(config, permissions, frequencyOptInSettings));

        // The language row is added only when more than one service language is available.
        if (LanguageFragment.Companion.getServiceLanguageCount(context) > 1) {
            String languageLabel = context.getString(R.string.settings_title_app_language);
            nameLabel = context.getString(R.string.language_current);
            items.add(new SettingsItem(6, languageLabel, nameLabel,
                    R.drawable.ic_subtitles));
        }

        // FAQ and legal rows appear on both paths; the non-anonymous path places the reminder row
        // before them.
        if (loggedIn) {
            String faqLabel = context.getString(R.string.settings_title_faq);
            items.add(new SettingsItem(8, faqLabel,
                    null, R.drawable.ic_questionmark));

            String legalLabel = context.getString(R.string.settings_title_legal_information);
            items.add(new SettingsItem(9, legalLabel, null,
                    R.drawable.ic_information));
        } else {
            // A missing value is written as 0 and committed, so later reads find a stored value
            // and take the same branch as this one.
            Long reminderTime = preferenceStore.getLong("reminderTime");
            if (reminderTime == null) {
                PrefsReader.Editor editor = preferenceStore.edit();
                editor.putLong("reminderTime", 0l);
                editor.commit();
                reminderTime = 0l;
            }

            // Zero selects the start label; any other stored value selects the five-before label.
            if (reminderTime == 0) {
                String reminderTimeLabel = context.getString(R.string.settings_title_reminder_time);
                String reminderFive = context.getString(R.string.settings_reminder_time_start);
                items.add(new SettingsItem(7, reminderTimeLabel, reminderFive,
                        R.drawable.ic_clock));
            } else {
                String reminderTimeLabel = context.getString(R.string.settings_title_reminder_time);
                String reminderFive = context.getString(R.string.settings_reminder_time_five_before);
                items.add(new SettingsItem(7, reminderTimeLabel, reminderFive,
                        R.drawable.ic_clock));
            }

            String faqLabel = context.getString(R.string.settings_title_faq);
            items.add(new SettingsItem(8, faqLabel,
                    null, R.drawable.ic_questionmark));
            String legalLabel = context.getString(R.string.settings_title_legal_information);
            items.add(new SettingsItem(9, legalLabel, null,
                    R.drawable.ic_information));
        }

        // countryList here is the parameter, which shadows the field of the same name. The row
        // needs both the resource flag and a non-empty list.
        if (context.getResources().getBoolean(R.bool.has_country_selector) &&
                countryList != null && !countryList.isEmpty()) {
            // The subtitle is the stored country's name, or none when no country has been stored.
            AppCountry country = (AppCountry) preferenceStore.get("country", AppCountry.class);
            String countryLabel = context.getString(R.string.settings_button_country);
            items.add(new SettingsItem(19, countryLabel,
                    (country != null) ? country.getName() : null, R.drawable.ic_country));
        }

        // The diagnostics row is always added and always last.
        String networkLabel = context.getString(R.string.network_title_diagnostics);
        items.add(new SettingsItem(20, networkLabel,
                null, R.drawable.ic_diagnostics));

        // Replaces the whole published list rather than merging with the previous one.
        itemsLiveData.set(items);
    }

    /**
     * Two passes: the first filters config tiles by permissions, the second maps the known tile
     * ids to rows. Config order is kept, and unknown ids produce no row.
     */
    public final List<SettingsItem> buildAvailableTiles(LegalAndSettingsConfig config,
                                                   SessionPermissions permissions,
                                                   FrequencyOptInSettings status) {

        // A tile is shown when none of its excluded permissions is granted
        // and all of its required permissions are granted (or it requires none).
        List<SettingsTile> tileList = new ArrayList<>();
        for (SettingsTile tile : config.getSettings()) {
            List<String> excluded = tile.getExcludePermissions();
            // A tile without an exclusion list is treated as excluding nothing.
            if (excluded == null) {
                excluded = kotlin.collections.CollectionsKt.emptyList();
            }
            boolean visible;
            if (kotlin.collections.CollectionsKt.intersect(permissions.getPermissions(), excluded).isEmpty()) {
                StringList required = tile.getPermissions();
                Set<String> granted = required != null ? kotlin.collections.CollectionsKt.intersect(required, permissions.getPermissions()) : null;
                Integer grantedCount = granted != null ? granted.size() : null;
                Integer requiredCount = required != null ? required.size() : null;
                // Example: required [a, b] with granted [a, c] gives intersect {a}, 1 against 2,
                // so the tile is hidden. A null required list makes both counts null, and
                // areEqual(null, null) shows the tile. Because intersect returns a set, a
                // duplicated requirement [a, a] gives 1 against 2 and hides it.
                visible = kotlin.jvm.internal.Intrinsics.areEqual(grantedCount, requiredCount);
            } else {
                visible = false;
            }
            if (visible) {
                tileList.add(tile);
            }
        }

        ArrayList<SettingsItem> items = new ArrayList<>();

        for (SettingsTile tile : tileList) {
            SettingsItem item = null;
            switch (tile.getId()) {
                case "reng":
                    // Without opt-in support, a plain recommendations row without status is used;
                    // the break inside the if keeps it from falling through to the opt-in row.
                    if (!permissions.getRengOptInEnabled()) {
                        String alternativeOption = context.getString(R.string.settings_title_recommendations);
                        item = new SettingsItem(18, alternativeOption, null,
                                R.drawable.ic_movies_series);
                        break;
                    }

                    String optInLabel = permissions.getRengOptedIn() ? context.getString(R.string.settings_label_enabled)
                            : context.getString(R.string.settings_label_disabled);

                    item = new SettingsItem(
                            2,
                            context.getString(R.string.settings_title_recommendations),
                            optInLabel, R.drawable.ic_movies_series);
                    break;
                case "bow_reng":
                    // Even after passing the permission filter, this tile needs best-of-web
                    // enabled; a null status leaves its subtitle empty.
                    if (permissions.isBestOfWebEnabled()) {

                        String statusValue = (status == null ? null : (status.getActivityOptIn() ?
                                context.getString(R.string.settings_label_enabled) :
                                context.getString(R.string.settings_label_disabled)));

                        item = new SettingsItem(3,
                                context.getString(R.string.settings_title_web_feeds),
                                statusValue, R.drawable.ic_web_feed);
                    }
                    break;
                case "sko":
                    // The sko row is always produced once its tile passes the filter, labelled
                    // from the current opt-in flag.
                    String newDescription = permissions.getSkoOptedIn() ?
                            context.getString(R.string.settings_label_enabled) :
                            context.getString(R.string.settings_label_disabled);
                    item = new SettingsItem(17,
                            context.getString(R.string.settings_title_sko),
                            newDescription, R.drawable.ic_lg_icon_tv_default);
                    break;
            }
            // item stays null for unknown ids and for bow_reng without best-of-web.
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private static final class Companion {

    }

    static {
        Companion companion = new Companion();
    }
}
