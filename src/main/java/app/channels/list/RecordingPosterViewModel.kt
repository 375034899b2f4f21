/*
 * Adapts a Recording into a poster tile, using its cacheKey as both channelId and key, with fixed
 * badge text and no selection; focusable defaults to false only when the description is "single".
 */
package app.channels.list

import app.image.ImageUrl
import app.model.recording.Recording

class RecordingPosterViewModel(
  title: String?,
  subtitle: String?,
  item: ImageUrl,
  val position: Int,
  val duration: Int,
  val recording: Recording,
  focusable: Boolean = recording.description != "single",
) : PosterViewModel(
  title = title,
  subtitle = subtitle,
  enabled = true,
  focusable = focusable,
  selected = false,
  channelId = recording.cacheKey,
  item = item,
  badgeText = "network-recording",
  key = recording.cacheKey,
  sticky = false) {

  /**
   * Adds position to the channelId check, so one recording at two positions counts as two items.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as RecordingPosterViewModel
    if (channelId != other.channelId) return false
    if (position != other.position) return false
    return true
  }

  /**
   * Both fields in equals feed the hash, so equal objects still hash equally.
   */
  override fun hashCode(): Int {
    return channelId.hashCode() + position
  }
}
