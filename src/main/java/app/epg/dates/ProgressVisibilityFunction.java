package app.epg.dates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressVisibilityFunction extends Lambda implements Function1 {

	public final EpgFragment fragment;

	public ProgressVisibilityFunction(EpgFragment epgFragment, LayoutInflater layoutInflater, ViewGroup viewGroup) {
		super(1);
		this.fragment = epgFragment;
	}

	public final void setVisible(boolean visible) {
		// Shows the progress view on true; false uses GONE rather than INVISIBLE, so it frees
		// its space.
		EpgFragment.getBinding(this.fragment).progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public Object invoke(Object obj) {
		setVisible(((Boolean) obj).booleanValue());
		return Unit.INSTANCE;
	}
}
