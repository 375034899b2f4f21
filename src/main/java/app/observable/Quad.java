/*
 * Immutable value of four components, each possibly null, with structural equality, hashing and
 * printing.
 */
package app.observable;

import kotlin.jvm.internal.Intrinsics;

public final class Quad<A, B, C, D> {

    public final A first;

    public final B second;

    public final C third;

    public final D fourth;

    public Quad(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public String toString() {
        // Prints as (a, b, c, d), with no type name.
        return "(" + first + ", " + second + ", " + third + ", " + fourth + ')';
    }

    public final A getFirst() {
        return first;
    }

    public final B getSecond() {
        return second;
    }

    public final C getThird() {
        return third;
    }

    public final D getFourth() {
        return fourth;
    }

    /**
     * Two Quads are equal when each component is equal under Intrinsics.areEqual, which counts two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof Quad) {
                Quad other = (Quad) object;
                if (Intrinsics.areEqual(first, other.first) && Intrinsics.areEqual(second, other.second) &&
                        Intrinsics.areEqual(third, other.third) && Intrinsics.areEqual(fourth, other.fourth)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Components combine as ((h(a)*31 + h(b))*31 + h(c))*31 + h(d), with null hashing to 0. For
     * example, hashes 1, 2, 3, 4 give 31, then 31*33 = 1023, then 31*1026 = 31806, and finally
     * 31810.
     */
    @Override
    public int hashCode() {
        A firstValue = first;
        int h1 = 31 * (firstValue == null ? 0 : firstValue.hashCode());
        B secondValue = second;
        int h2 = 31 * (h1 + (secondValue == null ? 0 : secondValue.hashCode()));
        C thirdValue = third;
        int h3 = 31 * (h2 + (thirdValue == null ? 0 : thirdValue.hashCode()));
        D fourthValue = fourth;
        return h3 + (fourthValue == null ? 0 : fourthValue.hashCode());
    }
}
