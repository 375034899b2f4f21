/*
 * A singleton no-argument Kotlin function that, each time it is invoked, stores the current
 * wall-clock time in milliseconds as the application's background time through
 * BaseApplication.Companion and then returns Unit.
 */
package app.base2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackgroundTimeRecorder extends Lambda<Unit> implements Function0<Unit> {

    public static final BackgroundTimeRecorder INSTANCE = new BackgroundTimeRecorder();

    public final void recordBackgroundTime() {
        BaseApplication.Companion.setBackgroundTime(System.currentTimeMillis());
    }

    @Override
    public Unit invoke() {
        this.recordBackgroundTime();
        return Unit.INSTANCE;
    }

    public BackgroundTimeRecorder() {
        super(0);
    }
}
