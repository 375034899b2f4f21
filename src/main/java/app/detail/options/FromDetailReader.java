/*
 * Lazy initializer behind ReminderMenuFragment's fromDetail flag. It returns the boolean stored
 * under fromDetail in the fragment's arguments, and false when there are no arguments or the key
 * is absent.
 */
package app.detail.options;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FromDetailReader extends Lambda implements Function0 {
    public final ReminderMenuFragment reminderFragment;

    @Override
    public Object invoke() {
        return Boolean.valueOf(readFromDetail());
    }

    public final boolean readFromDetail() {
        Bundle bundle = this.reminderFragment.getArguments();
        return bundle != null && bundle.getBoolean("fromDetail");
    }

    public FromDetailReader(ReminderMenuFragment reminderMenuFragment) {
        super(0);
        this.reminderFragment = reminderMenuFragment;
    }
}
