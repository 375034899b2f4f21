/*
 * Repository for scrubber thumbnails and stream clearing. Thumbnail files are fetched through the
 * inherited cache, keyed by request URL, and mapped to CueThumbnailLookup. Clearing streams closes
 * the ready condition, loads Settings and hands the work to StreamClearFunction, which runs
 * ClearStreamsTask on the executor. That task holds lock during the network call and reopens ready
 * when done.
 */
package app.playback.thumbs;

import android.os.ConditionVariable;

import app.jalreto.SettingsCache;
import app.bookmarks.BookmarkSource;
import app.media.CueThumbnailLookup;

import app.observable.ObservableFuture;

import com.ralrevex.horizongo.core.webservice.PlaybackWebService;
import com.squareup.moshi.Moshi;

import dagger.Lazy;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.Executor;

import com.google.android.exoplayer2.text.Subtitle;

public final class ThumbsPlaybackCache extends CachedRepository {

	public final Executor executor;

    public final SettingsCache cache;

	public final PlaybackWebService playbackService;

	public final Lazy<BookmarkSource> thumbsStore;

	/**
	 * Monitor held by ClearStreamsTask around the clear call, so clear calls from separate tasks
	 * run one at a time.
	 */
	public final Object lock;

	/**
	 * Created open (true), so the first clearStreamsAndFetch passes block without waiting.
	 */
	public final ConditionVariable ready;

	static {
		new Companion(null);
	}

	public ThumbsPlaybackCache(Moshi moshi, Executor executor, PlaybackController playerCallbacks, PlaybackWebService playbackService, Lazy<BookmarkSource> thumbsStore, SettingsCache cache) {
		super(moshi, playerCallbacks);
		this.executor = executor;
		this.playbackService = playbackService;
		this.thumbsStore = thumbsStore;
		this.cache = cache;
		this.lock = new Object();
		boolean initialValue = true;
		this.ready = new ConditionVariable(initialValue);
		// Registers the "thumbs" cache used by loadScrubberThumbs, with maxSize 2.
		this.registerCache("thumbs", 2);
	}

	public static final Lazy getThumbsStore(ThumbsPlaybackCache playbackCache) {
		return playbackCache.thumbsStore;
	}

	public static final Object getLock(ThumbsPlaybackCache playbackCache) {
		return playbackCache.lock;
	}

	public static final Executor getExecutor(ThumbsPlaybackCache playbackCache) {
		return playbackCache.executor;
	}

	public static final PlaybackWebService getPlaybackService(ThumbsPlaybackCache playbackCache) {
		return playbackCache.playbackService;
	}

	public final ConditionVariable getReady() {
		return this.ready;
	}

	public final ObservableFuture<CueThumbnailLookup> loadScrubberThumbs(String scrubberUrl) {
		// The key is the scrubber request's URL, so a repeat call for the same URL returns the
		// stored lookup without a new request.
		return fetchCachedByRequest("thumbs", Subtitle.class, this.playbackService.getScrubberFile(scrubberUrl), ThumbsMapper.INSTANCE);
	}

	// Passes null for every argument whose bit is set in mask.
	public static ObservableFuture clearStreamsAndFetchDefaults(ThumbsPlaybackCache playbackCache, String mediaItemId, String listingId, String recordingId, Long fallbackPosition, Long startOffset, Long endOffset, Long position, int mask, Object unused) {
	// Bits follow parameter order, from mediaItemId (1) to position (64). For example, mask 5
	// nulls mediaItemId and recordingId. The unused argument is ignored.
	if ((mask & 1) != 0) {
		mediaItemId = (String)null;
	}

	if ((mask & 2) != 0) {
		listingId = (String)null;
	}

	if ((mask & 4) != 0) {
		recordingId = (String)null;
	}

	if ((mask & 8) != 0) {
		fallbackPosition = (Long)null;
	}

	if ((mask & 16) != 0) {
		startOffset = (Long)null;
	}

	if ((mask & 32) != 0) {
		endOffset = (Long)null;
	}

	if ((mask & 64) != 0) {
		position = (Long)null;
	}

	return playbackCache.clearStreamsAndFetch(mediaItemId, listingId, recordingId, fallbackPosition, startOffset, endOffset, position);
	}

	public final ObservableFuture<Unit> clearStreamsAndFetch(String mediaItemId, String listingId, String recordingId, Long fallbackPosition, Long startOffset, Long endOffset, Long position) {
		// waits at most 1 ms for a pending clear, then marks a new one as running
		this.ready.block(1L);
		// If the previous clear is still running after the 1 ms wait, this one proceeds anyway.
		// The condition then stays closed until a task reopens it.
		this.ready.close();
	// Argument order differs from this method's: the constructor takes position second and
	// recordingId before listingId.
	return this.cache.getSettings().flatMap(new StreamClearFunction(this, mediaItemId, position, recordingId, listingId, startOffset, endOffset, fallbackPosition));
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
