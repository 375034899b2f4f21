package app.ui.options2;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class KeyEventHandler extends Lambda<Boolean> implements Function2<Integer, KeyEvent, Boolean> {
    public final OptionSelectorDialog dialog;

    public KeyEventHandler(OptionSelectorDialog optionSelectorDialog) {
        super(2);
        this.dialog = optionSelectorDialog;
    }

    @Override
    public Boolean invoke(Integer num, KeyEvent keyEvent) {
        return Boolean.valueOf(onKey(num.intValue(), keyEvent));
    }

    /**
     * Only ACTION_DOWN reaches handlesKeyCode; key-up and other actions report false, so
     * they count as not handled.
     */
    public final boolean onKey(int keyCode, KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && this.dialog.handlesKeyCode(keyCode);
    }
}
