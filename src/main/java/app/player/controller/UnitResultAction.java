/*
 * Success callback that does nothing with its Unit result; the presenter and lifecycle owner given
 * to the constructor are not stored.
 */
package app.player.controller;

public final class UnitResultAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public UnitResultAction(BasePlayerPresenter basePlayerPresenter, androidx.lifecycle.LifecycleOwner owner) {
        super(1);
    }

    public final void run(kotlin.Unit unit) {
        // Nothing to do on success.
    }

    @Override
    public Object invoke(Object o) {
        run((kotlin.Unit) o);
        return kotlin.Unit.INSTANCE;
    }
}
