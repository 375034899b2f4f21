/*
 * Manages a still-watching prompt inside an overlay holder view. onHide inflates the prompt
 * layout, optionally gives it a background, adds it to the holder and wires its action and timeout
 * callbacks; onShow cancels the prompt's countdown and removes it from the holder. overlayView
 * carries the attached view between these two calls and is null while no prompt is attached.
 */
package app.player.channel;

import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base2.Drawables;
import app.base2.ResourceIds;
import app.breadcrumb.OverlayCallback;
import app.breadcrumb.OverlayVisibilityListener;

import com.ralrevex.horizongo.core.view.player.StillWatchingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StillWatchingOverlay implements OverlayVisibilityListener {

	public StillWatchingOverlay(OverlayCallback listener, boolean showBackground, Function0<Unit> onDismiss) {
		super();
		this.listener = listener;
		this.showBackground = showBackground;
		this.onDismiss = onDismiss;
	}

	public final OverlayCallback listener;

	public final boolean showBackground;

	public final Function0<Unit> onDismiss;

	/**
	 * Set by onHide and cleared by onShow; a second onHide without an onShow in between replaces
	 * the reference and leaves the earlier view in the holder.
	 */
	public View overlayView;

	public static final Function0 getOnDismiss(StillWatchingOverlay instance) {
		return instance.onDismiss;
	}

	public static final OverlayCallback getListener(StillWatchingOverlay instance) {
		return instance.listener;
	}

	@Override public void onShow(ViewGroup overlayHolder) {
		StillWatchingView view = null;
		View overlay = overlayView;
		if (overlay != null) {
			view = (StillWatchingView) overlay.findViewById(ResourceIds.still_watching_root);
			if (view != null) view.cancelCountdown();
		}
		overlay = overlayView;
		if (overlay != null) {
			overlayHolder.removeView(overlay);
			overlayView = null;
		}
	}

	@Override public void onHide(ViewGroup overlayHolder) {
		View view = LayoutInflater.from(overlayHolder.getContext()).inflate(R.layout.layout_still_watching, overlayHolder, false);
		if (showBackground) {
			view.setBackgroundResource(Drawables.player_bottom_overlay);
		}
		overlayView = view;
		overlayHolder.addView(view);
		StillWatchingView stillWatchingView = (StillWatchingView) view.findViewById(ResourceIds.still_watching_root);
		stillWatchingView.setActionListener(
			() -> {
				getOnDismiss(this).invoke();
				return Unit.INSTANCE;
			}
		);
		// On timeout the OverlayCallback is notified first and onDismiss runs after it, while a
		// user action runs onDismiss alone.
		stillWatchingView.setTimeoutListener(
			() -> {
				getListener(this).onOverlayDismissed();
				getOnDismiss(this).invoke();
				return Unit.INSTANCE;
			}
		);
	}

}
