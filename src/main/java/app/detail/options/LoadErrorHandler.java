/*
 * Handles a failed loadListing. Every error is logged, and a network error opens the generic error
 * screen and stops there. Any other error continues as if loading had finished:
 * loadRecordingStatus when loaded is true, which marks the listing unscheduled if none is set, or
 * otherwise the non-editable path.
 */
package app.detail.options;

import app.log.LogFacade;
import app.net.response.ThrowableUtils;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void onLoadError(Throwable error) {
        LogFacade.error(error);
        if (ThrowableUtils.isNetworkError(error)) {
            this.fragment.startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(
                    GenericErrorActivity.Companion, this.fragment.requireContext(), null, null, error, 6, null));
            return;
        }
        if (this.fragment.isLoaded()) {
            DetailOptionsFragment.loadRecordingStatusOf(this.fragment);
            return;
        }
        // Same fallback as ListingLoadedHandler takes when loaded is false.
        this.fragment.setEditable(false);
        DetailOptionsFragment.viewModelOf(this.fragment).setLoading(this.fragment.isEditable() || this.fragment.getDetailViewModel().getBusy().get());
        DetailOptionsFragment.bindingOf(this.fragment).setSelectedState(false);
        this.fragment.updateItems();
    }

    @Override
    public Object invoke(Object p1) {
        onLoadError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public LoadErrorHandler(DetailOptionsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
