package app.detail.options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Re-derives the busy flag whenever the observed state changes.
 */
public final class StateUpdateHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(boolean changed) {
        // Busy while the fragment is editable or the detail data is still loading.
        DetailOptionsFragment.viewModelOf(this.fragment).setLoading(this.fragment.isEditable() || this.fragment.getDetailViewModel().getBusy().get());
        // Items are rebuilt only when not editing, so a list being edited is kept.
        if (!this.fragment.isEditable()) {
            // A list built before the recording state came had no Record, its first option: the rebuilt list starts there.
            this.fragment.getAdapter().setFocusId(null);
            this.fragment.updateItems();
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public StateUpdateHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
