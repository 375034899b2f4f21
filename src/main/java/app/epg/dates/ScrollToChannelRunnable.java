/*
 * Posted by ChannelsListFunction to repeat the scroll to a chosen channel index on a later turn of
 * the view's message queue.
 */
package app.epg.dates;

import kotlin.jvm.internal.Ref.IntRef;

public final class ScrollToChannelRunnable implements Runnable {

	public final IntRef position;
	public final ChannelsListFunction channelsFunction;

	public ScrollToChannelRunnable(ChannelsListFunction channelsListFunction, IntRef intRef) {
		this.channelsFunction = channelsListFunction;
		this.position = intRef;
	}

	@Override
	public final void run() {
		// The index is read when the runnable runs, not when it is built; -1 means no focus value
		// or no match, and then the scroll is skipped.
		if (this.position.element >= 0) {
			EpgFragment.getBinding(this.channelsFunction.fragment).epgView.scrollToChannel(this.position.element, false);
		}
	}
}
