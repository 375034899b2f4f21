/*
 * Function1 that shows or hides the guide's header view from a Boolean argument; invoke unboxes
 * the argument, so a null value throws NullPointerException, and the inflater and parent passed in
 * are ignored.
 */
package app.epg.dates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HeaderVisibilityFunction extends Lambda implements Function1 {

	public final EpgFragment fragment;

	public HeaderVisibilityFunction(EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		super(1);
		this.fragment = epgFragment;
	}

	public final void setVisible(boolean visible) {
		// Hiding uses GONE, so the header gives up its layout space.
		EpgFragment.getBinding(this.fragment).headerView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public Object invoke(Object obj) {
		setVisible(((Boolean) obj).booleanValue());
		return Unit.INSTANCE;
	}
}
