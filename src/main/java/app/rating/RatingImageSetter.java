/*
 * Success callback that wraps the loaded QR bitmap in a BitmapDrawable and stores it in the
 * prompt's drawable field for its observers.
 */
package app.rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RatingImageSetter implements Function1<Bitmap, Unit> {

    public final RatingPrompt owner;
    public final Context context;

    public RatingImageSetter(RatingPrompt owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Unit invoke(final Bitmap bitmap) {
        // Passing the context's resources gives the drawable the screen density for scaling.
        owner.getDrawableLiveData().set(new BitmapDrawable(context.getResources(), bitmap));
        return Unit.INSTANCE;
    }
}
