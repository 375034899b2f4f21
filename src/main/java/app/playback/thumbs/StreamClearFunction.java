/*
 * Given Settings, computes a resume position from the stored playback fields and starts a
 * ClearStreamsTask on the owner's executor. It returns a future that the task completes. The task
 * reads these fields again to build its PlaybackRecording from mediaItemId, listingId and
 * recordingId.
 */
package app.playback.thumbs;

import app.rating2.ResumePositionCalculator;
import app.settings.model.Settings;

import app.observable.ObservableFuture;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.Executor;

public final class StreamClearFunction extends Lambda<ObservableFuture<Unit>> implements Function1<Settings, ObservableFuture<Unit>> {
	public final String mediaItemId;

	public final Long position;

	public final String recordingId;

	public final String listingId;

	public final Long startOffset;

	public final Long endOffset;

	public final Long fallbackPosition;

	public final ThumbsPlaybackCache owner;

	@Override
	public final ObservableFuture<Unit> invoke(Settings it) {
		// series is true whenever a mediaItemId is present.
		boolean series = this.mediaItemId != null;
		// Offsets count only when a recording or listing is identified. With recordingId and
		// listingId both null, startOffset and endOffset are passed as null whatever their values,
		// so 300 and 1200 become null, null.
		boolean noIds = this.recordingId == null && this.listingId == null;
		Long startOffset = noIds?null:this.startOffset;
		noIds = this.recordingId == null && this.listingId == null;
		Long endOffset = noIds?null:this.endOffset;
		Long resumePoint = ResumePositionCalculator.INSTANCE.resumePosition(it, series, this.position, startOffset, endOffset, this.fallbackPosition);
		Executor executor = ThumbsPlaybackCache.getExecutor(this.owner);
		// The task completes this future on whatever thread the executor runs it.
		ConcreteMutableObservableFuture future = new ConcreteMutableObservableFuture();
		Runnable r = (Runnable)(new ClearStreamsTask(future, this, resumePoint));
		executor.execute(r);
		return (ObservableFuture)future;
	}

	public StreamClearFunction(ThumbsPlaybackCache owner, String mediaItemId, Long position, String recordingId, String listingId, Long startOffset, Long endOffset, Long fallbackPosition) {
	super(1);
	this.owner = owner;
	this.mediaItemId = mediaItemId;
	this.position = position;
	this.recordingId = recordingId;
	this.listingId = listingId;
	this.startOffset = startOffset;
	this.endOffset = endOffset;
	this.fallbackPosition = fallbackPosition;
	}
}
