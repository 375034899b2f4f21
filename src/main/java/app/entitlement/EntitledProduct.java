/*
 * Holds one product entry: a required id, an optional entitlement end time and an optional
 * entitled flag. It supports Android parcelling and value equality. writeToParcel and the Parcel
 * constructor must keep the order id, entitlementEnd, isEntitled. The nested
 * EntitledProductCreator is the Creator that Android looks up through CREATOR.
 */
package app.entitlement;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EntitledProduct implements Parcelable {
    /**
     * The null argument selects the marker constructor, which only delegates to the plain one.
     */
    public static final EntitledProductCreator CREATOR = new EntitledProductCreator(null);
    public final String id;
    public final Long entitlementEnd;
    public final Boolean isEntitled;

    public EntitledProduct(String id, Long entitlementEnd, Boolean isEntitled) {
        this.id = id;
        this.entitlementEnd = entitlementEnd;
        this.isEntitled = isEntitled;
    }

    public final Long getEntitlementEnd() {
        return this.entitlementEnd;
    }

    public final Boolean getIsEntitled() {
        return this.isEntitled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        // writeValue keeps a type tag with each value, so a null end time or flag survives the
        // round trip as null.
        parcel.writeValue(this.entitlementEnd);
        parcel.writeValue(this.isEntitled);
    }

    public EntitledProduct(Parcel parcel) {
        // The id must be present or requireNonNull throws. The two optional values go through
        // asLong and asBoolean, so a null stays null instead of failing a cast.
        this(requireNonNull(parcel.readString()), asLong(parcel.readValue(Long.TYPE.getClassLoader())),
                asBoolean(parcel.readValue(Boolean.TYPE.getClassLoader())));
    }

    // Fails like Kotlin's "!!" when the id is missing from the parcel.
    private static String requireNonNull(String value) {
        if (value == null) {
            // throwNpe always throws; the throw null after it only marks the branch as ending.
            Intrinsics.throwNpe();
            throw null;
        }
        return value;
    }

    // Values of any other type are read as null.
    private static Long asLong(Object value) {
        return value instanceof Long ? (Long) value : null;
    }

    /**
     * Same rule as asLong, applied to the entitled flag.
     */
    private static Boolean asBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : null;
    }

    @Override
    public int describeContents() {
        // Nothing in the parcel is a file descriptor, so no content flags are set.
        return 0;
    }

    public static final class EntitledProductCreator implements Parcelable.Creator<EntitledProduct> {
        public EntitledProductCreator() {
        }

        @Override
        public EntitledProduct createFromParcel(Parcel parcel) {
            return new EntitledProduct(parcel);
        }

        @Override
        public EntitledProduct[] newArray(int size) {
            return new EntitledProduct[size];
        }

        public EntitledProductCreator(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Identity shortcut first, then null-safe comparison of all three fields through
            // Intrinsics.areEqual.
            return (obj instanceof EntitledProduct) && Intrinsics.areEqual(this.id, ((EntitledProduct) obj).id) && Intrinsics.areEqual(this.entitlementEnd, ((EntitledProduct) obj).entitlementEnd) && Intrinsics.areEqual(this.isEntitled, ((EntitledProduct) obj).isEntitled);
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.id;
        int i2 = 0;
        // Field-order 31-multiplier hash, with 0 for null. For example, id and end time null with
        // isEntitled TRUE gives (0*31+0)*31 + 1231 = 1231, since Boolean.TRUE hashes to 1231.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Long l = this.entitlementEnd;
        int hashCode2 = (hashCode + (l != null ? l.hashCode() : 0)) * 31;
        Boolean bool = this.isEntitled;
        if (bool != null) {
            i2 = bool.hashCode();
        }
        return hashCode2 + i2;
    }

    @Override
    public String toString() {
        return "EntitledProduct(id=" + this.id + ", entitlementEnd=" + this.entitlementEnd + ", isEntitled="
                + this.isEntitled + ")";
    }
}
