/*
 * Tile that shows a program's image under an overlay drawable with two single-line captions, built
 * in code. The constructor stacks children in a frame: a centre-cropped image and the overlay both
 * fill the tile, then a title and a smaller subtitle are anchored to the bottom. The title sits
 * 19dp up and the subtitle 6dp up, so the title lands above the subtitle. setData binds a
 * FrequencyVideo to those views and skips all work when the same item is bound again.
 */
package player.overlay.tile;

import app.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.base2.Drawables;
import app.frequency.model.FrequencyVideo;
import app.image2.ImageLoader;
import app.image2.ViewStyler;
import app.recycler.DataConsumer;

import androidx.core.content.ContextCompat;

import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramTileView extends BorderedFrameLayout implements DataConsumer<FrequencyVideo> {

	public FrequencyVideo item;
	public final ImageView image;
	public final TextView title;
	public final TextView subtitle;

	static {
		new Marker(null);
	}

	/**
	 * Default-argument bridge: mask bit value 2 substitutes null attrs and bit value 4 substitutes
	 * defStyle 0, so mask 6 calls this(context, null, 0).
	 */
	public ProgramTileView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker constructor_marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
	}

	public ProgramTileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// -1 is MATCH_PARENT, so the image fills the tile; being added first, it is drawn beneath
		// the overlay and captions.
		this.addView(imageView, -1, -1);
		this.image = imageView;
		View overlay = new View(context);

		overlay.setBackground(ContextCompat.getDrawable(context, Drawables.frequency_more_overlay));
		this.addView(overlay, -1, -1);
		TextView titleView = new TextView(context);
		// Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; margins are dp values scaled by
		// display density, so 19dp at density 2.0 gives 38 pixels.
		FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams(-1, -2);
		titleLayoutParams.leftMargin = (int) (2 * context.getResources().getDisplayMetrics().density);
		titleLayoutParams.rightMargin = titleLayoutParams.leftMargin;
		titleLayoutParams.bottomMargin = (int) (19 * context.getResources().getDisplayMetrics().density);
		// 80 is Gravity.BOTTOM, anchoring the caption to the tile's bottom edge.
		titleLayoutParams.gravity = 80;
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setMaxLines(1);
		titleView.setTextColor(ContextCompat.getColor(context, R.color.moonlight));
		titleView.setTextSize(12.0F);
		ViewStyler.setText(titleView, context.getString(R.string.font_light));
		this.addView(titleView, titleLayoutParams);
		this.title = titleView;
		TextView subtitleView = new TextView(context);
		FrameLayout.LayoutParams subtitleLayoutParams = new FrameLayout.LayoutParams(-1, -2);
		subtitleLayoutParams.leftMargin = (int) (2 * context.getResources().getDisplayMetrics().density);
		subtitleLayoutParams.rightMargin = subtitleLayoutParams.leftMargin;
		subtitleLayoutParams.bottomMargin = (int) (6 * context.getResources().getDisplayMetrics().density);
		subtitleLayoutParams.gravity = 80;
		subtitleView.setEllipsize(TextUtils.TruncateAt.END);
		subtitleView.setMaxLines(1);
		subtitleView.setTextColor(ContextCompat.getColor(context, R.color.moonlight));
		subtitleView.setTextSize(10.0F);
		ViewStyler.setText(subtitleView, context.getString(R.string.font_light));
		this.addView(subtitleView, subtitleLayoutParams);
		this.subtitle = subtitleView;

		this.setBackgroundColor(ContextCompat.getColor(context, R.color.night));
	}

	@Override
	public void setData(FrequencyVideo item) {
		// Returns before reloading the image when Intrinsics.areEqual(current, new) is true.
		if(Intrinsics.areEqual(this.item, item)) {
			return;
		}

		this.item = item;
		// item must be non-null here because getImageUrl, getTitle and getSource are called on it;
		// a null item only passes when the tile already holds null.
		ImageLoader.loadUrl(this.image, item.getImageUrl(), 0);
		this.title.setText(item.getTitle().getText());
		this.subtitle.setText(item.getSource());
	}

	private static final class Marker {
		public Marker() {
		}

		public Marker(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
