/*
 * Forwards listener registration and transfer events to a DefaultBandwidthMeter while keeping its
 * own running byte count. It then clamps the delegate's bitrate estimate: fast mode applies a
 * ceiling, and otherwise a floor applies that drops once enough bytes have arrived. It returns
 * itself as its transfer listener, so a data source that adds it feeds both the counter and the
 * delegate. getReportedBitrate exposes the delegate's value without clamping.
 */
package app.drm;

import android.os.Handler;

import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Wraps the delegate and changes what getBitrateEstimate() returns, based on fast mode and on the bytes counted so
 * far.
 */
public final class BandwidthMeter implements com.google.android.exoplayer2.upstream.BandwidthMeter, TransferListener {

	/**
	 * Source of every raw estimate; getBitrateEstimate clamps it, getReportedBitrate returns it as
	 * is.
	 */
	public final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter delegate = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter.Builder(null).build();
	/**
	 * Running total from onBytesTransferred; nothing here resets it, so once past THRESHOLD_SIZE
	 * the lower floor applies for this meter's lifetime.
	 */
	public long bytesTransferred;
	/**
	 * When true, getBitrateEstimate caps the estimate instead of applying a floor.
	 */
	public boolean fastModeEnabled;

	/**
	 * 12 * 1048576 bytes, compared against bytesTransferred.
	 */
	private final long THRESHOLD_SIZE = 12582912L;

	@Override
	public void addEventListener(Handler eventHandler, com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener eventListener) {
		delegate.addEventListener(eventHandler, eventListener);
	}

	@Override
	public void removeEventListener(com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener eventListener) {
		delegate.removeEventListener(eventListener);
	}

	@Override
	public long getBitrateEstimate() {
		if (fastModeEnabled) {
			// Fast mode only caps: a delegate estimate of 5,000,000 is returned as 2796204, while
			// 1,000,000 passes through unchanged.
			return Math.min(2796204L, delegate.getBitrateEstimate());
		}
		long estimate = delegate.getBitrateEstimate();
		if (bytesTransferred < THRESHOLD_SIZE) {
			// until 12 MB have been transferred, the estimate has a higher floor
			return Math.max(estimate, 6990508L);
		}
		// Past the threshold the floor is lower: an estimate of 800,000 reports 1398102, while one
		// of 4,000,000 reports itself.
		return Math.max(estimate, 1398102L);
	}

	/**
	 * Unclamped delegate estimate, unaffected by fast mode or the byte count.
	 */
	public final long getReportedBitrate() {
		return delegate.getBitrateEstimate();
	}

	@Override
	public void onTransferInitializing(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
		delegate.onTransferInitializing(source, dataSpec, isNetwork);
	}

	@Override
	public void onBytesTransferred(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork, int bytesLoaded) {
		// Adds to the threshold counter, then forwards so the delegate's own estimate also
		// updates.
		bytesTransferred += (long) bytesLoaded;
		delegate.onBytesTransferred(source, dataSpec, isNetwork, bytesLoaded);
	}

	@Override
	public void onTransferEnd(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
		delegate.onTransferEnd(source, dataSpec, isNetwork);
	}

	@Override
	public void onTransferStart(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
		delegate.onTransferStart(source, dataSpec, isNetwork);
	}

	@Override
	public TransferListener getTransferListener() {
		// Returns this meter rather than the delegate, so transfer events routed through it still
		// reach the byte counter.
		return this;
	}

	public final void setFastModeEnabled(boolean fastModeEnabled) {
		this.fastModeEnabled = fastModeEnabled;
	}

	/**
	 * Holds no members besides constructors; the static initializer creates one instance and
	 * discards it.
	 */
	public static final class Companion {
		public Companion() {
		}

		public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		new Companion(null);
	}
}
