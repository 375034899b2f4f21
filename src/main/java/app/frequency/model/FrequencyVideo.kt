/*
 * FrequencyVideo is a video record that Moshi maps from JSON, with @Json giving the snake_case
 * field names. It is also Parcelable. The parcel constructor reads eleven values in the same order
 * writeToParcel writes them. Title and description travel as their plain text and are wrapped in
 * HtmlText again when read, and the publish date travels as a Serializable. The companion's
 * imageSpecForWidth picks an image-size spec string for a requested width.
 */
package app.frequency.model

import android.os.Parcel
import android.os.Parcelable
import app.json2.HtmlText
import com.squareup.moshi.Json
import java.util.Date

data class FrequencyVideo(
        @Json(name = "video_id") val videoId: String,
        val title: HtmlText,
        val channel : FrequencyChannel?,
        val resolution: String,
        @Json(name = "media_type") val mediaType: String,
        val description: HtmlText,
        val duration: Long,
        val source: String,
        @Json(name = "image_url") val imageUrl: String,
        @Json(name = "media_url") val mediaUrl: String,
        @Json(name = "date_publish") val datePublished: Date
) : FrequencyBase(videoId), Parcelable {
        /**
         * Every string read is forced non-null with !!, so a null written by mistake throws here.
         * Only channel may be null, via readParcelable.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                HtmlText(parcel.readString()!!),
                parcel.readParcelable(FrequencyChannel::class.java.classLoader),
                parcel.readString()!!,
                parcel.readString()!!,
                HtmlText(parcel.readString()!!),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date)

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(videoId)
                // Only the text of HtmlText is stored; the constructor rebuilds the wrapper from
                // it.
                parcel.writeString(title.text)
                parcel.writeParcelable(channel, 0)
                parcel.writeString(resolution)
                parcel.writeString(mediaType)
                parcel.writeString(description.text)
                parcel.writeLong(duration)
                parcel.writeString(source)
                parcel.writeString(imageUrl)
                parcel.writeString(mediaUrl)
                // The Date is read back with readSerializable and cast, so this write must stay a
                // Serializable.
                parcel.writeSerializable(datePublished)
        }

        companion object CREATOR : Parcelable.Creator<FrequencyVideo> {
                override fun createFromParcel(parcel: Parcel): FrequencyVideo = FrequencyVideo(parcel)
                override fun newArray(size: Int): Array<FrequencyVideo?> = arrayOfNulls(size)

                /**
                 * Thresholds are checked from the largest down, and each chosen preset is 16:9. A
                 * width of 700 gives 960w540h, exactly 640 gives 640w360h, and anything above
                 * 1280, such as 2500, is capped at 1920w1080h. Zero or negative widths get
                 * 256w144h.
                 */
                fun imageSpecForWidth(size: Int) : String {
                        return when {
                          size > 1280 -> "video_image=1920w1080h,solid,rectangle"
                          size > 960 -> "video_image=1280w720h,solid,rectangle"
                          size > 640 -> "video_image=960w540h,solid,rectangle"
                          size > 480 -> "video_image=640w360h,solid,rectangle"
                          size > 256 -> "video_image=480w270h,solid,rectangle"
                          else -> "video_image=256w144h,solid,rectangle"
                        }
                }
        }
}
