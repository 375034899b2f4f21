/*
 * Runnable that downloads one channel's program schedule for one day offset, sharing one download
 * among concurrent requests for the same key. Each task first registers its waiter in the
 * repository's in-flight map under the map's lock; only the task that created the entry makes the
 * network call, and it ends through the repository's complete or fail, which notify every listed
 * waiter and remove the key. The task's own future gets Unit when run finishes, or the error if
 * run throws outside the download.
 */
package app.epg.schedule;

import app.auth.session.ApiException;
import app.epg.cache.EntryIndex;
import app.net.response.ResponseUtils;
import app.net.response.ThrowableUtils;
import app.schedule.ChannelSchedule;
import app.schedule.ProgramListing;
import app.schedule.ProgramSchedule;
import com.media.tv.app.data.schedule.ProgramStationScheduleItem;
import app.observable.ResultObserver;
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import kotlin.Unit;
import okhttp3.Response;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProgramScheduleDownloadTask implements Runnable {
    /**
     * Signals that the task ran: it gets Unit at the end of run, or the throwable if run throws.
     */
    public final ConcreteMutableObservableFuture future;
    public final ProgramScheduleRepository repository;
    public final String channelId;
    public final int dayOffset;
    public final String cacheKey;
    /**
     * Observer added to the in-flight list for the key; it receives the schedule index or the
     * error.
     */
    public final ConcreteMutableObservableFuture waiter;

    public ProgramScheduleDownloadTask(
            ConcreteMutableObservableFuture future, ProgramScheduleRepository repository, String channelId, int i, String str, ConcreteMutableObservableFuture observableFuture) {
        this.future = future;
        this.repository = repository;
        this.channelId = channelId;
        this.dayOffset = i;
        this.cacheKey = str;
        this.waiter = observableFuture;
    }

    @Override
    public final void run() {
        Call<ProgramSchedule> call;
        try {
            ConcreteMutableObservableFuture completion = this.future;
            // Names the worker thread after the key, for example EPG download abc_2.
            Thread currentThread = Thread.currentThread();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("EPG download ");
            stringBuilder.append(this.cacheKey);
            currentThread.setName(stringBuilder.toString());
            String cacheKey = this.cacheKey;
            boolean first = false;
            // only the first request for a key downloads; later ones wait for its result
            synchronized (ProgramScheduleRepository.getInFlight(this.repository)) {
                // An existing list means a download for this key is under way, so this waiter
                // joins it and the task does nothing more.
                List inFlight = (List) ProgramScheduleRepository.getInFlight(this.repository).get(cacheKey);
                if (inFlight != null) {
                    inFlight.add(this.waiter);
                } else {
                    first = true;
                    // Creating the list makes this task the downloader; later tasks for the key
                    // append to it until complete or fail removes it.
                    ProgramScheduleRepository.getInFlight(this.repository).put(cacheKey, kotlin.collections.CollectionsKt.mutableListOf(new ResultObserver[]{this.waiter}));
                }
            }
            if (first) {
                try {
                    // The cache's last update time for this channel and day is sent formatted as
                    // an HTTP date, so the service can answer 304; with nothing cached, null is
                    // sent.
                    Long updatedAt = ProgramScheduleRepository.getCache(this.repository).getUpdatedAt(this.channelId, this.dayOffset);
                    call = ProgramScheduleRepository.getScheduleService(this.repository).getProgramSchedules(
                                    this.channelId,
                                    this.dayOffset,
                                    updatedAt != null ? ResponseUtils.formatHttpDate(updatedAt.longValue()) : null);
                    retrofit2.Response<ProgramSchedule> retrofitResponse = call.execute();
                    ProgramSchedule response = retrofitResponse.body();
                    // A 304 has no body, so a minimal 304 response is built into an ApiException;
                    // fail then gives the waiters the cached entry, or the error if the cache
                    // holds none.
                    if (retrofitResponse.code() == 304) {
                        Response.Builder builder = new Response.Builder();
                        builder.request(call.request());
                        builder.code(304);
                        builder.protocol(retrofitResponse.raw().protocol());
                        builder.message("Not modified");
                        Response httpResponse = builder.build();
                        ProgramScheduleRepository.completeWithError(
                                repository, channelId, dayOffset,
                                new ApiException("Not modified", null, null, null, httpResponse, null));
                    } else if (response == null) {
                        Response.Builder builder = new Response.Builder();
                        builder.request(call.request());
                        builder.code(500);
                        builder.protocol(retrofitResponse.raw().protocol());
                        builder.message("Internal server error");
                        Response httpResponse = builder.build();
                        ProgramScheduleRepository.completeWithError(repository, channelId, dayOffset,
                                new ApiException("No data", null, null, null, httpResponse, null));
                    } else {
                        // Maps each channel id to its schedule items; channels without an id are
                        // skipped, and listings lacking a start or end time are dropped.
                        Map map = new HashMap();
                        Iterable entries = response.getEntries();
                        if (entries != null) {
                            for (ChannelSchedule channel : (Iterable<ChannelSchedule>) entries) {
                                if (channel.getChannelId() != null) {
                                    Collection arrayList = new ArrayList(channel.getListings().size());
                                    for (ProgramListing listing : (List<ProgramListing>) channel.getListings()) {
                                        ProgramStationScheduleItem item;
                                        if (listing.getStartTime() != null && listing.getEndTime() != null) {
                                            item = new ProgramStationScheduleItem(listing, channel.getChannelId());
                                        } else {
                                            item = null;
                                        }
                                        if (item != null) {
                                            arrayList.add(item);
                                        }
                                    }
                                    map.put(channel.getChannelId(), arrayList);
                                }
                            }
                        }
                        // Passing true stores the new index in the cache before the waiters are
                        // notified.
                        ProgramScheduleRepository.completeWithResult(this.repository, this.channelId, this.dayOffset,
                                new EntryIndex(response.getTimestamp(), map, response.getTimestamp()), true);
                    }
                    // Closes the raw response when no body was parsed, which covers the 304 and
                    // empty cases.
                    if (response == null) {
                        ThrowableUtils.closeQuietly(retrofitResponse.raw());
                    }
                } catch (Throwable th) {
                    // Any failure in the cache lookup, the request or in parsing reaches the
                    // waiters through fail, which also clears the key.
                    ProgramScheduleRepository.completeWithError(repository, channelId, dayOffset, th);
                }
            }
            // Reached by downloading and waiting tasks alike, marking this run as finished.
            completion.onResult(Unit.INSTANCE);
        } catch (Throwable th2) {
            // Only errors outside the download block land here, such as from naming the thread or
            // registering the waiter.
            this.future.onResult(th2);
        }
    }
}
