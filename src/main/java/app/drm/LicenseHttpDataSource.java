package app.drm;

import app.drm.license.LicenseManager;
import app.drm.resolve.SignedUriBuilder;

import okhttp3.OkHttpClient;

/**
 * HTTP data source that can pass each request URI through the key resolver before opening it.
 */
public final class LicenseHttpDataSource extends com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource {
	public final LicenseManager keyProvider;
	public final SignedUriBuilder keyResolver;
	public final boolean rewriteRequests;

	public LicenseHttpDataSource(OkHttpClient client, String userAgent, com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties defaultRequestProperties, okhttp3.CacheControl listener, LicenseManager keyProvider, SignedUriBuilder keyResolver, boolean rewriteRequests) {
		super(client, userAgent, listener, defaultRequestProperties);
		this.keyProvider = keyProvider;
		this.keyResolver = keyResolver;
		this.rewriteRequests = rewriteRequests;
	}

	/**
	 * The resolver gets the spec's uri and the key provider, and its result is passed to
	 * dataSpec.withUri(...).
	 */
	public final com.google.android.exoplayer2.upstream.DataSpec withResolvedKey(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
		return dataSpec.withUri(keyResolver.buildSignedUri(dataSpec.uri, keyProvider));
	}

	@Override
	public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException {
		// With rewriting off, the spec is opened unchanged and the resolver is never called.
		if (rewriteRequests) {
			return super.open(withResolvedKey(dataSpec));
		}
		return super.open(dataSpec);
	}
}
