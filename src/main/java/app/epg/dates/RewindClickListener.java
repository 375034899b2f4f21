/*
 * Click handler that moves the guide window back to shortly before the clock's current time, then
 * calls canMoveRight on the fragment.
 */
package app.epg.dates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class RewindClickListener implements View.OnClickListener {

	public final EpgFragment fragment;

	public RewindClickListener(EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.fragment = epgFragment;
	}

	@Override
	public final void onClick(View view) {
		// Start 25 minutes before now, keeping the current window length.
		long start = this.fragment.getClock().nowMillis() - ((long) 1500000);
		// The end moves by the same shift as the start: with now at 12:00 and a window of 11:00 to
		// 13:00, the window becomes 11:35 to 13:35.
		EpgFragment.updateWindow(this.fragment, start, EpgFragment.getTimeRenderer(this.fragment).getEndTime() + (start - EpgFragment.getTimeRenderer(this.fragment).getStartTime()), true);
		this.fragment.canMoveRight();
	}
}
