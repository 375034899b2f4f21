package app.drm;

import android.view.Surface;

/**
 * Keeps only the most recently reported decoder name and ignores all other callbacks.
 */
public final class VideoDecoderNameListener implements com.google.android.exoplayer2.video.VideoRendererEventListener {
	@Override
	public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
		this.decoderName = decoderName;
	}

	@Override
	public void onRenderedFirstFrame(Surface surface) {
	}

	@Override
	public void onDroppedFrames(int droppedFrameCount, long elapsedMs) {
	}

	@Override
	public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
	}

	@Override
	public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters counters) {
	}

	@Override
	public void onVideoInputFormatChanged(com.google.android.exoplayer2.Format format) {
	}

	@Override
	public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
	}

	/**
	 * Returns null until the first onVideoDecoderInitialized(String, long, long) call.
	 */
	public final String getDecoderName() {
		return this.decoderName;
	}

	public String decoderName;
}
