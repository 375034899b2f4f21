/*
 * Watchlist repository for signed-in sessions: loadItems, isInWatchlist, addItem, removeItem and
 * getWatchlistId first check userSession.isAnonymous and answer anonymous callers at once with an
 * empty list, false, Unit or, for the watchlist id, a failed future. Signed-in calls are chained
 * on the current profile from serviceProvider, or on the watchlist id, through flatMap helpers
 * that are built with this repository and can reach its collaborators through the static accessors
 * at the bottom. The watchlist id is cached in a field that getWatchlistId reads under the
 * instance lock and setWatchlistId writes. removeItems fans out one removeItem per id and gathers
 * the outcomes into a single mutable future.
 */
package app.watchlist2;

import android.content.Context;

import app.playback.thumbs.CachedRepository;
import app.playback.thumbs.PlaybackController;
import app.learn.LearnActions;
import app.personalization2.PersonalizationRepository;
import app.login.session.SessionManager;
import app.jalreto.SettingsCache;
import app.channels.list.ChannelStreamItem;
import app.lifecycle2.ActivityTracker;
import app.timesync.TimeProvider;

import app.observable.Markers;
import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.microservice.watchlist.WatchlistMicroService;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

public final class MicroServiceWatchlistRepository extends CachedRepository {
    /**
     * Final and set only to true in the constructor, so isActive always reports true.
     */
    public final boolean enabled;
    public final Context context;
    public final WatchlistMicroService microService;
    public final TimeProvider watchlistCache;
    public final ActivityTracker settings;
    public final SessionManager userSession;
    public final SettingsCache preferences;
    public final LearnActions tracker;
    public final PersonalizationRepository serviceProvider;

    /**
     * Cached watchlist id; null means it still has to be resolved from the profile.
     */
    public String watchlistId;

    @Override
    public boolean isActive() {
        return enabled;
    }

    public MicroServiceWatchlistRepository(Context context,
                                WatchlistMicroService microService,
                                TimeProvider watchlistCache,
                                ActivityTracker settings,
                                SessionManager userSession,
                                SettingsCache preferences,
                                LearnActions tracker,
                                PersonalizationRepository serviceProvider,
                                Moshi moshi,
                                PlaybackController playbackController) {
        super(moshi, playbackController);
        enabled = true;
        this.context = context;
        this.microService = microService;
        this.watchlistCache = watchlistCache;
        this.settings = settings;
        this.userSession = userSession;
        this.preferences = preferences;
        this.tracker = tracker;
        this.serviceProvider = serviceProvider;
    }

    public final ObservableFuture<String> getWatchlistId() {
        ObservableFuture<String> response;
        if (userSession.isAnonymous()) {
            String reason = "Unable to get watchlistId: you're anonymous";
            response = ObservableFuture.Companion.failed(new IllegalStateException(reason));
        } else {
            // The lock covers only the read of the cached id and the choice of branch, not the
            // profile lookup, so two callers that both see null each start their own lookup.
            synchronized (this) {
                String watchlistId = this.watchlistId;
                if (watchlistId == null) {
                    // Not known yet: resolve it from the current profile
                    response = serviceProvider.getCurrentProfile().flatMap(new WatchlistFirstItemFunction(this));
                } else {
                    response = ObservableFuture.Companion.of(watchlistId);
                }
            }
        }
        return response;
    }

    /**
     * Anonymous sessions get an empty list; otherwise the list comes only from the current profile
     * through WatchlistItemsFunction, and page, filters and force are not passed on.
     */
    public ObservableFuture<List<ChannelStreamItem>> loadItems(int page, Map<String, String> filters, boolean force) {
        ObservableFuture<List<ChannelStreamItem>> future;
        if (userSession.isAnonymous()) {
            future = ObservableFuture.Companion.of(CollectionsKt.emptyList());
        } else {
            future = serviceProvider.getCurrentProfile().flatMap(new WatchlistItemsFunction(this));
        }
        return future;
    }

