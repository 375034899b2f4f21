/*
 * Supplies the lazy value behind MultiDrmSessionManager.getPlayReadyManager(). invoke() builds a
 * DefaultDrmSessionManager for C.WIDEVINE_UUID on the platform MediaDrm. It answers key and
 * provisioning requests through a WidevineLicenseCallback assembled from the owner's client,
 * license URL and token provider, plus a fetcher the owner's factory creates for a fixed URN.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import com.google.android.exoplayer2.C;

public final class PlayReadyManagerInitializer extends kotlin.jvm.internal.Lambda<DefaultDrmSessionManager> implements kotlin.jvm.functions.Function0<DefaultDrmSessionManager> {

    public final MultiDrmSessionManager owner;

    @Override
    public final DefaultDrmSessionManager invoke() {
        try {
            // Any failure, checked ones included, reaches the first caller of the getter
            // unwrapped; lazy() stores no value then, so the next access builds again.
            return new DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER).build(new WidevineLicenseCallback(MultiDrmSessionManager.getHttpClient(owner), MultiDrmSessionManager.getLicenseUrl(owner), MultiDrmSessionManager.getTokenProvider(owner), MultiDrmSessionManager.getDeviceInfo(owner).create("urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * super(0) gives the lambda an arity of zero, matching Function0.
     */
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
