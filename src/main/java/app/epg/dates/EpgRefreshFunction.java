package app.epg.dates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EpgRefreshFunction extends Lambda implements Function0 {

	public final EpgFragment fragment;

	public EpgRefreshFunction(EpgFragment epgFragment) {
		super(0);
		this.fragment = epgFragment;
	}

	public final void refreshEpg() {
		// The view model's refresher runs before the view's refresh(); EpgRefreshAction does only the
		// second step.
		EpgFragment.getViewModel(this.fragment).getTracker().markUpdated();
		EpgFragment.getBinding(this.fragment).epgView.refresh();
	}

	@Override
	public Object invoke() {
		refreshEpg();
		return Unit.INSTANCE;
	}
}
