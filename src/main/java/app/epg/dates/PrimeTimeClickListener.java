/*
 * Click handler that jumps the guide's time window to the evening of today's date, then calls
 * canMoveRight on the fragment.
 */
package app.epg.dates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public final class PrimeTimeClickListener implements View.OnClickListener {

	public final EpgFragment fragment;

	public PrimeTimeClickListener(EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.fragment = epgFragment;
	}

	@Override
	public final void onClick(View view) {
		// 19:00 on the clock's current day, keeping the current window length.
		Calendar calendar = this.fragment.getClock().currentCalendar();
		// Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
		calendar.set(11, 19);
		calendar.set(12, 0);
		// The end moves by the same amount as the start: a window of 18:00 to 20:00 becomes 19:00
		// to 21:00.
		EpgFragment.updateWindow(this.fragment, calendar.getTimeInMillis(), EpgFragment.getTimeRenderer(this.fragment).getEndTime() + (calendar.getTimeInMillis() - EpgFragment.getTimeRenderer(this.fragment).getStartTime()), true);
		this.fragment.canMoveRight();
	}
}
