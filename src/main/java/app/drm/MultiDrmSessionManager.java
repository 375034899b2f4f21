package app.drm;

import android.os.Looper;

import app.drm.license.LicenseFetcherFactory;
import app.drm.license.LicenseManager;
import app.drm2.DrmDeviceInfo;

import c.g.b.a.d.l_2;
import c.g.b.a.d.o;
import c.g.b.a.d.p;
import c.g.b.a.d.q;
import c.g.b.a.d.u;
import c.g.b.a.d.y;
import c.g.b.a.d_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import k.J;

/**
 * Routes session requests to one of two lazily built managers, chosen from the scheme data in
 * drmInitData. It records which scheme each session came from, so release reaches the manager that
 * created it.
 */
public final class MultiDrmSessionManager implements q<u> {

    public static final i.i.g_2[] managers;
    public final i.e_2 widevineLazy;
    public final i.e_2 playReadyLazy;
    /**
     * Weak references keep tracked sessions from being held alive. Entries whose session was
     * collected are pruned on the next release.
     */
    public final List<i.k_2<UUID, WeakReference<p<u>>>> sessions;
    public final J httpClient;
    public final String licenseUrl;
    public final LicenseManager tokenProvider;
    public final LicenseFetcherFactory deviceInfo;
    public final SupportedDrmConfig capabilities;

    @Override
    public void a(p<u> session) {
        // A session not found in the list is ignored. A matching entry is released through its
        // recorded manager and then dropped.
        Iterator<i.k_2<UUID, WeakReference<p<u>>>> it = this.sessions.iterator();
        while (it.hasNext()) {
            i.k_2<UUID, WeakReference<p<u>>> pair = it.next();
            if (pair.d().get() == null) {
                it.remove();
            } else if (i.f.b.k_2.a(pair.d().get(), session)) {
                UUID uuid = pair.c();
                if (i.f.b.k_2.a(uuid, d_2.d)) {
                    getPlayReadyManager().a(session);
                } else if (i.f.b.k_2.a(uuid, d_2.e)) {
                    getWidevineManager().a(session);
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
    public p<u> a(Looper looper, o drmInitData) {
        try {
            // PlayReady is tried first. Widevine is used only when PlayReady is unsupported or has
            // no scheme data. If neither applies, the request fails with IOException wrapping
            // y(1).
            if (isPlayReadySupported() && drmInitData.a(d_2.d) != null) {
                p<u> session = getPlayReadyManager().a(looper, drmInitData);
                this.sessions.add(new i.k_2<>(d_2.d, new WeakReference<>(session)));
                return session;
            } else if (!isWidevineSupported() || drmInitData.a(d_2.e) == null) {
                throw new IOException(new y(1));
            } else {
                p<u> session = getWidevineManager().a(looper, drmInitData);
                this.sessions.add(new i.k_2<>(d_2.e, new WeakReference<>(session)));
                return session;
            }
        } catch (Exception e) {
            // Unsupported-DRM errors are reported as IOException; the rest pass through unchanged
            throw rethrowUnchecked(e instanceof y ? new IOException(e) : e);
        }
    }

    @Override
    public boolean a(o drmInitData) {
        // Entries are checked in order, and the first one a supported manager accepts returns
        // true. With zero entries the result is false.
        int count = drmInitData.j;
        for (int i = 0; i < count; i++) {
            if (isPlayReadySupported() && drmInitData.a(i).a(d_2.d) && getPlayReadyManager().a(drmInitData)) {
                return true;
            }
            if (isWidevineSupported() && drmInitData.a(i).a(d_2.e) && getWidevineManager().a(drmInitData)) {
                return true;
            }
        }
        return false;
    }

    public final l_2<u> getWidevineManager() {
        i.e_2 lazy = this.widevineLazy;
        i.i.g_2 property = managers[1];
        return (l_2) lazy.getValue();
    }

    public final l_2<u> getPlayReadyManager() {
        i.e_2 lazy = this.playReadyLazy;
        i.i.g_2 property = managers[0];
        return (l_2) lazy.getValue();
    }

     public MultiDrmSessionManager(J httpClient, String licenseUrl, LicenseManager tokenProvider, LicenseFetcherFactory deviceInfo, SupportedDrmConfig capabilities) {
        this.httpClient = httpClient;
        this.licenseUrl = licenseUrl;
        this.tokenProvider = tokenProvider;
        this.deviceInfo = deviceInfo;
        this.capabilities = capabilities;
        // The fields the initializers read are all assigned before this is handed to them.
        this.playReadyLazy = i.g_2.a(new PlayReadyManagerInitializer(this));
        this.widevineLazy = i.g_2.a(new WidevineManagerInitializer(this));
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

    public static final J getHttpClient(MultiDrmSessionManager $this) {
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
        i.f.b.n_2 widevineProperty = new i.f.b.n_2(i.f.b.s.a(MultiDrmSessionManager.class), "widevine", "getWidevine()Lcom/google/android/exoplayer2/drm/DefaultDrmSessionManager;");
        i.f.b.s.a(widevineProperty);
        i.f.b.n_2 playReadyProperty = new i.f.b.n_2(i.f.b.s.a(MultiDrmSessionManager.class), "playReady", "getPlayReady()Lcom/google/android/exoplayer2/drm/DefaultDrmSessionManager;");
        i.f.b.s.a(playReadyProperty);
        managers = new i.i.g_2[]{widevineProperty, playReadyProperty};
    }

}
