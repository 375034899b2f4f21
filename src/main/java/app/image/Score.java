/*
 * Immutable pair of name and value strings with value-based equality, hashing and a readable
 * toString; ScoreJsonAdapter converts it to and from a JSON object with the same two keys.
 */
package app.image;

import kotlin.jvm.internal.Intrinsics;

/**
 * Name and value of a score.
 */
public final class Score {
    public final String name;
    public final String value;

    public Score(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Two scores are equal when both fields match, with Intrinsics.areEqual treating two null
        // fields as equal.
        if (this != o) {
            if (o instanceof Score) {
                Score other = (Score) o;
                if (Intrinsics.areEqual(name, other.name) && Intrinsics.areEqual(value, other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Null fields hash as 0, so a score with a null name and value "a" hashes to
        // "a".hashCode(), which is 97.
        int result = (name != null ? name.hashCode() : 0) * 31;
        String value = this.value;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Score(name=" + name + ", value=" + value + ")";
    }
}
