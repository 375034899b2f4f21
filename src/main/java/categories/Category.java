/*
 * Holds one category as an immutable value: a required id and title, an optional parent id,
 * scheme, level and image URL, an adult flag, a facet count, and two MediaCounts tallies for media
 * groups and media items. Every field is a reference type, so any of them may be null when built
 * directly; only the JSON adapter insists on id and title. equals and hashCode cover all ten
 * fields, delegating to MediaCounts for the two tallies.
 */
package categories;

import kotlin.jvm.internal.Intrinsics;

public final class Category {

    /**
     * Read from and written to the JSON key "id", not "categoryId".
     */
    public final String categoryId;
    public final String title;
    public final String parentId;
    public final String scheme;
    /**
     * Three-state: null when the JSON omits the flag or sets it to null.
     */
    public final Boolean isAdult;
    public final String level;
    public final String imageUrl;
    /**
     * Boxed so a missing count is null rather than 0.
     */
    public final Integer facetCount;
    public final MediaCounts mediaGroupCounts;
    public final MediaCounts mediaItemCounts;

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getScheme() {
        return this.scheme;
    }

    /**
     * Returns the Boolean as stored, so unboxing it into a boolean throws NullPointerException
     * when the flag is null.
     */
    public final Boolean isAdult() {
        return this.isAdult;
    }

    public final String getLevel() {
        return this.level;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getFacetCount() {
        return this.facetCount;
    }

    public final MediaCounts getMediaGroupCounts() {
        return this.mediaGroupCounts;
    }

    public final MediaCounts getMediaItemCounts() {
        return this.mediaItemCounts;
    }

    /**
     * Stores arguments without checks; a Category made here may have a null id or title even
     * though the adapter rejects those.
     */
    public Category(final String categoryId, final String title, final String parentId, final String scheme, final Boolean isAdult,
                           final String level, final String imageUrl, final Integer facetCount, final MediaCounts mediaGroupCounts,
                           final MediaCounts mediaItemCounts) {

        this.categoryId = categoryId;
        this.title = title;
        this.parentId = parentId;
        this.scheme = scheme;
        this.isAdult = isAdult;
        this.level = level;
        this.imageUrl = imageUrl;
        this.facetCount = facetCount;
        this.mediaGroupCounts = mediaGroupCounts;
        this.mediaItemCounts = mediaItemCounts;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof Category)) {
                return false;
            }

            final Category category = (Category) o;
            // Fields are compared in declaration order with null-safe equality, and the first
            // mismatch ends the check.
            if (!Intrinsics.areEqual(this.categoryId, category.categoryId) || !Intrinsics.areEqual(this.title, category.title) || !Intrinsics.areEqual(this.parentId, category.parentId) || !Intrinsics.areEqual(this.scheme, category.scheme) || !Intrinsics.areEqual(this.isAdult, category.isAdult) || !Intrinsics.areEqual(this.level, category.level) || !Intrinsics.areEqual(this.imageUrl, category.imageUrl) || !Intrinsics.areEqual(this.facetCount, category.facetCount) || !Intrinsics.areEqual(this.mediaGroupCounts, category.mediaGroupCounts) || !Intrinsics.areEqual(this.mediaItemCounts, category.mediaItemCounts)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Holds the mediaItemCounts term, left at 0 when that field is null; each other field gets
        // its own local with the same rule.
        int hashCode = 0;
        final String categoryId = this.categoryId;
        int n;
        if (categoryId != null) {
            n = categoryId.hashCode();
        }
        else {
            n = 0;
        }
        final String title = this.title;
        int n2;
        if (title != null) {
            n2 = title.hashCode();
        }
        else {
            n2 = 0;
        }
        final String parentId = this.parentId;
        int n3;
        if (parentId != null) {
            n3 = parentId.hashCode();
        }
        else {
            n3 = 0;
        }
        final String scheme = this.scheme;
        int n4;
        if (scheme != null) {
            n4 = scheme.hashCode();
        }
        else {
            n4 = 0;
        }
        final Boolean isAdult = this.isAdult;
        int n5;
        if (isAdult != null) {
            n5 = isAdult.hashCode();
        }
        else {
            n5 = 0;
        }
        final String level = this.level;
        int n6;
        if (level != null) {
            n6 = level.hashCode();
        }
        else {
            n6 = 0;
        }
        final String imageUrl = this.imageUrl;
        int n7;
        if (imageUrl != null) {
            n7 = imageUrl.hashCode();
        }
        else {
            n7 = 0;
        }
        final Integer facetCount = this.facetCount;
        int n8;
        if (facetCount != null) {
            n8 = facetCount.hashCode();
        }
        else {
            n8 = 0;
        }
        final MediaCounts mediaGroupCounts = this.mediaGroupCounts;
        int n9;
        if (mediaGroupCounts != null) {
            n9 = mediaGroupCounts.hashCode();
        }
        else {
            n9 = 0;
        }
        final MediaCounts mediaItemCounts = this.mediaItemCounts;
        if (mediaItemCounts != null) {
            hashCode = mediaItemCounts.hashCode();
        }
        // Standard 31-multiplier fold over the ten field hashes in declaration order. A Category
        // with every field null hashes to 0, and reordering the terms would change every hash
        // without affecting equals.
        return ((((((((n * 31 + n2) * 31 + n3) * 31 + n4) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + n8) * 31 + n9) * 31 + hashCode;
    }

    @Override
    public String toString() {
        // Labels the first field "id", matching the JSON key rather than the field name.
        return "Category(id=" + this.categoryId + ", title=" + this.title + ", parentId=" + this.parentId + ", scheme=" + this.scheme + ", isAdult=" + this.isAdult + ", level=" + this.level + ", imageUrl=" + this.imageUrl + ", facetCount=" + this.facetCount + ", mediaGroupCounts=" + this.mediaGroupCounts + ", mediaItemCounts=" + this.mediaItemCounts + ")";
    }
}
