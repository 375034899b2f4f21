/*
 * Serves ExoPlayer as one DrmSessionManager in front of two DefaultDrmSessionManager instances,
 * each built lazily and used only when its guard method returns true. isPlayReadySupported() reads
 * the device and config Widevine flags and fronts getPlayReadyManager(), whose initializer builds
 * a manager for C.WIDEVINE_UUID. isWidevineSupported() reads the PlayReady flags and fronts
 * getWidevineManager(), built for C.PLAYREADY_UUID. acquireSession() picks a manager from the
 * format's scheme data and records each session weakly under a UUID, and lifecycle calls go to
 * every manager whose guard passes at that moment.
 */
package app.drm;

import android.os.Looper;

import app.drm.license.LicenseFetcherFactory;
import app.drm.license.LicenseManager;
import app.drm2.DrmDeviceInfo;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;

public final class MultiDrmSessionManager implements DrmSessionManager {

    public static final kotlin.reflect.KProperty[] managers;
    public final kotlin.Lazy widevineLazy;
    public final kotlin.Lazy playReadyLazy;
    /**
     * Weak references let sessions dropped elsewhere be collected while their entries remain until
     * releaseSession() prunes them.
     */
    public final List<kotlin.Pair<UUID, WeakReference<DrmSession>>> sessions;
    public final OkHttpClient httpClient;
    public final String licenseUrl;
    public final LicenseManager tokenProvider;
    public final LicenseFetcherFactory deviceInfo;
    public final SupportedDrmConfig capabilities;

    @Override
    public void setPlayer(Looper looper, PlayerId playerId) {
        // Only the managers a supported scheme can reach are set up, as in prepare().
        if (isPlayReadySupported()) {
            getPlayReadyManager().setPlayer(looper, playerId);
        }
        if (isWidevineSupported()) {
            getWidevineManager().setPlayer(looper, playerId);
        }
    }

    @Override
    public void prepare() {
        if (isPlayReadySupported()) {
            getPlayReadyManager().prepare();
        }
        if (isWidevineSupported()) {
            getWidevineManager().prepare();
        }
    }

    @Override
    public void release() {
        if (isPlayReadySupported()) {
            getPlayReadyManager().release();
        }
        if (isWidevineSupported()) {
            getWidevineManager().release();
        }
    }

    public void releaseSession(DrmSession session) {
        // A session not found in the list is ignored. A matching entry is released (the session
        // reports back to the manager that created it) and then dropped.
        Iterator<kotlin.Pair<UUID, WeakReference<DrmSession>>> it = this.sessions.iterator();
        while (it.hasNext()) {
            kotlin.Pair<UUID, WeakReference<DrmSession>> pair = it.next();
            // The scan covers the whole list, so entries whose session was collected are pruned
            // even when the sought session is absent.
            if (pair.getSecond().get() == null) {
                it.remove();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(pair.getSecond().get(), session)) {
                UUID uuid = pair.getFirst();
                // Both known UUIDs lead to the same release(null) call; any matching entry is
                // removed whichever branch ran.
                if (kotlin.jvm.internal.Intrinsics.areEqual(uuid, C.WIDEVINE_UUID)) {
                    session.release(null);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(uuid, C.PLAYREADY_UUID)) {
                    session.release(null);
                }
                it.remove();
            }
        }
    }

    /**
     * Both conditions must hold: the config flag cannot enable a scheme the device lacks, nor the
     * reverse.
     */
    public final boolean isWidevineSupported() {
        if (DrmDeviceInfo.INSTANCE.isPlayReadySupported() && this.capabilities.getPlayready()) {
            return true;
        }
        return false;
    }

