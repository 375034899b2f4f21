/*
 * Zero-argument action that binds to MqttMessageService through the shared
 * FutureServiceConnection, which completes its future once the service connects.
 */
package app.service.binding;

import android.content.Context;
import android.content.Intent;

import com.ralrevex.horizongo.core.service.MqttMessageService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindServiceAction extends Lambda<Unit> implements Function0<Unit> {
    public final Context context;
    public final FutureServiceConnection connection;

    public BindServiceAction(Context context_, FutureServiceConnection connection_) {
        super(0);
        context = context_;
        connection = connection_;
    }

    @Override
    public final Unit invoke() {
        bind();
        return Unit.INSTANCE;
    }

    public final void bind() {
        // BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound; the
        // boolean result of bindService is discarded.
        context.bindService(new Intent(context, MqttMessageService.class), connection,
                Context.BIND_AUTO_CREATE);
    }
}
