/*
 * Key callback bound to a TabsView that sends key-down codes to its handleKeyDown and returns
 * whether the tabs consumed the key.
 */
package app.ui.tabs;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.view.component.tabs.TabsView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TabKeyListener extends Lambda implements Function2 {
    public final TabsView tabs;

    public Object invoke(Object keyCode, Object keyEvent) {
        // The key code must be a Number and the event a KeyEvent. The boolean result is boxed to
        // fit Function2.
        return Boolean.valueOf(onKey(((Number) keyCode).intValue(), (KeyEvent) keyEvent));
    }

    public TabKeyListener(TabsView tabsView) {
        super(2);
        this.tabs = tabsView;
    }

    public final boolean onKey(int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN is forwarded to the tabs. Everything else returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            return this.tabs.handleKeyDown(keyCode);
        }
        return false;
    }
}
