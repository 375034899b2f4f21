/*
 * Click listener for a still-watching prompt: a click clears the view's countdown handler, then
 * invokes the view's action listener if one is set, ignoring its Unit result.
 */
package app.player.view;

import android.view.View;

import com.ralrevex.horizongo.core.view.player.StillWatchingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StillWatchingClickListener implements View.OnClickListener {

	public final StillWatchingView stillWatchingView;

	public StillWatchingClickListener(StillWatchingView stillWatchingView) {
		this.stillWatchingView = stillWatchingView;
	}

	@Override
	public final void onClick(View view) {
		// Passing null removes every pending callback and message, so the countdown stops before
		// the action runs.
		StillWatchingView.getCountdownHandler(stillWatchingView).removeCallbacksAndMessages(null);
		Function0<Unit> actionListener = stillWatchingView.getActionListener();
		if(actionListener != null) {
			Unit result = actionListener.invoke();
		}
	}
}
