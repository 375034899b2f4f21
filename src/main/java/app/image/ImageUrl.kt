package app.image

import android.os.Parcel
import android.os.Parcelable
import service.api.SettingsServiceProvider

class ImageUrl(private val rawUrl: String, private val isDynamic: Boolean, private val constraintsId: Int) : Parcelable {

    /**
     * Stays null until it is resolved; once set, even to an empty string, resolveUrl leaves it
     * alone.
     */
    private var resolvedUrl: String? = null

    val hasResolvedUrl: Boolean
        get() = !resolvedUrl.isNullOrEmpty()

    init {
        // Absolute URLs are used as they are
        if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
            resolvedUrl = rawUrl
        }
    }

    /**
     * Must read in the order writeToParcel writes; the resolved address read here replaces
     * whatever init set.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        1 == parcel.readInt(),
        parcel.readInt(),
    ) {
        resolvedUrl = parcel.readString()
    }

    fun resolveUrl(settingsProvider: SettingsServiceProvider) {
        if (resolvedUrl == null) {
            resolvedUrl = settingsProvider.resolveString(rawUrl)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rawUrl)
        dest.writeInt(if (isDynamic) 1 else 0)
        dest.writeInt(constraintsId)
        dest.writeString(resolvedUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * The resolved address is left out, so a resolved and an unresolved copy are equal and hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageUrl) return false
        return rawUrl == other.rawUrl && isDynamic == other.isDynamic && constraintsId == other.constraintsId
    }

    override fun hashCode(): Int {
        var result = rawUrl.hashCode()
        result = 31 * result + if (isDynamic) 1 else 0
        result = 31 * result + constraintsId
        return result
    }

    override fun toString(): String = "ImageUrl(rawUrl=$rawUrl, isDynamic=$isDynamic, constraintsId=$constraintsId)"

    fun buildUrl(width: Int, height: Int): String {
        val sizes = widthSets[constraintsId]
        return if (isDynamic) {
            (resolvedUrl ?: rawUrl).appendQuery("w" to closestWidth(width, sizes), "mode" to "box")
        } else {
            resolvedUrl ?: rawUrl
        }
    }

    /**
     * Returns the smallest entry at or above width, clamped to both ends; 1300 gives 1218 on set 0
     * and 1400 on set 1.
     */
    private fun closestWidth(width: Int, sizes: IntArray): Int {
        if (width <= sizes[0]) return sizes[0]
        if (width >= sizes[sizes.size - 1]) return sizes[sizes.size - 1]
        return sizes.first { it >= width }
    }

    companion object {
        /**
         * Both sets must stay ascending for closestWidth to pick correctly.
         */
        private val standardWidths = intArrayOf(200, 400, 600, 800, 1000, 1200, 1218)
        private val extendedWidths = intArrayOf(128, 200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 1920)
        private val widthSets = arrayOf(standardWidths, extendedWidths)

        @JvmField
        val CREATOR = ImageUrlCreator()
    }
}
