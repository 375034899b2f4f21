/*
 * Applies loaded settings to the fragment's time configuration when they are non-null and ignores
 * a null value; invoke adapts the Function1 call by casting its argument to Settings.
 */
package app.epg.dates;

import app.settings.model.Settings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContentLoadedHandler extends Lambda implements Function1 {

	public final EpgFragment fragment;

	public ContentLoadedHandler(EpgFragment epgFragment) {
		super(1);
		this.fragment = epgFragment;
	}

	public final void onContentLoaded(Settings settings2) {
		if (settings2 != null) {
			EpgFragment.applyTimeConfig(this.fragment, settings2);
		}
	}

	@Override
	public Object invoke(Object obj) {
		onContentLoaded((Settings) obj);
		return Unit.INSTANCE;
	}
}
