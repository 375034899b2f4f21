/*
 * No-argument action for a refresh click on the channel rotation view model. Each invocation stops
 * the rotation on the captured view model and returns Unit.
 */
package app.frequency.rotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnRefreshAction extends Lambda implements Function0 {
    public final ChannelRotationViewModel $this_onRefreshClicked;

    public OnRefreshAction(ChannelRotationViewModel channelRotationViewModel) {
        super(0);
        this.$this_onRefreshClicked = channelRotationViewModel;
    }

    @Override
    public Object invoke() {
        performAction();
        return Unit.INSTANCE;
    }

    public final void performAction() {
        this.$this_onRefreshClicked.stopRotation();
    }
}
