/*
 * Holds the list of FrequencyCategory values from a feed response as a plain value object.
 * Equality and hashing depend only on that list, so two feeds whose lists are equal element by
 * element under List.equals are interchangeable as map keys or set members. A null list hashes to
 * 0.
 */
package app.frequency.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FrequencyCategoryFeed {

    public final List<FrequencyCategory> categories;

    public FrequencyCategoryFeed(List<FrequencyCategory> categories) {
        this.categories = categories;
    }

    public final List<FrequencyCategory> getCategories() {
        return this.categories;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FrequencyCategoryFeed) {
                FrequencyCategoryFeed frequencyCategoryFeed = (FrequencyCategoryFeed) o;
                if (Intrinsics.areEqual(this.categories, frequencyCategoryFeed.categories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<FrequencyCategory> list = this.categories;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "FrequencyCategoryFeed(categories=" + this.categories + ")";
    }
}
