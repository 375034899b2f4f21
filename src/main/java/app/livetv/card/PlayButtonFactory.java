package app.livetv.card;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;

import com.ralrevex.horizongo.core.view.component.livetv.LiveTvCardView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the play button lazily and attaches it to the card as a side effect.
 */
public final class PlayButtonFactory extends Lambda<ImageView> implements Function0<ImageView> {
    public final LiveTvCardView cardView;
    public final Context context;

    public PlayButtonFactory(LiveTvCardView cardView, Context context) {
        super(0);
        this.cardView = cardView;
        this.context = context;
    }

    @Override
    public final ImageView invoke() {
        ImageView playButton = new ImageView(this.context);
        // Sizes are in dp scaled by density and truncated: at density 2.0 the button is 64 px with
        // 16 px padding.
        int size = (int) (LiveTvCardView.getDensity(this.cardView) * 32.0f);
        int padding = (int) (LiveTvCardView.getDensity(this.cardView) * 8.0f);
        // Centred in the card.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        playButton.setPadding(padding, padding, padding, padding);
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButton.setBackground(ContextCompat.getDrawable(this.context, Drawables.play_button_background));
        playButton.setImageDrawable(ContextCompat.getDrawable(this.context, Drawables.ic_play));
        playButton.setVisibility(View.GONE);
        // Index 3 needs at least three existing children, otherwise addView throws
        // IndexOutOfBoundsException.
        this.cardView.addView(playButton, 3, layoutParams);
        return playButton;
    }
}
