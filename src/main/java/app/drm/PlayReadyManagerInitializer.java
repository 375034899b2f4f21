package app.drm;

import c.g.b.a.d.l_2;
import c.g.b.a.d.u;

import java.util.HashMap;

/**
 * Lazy factory for the manager behind playReadyLazy. It uses the same callback class as the
 * Widevine initializer, and only the ID passed to create differs.
 */
public final class PlayReadyManagerInitializer extends i.f.b.l_2<l_2<u>> implements i.f.a.a_2<l_2<u>> {

    public final MultiDrmSessionManager owner;

    @Override
    public final l_2<u> invoke() {
        try {
            return l_2.a(new WidevineLicenseCallback(MultiDrmSessionManager.getHttpClient(owner), MultiDrmSessionManager.getLicenseUrl(owner), MultiDrmSessionManager.getTokenProvider(owner), MultiDrmSessionManager.getDeviceInfo(owner).create("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")), (HashMap) null);
        } catch (Throwable thrown) {
            // invoke() declares no checked exceptions, so checked failures are rethrown unchanged
            // instead of being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    public PlayReadyManagerInitializer(MultiDrmSessionManager multiDrmSessionManager) {
        super(0);
        this.owner = multiDrmSessionManager;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
