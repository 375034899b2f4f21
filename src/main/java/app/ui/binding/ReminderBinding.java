/*
 * Abstract base for a reminder layout that holds a LinearReminderView with title and subtitle
 * labels. It declares no variables, so subclasses supply all binding behaviour.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralrevex.horizongo.core.view.component.player.LinearReminderView;

public abstract class ReminderBinding extends ViewDataBinding {
    public final LinearReminderView reminderView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ReminderBinding(Object bindingComponent, View root, int localFieldCount, LinearReminderView reminderView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.reminderView = reminderView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

}
