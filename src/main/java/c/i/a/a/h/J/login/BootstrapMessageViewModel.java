/*
 * Holds a title and a message as observable fields for binding; nothing in this class sets them,
 * so callers write them through the getters.
 */
package c.i.a.a.h.J.login;

import androidx.databinding.ObservableField;

import app.lifecycle.LifecycleItem;

public final class BootstrapMessageViewModel extends LifecycleItem {

    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> messageText = new ObservableField<>();

    public final ObservableField<String> getMessageText() {
        return this.messageText;
    }

    public final ObservableField<String> getTitleText() {
        return this.titleText;
    }
}
