/*
 * No-argument bound function reference whose invocation calls advanceIndex on the captured channel
 * rotation view model. The receiver is fixed at construction, and the metadata methods report the
 * showNextImage name, owner class and signature to Kotlin reflection. invoke always returns Unit.
 */
package app.frequency.rotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NextImageReference extends FunctionReference implements Function0 {
    public NextImageReference(ChannelRotationViewModel channelRotationViewModel) {
        super(0, channelRotationViewModel);
    }

    @Override
    public final String getName() {
        return "showNextImage";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelRotationViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "showNextImage()V";
    }

    @Override
    public Object invoke() {
        showNextImage();
        return Unit.INSTANCE;
    }

    public final void showNextImage() {
        ((ChannelRotationViewModel) this.receiver).advanceIndex();
    }
}
