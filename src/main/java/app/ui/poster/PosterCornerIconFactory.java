package app.ui.poster;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PosterCornerIconFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final Context context;
    public final PosterView poster;

    public PosterCornerIconFactory(PosterView posterView, Context context) {
        super(0);
        this.poster = posterView;
        this.context = context;
    }

    /**
     * Each call adds a new 16 dp icon to the image frame with 8 dp right and top margins. Gravity
     * is RIGHT, with FrameLayout's default top. At density 3.0 this gives 48 px with 24 px
     * margins.
     */
    @Override
    public final ImageView invoke() {
        int iconSize = (int) (16 * this.context.getResources().getDisplayMetrics().density);
        ImageView cornerIcon = new ImageView(this.context);
        FrameLayout imageFrame = this.poster.getImageFrame();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.RIGHT);
        layoutParams.rightMargin = (int) (8 * this.context.getResources().getDisplayMetrics().density);
        layoutParams.topMargin = (int) (8 * this.context.getResources().getDisplayMetrics().density);
        imageFrame.addView(cornerIcon, layoutParams);
        return cornerIcon;
    }
}
