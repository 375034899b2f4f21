/*
 * Value holder for the image shown behind a login failure message, with equality, hash and string
 * form all based on that single image field.
 */
package c.i.a.a.h.J.login;

import app.image.ImageUrl;

import kotlin.jvm.internal.Intrinsics;

public final class BootstrapLoginFailedModel {

    public final ImageUrl backgroundImg;

    public BootstrapLoginFailedModel(ImageUrl imageUrl) {
        this.backgroundImg = imageUrl;
    }

    public final ImageUrl getBackgroundImg() {
        return this.backgroundImg;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            // The comparison is null-safe, so two instances whose images are both null are equal.
            return (obj instanceof BootstrapLoginFailedModel) && Intrinsics.areEqual(this.backgroundImg, ((BootstrapLoginFailedModel) obj).backgroundImg);
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        ImageUrl imageUrl = this.backgroundImg;
        // A null image hashes to 0, which matches equals treating two null images as equal.
        if (imageUrl != null) {
            return imageUrl.hashCode();
        }
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        return "BootstrapLoginFailedModel(backgroundImg=" + this.backgroundImg + ")";
    }
}
