package ads.identifier.binder;

import android.os.Parcel;

/**
 * Booleans travel through a binder Parcel as an int: 1 for true, 0 for false.
 */
public final class ParcelCodec {

    private ParcelCodec() {
    }

    /**
     * Any non-zero int reads as true.
     */
    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }
}
