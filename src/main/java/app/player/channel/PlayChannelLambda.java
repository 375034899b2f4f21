/*
 * Two-argument callback that asks the presenter's listener to play a channel, either at once or
 * after showing the title view and waiting.
 */
package app.player.channel;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.NumericInputBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlayChannelLambda extends Lambda implements Function2 {

	public PlayChannelLambda(NumericInputPresenter presenter) {
		super(2);
		owner = presenter;
	}

	public final NumericInputPresenter owner;

	/**
	 * The immediate flag only picks the timing: both paths call onPlayChannel with true as its
	 * second argument.
	 */
	public final void playChannelWithDelay(final String channelId, boolean immediate) {
		if (immediate) {
			owner.getListener().onPlayChannel(channelId, true);
		} else {
			// Show the title first, then play the channel after a short delay
			NumericInputBinding binding = owner.getBinding();
			if (binding != null) {
				TextView view = binding.title;
				if (view != null) view.setVisibility(View.VISIBLE);
			}
			Handler handler = owner.getHandler();
			Runnable runnable = new Runnable() {
				public final void run() {
					owner.getListener().onPlayChannel(channelId, true);
				}
			};
			// The delay is 1500 ms; the listener is looked up when the runnable fires, not when it
			// is posted, and the play is scheduled even if no title could be shown.
			handler.postDelayed(runnable, 1500L);
		}
	}

	@Override public Object invoke(Object id, Object immediate) {
		playChannelWithDelay((String) id, (boolean) immediate);
		return Unit.INSTANCE;
	}

}
