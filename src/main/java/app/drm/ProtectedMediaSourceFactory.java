package app.drm;

import app.drm.license.LicenseManager;
import app.drm.resolve.SignedUriBuilder;

import k.J;

public final class ProtectedMediaSourceFactory extends c.g.b.a.n.o.a_2 {
	public final J dataSourceFactory;
	public final String userAgent;
	public final BandwidthMeter bandwidthMeter;
	public final LicenseManager keyProvider;
	public final SignedUriBuilder keyResolver;
	public final boolean rewriteRequests;
	public final k.l_2 listener;

	public ProtectedMediaSourceFactory(J dataSourceFactory, String userAgent, BandwidthMeter bandwidthMeter, LicenseManager keyProvider, SignedUriBuilder keyResolver, boolean rewriteRequests, k.l_2 listener) {
		this.dataSourceFactory = dataSourceFactory;
		this.userAgent = userAgent;
		this.bandwidthMeter = bandwidthMeter;
		this.keyProvider = keyProvider;
		this.keyResolver = keyResolver;
		this.rewriteRequests = rewriteRequests;
		this.listener = listener;
	}

	@Override
	public c.g.b.a.n.o a(c.g.b.a.n.o.f_2 defaultRequestProperties) {
		LicenseHttpDataSource dataSource = new LicenseHttpDataSource(dataSourceFactory, userAgent, defaultRequestProperties, null,
					listener, keyProvider, keyResolver, rewriteRequests);
		dataSource.a(bandwidthMeter);
		return dataSource;
	}

	/**
	 * In the defaulting constructor, mask bit 0x20 forces rewriteRequests to true and bit 0x40
	 * replaces listener with null. Other bits are ignored.
	 */
	public ProtectedMediaSourceFactory(J dataSourceFactory, String userAgent, BandwidthMeter bandwidthMeter, LicenseManager keyProvider, SignedUriBuilder keyResolver, boolean rewriteRequests, k.l_2 listener, int mask, i.f.b.g_2 marker) {
		this(dataSourceFactory, userAgent, bandwidthMeter, keyProvider, keyResolver, (mask & 0x20) != 0 ? true : rewriteRequests, (mask & 0x40) != 0 ? null : listener);
	}
}
