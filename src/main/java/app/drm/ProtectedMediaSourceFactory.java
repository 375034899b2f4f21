/*
 * Builds HTTP data sources for ExoPlayer. Each createDataSourceInternal call makes a new
 * LicenseHttpDataSource from the stored OkHttp client, user agent, cache control, key provider,
 * resolver and rewrite flag. It then attaches the shared BandwidthMeter as that source's transfer
 * listener. Because every source made here gets the same meter, its byte count and estimate cover
 * all of them.
 */
package app.drm;

import app.drm.license.LicenseManager;
import app.drm.resolve.SignedUriBuilder;

import okhttp3.OkHttpClient;

public final class ProtectedMediaSourceFactory extends com.google.android.exoplayer2.upstream.HttpDataSource.BaseFactory {
	/**
	 * OkHttp client shared by every data source this factory creates.
	 */
	public final OkHttpClient dataSourceFactory;
	public final String userAgent;
	public final BandwidthMeter bandwidthMeter;
	public final LicenseManager keyProvider;
	public final SignedUriBuilder keyResolver;
	public final boolean rewriteRequests;
	/**
	 * OkHttp CacheControl handed to each data source's constructor; the bridge constructor can set
	 * it to null.
	 */
	public final okhttp3.CacheControl listener;

	public ProtectedMediaSourceFactory(OkHttpClient dataSourceFactory, String userAgent, BandwidthMeter bandwidthMeter, LicenseManager keyProvider, SignedUriBuilder keyResolver, boolean rewriteRequests, okhttp3.CacheControl listener) {
		this.dataSourceFactory = dataSourceFactory;
		this.userAgent = userAgent;
		this.bandwidthMeter = bandwidthMeter;
		this.keyProvider = keyProvider;
		this.keyResolver = keyResolver;
		this.rewriteRequests = rewriteRequests;
		this.listener = listener;
	}

	@Override
	public com.google.android.exoplayer2.upstream.HttpDataSource createDataSourceInternal(com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties defaultRequestProperties) {
		LicenseHttpDataSource dataSource = new LicenseHttpDataSource(dataSourceFactory, userAgent, defaultRequestProperties,
					listener, keyProvider, keyResolver, rewriteRequests);
		// Without this, the meter never gets onBytesTransferred from this source and its threshold
		// count stops growing.
		dataSource.addTransferListener(bandwidthMeter);
		return dataSource;
	}

	/**
	 * Default-argument bridge: bit 0x20 in mask replaces rewriteRequests with true, and bit 0x40
	 * replaces the cache control with null. For example, mask 0x60 gives rewriting on and no cache
	 * control, whatever values were passed.
	 */
	public ProtectedMediaSourceFactory(OkHttpClient dataSourceFactory, String userAgent, BandwidthMeter bandwidthMeter, LicenseManager keyProvider, SignedUriBuilder keyResolver, boolean rewriteRequests, okhttp3.CacheControl listener, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
		this(dataSourceFactory, userAgent, bandwidthMeter, keyProvider, keyResolver, (mask & 0x20) != 0 ? true : rewriteRequests, (mask & 0x40) != 0 ? null : listener);
	}
}
