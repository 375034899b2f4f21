/*
 * Models one catalog provider as a value object: five fields set once by the constructor, a getter
 * for each, and equals, hashCode and toString built over all five. equals and hashCode agree,
 * since both visit the same fields and a null field matches only another null and hashes as 0. The
 * images list is stored as the very reference passed in.
 */
package app.catalog.model;

import app.guide.model.Image;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Provider {

    public final String id;
    public final String parentId;
    public final String title;
    public final String description;
    public final List<Image> images;

    public Provider(String id, String parentId, String title, String description, List<Image> images) {
        this.id = id;
        this.parentId = parentId;
        this.title = title;
        this.description = description;
        this.images = images;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final List<Image> getImages() {
        return this.images;
    }

    public final String getParentId() {
        return this.parentId;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Provider) {
                Provider provider = (Provider) obj;
                // Two providers are equal only when all five fields match pairwise through
                // Intrinsics.areEqual. Identity is checked first, so a provider always equals
                // itself.
                if (Intrinsics.areEqual(this.id, provider.id) && Intrinsics.areEqual(this.parentId, provider.parentId) && Intrinsics.areEqual(this.title, provider.title) && Intrinsics.areEqual(this.description, provider.description) && Intrinsics.areEqual(this.images, provider.images)) {
                    return true;
                }
            }
            // Reached for null, for an object of another class, or for a Provider that differs in
            // any field.
            return false;
        }
        // Same reference: equal without comparing fields.
        return true;
    }

    public int hashCode() {
        String str = this.id;
        int i = 0;
        // Folds the fields in the order id, parentId, title, description, images, multiplying by
        // 31 before each addition and using 0 for a null field. With id "a" and the rest null the
        // running value goes 97, 3007, 93217, 2889727, 89581537.
        int hashCode = ((str != null ? str.hashCode() : 0) * 31) + (this.parentId != null ? this.parentId.hashCode() : 0);
        String str2 = this.title;
        int hashCode2 = (hashCode * 31) + (str2 != null ? str2.hashCode() : 0);
        String str3 = this.description;
        int hashCode3 = (hashCode2 * 31) + (str3 != null ? str3.hashCode() : 0);
        List<Image> list = this.images;
        if (list != null) {
            i = list.hashCode();
        }
        return (hashCode3 * 31) + i;
    }

    /**
     * Null fields print as the text null, and images prints through the list's own toString, e.g.
     * Provider(id=a, parentId=null, ...).
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Provider(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", parentId=");
        stringBuilder.append(this.parentId);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", images=");
        stringBuilder.append(this.images);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

}
