/*
 * Gathers DRM and device facts. The static initializer probes MediaDrm once, at class load, for
 * PlayReady and Widevine support, and caches the device name and a comma-joined scheme list; the
 * getters then return those cached values. The Widevine security level and the TV checks are
 * instead queried fresh on each call.
 */
package app.drm2;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;

import app.log.LogFacade;
import app.prefs2.PrefsReader;

import com.google.android.exoplayer2.C;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DrmDeviceInfo {

    public static final DrmDeviceInfo INSTANCE;
    public static final String deviceName;
    public static final boolean playReadySupported;
    public static final boolean widevineSupported;
    public static final String supportedSchemes;

    static {
        DrmDeviceInfo drmDeviceInfo = new DrmDeviceInfo();
        INSTANCE = drmDeviceInfo;
        deviceName = Build.DEVICE;
        playReadySupported = MediaDrm.isCryptoSchemeSupported(C.PLAYREADY_UUID);
        widevineSupported = MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID);
        // This must run after both flags are set, because getSupportedSchemeList reads them. With
        // both supported it yields "playReady,widevine"; with neither it yields an empty string.
        supportedSchemes = CollectionsKt.joinToString(INSTANCE.getSupportedSchemeList(), ",", "", "", -1, "...", null);
    }

    @SuppressLint({"HardwareIds"})
    public final String getDrmDeviceId(PrefsReader prefsReader) {
        // Only reads the value stored under "drmDeviceId"; nothing here creates or saves it.
        return prefsReader.getString("drmDeviceId");
    }

    public final String getSupportedSchemesString() {
        return supportedSchemes;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final boolean isPlayReadySupported() {
        return playReadySupported;
    }

    public final int getSecurityLevelRank() {
        String level = getSecurityLevel(C.WIDEVINE_UUID);
        byte rank;
        // 2405 is "L1".hashCode()
        if (level.hashCode() == 2405 && level.equals("L1")) {
            rank = 1;
        } else {
            rank = 0;
        }
        return rank;
    }

    public final boolean isWidevineSupported() {
        return widevineSupported;
    }

    public final List<String> getSupportedSchemeList() {
        List<String> schemes = new ArrayList<>();
        if (playReadySupported) {
            schemes.add("playReady");
        }
        if (widevineSupported) {
            schemes.add("widevine");
        }
        return schemes;
    }

    public final boolean isAndroidTv(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
        boolean result = false;
        // "uimode" is the UI mode service, and 4 is the television UI mode type. Outside that mode
        // the result stays false without checking any features.
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == 4) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.hasSystemFeature("com.google.android.tv")
                    || packageManager.hasSystemFeature("android.software.leanback")
                    || packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
                result = true;
            }
        }

        return result;
    }

    @SuppressLint({"WrongConstant"})
    public final String getSecurityLevel(UUID uuid) {
        String result;
        try {
            MediaDrm mediaDrm = new MediaDrm(uuid);
            try {
                result = mediaDrm.getPropertyString("securityLevel");
            }
            finally {
                // The finally block frees the MediaDrm even when the property read throws. It uses
                // close on API 28 and up and release on older versions.
                if (Build.VERSION.SDK_INT >= 28) {
                    mediaDrm.close();
                }
                else {
                    mediaDrm.release();
                }

            }

        } catch (Throwable throwable) {
            // Any failure, including an unsupported scheme when constructing MediaDrm, is logged
            // and reported as "<unknown>" instead of being thrown.
            LogFacade.error(throwable);
            result = "<unknown>";
        }

        return result;
    }

    public final boolean isFireTv(Context context) {
        return context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }
}
