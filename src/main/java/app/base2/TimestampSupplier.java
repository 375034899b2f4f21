package app.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the current wall-clock millis as the background time; invoke returns Unit, not the time.
 */
public final class TimestampSupplier extends Lambda<Unit> implements Function0<Unit> {

    public static final TimestampSupplier INSTANCE = new TimestampSupplier();

    public final void recordBackgroundTime() {
        BaseApplication.Companion.setBackgroundTime(System.currentTimeMillis());
    }

    @Override
    public Unit invoke() {
        this.recordBackgroundTime();
        return Unit.INSTANCE;
    }

    public TimestampSupplier() {
        super(0);
    }
}
