/*
 * Zero-argument bound function reference that advances the channel rotation view model's image
 * index each time it is invoked. The constructor captures the view model as the receiver. getName,
 * getOwner and getSignature describe the referenced member for Kotlin reflection, and invoke
 * returns Unit after advancing.
 */
package app.frequency.rotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NextImageFunction extends FunctionReference implements Function0 {
    public NextImageFunction(ChannelRotationViewModel channelRotationViewModel) {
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
