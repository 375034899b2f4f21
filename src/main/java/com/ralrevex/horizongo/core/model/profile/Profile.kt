package com.ralrevex.horizongo.core.model.profile

import android.os.Parcel
import android.os.Parcelable
import app.personalization.PersonalizationProfile

/**
 * The part of a personalization profile that screens hand to each other in an intent: its id, name,
 * colour name and whether it is the shared profile.
 */
class Profile(val id: String?, val name: String?, val color: String?, val shared: Boolean?) : Parcelable {

    constructor(profile: PersonalizationProfile) : this(profile.profileId, profile.name, profile.colour, profile.shared)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(color)
        dest.writeValue(shared)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            // Reads the fields back in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel) = Profile(source.readString(), source.readString(),
                source.readString(), source.readValue(Boolean::class.java.classLoader) as Boolean?)

            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }
    }
}
