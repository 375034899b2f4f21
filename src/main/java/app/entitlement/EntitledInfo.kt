/*
 * EntitledInfo holds one entitlement result: an id, an entitled flag, an optional reason, optional
 * permission strings and start time, and nested media items and products. It moves between Android
 * components as a Parcelable. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always change together. toPlaybackFlags turns the
 * permission strings into a PlayerPermissions value. The companion's toErrorCode maps a reason
 * string to a string resource id. equals, hashCode and toString all cover the same seven
 * properties.
 */
package app.entitlement

import app.R
import android.os.Parcel
import android.os.Parcelable
import app.common.data.ParcelableList
import app.common.data.StringList

class EntitledInfo(
    val entitledId : String,
    val isEntitled : Boolean,
    val notEntitledReason : String?,
    val permissions : StringList?,
    val entitlementStartTime : Long?,
    val mediaItems : ParcelableList<EntitledInfo>?,
    val products : ParcelableList<EntitledProduct>?
) : Parcelable {
    /**
     * Each read mirrors a write in writeToParcel. entitledId must have been written non-null or
     * the !! throws. The int 1 becomes true and any other value false. readValue returns null for
     * a null start time that writeValue stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readParcelable(StringList::class.java.classLoader),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readParcelable(ParcelableList::class.java.classLoader),
        parcel.readParcelable(ParcelableList::class.java.classLoader)
    )

    // Without a permission list, or when everything is allowed, all playback features are granted
    fun toPlaybackFlags(allowAll: Boolean) : PlayerPermissions {
        if (allowAll || permissions == null) return PlayerPermissions(true, true, true, true)
        // Each entry is upper-cased before comparison, so "scrub", "Scrub" and "SCRUB" all grant
        // seeking; an unrecognised entry grants nothing.
        val canPause = permissions.any { it.toUpperCase() == "PAUSE" }
        val canSeek = permissions.any { it.toUpperCase() == "SCRUB" }
        val canReplayLatest = permissions.any { it.toUpperCase() == "REPLAY" }

        // The third argument is always true whatever the list holds, so an empty, non-null list
        // gives (false, false, true, false).
        return PlayerPermissions(canPause, canSeek, true, canReplayLatest)
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entitledId)
        // The Boolean is stored as 1 or 0 to match the constructor's readInt() == 1 check.
        parcel.writeInt(if (isEntitled)1 else 0)
        parcel.writeString(notEntitledReason)
        parcel.writeParcelable(permissions,0)
        // writeValue tags the value with its type, so a null entitlementStartTime survives the
        // round trip instead of turning into 0.
        parcel.writeValue(entitlementStartTime)
        parcel.writeParcelable(mediaItems,0)
        parcel.writeParcelable(products,0)
    }

    companion object CREATOR : Parcelable.Creator<EntitledInfo> {
        override fun createFromParcel(parcel: Parcel): EntitledInfo { return EntitledInfo(parcel) }
        override fun newArray(size: Int): Array<EntitledInfo?> { return arrayOfNulls(size) }

        /**
         * Returns an Android string resource id rather than a numeric error code. Matching ignores
         * case because the reason is upper-cased first, so "notPurchased" maps to the
         * not-purchased message. Null and unlisted reasons both fall through to the
         * unknown-entitlement message.
         */
        fun toErrorCode(notEntitledReason: String?): Int {
            return when (notEntitledReason?.toUpperCase()) {
                "NOREPLAYENTITLEMENT" -> R.string.error_entitlements_no_replay
                "NOTPURCHASED" -> R.string.error_entitlements_not_purchased
                "NOTTVODCAPABLE" -> R.string.error_entitlements_no_tvod
                "NOSVODENTITLEMENT" -> R.string.error_entitlements_no_svod
                "NOSTATIONENTITLEMENT" -> R.string.error_entitlements_no_station
                "DEVICECHANNELPLAYOUTNOTALLOWED" -> R.string.player_error_device_cannot_play_channel
                "REPLAYTVLISTINGBEFOREOPTIN" -> R.string.error_entitlements_replay_optim_time
                "REPLAYTVNOTOPTEDIN" -> R.string.error_entitlements_replay_no_optin
                else -> R.string.error_entitlements_unknown
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is EntitledInfo && entitledId == other.entitledId &&
                isEntitled == other.isEntitled && notEntitledReason == other.notEntitledReason &&
                permissions == other.permissions && entitlementStartTime == other.entitlementStartTime &&
                mediaItems == other.mediaItems  && products == other.products

    }

    /**
     * Folds each property in with a multiplier of 31, and null properties add 0. Objects that are
     * equal under equals therefore produce the same hash.
     */
    override fun hashCode(): Int {
        return (((((((((entitledId.hashCode() * 31) + (if (isEntitled) 1 else 0)) * 31) +
                (notEntitledReason?.hashCode()?:0)) * 31) +
                (permissions?.hashCode()?:0)) * 31) +
                (entitlementStartTime?.hashCode()?:0)) * 31 +
                (mediaItems?.hashCode()?:0)) * 31 +
                (products?.hashCode()?:0)
    }

    override fun toString(): String {
        return "EntitledInfo(id=$entitledId, entitled=$isEntitled, notEntitledReason=$notEntitledReason, " +
                "permissions=$permissions, entitlementStartTime=$entitlementStartTime, " +
                "mediaItems=$mediaItems, products=$products)"
    }
}
