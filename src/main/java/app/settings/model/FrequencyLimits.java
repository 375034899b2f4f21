/*
 * Holds three optional display limits, an item cap and two flags. Each is nullable, so an absent
 * JSON field stays distinguishable from false or zero. It can travel through an Android Parcel:
 * writeToParcel writes the three values in order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FrequencyLimits implements Parcelable {

    @Json(name = "max_items")
    public final Integer maxItems;

    @Json(name = "is_replay")
    public final Boolean isReplay;

    public final Boolean expandable;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public FrequencyLimits(@Json(name = "max_items") Integer maxItems, @Json(name = "is_replay") Boolean isReplay, Boolean expandable) {
        this.maxItems = maxItems;
        this.isReplay = isReplay;
        this.expandable = expandable;
    }

    public final Boolean getExpandable() {
        return this.expandable;
    }

    public final Integer getMaxItems() {
        return this.maxItems;
    }

    public final Boolean getIsReplay() {
        return this.isReplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue stores a type tag with each value, so nulls survive the round trip. This
        // field order must match the reads in the Parcel constructor.
        parcel.writeValue(this.maxItems);
        parcel.writeValue(this.isReplay);
        parcel.writeValue(this.expandable);
    }

    public static final Parcelable.Creator<FrequencyLimits> CREATOR = new FrequencyLimitsCreator();

    public FrequencyLimits(Parcel parcel) {
        // Each readValue consumes one tagged value, in the order maxItems, isReplay, expandable.
        this(
                (Integer) parcel.readValue(Integer.TYPE.getClassLoader()),
                (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader()),
                (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader())
        );
    }

    static {
        new Companion(null);
    }
}
