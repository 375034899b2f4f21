/*
 * Kotlin function reference bound to one PlaybackTracker. Invoking it calls the static
 * onPlaybackConfirmed with that tracker as the bound receiver. GetName, getOwner and getSignature
 * describe the target to Kotlin reflection.
 */
package app.section.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to [PlaybackTracker]'s onPlaybackConfirmed.
 */
public final class PlaybackConfirmReference extends FunctionReference implements Function0 {
    public PlaybackConfirmReference(PlaybackTracker playbackTracker) {
        // Arity 0. The tracker is kept as the bound receiver and cast back in confirmPlayback.
        super(0, playbackTracker);
    }

    @Override
    public final String getName() {
        return "onPlaybackConfirmed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlaybackTracker.class);
    }

    @Override
    public final String getSignature() {
        return "onPlaybackConfirmed()V";
    }

    @Override
    public Object invoke() {
        confirmPlayback();
        // Returns Unit because Function0.invoke must yield an Object.
        return Unit.INSTANCE;
    }
    public final void confirmPlayback() {
        PlaybackTracker.onPlaybackConfirmed((PlaybackTracker) this.receiver);
    }
}
