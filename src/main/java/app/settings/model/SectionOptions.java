/*
 * Four nullable options, a Boolean player flag, an alternate URI string, an Integer item cap and a
 * feed id string, that can be read from JSON and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order, because a Parcel is read back in sequence with no field names. Both paths keep nulls
 * intact.
 */
package app.settings.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SectionOptions implements Parcelable {
    /**
     * Android rebuilds instances through this public static CREATOR, which the Parcelable contract
     * requires.
     */
    public static final app.settings.model.SectionOptions.SectionOptionsCreator CREATOR = new app.settings.model.SectionOptions.SectionOptionsCreator((DefaultConstructorMarker)null);

    public final Boolean getHasPlayer() {
        return this.hasPlayer;
    }

    public final String getAlternativeJalretoUri() {
        return this.alternativeJalretoUri;
    }

    public final Integer getMaxItems() {
        return this.maxItems;
    }

    public final String getCodFeedId() {
        return this.codFeedId;
    }

    public SectionOptions(@Json(name = "has_player") Boolean hasPlayer, @Json(name = "alternative_jalreto_uri") String alternativeJalretoUri, @Json(name = "max_items") Integer maxItems,  String codFeedId) {
        this.hasPlayer = hasPlayer;
        this.alternativeJalretoUri = alternativeJalretoUri;
        this.maxItems = maxItems;
        this.codFeedId = codFeedId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel parcel, int flags) {
        // writeValue is used for the boxed Boolean and Integer because it records a type tag and
        // accepts null, where the primitive writers would need a non-null value.
        parcel.writeValue(this.hasPlayer);
        parcel.writeString(this.alternativeJalretoUri);
        parcel.writeValue(this.maxItems);
        parcel.writeString(this.codFeedId);
    }

    @Json(name = "has_player")
    public final Boolean hasPlayer;
    @Json(name = "alternative_jalreto_uri")
    public final String alternativeJalretoUri;
    @Json(name = "max_items")
    public final Integer maxItems;
    public final String codFeedId;

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping any two reads would
     * misalign every later field.
     */
    public SectionOptions( Parcel parcel) {
        // Values that are not of the expected type are read as null.
        Object hasPlayerValue = parcel.readValue(boolean.class.getClassLoader());
        // A stored null also fails the instanceof test, so it comes back as null rather than
        // causing a cast error.
        this.hasPlayer = hasPlayerValue instanceof Boolean ? (Boolean) hasPlayerValue : null;
        this.alternativeJalretoUri = parcel.readString();
        Object maxItemsValue = parcel.readValue(int.class.getClassLoader());
        this.maxItems = maxItemsValue instanceof Integer ? (Integer) maxItemsValue : null;
        this.codFeedId = parcel.readString();
    }

    public static final class SectionOptionsCreator implements Parcelable.Creator<SectionOptions> {
        @Override
        public app.settings.model.SectionOptions createFromParcel(Parcel parcel) {
            return new app.settings.model.SectionOptions(parcel);
        }

        @Override
        public app.settings.model.SectionOptions[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill.
            return new app.settings.model.SectionOptions[size];
        }

        public SectionOptionsCreator() {
        }

        public SectionOptionsCreator(DefaultConstructorMarker marker) {
            this();
        }
    }
}
