package app.drm;

import c.g.b.a.o.y;
import app.drm.license.LicenseManager;
import app.drm.resolve.SignedUriBuilder;

import k.J;

/**
 * HTTP data source that can pass each request URI through the key resolver before opening it.
 */
public final class LicenseHttpDataSource extends c.g.b.a.e.b.a_2 {
	public final LicenseManager keyProvider;
	public final SignedUriBuilder keyResolver;
	public final boolean rewriteRequests;

	public LicenseHttpDataSource(J client, String userAgent, c.g.b.a.n.o.f_2 defaultRequestProperties, y<String> contentTypePredicate, k.l_2 listener, LicenseManager keyProvider, SignedUriBuilder keyResolver, boolean rewriteRequests) {
		super(client, userAgent, contentTypePredicate, listener, defaultRequestProperties);
		this.keyProvider = keyProvider;
		this.keyResolver = keyResolver;
		this.rewriteRequests = rewriteRequests;
	}

	/**
	 * The resolver gets the spec's field a and the key provider, and its result is passed to
	 * dataSpec.a(...).
	 */
	public final c.g.b.a.n.j_2 withResolvedKey(c.g.b.a.n.j_2 dataSpec) {
		return dataSpec.a(keyResolver.buildSignedUri(dataSpec.a, keyProvider));
	}

	@Override
	public long a(c.g.b.a.n.j_2 dataSpec) throws c.g.b.a.n.o.c_2 {
		// With rewriting off, the spec is opened unchanged and the resolver is never called.
		if (rewriteRequests) {
			return super.a(withResolvedKey(dataSpec));
		}
		return super.a(dataSpec);
	}
}
