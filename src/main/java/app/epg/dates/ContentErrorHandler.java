/*
 * Reacts to a settings result: null settings start the generic error activity, while any non-null
 * settings show the guide.
 */
package app.epg.dates;

import android.content.Context;
import app.base2.BaseApplication;
import app.settings.model.Settings;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentErrorHandler extends Lambda implements Function1 {

	public final EpgFragment fragment;

	public ContentErrorHandler(EpgFragment epgFragment) {
		super(1);
		this.fragment = epgFragment;
	}

	public final void onContentError(Settings settings2) {
		if (settings2 == null) {
			BaseApplication.Companion companion = BaseApplication.Companion;
			Context context = this.fragment.getContext();
			if (context != null) {
				GenericErrorActivity.IntentBuilder builder = GenericErrorActivity.Companion;
				Context context2 = this.fragment.getContext();
				if (context2 != null) {
					// The mask 6 in the $default call lets the two null arguments take their
					// default values; a new Exception is passed as the error.
					companion.startActivityInContext(context, GenericErrorActivity.IntentBuilder.createIntent$default(builder, context2, null, null, new Exception(), 6, null));
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			} else {
				// Without a context this throws NullPointerException, so no error screen is
				// started while the fragment has no context.
				Intrinsics.throwNpe();
				throw null;
			}
		} else {
			EpgFragment.showEpg(this.fragment);
		}
	}

	@Override
	public Object invoke(Object obj) {
		onContentError((Settings) obj);
		return Unit.INSTANCE;
	}
}
