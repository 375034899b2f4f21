/*
 * Zero-argument action that unbinds the shared FutureServiceConnection from the context, the
 * counterpart of BindServiceAction.
 */
package app.service.binding;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnbindServiceAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final FutureServiceConnection connection;

    public UnbindServiceAction(Context context_, FutureServiceConnection connection_) {
        super(0);
        context = context_;
        connection = connection_;
    }

    @Override
    public final Unit invoke() {
        unbind();
        return Unit.INSTANCE;
    }

    public final void unbind() {
        // Any Throwable from unbindService is swallowed, including the IllegalArgumentException
        // Android throws for a connection that is not bound, so a repeated or early call has no
        // effect.
        try {
            context.unbindService(connection);
        } catch (Throwable ignored) {
        }
    }
}
