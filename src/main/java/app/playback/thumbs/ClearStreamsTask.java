/*
 * Runnable that performs the stream-clear call and completes a mutable future with Unit on
 * success, or with the thrown error. The call runs under the owner's lock. Afterwards, whether it
 * succeeded or failed, the owner's ready condition is reopened and bookmarks are refreshed.
 */
package app.playback.thumbs;

import app.bookmarks.BookmarkSource;
import app.playback.recording.PlaybackRecording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

public final class ClearStreamsTask implements Runnable {
	public final ConcreteMutableObservableFuture future;

	public final StreamClearFunction owner;

	public final Long timeout;

	@Override
	public final void run() {
		try {
			ConcreteMutableObservableFuture future = this.future;

			try {
				synchronized (ThumbsPlaybackCache.getLock(this.owner.owner)) {
					PlaybackRecording recording = new PlaybackRecording(this.owner.mediaItemId, this.owner.listingId, this.owner.recordingId, this.timeout);
					ThumbsPlaybackCache.getPlaybackService(this.owner.owner).clearStreams(recording).execute();
				}
			} finally {
				this.owner.owner.getReady().open();
				BookmarkSource bookmarkSource = (BookmarkSource)ThumbsPlaybackCache.getThumbsStore(this.owner.owner).get();
				bookmarkSource.updateBookmarks(false);
			}

			Unit response = Unit.INSTANCE;
			future.onResult(response);
		} catch (Throwable error) {
			this.future.onResult(error);
		}

	}

	public ClearStreamsTask(ConcreteMutableObservableFuture future, StreamClearFunction owner, Long timeout) {
	this.future = future;
	this.owner = owner;
	this.timeout = timeout;
	}
}
