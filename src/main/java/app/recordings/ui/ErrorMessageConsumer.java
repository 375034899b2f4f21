/*
 * Observer of the view model's count LiveData, registered in RecordingsFragment.onStart. Each
 * emitted percentage goes to the adapter, and a non-null value also sets the adapter's text color.
 */
package app.recordings.ui;

import app.R;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorMessageConsumer extends Lambda implements Function1 {
    public final void showMessage(Integer message) {
        // The value reaches the adapter even when it is null, but for null the color below is left
        // unchanged.
        RecordingsFragment.getAdapter(fragment).setRecordingsPercentUsed(message);
        if (message != null) {
            int msg = ((Number) message).intValue();
            int color;
            // Only values strictly above 90 use the error color: 91 gives error1, while 90 gives
            // moonlight.
            if (msg > 90) {
                color = ContextCompat.getColor(fragment.requireContext(), R.color.error1);
            } else {
                color = ContextCompat.getColor(fragment.requireContext(), R.color.moonlight);
            }

            RecordingsFragment.getAdapter(fragment).setTextColor(color);
        }
    }

    @Override
    public Object invoke(Object message) {
        showMessage((Integer) message);
        return Unit.INSTANCE;
    }

    public ErrorMessageConsumer(RecordingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
