/*
 * Function object run with a network error; it moves the selected state on the activity's binding
 * from the name text to the info text.
 */
package app.network;

import com.ralrevex.horizongo.core.activity.network.NetworkAnalysisActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkErrorHandler extends Lambda implements Function1 {
    public final NetworkAnalysisActivity activity;

    @Override
    public Object invoke(Object error) {
        showErrorState((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void showErrorState(Throwable error) {
        // Both views are set in the same call, so after any error the info text is selected and
        // the name text is not.
        NetworkAnalysisActivity.getBinding(activity).infoText.setSelected(true);
        NetworkAnalysisActivity.getBinding(activity).nameText.setSelected(false);
    }

    public NetworkErrorHandler(NetworkAnalysisActivity activity) {
        // Arity 1 matches the single Throwable that invoke casts to.
        super(1);
        this.activity = activity;
    }
}
