/*
 * Builds the poster's title line: a white 24 sp text view padded 8 dp on the left and 4 dp on top,
 * placed across the top of the image frame.
 */
package app.ui.poster;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrevex.horizongo.core.view.component.poster.PosterView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PosterTitleTextFactory extends Lambda<TextView> implements Function0<TextView> {
    public final Context context;
    public final PosterView poster;

    public PosterTitleTextFactory(PosterView posterView, Context context) {
        super(0);
        this.poster = posterView;
        this.context = context;
    }

    /**
     * Each call adds another title view to the image frame, full width (MATCH_PARENT) and 32
     * dp high, with gravity LEFT.
     */
    @Override
    public final TextView invoke() {
        TextView titleView = new TextView(this.context);
        // Only left and top padding are set; right and bottom stay 0. At density 2.0 this gives 16
        // px on the left and 8 px on top.
        int padding = (int) (8 * this.context.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, (int) (4 * this.context.getResources().getDisplayMetrics().density), 0, 0);
        // The single-argument setTextSize takes scaled pixels, so the 24 follows the user's font
        // scale while the 32 dp height does not.
        titleView.setTextSize(24.0f);
        titleView.setTextColor(Color.WHITE);
        FrameLayout imageFrame = this.poster.getImageFrame();
        // With density 2.0 the height is 64 px; gravity LEFT leaves the vertical position at
        // FrameLayout's default top.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (32 * this.context.getResources().getDisplayMetrics().density), Gravity.LEFT);
        // Starts GONE until shown.
        titleView.setVisibility(View.GONE);
        imageFrame.addView(titleView, layoutParams);
        return titleView;
    }
}
