/*
 * Sets the view model's time label from the guide view's current window start and end times when a
 * layout change arrives, then detaches itself.
 */
package app.epg.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ChannelLayoutListener implements View.OnLayoutChangeListener {

	public final Context context;
	public final EpgFragment fragment;

	public ChannelLayoutListener(Context context, EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		this.context = context;
		this.fragment = epgFragment;
	}

	@Override
	public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
		EpgFragment.getViewModel(this.fragment).updateTimeLabel(this.context, EpgFragment.getBinding(this.fragment).epgView.getWindowStartTime(), EpgFragment.getBinding(this.fragment).epgView.getWindowEndTime());
		// Removing itself here makes the listener run once; without this, every later layout of
		// the guide view would recompute the label.
		EpgFragment.getBinding(this.fragment).epgView.removeOnLayoutChangeListener(this);
	}
}