    /**
     * Evaluated afresh on each call rather than cached.
     */
    public final boolean isPlayReadySupported() {
        if (DrmDeviceInfo.INSTANCE.isWidevineSupported() && this.capabilities.getWidevine()) {
            return true;
        }
        return false;
    }

    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        DrmInitData drmInitData = format.drmInitData;
        // Clear content needs no session.
        if (drmInitData == null) {
            return null;
        }
        // The try lets checked exceptions leave a method whose interface declares none. Everything
        // caught goes through rethrowUnchecked, including the IOException built below, which is
        // not an UnsupportedDrmException and so leaves as it is.
        try {
            // PlayReady is tried first. Widevine is used only when PlayReady is unsupported or has
            // no scheme data. If neither applies, the request fails with IOException wrapping
            // UnsupportedDrmException(1).
            if (isPlayReadySupported() && schemeData(drmInitData, C.WIDEVINE_UUID) != null) {
                DrmSession session = getPlayReadyManager().acquireSession(eventDispatcher, format);
                // The UUID recorded is the one the scheme data matched; the weak reference keeps
                // the list from holding the session alive.
                this.sessions.add(new kotlin.Pair<>(C.WIDEVINE_UUID, new WeakReference<>(session)));
                return session;
            } else if (!isWidevineSupported() || schemeData(drmInitData, C.PLAYREADY_UUID) == null) {
                throw new IOException(new UnsupportedDrmException(1));
            } else {
                DrmSession session = getWidevineManager().acquireSession(eventDispatcher, format);
                this.sessions.add(new kotlin.Pair<>(C.PLAYREADY_UUID, new WeakReference<>(session)));
                return session;
            }
        } catch (Exception e) {
            // Unsupported-DRM errors are reported as IOException; the rest pass through unchanged
            throw rethrowUnchecked(e instanceof UnsupportedDrmException ? new IOException(e) : e);
        }
    }

    @Override
    public int getCryptoType(Format format) {
        if (format.drmInitData == null) {
            return C.CRYPTO_TYPE_NONE;
        }
        // For a protected format the answer comes from canAcquireSession(), which may build a
        // manager on the way because it asks that manager for its crypto type.
        return canAcquireSession(format) ? C.CRYPTO_TYPE_FRAMEWORK : C.CRYPTO_TYPE_UNSUPPORTED;
    }

    /**
     * Requires format.drmInitData to be non-null, as getCryptoType() checks first. Returns true at
     * the first scheme entry that a permitted manager matches and does not rate unsupported; a
     * format with no scheme entries gives false.
     */
    public boolean canAcquireSession(Format format) {
        DrmInitData drmInitData = format.drmInitData;
        int count = drmInitData.schemeDataCount;
        for (int i = 0; i < count; i++) {
            if (isPlayReadySupported() && drmInitData.get(i).matches(C.WIDEVINE_UUID) && getPlayReadyManager().getCryptoType(format) != C.CRYPTO_TYPE_UNSUPPORTED) {
                return true;
            }
            if (isWidevineSupported() && drmInitData.get(i).matches(C.PLAYREADY_UUID) && getWidevineManager().getCryptoType(format) != C.CRYPTO_TYPE_UNSUPPORTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first call builds the manager through WidevineManagerInitializer and may throw whatever
     * that build throws; later calls return the same instance.
     */
    public final DefaultDrmSessionManager getWidevineManager() {
        kotlin.Lazy lazy = this.widevineLazy;
        kotlin.reflect.KProperty property = managers[1];
        return (DefaultDrmSessionManager) lazy.getValue();
    }

    public final DefaultDrmSessionManager getPlayReadyManager() {
        kotlin.Lazy lazy = this.playReadyLazy;
        kotlin.reflect.KProperty property = managers[0];
        return (DefaultDrmSessionManager) lazy.getValue();
    }

     /**
      * The client, URL, token provider and factory are not used here directly; the two
      * initializers read them back through the static accessors below when a manager is first
      * built.
      */
     public MultiDrmSessionManager(OkHttpClient httpClient, String licenseUrl, LicenseManager tokenProvider, LicenseFetcherFactory deviceInfo, SupportedDrmConfig capabilities) {
        this.httpClient = httpClient;
        this.licenseUrl = licenseUrl;
        this.tokenProvider = tokenProvider;
        this.deviceInfo = deviceInfo;
        this.capabilities = capabilities;
        // Kotlin's lazy() runs each initializer under a lock and keeps the first successful
        // result, so every later call shares the same manager.
        this.playReadyLazy = kotlin.LazyKt.lazy(new PlayReadyManagerInitializer(this));
        this.widevineLazy = kotlin.LazyKt.lazy(new WidevineManagerInitializer(this));
        this.sessions = new ArrayList<>();
    }

    /**
     * These static accessors give the initializer classes read access to the constructor
     * arguments.
     */
    public static final String getLicenseUrl(MultiDrmSessionManager $this) {
        return $this.licenseUrl;
    }

    public static final LicenseFetcherFactory getDeviceInfo(MultiDrmSessionManager $this) {
        return $this.deviceInfo;
    }

    public static final OkHttpClient getHttpClient(MultiDrmSessionManager $this) {
        return $this.httpClient;
    }

    public static final LicenseManager getTokenProvider(MultiDrmSessionManager $this) {
        return $this.tokenProvider;
    }

    /**
     * The first scheme data that matches uuid, or null when there is none.
     */
    private static DrmInitData.SchemeData schemeData(DrmInitData drmInitData, UUID uuid) {
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            if (drmInitData.get(i).matches(uuid)) {
                return drmInitData.get(i);
            }
        }
        return null;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original Throwable leaves
        // unchanged; the RuntimeException return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }

    static {
        kotlin.jvm.internal.PropertyReference1Impl widevineProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MultiDrmSessionManager.class), "widevine", "getWidevine()Lcom/google/android/exoplayer2/drm/DefaultDrmSessionManager;");
        kotlin.jvm.internal.Reflection.property1(widevineProperty);
        kotlin.jvm.internal.PropertyReference1Impl playReadyProperty = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MultiDrmSessionManager.class), "playReady", "getPlayReady()Lcom/google/android/exoplayer2/drm/DefaultDrmSessionManager;");
        kotlin.jvm.internal.Reflection.property1(playReadyProperty);
        managers = new kotlin.reflect.KProperty[]{widevineProperty, playReadyProperty};
    }

}
