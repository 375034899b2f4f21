package app.util;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionUtils {

    /** Removes the first element accepted by the matcher; returns whether one was removed. */
    public static final <T> boolean removeFirstMatching(Collection<T> collection,
            Function1<? super T, Boolean> matcher) {
        // Removal goes through the iterator, so a collection without Iterator.remove throws. Only
        // the first match is removed.
        for (Iterator<T> itr = collection.iterator(); itr.hasNext(); ) {
            if (matcher.invoke(itr.next())) {
                itr.remove();
                return true;
            }
        }

        return false;
    }
}