    public ObservableFuture<Boolean> isInWatchlist(String id) {
        ObservableFuture<Boolean> response;
        if (userSession.isAnonymous()) {
            response = ObservableFuture.Companion.of(false);
        } else {
            // The page of -1 and the range filter mapped to null go to loadItems, which does not
            // use them; the membership answer comes from ContainsTitleCheck applied to the loaded
            // list.
            response = loadItems(-1, MapsKt.mapOf(TuplesKt.to("range", null)), false).flatMap(new ContainsTitleCheck(id));
        }
        return response;
    }

    public ObservableFuture<Unit> addItem(String id, int type, String channelId, String title, String streamType, String cloudId) {
        ObservableFuture<Unit> future;
        if (userSession.isAnonymous()) {
            future = ObservableFuture.Companion.of(Unit.INSTANCE);
        } else {
            // getWatchlistId yields a failed future for anonymous sessions, so the check above
            // keeps those callers on the plain Unit result.
            future = ObservableFuture.Companion.zip(serviceProvider.getCurrentProfile(), getWatchlistId())
                    .flatMap(new AddToWatchlistAction(this, type, streamType, title, id, channelId, cloudId));
        }
        return future;
    }

    public ObservableFuture<Pair<String, Integer>> removeItems(List<String> ids) {
        // An empty list answers at once with (null, 0) and starts no removals.
        if (ids.isEmpty()) {
            return ObservableFuture.Companion.of(new Pair<String, Integer>(null, 0));
        }
        ConcreteMutableObservableFuture<Pair<String, Integer>> future = new ConcreteMutableObservableFuture<>();
        // Counts the finished removals, successful or not
        Ref.IntRef counter = new Ref.IntRef();
        // The counter starts at zero and is shared by the callbacks of every removal.
        counter.element = 0;
        for (String id : ids) {
            // Each id is passed as both the channel id and the stream id of removeItem.
            removeItem(id, id)
                .onSuccess(new IncrementOnSuccess(id, this, counter, future))
                .onError(new IncrementOnFailure(id, this, counter, future))
                .observe(Markers.getFirst());
        }
        // Returned before the removals finish; this method never completes it itself, only the
        // success and failure callbacks attached above receive it.
        return future;
    }

    public ObservableFuture<Unit> removeItem(String channelId, String streamId) {
        ObservableFuture<Unit> future;
        if (userSession.isAnonymous()) {
            future = ObservableFuture.Companion.of(Unit.INSTANCE);
        } else {
            ObservableFuture<String> first = getWatchlistId();
            // DeleteFromWatchlistAction receives streamId before channelId, the reverse of this
            // method's parameter order.
            future = first.flatMap(new DeleteFromWatchlistAction(this, streamId, channelId));
        }
        return future;
    }

    /**
     * Static read accessors for the collaborators; the flatMap helpers above are built with this
     * repository and can reach them through these.
     */
    public static final LearnActions getTracker(MicroServiceWatchlistRepository repository) {
        return repository.tracker;
    }

    public static final Context getContext(MicroServiceWatchlistRepository repository) {
        return repository.context;
    }

    public static final ActivityTracker getSettings(MicroServiceWatchlistRepository repository) {
        return repository.settings;
    }

    public static final SessionManager getUserSession(MicroServiceWatchlistRepository repository) {
        return repository.userSession;
    }

    public static final SettingsCache getPreferences(MicroServiceWatchlistRepository repository) {
        return repository.preferences;
    }

    public static final TimeProvider getWatchlistCache(MicroServiceWatchlistRepository repository) {
        return repository.watchlistCache;
    }

    public static final WatchlistMicroService getMicroService(MicroServiceWatchlistRepository repository) {
        return repository.microService;
    }

    /**
     * Sets the cached id that getWatchlistId then returns directly; storing null sends the next
     * call back to the profile lookup.
     */
    public static final void setWatchlistId(MicroServiceWatchlistRepository repository, String watchlistId) {
        repository.watchlistId = watchlistId;
    }
}
