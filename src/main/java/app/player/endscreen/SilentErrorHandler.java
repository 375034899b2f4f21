/*
 * Kotlin one-argument function that takes a Throwable and discards it: invoke casts the argument,
 * calls the empty handleError and returns Unit.INSTANCE.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SilentErrorHandler extends Lambda implements Function1 {
    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable th) {
    }

    /**
     * The fragment argument is not stored.
     */
    public SilentErrorHandler(VodPlayerFragment vodPlayerFragment) {
        super(1);
    }
}
