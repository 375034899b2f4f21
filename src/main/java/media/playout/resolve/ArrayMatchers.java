/*
 * Reports whether an array shares at least one element with a set of candidate values, comparing
 * by equality. Stops at the first match, and an empty receiver gives false.
 */
package media.playout.resolve;

import kotlin.collections.ArraysKt;

public final class ArrayMatchers {
    public static final boolean containsAny(Object[] receiver, Object... values) {
        return containsAnyElement(receiver, values);
    }

    public static final <T> boolean containsAnyElement(T[] receiver, T... values) {
        for (T t : receiver) {
            if (ArraysKt.contains(values, t)) {
                return true;
            }
        }
        return false;
    }
}
