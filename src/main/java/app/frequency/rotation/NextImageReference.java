package app.frequency.rotation;

import i.Unit;
import i.f.a.Function0;
import i.f.b.FunctionReference;
import i.f.b.Reflection;
import i.i.KDeclarationContainer;

/**
 * Zero-argument function reference bound to a ChannelRotationViewModel. Invoking it calls
 * ChannelRotationViewModel.applyResponse on that receiver and returns Unit.
 */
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
        return Reflection.a(ChannelRotationViewModel.class);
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
        ChannelRotationViewModel.applyResponse((ChannelRotationViewModel) this.receiver);
    }
}
