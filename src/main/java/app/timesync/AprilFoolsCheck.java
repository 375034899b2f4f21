/*
 * Reports whether the device calendar, in its default time zone and without any server offset,
 * currently shows April 1. invoke returns the result boxed, so it can serve as a lazy initializer.
 */
package app.timesync;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Calendar;

public final class AprilFoolsCheck extends Lambda implements Function0 {
    public static final AprilFoolsCheck INSTANCE = new AprilFoolsCheck();

    @Override
    public Object invoke() {
        return check();
    }

    public final boolean check() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 3 is April
        return c.get(Calendar.DAY_OF_MONTH) == 1 && c.get(Calendar.MONTH) == 3;
    }

    public AprilFoolsCheck() {
        super(0);
    }
}
