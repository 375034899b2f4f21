package app.frequency.rotation;

import i.Unit;
import i.f.a.Function0;
import i.f.b.FunctionReference;
import i.f.b.Reflection;
import i.i.KDeclarationContainer;

/**
 * Same behaviour as NextImageReference: a zero-argument reference bound to a
 * ChannelRotationViewModel that calls applyResponse on it when invoked.
 */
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
