/*
 * Immutable pair of two flags, widevine and playready, with equality, hashing and text built from
 * both.
 */
package app.drm;

public final class SupportedDrmConfig {
    @Override
    public boolean equals(Object other) {
        // Identity returns true at once; otherwise only another SupportedDrmConfig with both flags
        // equal matches.
        if (this != other) {
            if (other instanceof SupportedDrmConfig) {
                SupportedDrmConfig supportedDRMConfig = (SupportedDrmConfig) other;
                if (widevine == supportedDRMConfig.widevine) {
                    if (playready == supportedDRMConfig.playready) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int widevineBit = widevine ? 1 : 0;
        // Each flag maps to 0 or 1, so the hash is widevine*31 + playready: (true,false) gives 31,
        // (true,true) gives 32 and (false,true) gives 1.
        int result = (widevineBit != 0 ? 1 : widevineBit) * 31;
        int playreadyBit = playready ? 1 : 0;
        return result + (playreadyBit == 0 ? playreadyBit : 1);
    }

    @Override
    public String toString() {
        return "SupportedDRMConfig(widevine=" + widevine + ", playready=" + playready + ")";
    }

    public final boolean getPlayready() {
        return playready;
    }

    public final boolean getWidevine() {
        return widevine;
    }

    public SupportedDrmConfig(boolean widevine, boolean playReady) {
        this.widevine = widevine;
        this.playready = playReady;
    }

    public final boolean widevine;
    public final boolean playready;
}
