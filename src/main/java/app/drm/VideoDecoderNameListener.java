package app.drm;

import android.view.Surface;

/**
 * Keeps only the most recently reported decoder name and ignores all other callbacks.
 */
public final class VideoDecoderNameListener implements c.g.b.a.p.s {
	@Override
	public void a(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
		this.decoderName = decoderName;
	}

	@Override
	public void a(Surface surface) {
	}

	@Override
	public void a(int droppedFrameCount, long elapsedMs) {
	}

	@Override
	public void a(c.g.b.a.c.e_2 counters) {
	}

	@Override
	public void b(c.g.b.a.c.e_2 counters) {
	}

	@Override
	public void a(c.g.b.a.q format) {
	}

	@Override
	public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
	}

	/**
	 * Returns null until the first a(String, long, long) call.
	 */
	public final String getDecoderName() {
		return this.decoderName;
	}

	public String decoderName;
}
