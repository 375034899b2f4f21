/*
 * Holds one movie or series hit as an immutable value, with id and title expected to be present
 * and the other fields possibly null. MoviesAndSeriesSearchResultAdapter builds it from JSON, and
 * MoviesAndSeriesSearchResultList groups many of them. toString, hashCode and equals all work over
 * the same seven fields, so two results with the same data behave as one in maps and in list
 * equality.
 */
package app.content;

import app.guide.model.Image;
import categories.Category;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MoviesAndSeriesSearchResult {
    /**
     * Typed as nullable, but the adapter in this package throws before construction when id or
     * title is absent from the JSON, so parsed instances carry both.
     */
    public final String id;

    public final String title;

    public final List<Image> images;

    public final String year;

    public final String groupType;

    public final Boolean isBestMatch;

    public final List<Category> categories;

    static {
        // Creates a Companion and discards it; the Companion has no members, so this does nothing
        // beyond loading that class.
        new Companion((DefaultConstructorMarker) null);
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final String getYear() {
        return this.year;
    }

    public final String getGroupType() {
        return this.groupType;
    }

    /**
     * Returns the boxed flag as stored; null means the JSON value was null or absent, so callers
     * must check before unboxing.
     */
    public final Boolean isBestMatch() {
        return this.isBestMatch;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MoviesAndSeriesSearchResult(String id, String title, List<Image> images, String year, String groupType, Boolean isBestMatch, List<Category> categories) {
        this.id = id;
        this.title = title;
        this.images = images;
        this.year = year;
        this.groupType = groupType;
        this.isBestMatch = isBestMatch;
        this.categories = categories;
    }

    @Override
    public String toString() {
        return "MoviesAndSeriesSearchResult(id=" + this.id + ", title=" + this.title + ", images=" + this.images + ", year=" + this.year + ", groupType=" + this.groupType + ", isBestMatch=" + this.isBestMatch + ", categories=" + this.categories + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as (previous + fieldHash) * 31, using 0 for a null
        // field, with no multiply after categories; int overflow wraps silently. Objects that are
        // equal by equals get the same result because both methods use the same seven fields.
        String text = this.id;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<Image> imageList = this.images;
        result = (result + (imageList != null ? imageList.hashCode() : 0)) * 31;
        text = this.year;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.groupType;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Boolean bestMatch = this.isBestMatch;
        result = (result + (bestMatch != null ? bestMatch.hashCode() : 0)) * 31;
        List<Category> categoryList = this.categories;
        return result + (categoryList != null ? categoryList.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Compares field by field with Intrinsics.areEqual, which treats two nulls as equal; null
        // or an instance of another type gives false.
        if (this != other) {
            if (other instanceof MoviesAndSeriesSearchResult) {
                MoviesAndSeriesSearchResult result = (MoviesAndSeriesSearchResult) other;
                if (Intrinsics.areEqual(this.id, result.id) && Intrinsics.areEqual(this.title, result.title) && Intrinsics.areEqual(this.images, result.images) && Intrinsics.areEqual(this.year, result.year) && Intrinsics.areEqual(this.groupType, result.groupType) && Intrinsics.areEqual(this.isBestMatch, result.isBestMatch) && Intrinsics.areEqual(this.categories, result.categories)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
