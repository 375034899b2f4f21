/*
 * Key handler for a DetailSeasonPickerView. On ACTION_DOWN it passes the key code to the view's
 * own onKeyPressed and returns that answer; any other action returns false without consulting the
 * view.
 */
package app.view.component.detail;

import android.view.KeyEvent;

import com.ralrevex.horizongo.core.view.component.detail.DetailSeasonPickerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SeasonPickerKeyHandler extends Lambda implements Function2 {
    public final DetailSeasonPickerView view;

    public final boolean handleKey(int keyCode, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && view.onKeyPressed(keyCode);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Function2 arguments are untyped, so the key code is unboxed from Number and the event is
        // cast. A second argument that is not a KeyEvent throws ClassCastException.
        int keyCode = ((Number) p1).intValue();
        return handleKey(keyCode, (KeyEvent) p2);
    }

    public SeasonPickerKeyHandler(DetailSeasonPickerView detailSeasonPickerView) {
        super(2);
        view = detailSeasonPickerView;
    }
}
