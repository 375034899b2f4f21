/*
 * Integer callback that shows how much recording storage is used. It formats the percentage into
 * the recordings_label_pct_used string and writes the text to the header binding. It then colours
 * the header's first label by a fixed threshold. A null value leaves the text and the colour
 * untouched.
 */
package app.recordings;

import app.R;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.binding.DetailTextBinding;

import com.ralrevex.horizongo.core.activity.recordings.RecordingGroupActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StorageUsageLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final RecordingGroupActivity activity;

    @Override
    public Unit invoke(Integer percentUsed) {
        this.updateStorageLabel(percentUsed);
        return Unit.INSTANCE;
    }

    public final void updateStorageLabel(Integer percentUsed) {
        if (percentUsed != null) {
            int value = percentUsed;
            DetailTextBinding storageInfo = RecordingGroupActivity.getBinding(this.activity).headerBinding;
            // Single format argument, e.g. 42 fills the string's one placeholder.
            Object[] formatArgs = new Object[]{value};
            String label = this.activity.getString(R.string.recordings_label_pct_used, Arrays.copyOf(formatArgs, formatArgs.length));
            storageInfo.setText(label);
            // Strictly greater than 90, so 91 turns the label error1 while exactly 90 stays
            // moonlight.
            if (percentUsed > 90) {
                // Only firstLabel is recoloured; the text above was set through the binding
                // itself.
                TextView labelView = RecordingGroupActivity.getBinding(this.activity).headerBinding.firstLabel;
                labelView.setTextColor(ContextCompat.getColor(this.activity, R.color.error1));
            } else {
                TextView labelView = RecordingGroupActivity.getBinding(this.activity).headerBinding.firstLabel;
                labelView.setTextColor(ContextCompat.getColor(this.activity, R.color.moonlight));
            }
        }

    }

    public StorageUsageLambda(RecordingGroupActivity activity) {
        super(1);
        this.activity = activity;
    }
}
