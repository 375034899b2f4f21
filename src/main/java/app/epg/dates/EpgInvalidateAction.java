/*
 * Zero-argument action that calls invalidate() on the guide view; the view is fetched from the
 * fragment's binding on each call, so it acts on whichever binding is current, and the other
 * constructor arguments are ignored.
 */
package app.epg.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EpgInvalidateAction extends Lambda implements Function0 {

	public final EpgFragment fragment;

	public EpgInvalidateAction(Context context, EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		super(0);
		this.fragment = epgFragment;
	}

	public final void invalidateEpg() {
		EpgFragment.getBinding(this.fragment).epgView.invalidate();
	}

	@Override
	public Object invoke() {
		invalidateEpg();
		return Unit.INSTANCE;
	}
}
