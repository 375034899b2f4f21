package app.di;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.room.Room;

import com.conviva.api.Client;
import com.ralrevex.horizongo.core.model.user.UserDataDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.base2.BaseApplication;
import app.bookmark.BookmarkDao;
import app.channels.lastwatched.SubtitleLoader;
import app.client.AbstractClient;
import app.client.ClientConfig;
import app.config.AppConfig;
import app.config.ConfigResources;
import app.entitlement.store.EntitlementDao;
import app.jalreto.SettingsCache;
import app.listing.manager.ListingBroadcaster;
import app.listing.manager.ListingCallback;
import app.listing.manager.ListingStore;
import app.playback.thumbs.ThumbsPlaybackCache;
import app.prefs.PreferenceStore;
import app.prefs.SecurePreferences;

/**
 * Supplies what the application itself owns: the application and its system services, the
 * settings read from resources, the stores on disk and the client objects. Each method builds a
 * new object; the component keeps the ones it holds once.
 */
public final class ApplicationModule {
    public final BaseApplication application;

    public ApplicationModule(BaseApplication application) {
        this.application = application;
    }

    public final BaseApplication application() {
        return application;
    }

    public final Context context() {
        return application;
    }

    public final ConnectivityManager connectivityManager() {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Background work and the web services' callbacks share this pool.
     */
    public final Executor executor() {
        return Executors.newCachedThreadPool();
    }

    public final AbstractClient client() {
        return new ClientConfig.DefaultBuilder()
                .setInterceptor(ClientConfig.buildClientInfo(application))
                .build();
    }

    public final Client externalModule() {
        return new Client();
    }

    /**
     * The service URLs and file names come from the app's resources.
     */
    public final AppConfig cache() {
        return new ConfigResources(application);
    }

    /**
     * The preferences are kept encrypted, under a key held by the application's package name.
     */
    public final PreferenceStore preferences() {
        return new SecurePreferences(application, application.getPackageName(), "secure_preferences");
    }

    public final UserDataDatabase userDataDatabase() {
        return Room.databaseBuilder(application, UserDataDatabase.class, "user_data.db").build();
    }

    public final EntitlementDao entitlementDao(UserDataDatabase database) {
        return database.userSettingsDao();
    }

    public final BookmarkDao bookmarkDao(UserDataDatabase database) {
        return database.userDataDao();
    }

    /**
     * Every listing event goes to both callbacks, in this order.
     */
    public final ListingStore listingStore(ListingCallback callback, ListingCallback callback2) {
        ListingBroadcaster listingStore = new ListingBroadcaster();
        listingStore.addListener(callback);
        listingStore.addListener(callback2);
        return listingStore;
    }

    public final SubtitleLoader subtitleLoader(SettingsCache settingsCache, ThumbsPlaybackCache cache) {
        return new SubtitleLoader(settingsCache, cache);
    }
}
