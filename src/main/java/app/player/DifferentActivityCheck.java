/*
 * Predicate function object that answers true for any activity other than the reminder activity
 * captured at construction.
 */
package app.player;

import android.app.Activity;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DifferentActivityCheck extends Lambda<Boolean> implements Function1<Activity, Boolean> {
    public final LinearPlayerReminderActivity activity;

    @Override
    public Boolean invoke(Activity activity) {
        return isDifferentActivity(activity);
    }

    public final boolean isDifferentActivity(Activity activity) {
        // Intrinsics.areEqual compares through equals and handles a null argument without
        // throwing; passing the captured activity itself gives false.
        return !Intrinsics.areEqual(activity, this.activity);
    }

    public DifferentActivityCheck(LinearPlayerReminderActivity activity) {
        // Arity 1 matches the single Activity argument.
        super(1);
        this.activity = activity;
    }
}
