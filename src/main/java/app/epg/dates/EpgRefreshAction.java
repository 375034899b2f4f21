package app.epg.dates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Calls the EPG view's refresh() directly; unlike EpgRefreshFunction, it does not first ask the view
 * model's refresher.
 */
public final class EpgRefreshAction extends Lambda implements Function0 {

	public final EpgFragment fragment;

	public EpgRefreshAction(Context context, EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		super(0);
		this.fragment = epgFragment;
	}

	public final void refreshEpg() {
		EpgFragment.getBinding(this.fragment).epgView.refresh();
	}

	@Override
	public Object invoke() {
		refreshEpg();
		return Unit.INSTANCE;
	}
}
