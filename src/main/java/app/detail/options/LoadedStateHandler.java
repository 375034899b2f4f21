/*
 * Callback taking a boolean that puts the fragment into its settled, unscheduled state. It turns
 * editing off, recomputes the loading flag, clears the selection, stores the boolean as
 * singleRecording and then rebuilds the option list.
 */
package app.detail.options;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadedStateHandler extends Lambda implements Function1 {
    public final DetailOptionsFragment fragment;

    public final void invoke(boolean singleRecording) {
        this.fragment.setEditable(false);
        // setEditable(false) ran just before, so the loading flag here reduces to the detail view
        // model's busy flag.
        DetailOptionsFragment.viewModelOf(this.fragment).setLoading(this.fragment.isEditable() || this.fragment.getDetailViewModel().getBusy().get());
        DetailOptionsFragment.bindingOf(this.fragment).setSelectedState(false);
        this.fragment.setUnscheduled(true);
        this.fragment.setSingleRecording(singleRecording);
        this.fragment.updateItems();
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public LoadedStateHandler(DetailOptionsFragment detailOptionsFragment) {
        super(1);
        this.fragment = detailOptionsFragment;
    }
}
