/*
 * Shows a toast for a play attempt that did not go ahead, choosing the text from the value passed
 * in.
 */
package app.detail.bind;

import app.R;
import com.ralrevex.horizongo.core.activity.detail.DetailActivity;

import app.detail.DetailViewModel;
import app.detail.DetailHeaderViewModel;
import app.toast.ToastFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayErrorMessageLambda extends Lambda<Unit> implements
        Function1<Integer, Unit> {
    public final DetailActivity activity;

    @Override // Function1
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int canPlayValue) {
        String message;
        // A value of 0 picks the play-is-future string. Any other value uses the header label; for
        // example, 2 with a header label set shows that label.
        if (canPlayValue == 0) {
            message = activity.getString(R.string.general_label_play_is_future);
        } else {
            DetailViewModel detailViewModel = DetailActivity.getViewModel(activity);
            DetailHeaderViewModel playbackViewModel = detailViewModel != null ? detailViewModel.getLifecycleOwner() : null;
            androidx.databinding.ObservableField<String> messageField = playbackViewModel != null ? playbackViewModel.getLabelLive() : null;
            // Falls back to the could-not-play string when the view model, its header, the label
            // field or the field's value is null.
            if (messageField == null || (message = messageField.get()) == null) {
                message = activity.getString(R.string.general_label_could_not_play);
            }
        }
        ToastFactory.INSTANCE.makeToast(activity, message, 0).show();
    }

    public PlayErrorMessageLambda(DetailActivity detailActivity) {
        super(1);
        activity = detailActivity;
    }
}
