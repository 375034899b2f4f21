/*
 * Wraps a single channel id string, mapped to the JSON key channel_id, as a value object. Equality
 * and hash come from the string alone, and a null id hashes to 0.
 */
package app.frequency.model;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class FrequencyChannelId {

    @Json(name = "channel_id")
    public final String channelId;

    public FrequencyChannelId(@Json(name = "channel_id") String channelId) {
        this.channelId = channelId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Any object of another type, including a null argument, is unequal.
            if (!(obj instanceof FrequencyChannelId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.channelId, ((FrequencyChannelId) obj).channelId)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.channelId;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "FrequencyChannelId(channelId=" + this.channelId + ")";
    }
}
