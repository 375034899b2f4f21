/*
 * Reacts to changes of the loading flag that ChannelListAdapter listens to, telling the adapter a
 * row was inserted at its last position when the flag is true and removed there when false.
 */
package app.ui.lanes;

import androidx.databinding.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FocusUpdateHandler extends Lambda implements Function2 {

    public final ChannelListAdapter owner;

    public final void onFocusChanged(boolean it, Observable.OnPropertyChangedCallback sender) {
        if (it) {
            this.owner.notifyItemInserted(this.owner.getItemCount() - 1);
        } else {
            this.owner.notifyItemRemoved(this.owner.getItemCount() - 1);
        }

    }

    @Override
    public Object invoke(Object value, Object sender) {
        // Unpacks the boolean and sender and returns Unit, as Function2 requires.
        this.onFocusChanged((Boolean)value, (Observable.OnPropertyChangedCallback)sender);
        return Unit.INSTANCE;
    }

    public FocusUpdateHandler(ChannelListAdapter owner) {
        super(2);
        this.owner = owner;
    }
}
