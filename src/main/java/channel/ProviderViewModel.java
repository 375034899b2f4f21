/*
 * Value holder for one provider row: its logo image list and its name, with equality, hash and
 * text form all built from both fields.
 */
package channel;

import kotlin.jvm.internal.Intrinsics;

import app.image.ImageUrl;

import java.util.List;

public final class ProviderViewModel {
    public final List<ImageUrl> images;
    public final String name;

    public ProviderViewModel(List<ImageUrl> images, String name) {
        this.images = images;
        this.name = name;
    }

    public final List<ImageUrl> getImages() {
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        List<ImageUrl> list = this.images;
        // The hash is 31 times the images hash plus the name hash, with null counting as 0; null
        // images and a name whose hash is 5 give 5.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.name;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProviderViewModel) {
                ProviderViewModel providerViewModel = (ProviderViewModel) obj;
                // Two rows are equal when both fields are equal, and two nulls compare equal here.
                if (Intrinsics.areEqual(this.images, providerViewModel.images) && Intrinsics.areEqual(this.name, providerViewModel.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ProviderViewModel(images=" + this.images + ", name=" + this.name + ")";
    }
}
