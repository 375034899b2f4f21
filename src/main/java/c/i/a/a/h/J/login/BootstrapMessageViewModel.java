package c.i.a.a.h.J.login;

import b.h.u;

import app.lifecycle.LifecycleItem;

/**
 * Holds the title and message texts of a message screen. This class only exposes them.
 */
public final class BootstrapMessageViewModel extends LifecycleItem {

    public final u<String> titleText = new u<>();
    public final u<String> messageText = new u<>();

    public final u<String> getMessageText() {
        return this.messageText;
    }

    public final u<String> getTitleText() {
        return this.titleText;
    }
}
