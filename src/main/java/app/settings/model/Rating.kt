/*
 * Parcelable key and count pair. The parcel constructor must read the fields in the same order
 * that writeToParcel writes them.
 */
package app.settings.model

import android.os.Parcel
import android.os.Parcelable

class Rating(
    val key: String,
    val count: Int
) : Parcelable {

    /**
     * readValue returns a boxed value, and the cast to Int throws if the parcel holds null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(Int::class.java.classLoader) as Int
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeValue(count)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = object : Parcelable.Creator<Rating> {

            override fun createFromParcel(parcel: Parcel): Rating {
                return Rating(parcel)
            }

            override fun newArray(size: Int): Array<Rating?> {
                return arrayOfNulls(size)
            }
        }
    }
}
