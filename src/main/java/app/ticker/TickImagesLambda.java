package app.ticker;

import i.Unit;
import i.f.a.Function0;
import i.f.b.FunctionReference;
import i.f.b.Reflection;

/**
 * The function reference to ImageTicker.tick that tick posts to re-arm itself. The name and
 * signature strings are reflection metadata.
 */
public final class TickImagesLambda extends FunctionReference implements Function0 {

    public TickImagesLambda(ImageTicker receiver) {
        super(0, receiver);
    }

    @Override
    public final i.i.e_2 getOwner() {
        return Reflection.a(ImageTicker.class);
    }

    @Override
    public final String getName() {
        return "tickImages";
    }

    @Override
    public final String getSignature() {
        return "tickImages$androidtv_release()V";
    }

    /**
     * invoke runs tick and returns Unit.
     */
    @Override
    public Object invoke() {
        invokeTick();
        return Unit.a;
    }

    public final void invokeTick() {
        ((ImageTicker) receiver).tick();
    }
}
