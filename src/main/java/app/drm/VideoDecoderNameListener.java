/*
 * ExoPlayer analytics listener that records only the name of the most recently initialized video
 * decoder; each other overridden video callback has an empty body. getDecoderName reads back
 * whatever name was stored last.
 */
package app.drm;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public final class VideoDecoderNameListener implements AnalyticsListener {
	@Override
	public void onVideoDecoderInitialized(EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
		// Overwrites rather than appends, so after a decoder switch only the newest name remains.
		this.decoderName = decoderName;
	}

	@Override
	public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) {
	}

	@Override
	public void onDroppedVideoFrames(EventTime eventTime, int droppedFrameCount, long elapsedMs) {
	}

	@Override
	public void onVideoEnabled(EventTime eventTime, com.google.android.exoplayer2.decoder.DecoderCounters counters) {
	}

	@Override
	public void onVideoDisabled(EventTime eventTime, com.google.android.exoplayer2.decoder.DecoderCounters counters) {
	}

	@Override
	public void onVideoInputFormatChanged(EventTime eventTime, com.google.android.exoplayer2.Format format, com.google.android.exoplayer2.decoder.DecoderReuseEvaluation decoderReuseEvaluation) {
	}

	@Override
	public void onVideoSizeChanged(EventTime eventTime, com.google.android.exoplayer2.video.VideoSize videoSize) {
	}

	/**
	 * Returns null until the first onVideoDecoderInitialized(EventTime, String, long, long) call.
	 */
	public final String getDecoderName() {
		return this.decoderName;
	}

	/**
	 * Public and mutable; within this class only onVideoDecoderInitialized sets it.
	 */
	public String decoderName;
}
