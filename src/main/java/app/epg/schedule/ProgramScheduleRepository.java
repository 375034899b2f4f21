/*
 * Hands out program schedules per channel and day offset and merges concurrent requests for the
 * same pair. Each request returns a fresh future at once and queues a ProgramScheduleDownloadTask
 * on the executor; waiting observers sit in the in-flight map keyed channelId_dayOffset, and
 * complete or fail notify and remove them, so a later request starts a new download. Successful
 * downloads are stored in the EPG cache, and a 304 answer is served from it.
 */
package app.epg.schedule;

import app.auth.session.ApiException;
import app.epg.cache.EntryIndex;
import app.epg.cache.EpgCache;
import app.net.response.ResponseUtils;
import app.rating2.threading.ThreadGuard;
import app.observable.ResultObserver;
import app.observable.ObservableFuture;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import com.ralrevex.horizongo.core.webservice.ProgramStationScheduleService;
import okhttp3.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ProgramScheduleRepository {
    public final ProgramStationScheduleService scheduleService;
    public final EpgCache cache;
    public final Executor executor;
    /**
     * Observers waiting on each key; every read or write of it happens while holding this map's
     * monitor.
     */
    public final Map<String, List<ResultObserver<EntryIndex>>> inFlight;

    public ProgramScheduleRepository(ProgramStationScheduleService scheduleService, EpgCache cache, Executor executor) {
        this.scheduleService = scheduleService;
        this.cache = cache;
        this.executor = executor;
        this.inFlight = new HashMap<>();
    }

    /**
     * Static accessors used by ProgramScheduleDownloadTask.
     */
    public static final Map getInFlight(ProgramScheduleRepository repository) {
        return repository.inFlight;
    }

    public static final ProgramStationScheduleService getScheduleService(ProgramScheduleRepository repository) {
        return repository.scheduleService;
    }

    public static final EpgCache getCache(ProgramScheduleRepository repository) {
        return repository.cache;
    }

    /**
     * Static bridges from the download task into fail and complete.
     */
    public static final void completeWithError(ProgramScheduleRepository repository, String channelId, int dayOffset, Throwable error) {
        repository.fail(channelId, dayOffset, error);
    }

    public static final void completeWithResult(ProgramScheduleRepository repository, String channelId, int dayOffset, EntryIndex index, boolean store) {
        repository.complete(channelId, dayOffset, index, store);
    }

    public final ObservableFuture<EntryIndex> getProgramSchedule(String channelId, int dayOffset) {
        String description = "Get program schedule (" + Thread.currentThread().getName() + ")";
        // The key must match the one complete and fail rebuild; channel abc with offset 2 gives
        // abc_2.
        String key = channelId + "_" + dayOffset;
        ConcreteMutableObservableFuture<EntryIndex> output = new ConcreteMutableObservableFuture<>();
        // The task gets its own completion future, which only marks the run done; callers see
        // output alone.
        this.executor.execute(
                new ProgramScheduleDownloadTask(
                        new ConcreteMutableObservableFuture(), this, channelId, dayOffset, key, output
                )
        );
        return output;
    }

    public final void complete(String channelId, int dayOffset, EntryIndex index, boolean store) {
        String key;
        // Fails when called on the main thread; the download task calls it from the executor.
        ThreadGuard.instance.assertNotMainThread();
        if (store) {
            this.cache.putEntry(channelId, dayOffset, index);
        }
        key = channelId + "_" + dayOffset;
        // Observers are called while the lock is held, and the key is removed afterwards so a
        // later request downloads again.
        synchronized (this.inFlight) {
            List<ResultObserver<EntryIndex>> observers = this.inFlight.get(key);
            if (observers != null) {
                for (ResultObserver<EntryIndex> observer : observers) {
                    observer.onResult(index);
                }
            }
            this.inFlight.remove(key);
        }
    }

    public final void fail(String channelId, int dayOffset, Throwable error) {
        Throwable cause = ResponseUtils.unwrapError(error);
        // The unwrapped cause is checked for a 304, but the waiters receive the original error.
        if (cause instanceof ApiException) {
            Response response = ((ApiException) cause).getResponse();
            // a 304 answer is served from the cache when an entry is there
            if (response != null && response.code() == 304) {
                EntryIndex entry = this.cache.getEntry(channelId, dayOffset);
                if (entry != null) {
                    // false keeps the entry just read from the cache from being written back.
                    complete(channelId, dayOffset, entry, false);
                    return;
                }
            }
        }
        String key = channelId + "_" + dayOffset;
        synchronized (this.inFlight) {
            List<ResultObserver<EntryIndex>> observers = this.inFlight.get(key);
            if (observers != null) {
                for (ResultObserver<EntryIndex> observer : observers) {
                    observer.onResult(error);
                }
            }
            this.inFlight.remove(key);
        }
    }
}
