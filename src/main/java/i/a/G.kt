@file:JvmName("G")

package i.a

/**
 * One shared empty instance serves every key and value type; it holds no entries.
 */
fun <K, V> a(): Map<K, V> = emptyMap()
fun <K, V> c(vararg pairs: Pair<K, V>): MutableMap<K, V> = LinkedHashMap<K, V>(a(pairs.size)).apply { a(pairs) }
/**
 * Pairs are put in order, so a repeated key keeps its last value.
 */
fun <K, V> a(vararg pairs: Pair<K, V>): HashMap<K, V> = HashMap<K, V>(a(pairs.size)).apply { a(pairs) }
fun <K, V> b(map: Map<K, V>): Map<K, V> =
        when (map.size) {
            0 -> a()
            1 -> a(map.entries.first().toPair())
            else -> map
        }

fun <K, V> b(vararg pairs: Pair<K, V>): Map<K, V> =
        if (pairs.size > 0) pairs.a(LinkedHashMap(a(pairs.size))) else a()

/**
 * Sizes the map to hold expectedSize entries under a 0.75 load factor without rehashing. For
 * example, 6 gives 8, and 6/8 = 0.75, while 2 gives 3. From 2^30 up the table cannot grow, so the
 * largest Int is used.
 */
fun a(expectedSize: Int): Int = when {
    expectedSize < 3 -> expectedSize + 1
    expectedSize < 1073741824 -> expectedSize + expectedSize / 3
    else -> Int.MAX_VALUE // any large value
}

fun <K, V> MutableMap<in K, in V>.a(pairs: Array<out Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

fun <K, V> MutableMap<in K, in V>.a(pairs: Iterable<Pair<K, V>>) {
    for ((key, value) in pairs) {
        put(key, value)
    }
}

/**
 * Returns a new map containing all key-value pairs from the given collection of pairs.
 *
 * The returned map preserves the entry iteration order of the original collection.
 */
fun <K, V> a(pairs: Iterable<Pair<K, V>>): Map<K, V> {
    when {
        pairs is Collection -> return when (pairs.size) {
            0 -> a()
            // A List is indexed directly, so no iterator is created.
            1 -> a(if (pairs is List<Pair<K, V>>) pairs[0] else pairs.iterator().next())
            else -> pairs.a(LinkedHashMap<K, V>(a(pairs.size)))
        }
        else -> return b(pairs.a(LinkedHashMap<K, V>()))
    }
}

public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.a(destination: M): M {
    destination.a(this)
    return destination
}

public fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.a(destination: M): M {
    destination.a(this)
    return destination
}
