/*
 * Makes a new solid drawable in the darkness_60 color on each call; the color is resolved through
 * the context, so the context's theme and configuration apply.
 */
package app.ui.poster;

import app.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PosterBackgroundFactory extends Lambda<ColorDrawable> implements Function0<ColorDrawable> {
    public final Context context;

    public PosterBackgroundFactory(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final ColorDrawable invoke() {
        return new ColorDrawable(ContextCompat.getColor(this.context, R.color.darkness_60));
    }
}
