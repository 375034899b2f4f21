/*
 * Holds one poster tile's display and state data for a selectable list.
 */
package app.channels.list

import app.image.ImageUrl

open class PosterViewModel(
  val channelId: String,
  val item: ImageUrl?,
  val title: String?,
  var selected: Boolean,
  var subtitle: String?,
  val enabled: Boolean = true,
  val focusable: Boolean = false,
  override val key: String? = null,
  val badgeText: String?,
  val sticky: Boolean
) : SelectableListItem {

  /**
   * Only channelId and exact class count, so posters differing only in title, image or selection
   * are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as PosterViewModel
    if (channelId != other.channelId) return false
    return true
  }

  override fun hashCode(): Int {
    return channelId.hashCode()
  }
}
