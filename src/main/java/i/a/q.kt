/*
 * Provides in-place bulk edits on mutable collections: removing or retaining elements by
 * predicate, and adding or retaining elements from another iterable. Predicate removal takes one
 * of two paths. RandomAccess lists are compacted by index, and everything else goes through its
 * iterator's remove. The flag predicateResultToRemove chooses which predicate result drops an
 * element: true for remove-if and false for retain-if.
 */
@file:JvmName("q")

package i.a

import java.util.RandomAccess

/**
 * Removes elements for which the predicate is true. This resolves to the more specific list
 * overload below, so RandomAccess lists take the compacting path.
 */
fun <T> MutableList<T>.a(predicate: (T) -> Boolean): Boolean = a(predicate, true)

/**
 * Needs an iterator that supports remove, and returns true if any element was dropped.
 */
fun <T> MutableIterable<T>.a(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    var result = false
    val each = iterator()
    while (each.hasNext()) {
        if (predicate(each.next()) == predicateResultToRemove) {
            each.remove()
            result = true
        }
    }
    return result
}

/**
 * A Collection argument goes straight to addAll. Other iterables are added one by one, and the
 * result is true if any add changed this collection.
 */
fun <T> MutableCollection<in T>.a(elements: Iterable<T>): Boolean {
    if (elements is Collection) return addAll(elements)
    var result = false
    for (element in elements) if (add(element)) result = true
    return result
}
fun <T> MutableCollection<in T>.a(elements: Array<out T>): Boolean = addAll(elements.asList())
fun <T> MutableCollection<in T>.b(elements: Iterable<T>): Boolean {
    // A non-collection iterable is copied to a list first so that retainAll receives a Collection.
    return retainAll(elements as? Collection<T> ?: elements.toList())
}


/**
 * Retains only the elements of this [MutableIterable] that match the given [predicate].
 * @return `true` if any elements were removed.
 */
fun <T> MutableIterable<T>.a(predicate: (T) -> Boolean): Boolean {
    return this.a(predicate, false)
}


fun <T> MutableList<T>.a(predicate: (T) -> Boolean, predicateResultToRemove: Boolean): Boolean {
    if (this !is RandomAccess) {
        // The cast picks the iterator overload. Without it, the call would resolve back to this
        // method and recurse.
        return (this as MutableIterable<T>).a(predicate, predicateResultToRemove)
    }
    var writeIndex: Int = 0;

    // Example: removing evens from [1,2,3,4] keeps 1 at index 0 and copies 3 to index 1, which
    // leaves writeIndex at 2.
    for (readIndex in 0..lastIndex) {
        val element = this[readIndex]
        // write elements that aren't to be removed
        if (predicate(element) != predicateResultToRemove) {
            if (writeIndex != readIndex)
                this[writeIndex] = element

            writeIndex++
        }
    }

    if (writeIndex < size) {
        // Trailing slots are removed from the end so no elements shift; in the example, indices 3
        // and then 2 go, giving [1,3].
        for (removeIndex in lastIndex downTo writeIndex)
            removeAt(removeIndex)
        return true
    }

    return false
}
