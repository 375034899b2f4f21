/*
 * A text field for search input that differs from EditText only in how it handles keys; each
 * constructor hands straight to the matching EditText one.
 */
package com.ralrevex.horizongo.core.view.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The suppression lets this extend the platform EditText rather than its AppCompat counterpart
 * without a lint warning.
 */
@SuppressLint({"AppCompatCustomView"})
public final class SearchInputView extends EditText
{
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        // D-pad down is left unhandled so it can move focus out of the field.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        // Every other key, including the other D-pad directions, gets normal editing behaviour.
        return super.onKeyDown(keyCode, keyEvent);
    }

    public SearchInputView(final Context context) {
        super(context);
    }

    public SearchInputView(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public SearchInputView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
