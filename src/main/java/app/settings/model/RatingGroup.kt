/*
 * Parcelable rating group holding a key, a count, an enabled flag and a list of Rating items. The
 * parcel constructor reads the four values in exactly the order writeToParcel writes them, so both
 * must change together.
 */
package app.settings.model

import android.os.Parcel
import android.os.Parcelable
import app.common.data.ParcelableList

class RatingGroup(
    val key: String,
    val count: Int,
    val enabled: Boolean,
    val items: ParcelableList<Rating>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(Int::class.java.classLoader) as Int,
        1 == parcel.readInt(),
        parcel.readParcelable<ParcelableList<Rating>>(ParcelableList::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeValue(count)
        dest.writeInt(if (enabled) 1 else 0)
        // The list writes itself as a nested parcelable with flags 0.
        dest.writeParcelable(items, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RatingGroup> = object : Parcelable.Creator<RatingGroup> {

            override fun createFromParcel(parcel: Parcel): RatingGroup {
                return RatingGroup(parcel)
            }

            override fun newArray(size: Int): Array<RatingGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
