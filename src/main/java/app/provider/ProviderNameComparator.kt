/*
 * Orders objects, cast to Provider, by title lowercased in the default locale; compareValues puts
 * null titles first.
 */
package app.provider

import app.catalog.model.Provider
import java.util.Comparator
import java.util.Locale

class ProviderNameComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val a = (o1 as Provider).title?.toLowerCase(Locale.getDefault())
        val b = (o2 as Provider).title?.toLowerCase(Locale.getDefault())
        return compareValues(a, b)
    }
}
