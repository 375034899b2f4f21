/*
 * View helpers for sizing image requests, turning HTML into styled text, and rasterizing
 * drawables. The width and height resolvers share one fallback order: the screen size for the root
 * content view, then the measured size, then layout params, walking up through MATCH_PARENT
 * parents, and finally a caller-supplied default. Each $default method takes the place of a Kotlin
 * default argument, with a bit in the mask choosing that default.
 */
package app.net.response;

import app.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;

import app.image.ImageUrl;

public final class ViewUtils {

	// Uses a desired width of 0 when bit 2 of the mask is set.
	public static String formatViewSize$default(View view, ImageUrl imageUrl, int desiredWidth, int mask, Object marker) {
		return formatViewSize(view, imageUrl, (mask & 2) != 0 ? 0 : desiredWidth);
	}

	public static final String formatViewSize(View view, ImageUrl imageUrl, int desiredWidth) {
		// Only the width goes through the resolver; the height is the raw measured height, which
		// is 0 before layout.
		return imageUrl.buildUrl(getViewWidth(view, desiredWidth), view.getHeight());
	}

	// Uses a desired height of 0 when bit 1 of the mask is set.
	public static int getViewHeight$default(View view, int desiredHeight, int mask, Object marker) {
		return getViewHeight(view, (mask & 1) != 0 ? 0 : desiredHeight);
	}

	/**
	 * Example: an unmeasured view with MATCH_PARENT height inside a parent measured at 480 px
	 * resolves to 480. If that parent is also unmeasured and uses WRAP_CONTENT, the result is
	 * desiredHeight.
	 */
	public static final int getViewHeight(View view, int desiredHeight) {
		View view2 = view;
		if (view.getId() == android.R.id.content) {
			return view2.getResources().getDisplayMetrics().heightPixels;
		}
		if (view2.getHeight() > 0) {
			return view2.getHeight();
		}
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			ViewGroup.LayoutParams params = layoutParams;
			// WRAP_CONTENT has no fixed size, so it falls through to desiredHeight.
			if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
					ViewParent parent = view.getParent();
					// A non-View parent, such as the view root, ends the walk up the tree with
					// desiredHeight.
					View view3 = (View) (parent instanceof View ? parent : null);
					View it = view3;
					return (view3 != null ? getViewHeight(it,desiredHeight) : desiredHeight);
				} else {
					// Negative values other than the two named constants fall through to
					// desiredHeight.
					if (params.height >= 0) {
						return params.height;
					}
				}
			}
		}
		return desiredHeight;
	}

	// Uses the theme text color when bit 2 of the mask is set.
	public static CharSequence toHtmlWithColor$default(String html, Context context, int fallbackColor, int mask, Object marker) {
		return toHtmlWithColor(html, context, (mask & 2) != 0 ? ContextCompat.getColor(context, R.color.gloom) : fallbackColor);
	}

	/**
	 * Only the red, green and blue channels go into the inline style, so alpha is dropped;
	 * 0xFF336699 gives rgb(51, 102, 153).
	 */
	public static final CharSequence toHtmlWithColor(String html,Context context,int fallbackColor) {
		return fromHtml("<html><body style=\"color: rgb("+Color.red(fallbackColor)+", "+Color.green(fallbackColor)+", "+Color.blue(fallbackColor)+");\">"+html+"</body></html>");
	}

	/**
	 * FROM_HTML_MODE_LEGACY on API 24 and above keeps parsing in line with the single-argument
	 * call used on older versions.
	 */
	public static final CharSequence fromHtml(String html) {
		if (Build.VERSION.SDK_INT >= 24) {
			return Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
		}
		return Html.fromHtml(html);
	}

	/**
	 * A BitmapDrawable comes back as the same instance. Anything else is drawn at its intrinsic
	 * size into a new ARGB_8888 bitmap; this changes the drawable's bounds, and createBitmap
	 * rejects a width or height of zero or less.
	 */
	public static final BitmapDrawable toBitmapDrawable(Drawable emptyStateImage, Context context) {
		if (emptyStateImage instanceof BitmapDrawable) {
			return (BitmapDrawable) emptyStateImage;
		}
		Bitmap bitmap = Bitmap.createBitmap(emptyStateImage.getIntrinsicWidth(),emptyStateImage.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		emptyStateImage.setBounds(0,0,emptyStateImage.getIntrinsicWidth(),emptyStateImage.getIntrinsicHeight());
		emptyStateImage.draw(canvas);
		return new BitmapDrawable(context.getResources(),bitmap);
	}

	// Uses a desired width of 0 when bit 1 of the mask is set.
	public static int getViewWidth$default(View view, int desiredWidth, int mask, Object marker) {
		return getViewWidth(view, (mask & 1) != 0 ? 0 : desiredWidth);
	}

	/**
	 * Mirrors getViewHeight, using widths and the display's widthPixels for the content view.
	 */
	public static final int getViewWidth(View view, int desiredWidth) {
		View view2 = view;
		if (view.getId() == android.R.id.content) {
			return view2.getResources().getDisplayMetrics().widthPixels;
		}
		if (view2.getWidth() > 0) {
			return view2.getWidth();
		}
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			ViewGroup.LayoutParams params = layoutParams;
			// WRAP_CONTENT has no fixed size, so it falls through to desiredWidth.
			if (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
					ViewParent parent = view.getParent();
					View view3 = (View) (parent instanceof View ? parent : null);
					View it = view3;
					return (view3 != null ? getViewWidth(it,desiredWidth) : desiredWidth);
				} else {
					if (params.width >= 0) {
						return params.width;
					}
				}
			}
		}
		return desiredWidth;
	}


}
