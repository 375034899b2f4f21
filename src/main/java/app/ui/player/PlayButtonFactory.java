/*
 * Builds the reminder view's play button when invoked: a 32 dp square image with 8 dp padding,
 * centered horizontally 54 dp below the top, with the play background and icon. It is added to the
 * view hidden and returned to the caller.
 */
package app.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;

import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayButtonFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final Context context;
    public final LinearReminderView view;

    public PlayButtonFactory(LinearReminderView linearReminderView, Context context) {
        super(0);
        this.view = linearReminderView;
        this.context = context;
    }

    @Override
    public final ImageView invoke() {
        ImageView playButton = new ImageView(this.context);
        // Sizes scale by display density and the int cast drops fractions; at density 2.0 the
        // button is 64 px with 16 px padding and a 108 px top margin.
        int size = (int) (32 * this.view.getResources().getDisplayMetrics().density);
        int padding = (int) (8 * this.view.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL);
        layoutParams.topMargin = (int) (54 * this.view.getResources().getDisplayMetrics().density);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButton.setBackground(ContextCompat.getDrawable(this.context, Drawables.play_button_background));
        playButton.setImageDrawable(ContextCompat.getDrawable(this.context, Drawables.ic_play));
        // Starts GONE until something shows it.
        playButton.setVisibility(View.GONE);
        // Inserted at child index 3, so the view must already hold at least three children or
        // addView throws an IndexOutOfBoundsException; each call adds another button.
        this.view.addView(playButton, 3, layoutParams);
        return playButton;
    }
}
