/*
 * A singleton one-argument Kotlin function from Activity to Boolean whose invoke delegates to
 * allowActivity, which returns true for every activity without reading it, so null is accepted
 * too.
 */
package app.base2;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityStartCheck extends Lambda<Boolean> implements Function1<Activity, Boolean> {

    public static final ActivityStartCheck instance = new ActivityStartCheck();

    public final boolean allowActivity(Activity activity) {
        return true;
    }

    @Override
    public Boolean invoke(Activity p1) {
        return this.allowActivity(p1);
    }

    public ActivityStartCheck() {
        super(1);
    }
}
