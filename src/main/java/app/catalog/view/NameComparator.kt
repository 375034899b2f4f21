/*
 * Orders items by lowercased title in the default locale; null titles sort first, and any other
 * type fails the cast.
 */
package app.catalog.view

import app.channels.list.ChannelStreamItem
import java.util.Locale

class NameComparator<T> : Comparator<T> {
  override fun compare(p0: T, p1: T): Int {
    return compareValues((p0 as ChannelStreamItem).title?.lowercase(Locale.getDefault()), (p1 as ChannelStreamItem).title?.lowercase(Locale.getDefault()))
  }
}
