package app.drm;

import android.os.Handler;

import c.g.b.a.n.v;

/**
 * Wraps the delegate and changes what b() returns, based on fast mode and on the bytes counted so
 * far.
 */
public final class BandwidthMeter implements c.g.b.a.n.e_2, v {

	public final c.g.b.a.n.l_2 delegate = new c.g.b.a.n.l_2();
	public long bytesTransferred;
	public boolean fastModeEnabled;

	private final long THRESHOLD_SIZE = 12582912L;

	@Override
	public void a(Handler eventHandler, c.g.b.a.n.e_2.a_2 eventListener) {
		delegate.a(eventHandler, eventListener);
	}

	@Override
	public void a(c.g.b.a.n.e_2.a_2 eventListener) {
		delegate.a(eventListener);
	}

	@Override
	public long b() {
		// Fast mode puts a ceiling on the delegate's value instead of a floor, and it ignores the
		// byte count.
		if (fastModeEnabled) {
			return Math.min(2796204L, delegate.b());
		}
		long estimate = delegate.b();
		if (bytesTransferred < THRESHOLD_SIZE) {
			// until 12 MB have been transferred, the estimate has a higher floor
			return Math.max(estimate, 6990508L);
		}
		// Past the threshold a lower floor applies, and it stays in force from then on.
		return Math.max(estimate, 1398102L);
	}

	public final long getBitrateEstimate() {
		return delegate.b();
	}

	@Override
	public void a(c.g.b.a.n.g_2 source, c.g.b.a.n.j_2 dataSpec, boolean isNetwork) {
		delegate.a(source, dataSpec, isNetwork);
	}

	@Override
	public void a(c.g.b.a.n.g_2 source, c.g.b.a.n.j_2 dataSpec, boolean isNetwork, int bytesLoaded) {
		// Every reported chunk is counted before it is forwarded. The count is never reset, so the
		// lower floor is permanent once reached.
		bytesTransferred += (long) bytesLoaded;
		delegate.a(source, dataSpec, isNetwork, bytesLoaded);
	}

	@Override
	public void c(c.g.b.a.n.g_2 source, c.g.b.a.n.j_2 dataSpec, boolean isNetwork) {
		delegate.c(source, dataSpec, isNetwork);
	}

	@Override
	public void b(c.g.b.a.n.g_2 source, c.g.b.a.n.j_2 dataSpec, boolean isNetwork) {
		delegate.b(source, dataSpec, isNetwork);
	}

	@Override
	public v a() {
		return this;
	}

	public final void setFastModeEnabled(boolean fastModeEnabled) {
		this.fastModeEnabled = fastModeEnabled;
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(i.f.b.g_2 marker) {
			this();
		}
	}

	static {
		new Companion(null);
	}
}
