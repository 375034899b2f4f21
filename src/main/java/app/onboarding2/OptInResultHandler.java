/*
 * One-argument Kotlin function used as the success handler of getAccessToken in
 * OptInToggleFragment.onDone. It ignores the delivered FrequencySession and submits the switch
 * value captured when the handler was built.
 */
package app.onboarding2;

import app.frequency.model.FrequencySession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OptInResultHandler extends Lambda implements Function1 {
    public final OptInToggleFragment fragment;
    public final boolean checked;

    public final void onResult(FrequencySession frequencySession) {
        OptInToggleFragment.saveOptIn(this.fragment, this.checked);
    }

    @Override
    public Object invoke(Object frequencySession) {
        onResult((FrequencySession) frequencySession);
        return Unit.INSTANCE;
    }

    public OptInResultHandler(OptInToggleFragment optInToggleFragment, boolean checked) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.fragment = optInToggleFragment;
        this.checked = checked;
    }
}
