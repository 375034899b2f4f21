/*
 * Mutable holder for one merged-future slot: the data plus a set flag that tells an assigned null
 * apart from no value yet.
 */
package app.observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableEntry {

    public Object  data;
    public boolean set;

    public MutableEntry() {
        this(null, false, 3, null);
    }

    /**
     * Constructor with Kotlin-style defaults. Bit 1 of flag replaces data with null, and bit 2
     * replaces set with false. The no-argument constructor passes 3, so both defaults apply.
     */
    public MutableEntry(Object data, boolean set, int flag, DefaultConstructorMarker marker) {
        if ((flag & 1) != 0) {
            data = null;
        }
        if ((flag & 2) != 0) {
            set = false;
        }
        this.data = data;
        this.set = set;
    }

    public MutableEntry(Object data, boolean set) {
        this.data = data;
        this.set = set;
    }

    public final Object getData() {
        return data;
    }

    public final boolean isSet() {
        return set;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setSet(boolean set) {
        this.set = set;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof MutableEntry) {
            MutableEntry other = (MutableEntry) object;
            // Two entries are equal when their data match under Intrinsics.areEqual, where two
            // nulls count as equal, and their set flags match.
            if (Intrinsics.areEqual(data, other.data) && set == other.set) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        Object dataValue = data;
        // The hash is 31 times the data hash, plus 1 when set. For example, data hashing to 2 with
        // set true gives 62 + 1 = 63, and an unset entry with null data gives 0.
        int hash = 31 * (dataValue == null ? 0 : dataValue.hashCode());
        int setBit = set ? 1 : 0;
        return hash + (setBit != 0 ? 1 : setBit);
    }

    @Override
    public String toString() {
        return "MutableEntry(data=" + data + ", set=" + set + ')';
    }
}
