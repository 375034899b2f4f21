package app.drm;

import android.os.Looper;

import app.drm.license.LicenseFetcherFactory;
import app.drm.license.LicenseManager;
import app.drm2.DrmDeviceInfo;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * Routes session requests to one of two lazily built managers, chosen from the scheme data in
 * drmInitData. It records which scheme each session came from, so release reaches the manager that
 * created it.
 */
public final class MultiDrmSessionManager implements DrmSessionManager<FrameworkMediaCrypto> {

    public static final kotlin.reflect.KProperty[] managers;
    public final kotlin.Lazy widevineLazy;
    public final kotlin.Lazy playReadyLazy;
    /**
     * Weak references keep tracked sessions from being held alive. Entries whose session was
     * collected are pruned on the next release.
     */
    public final List<kotlin.Pair<UUID, WeakReference<DrmSession<FrameworkMediaCrypto>>>> sessions;
    public final OkHttpClient httpClient;
    public final String licenseUrl;
    public final LicenseManager tokenProvider;
    public final LicenseFetcherFactory deviceInfo;
    public final SupportedDrmConfig capabilities;

    @Override
    public void releaseSession(DrmSession<FrameworkMediaCrypto> session) {
        // A session not found in the list is ignored. A matching entry is released through its
        // recorded manager and then dropped.
        Iterator<kotlin.Pair<UUID, WeakReference<DrmSession<FrameworkMediaCrypto>>>> it = this.sessions.iterator();
        while (it.hasNext()) {
            kotlin.Pair<UUID, WeakReference<DrmSession<FrameworkMediaCrypto>>> pair = it.next();
            if (pair.getSecond().get() == null) {
                it.remove();
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(pair.getSecond().get(), session)) {
                UUID uuid = pair.getFirst();
                if (kotlin.jvm.internal.Intrinsics.areEqual(uuid, C.WIDEVINE_UUID)) {
                    getPlayReadyManager().releaseSession(session);
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(uuid, C.PLAYREADY_UUID)) {
                    getWidevineManager().releaseSession(session);
                }
                it.remove();
            }
        }
    }

    public final boolean isWidevineSupported() {
        if (DrmDeviceInfo.INSTANCE.isPlayReadySupported() && this.capabilities.getPlayready()) {
            return true;
        }
        return false;
    }

    public final boolean isPlayReadySupported() {
        if (DrmDeviceInfo.INSTANCE.isWidevineSupported() && this.capabilities.getWidevine()) {
            return true;
        }
        return false;
    }

    @Override
    public DrmSession<FrameworkMediaCrypto> acquireSession(Looper looper, DrmInitData drmInitData) {
        try {
            // PlayReady is tried first. Widevine is used only when PlayReady is unsupported or has
            // no scheme data. If neither applies, the request fails with IOException wrapping
            // UnsupportedDrmException(1).
            if (isPlayReadySupported() && drmInitData.get(C.WIDEVINE_UUID) != null) {
                DrmSession<FrameworkMediaCrypto> session = getPlayReadyManager().acquireSession(looper, drmInitData);
                this.sessions.add(new kotlin.Pair<>(C.WIDEVINE_UUID, new WeakReference<>(session)));
                return session;
            } else if (!isWidevineSupported() || drmInitData.get(C.PLAYREADY_UUID) == null) {
                throw new IOException(new UnsupportedDrmException(1));
            } else {
                DrmSession<FrameworkMediaCrypto> session = getWidevineManager().acquireSession(looper, drmInitData);
                this.sessions.add(new kotlin.Pair<>(C.PLAYREADY_UUID, new WeakReference<>(session)));
                return session;
            }
        } catch (Exception e) {
            // Unsupported-DRM errors are reported as IOException; the rest pass through unchanged
            throw rethrowUnchecked(e instanceof UnsupportedDrmException ? new IOException(e) : e);
        }
    }

    @Override
    public boolean canAcquireSession(DrmInitData drmInitData) {
        // Entries are checked in order, and the first one a supported manager accepts returns
        // true. With zero entries the result is false.
        int count = drmInitData.schemeDataCount;
        for (int i = 0; i < count; i++) {
            if (isPlayReadySupported() && drmInitData.get(i).matches(C.WIDEVINE_UUID) && getPlayReadyManager().canAcquireSession(drmInitData)) {
                return true;
            }
            if (isWidevineSupported() && drmInitData.get(i).matches(C.PLAYREADY_UUID) && getWidevineManager().canAcquireSession(drmInitData)) {
                return true;
            }
        }
        return false;
    }

    public final DefaultDrmSessionManager<FrameworkMediaCrypto> getWidevineManager() {
        kotlin.Lazy lazy = this.widevineLazy;
        kotlin.reflect.KProperty property = managers[1];
        return (DefaultDrmSessionManager) lazy.getValue();
    }

    public final DefaultDrmSessionManager<FrameworkMediaCrypto> getPlayReadyManager() {
        kotlin.Lazy lazy = this.playReadyLazy;
        kotlin.reflect.KProperty property = managers[0];
        return (DefaultDrmSessionManager) lazy.getValue();
    }

     public MultiDrmSessionManager(OkHttpClient httpClient, String licenseUrl, LicenseManager tokenProvider, LicenseFetcherFactory deviceInfo, SupportedDrmConfig capabilities) {
        this.httpClient = httpClient;
        this.licenseUrl = licenseUrl;
        this.tokenProvider = tokenProvider;
        this.deviceInfo = deviceInfo;
        this.capabilities = capabilities;
        // The fields the initializers read are all assigned before this is handed to them.
        this.playReadyLazy = kotlin.LazyKt.lazy(new PlayReadyManagerInitializer(this));
        this.widevineLazy = kotlin.LazyKt.lazy(new WidevineManagerInitializer(this));
        this.sessions = new ArrayList<>();
    }

    /**
     * Static accessors let the initializer classes read private collaborators from the owner.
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

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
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
