/*
 * Two-argument function bound to an ImageCollectionView that passes each (index, bitmap) pair to
 * the view's setBitmap. The owner, name and signature methods describe it to Kotlin reflection as
 * a reference to onImageLoaded(int, Bitmap).
 */
package app.ui.image;

import android.graphics.Bitmap;

import com.ralrevex.horizongo.core.view.image.ImageCollectionView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

public final class ImageLoadedFunction extends FunctionReference implements Function2 {
    public ImageLoadedFunction(ImageCollectionView imageCollectionView) {
        // Declares arity 2 and stores the view as the receiver, which onImageLoaded casts back.
        super(2, imageCollectionView);
    }

    public Object invoke(Object index, Object bitmap) {
        // index must be a Number and bitmap a Bitmap, or the casts throw ClassCastException.
        onImageLoaded(((Number) index).intValue(), (Bitmap) bitmap);
        return Unit.INSTANCE;
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ImageCollectionView.class);
    }

    public final String getName() {
        return "onImageLoaded";
    }

    public final String getSignature() {
        return "onImageLoaded(ILandroid/graphics/Bitmap;)V";
    }

    public final void onImageLoaded(int index, Bitmap bitmap) {
        ((ImageCollectionView) this.receiver).setBitmap(index, bitmap);
    }
}
