/*
 * Parcelable pair of settings: a mutable activity opt-in flag and an optional recommendation
 * opt-in flag that may be null. The @Json names map the fields to the activity_opt_in and
 * recommendation_opt_in keys. writeToParcel and the Parcel constructor keep the same two-field
 * order, so instances survive a parcel round trip.
 */
package app.frequency.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FrequencyOptInSettings implements Parcelable {

    @Json(name = "activity_opt_in")
    public boolean activityOptIn;

    @Json(name = "recommendation_opt_in")
    public final Boolean recommendationOptIn;

    public static final Creator<FrequencyOptInSettings> CREATOR;

    static {
        new Companion(null);
        CREATOR = new FrequencyOptInSettingsCreator();
    }

    public FrequencyOptInSettings(@Json(name = "activity_opt_in") boolean activityOptIn,
                                  @Json(name = "recommendation_opt_in") Boolean recommendationOptIn) {
        this.activityOptIn = activityOptIn;
        this.recommendationOptIn = recommendationOptIn;
    }

    public final boolean getActivityOptIn() {
        return activityOptIn;
    }

    public final Boolean getRecommendationOptIn() {
        return recommendationOptIn;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Stored as an int, 1 for true and 0 for false, and the reader treats only 1 as true.
        parcel.writeInt(activityOptIn ? 1 : 0);
        // writeValue keeps a null recommendation flag, which a plain int could not represent.
        parcel.writeValue(recommendationOptIn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FrequencyOptInSettings(Parcel parcel) {
        this(
                1 == parcel.readInt(),
                (Boolean) parcel.readValue(Boolean.TYPE.getClassLoader())
        );
    }

    /**
     * activityOptIn feeds equals and hashCode, so changing it also changes the hash of an instance
     * already held in a hash-based collection.
     */
    public final void setActivityOptIn(boolean activityOptIn) {
        this.activityOptIn = activityOptIn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FrequencyOptInSettings)) return false;
        FrequencyOptInSettings otherSettings = (FrequencyOptInSettings) other;
        return activityOptIn == otherSettings.activityOptIn && Intrinsics.areEqual(recommendationOptIn, otherSettings.recommendationOptIn);
    }

    @Override
    public int hashCode() {
        int result = activityOptIn ? 1 : 0;
        result = 31 * result + (recommendationOptIn != null ? recommendationOptIn.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FrequencyOptInSettings(activityOptIn=" + activityOptIn + ", recommendationOptIn=" + recommendationOptIn + ")";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
