/*
 * Two-argument key callback for the FAQ screen that hands key-down events to the activity's scroll
 * helper and reports whether the helper consumed them.
 */
package app.settings;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.activity.settings.FAQActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FaqKeyHandler extends Lambda implements Function2 {
    public final FAQActivity activity;

    public final boolean onKey(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN reaches the scroll helper; ACTION_UP and other actions return false, so
        // a press is handled once instead of on both down and up.
        return event.getAction() == KeyEvent.ACTION_DOWN ? FAQActivity.access$scrollOnKey(activity, keyCode) : false;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The key code arrives boxed as a Number and is unboxed before dispatch.
        return onKey(((Number) p1).intValue(), (KeyEvent) p2);
    }

    public FaqKeyHandler(FAQActivity activity) {
        super(2);
        this.activity = activity;
    }
}
