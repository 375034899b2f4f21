/*
 * Kotlin function reference to VodControlsDecoration.updateTime, which onHide schedules on the
 * TickScheduler under the vod_update_time key. invoke routes through the static dispatch method
 * and returns Unit. The name, owner and signature strings serve Kotlin reflection.
 */
package app.decoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class UpdateTimeFunction extends FunctionReference implements Function0 {
    @Override public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
        VodControlsDecoration.dispatchUpdateTime((VodControlsDecoration) this.receiver);
    }

    public UpdateTimeFunction(VodControlsDecoration decoration) {
        super(0, decoration);
    }

    @Override
    public final String getName() {
        return "updateTime";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodControlsDecoration.class);
    }

    @Override
    public final String getSignature() {
        return "updateTime()V";
    }
}
