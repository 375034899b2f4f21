/*
 * Holds one recording's metadata as an immutable Parcelable that extends MostRelevantEpisode.
 * Twelve of its constructor parameters are passed straight to that superclass rather than kept as
 * its own properties. Identity is by content: cacheKey concatenates ten fields at construction,
 * and equals and hashCode compare only that string. Parceling is split in two: writeToParcel
 * writes this class's fields and then delegates to the superclass, while the Parcel constructor
 * reads every field back in one fixed sequence, so both sides must stay in step.
 */
package app.model.recording

import android.os.Parcel
import android.os.Parcelable
import app.common.data.ParcelableList

/**
 * Parameters without val exist only to be forwarded to MostRelevantEpisode. startTime2, duration2
 * and seasonNumber2 are this class's own properties, separate from the startTime, duration and
 * seasonNumber passed up.
 */
class Recording(
    val recordingId: String?,
    val programId: String?,
    val title: String?,
    val channelId: String?,
    val description: String?,
    val imageUrl: String?,
    val hd: Boolean?,
    val startTime2: Long?,
    val episodeTitle: String?,
    val subtitle: String?,
    val seriesId: String?,
    val category: String?,
    val channelName: String?,
    val duration2: Long?,
    val thumbnailUrl: String?,
    val credits: MutableList<RecordingSeason>?,
    val rating: String?,
    val reference: String?,
    val series: MostRelevantEpisode?,
    val isRepeat: Boolean?,
    val ageRating: String?,
    val channelNumber: String?,
    val channel: RecordingImage?,
    val image: ParcelableList<RecordingImage>?,
    val episodeId: String?,
    val seasonNumber2: Long?,
    val synopsis: String?,
    val genres: MutableList<String>?,
    val actors: MutableList<String>?,
    val isLive: Boolean?,
    val isRestricted : Boolean?,
    episodeNumber: Long?,
    seasonNumber: Long?,
    minimumAge: Long?,
    seasonId: String?,
    endTime: Long?,
    duration: Long?,
    pinProtected: Boolean?,
    startTime: Long?,
    recordingState: String?,
    contentId: String?,
    listingId: String?,
    viewState: String?
) : MostRelevantEpisode(contentId, listingId, endTime, duration, seasonNumber, episodeNumber, startTime, seasonId, recordingState, minimumAge, pinProtected, viewState), Parcelable {
    // Key built from the identifying fields; equals and hashCode rely on it
    val cacheKey = "" + recordingId + thumbnailUrl + category + contentId + programId + channelName + channelId + subtitle + seriesId + episodeTitle

    /**
     * Returns the first non-null of recordingId, the inherited id and series' id. It throws
     * IllegalStateException only when all three are null, so callers get either a non-null String
     * or an exception.
     */
    fun requireRecordingId(): String {
        return recordingId ?: id ?: series?.id ?: throw IllegalStateException("Invalid recording: no valid recordingId available")
    }
    
    /**
     * Reads in exactly the order writeToParcel writes. The first 34 values mirror this class's
     * writes from recordingId to minimumAge, and the last nine, seasonId through viewState, must
     * match what super.writeToParcel emits. Nullable Boolean and Long go through readValue with
     * as?, so a written null comes back as null, and a value of another type also yields null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.createTypedArrayList(RecordingSeason.CREATOR),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MostRelevantEpisode::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(RecordingImage::class.java.classLoader),
        parcel.readParcelable(ParcelableList::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Recording
        // Every field outside cacheKey is ignored, such as title, startTime2 or isLive. For
        // example, recordingId "r1" with the other nine key fields null gives a key starting
        // "r1nullnull", since string concatenation renders null as "null".
        return (cacheKey == other.cacheKey)
    }

    /**
     * Hashing the same string that equals compares keeps hashCode consistent with equals, so
     * instances behave correctly as set members and map keys.
     */
    override fun hashCode(): Int {
        return cacheKey.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordingId)
        parcel.writeString(programId)
        parcel.writeString(title)
        parcel.writeString(channelId)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeValue(hd)
        parcel.writeValue(startTime2)
        parcel.writeString(episodeTitle)
        parcel.writeString(subtitle)
        parcel.writeString(seriesId)
        parcel.writeString(category)
        parcel.writeString(channelName)
        parcel.writeValue(duration2)
        parcel.writeString(thumbnailUrl)
        // writeTypedList pairs with createTypedArrayList(RecordingSeason.CREATOR) in the Parcel
        // constructor, and a null list reads back as null.
        parcel.writeTypedList(credits)
        parcel.writeString(rating)
        parcel.writeString(reference)
        // writeParcelable records the object's class name, so the matching readParcelable can
        // recreate series, channel and image, including a null value.
        parcel.writeParcelable(series, flags)
        parcel.writeValue(isRepeat)
        parcel.writeString(ageRating)
        parcel.writeString(channelNumber)
        parcel.writeParcelable(channel, flags)
        parcel.writeParcelable(image, flags)
        parcel.writeString(episodeId)
        parcel.writeValue(seasonNumber2)
        parcel.writeString(synopsis)
        // writeStringList pairs with createStringArrayList, which returns null for a list written
        // as null.
        parcel.writeStringList(genres)
        parcel.writeStringList(actors)
        parcel.writeValue(isLive)
        parcel.writeValue(isRestricted)
        parcel.writeValue(episodeNumber)
        parcel.writeValue(seasonNumber)
        parcel.writeValue(minimumAge)
        // Superclass fields go last, after minimumAge, which is the position where the Parcel
        // constructor expects them.
        super.writeToParcel(parcel, flags)
    }

    /**
     * 0 declares that the flattened contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recording> = RecommendationFeedParcelCreator()
    }
}
