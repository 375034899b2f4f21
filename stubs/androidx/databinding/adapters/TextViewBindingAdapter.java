// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, served by no registry):
// text, compound drawables and text watchers of a TextView, as bindings set them.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets text only when the characters differ, and keeps one text watcher per view that passes each
 * change on to whichever listeners are given, replacing the watcher set before. Unlike the library
 * class, it holds only a few of its adapters: there is no setter here for the bottom, left or
 * right drawable, for the maximum length or for password input.
 */
public class TextViewBindingAdapter {
    // The watcher each view got from setTextWatcher (the library keeps it in a view tag).
    private static final Map<TextView, TextWatcher> sWatchers = new WeakHashMap<>();

    /** Sets the text unless the view already shows the same characters, so a two-way binding does not loop. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || text == null && oldText.length() == 0) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : text != null && text.toString().equals(oldText.toString())) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setDrawableStart(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setDrawableTop(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
    }

    public static void setDrawableEnd(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }

    /** Puts one watcher on the view, in place of the one set before, that calls whichever listeners are given. */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
            final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher newWatcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            newWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after2) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, after2);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before2, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, before2, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        TextWatcher oldWatcher;
        synchronized (sWatchers) {
            oldWatcher = newWatcher == null ? sWatchers.remove(view) : sWatchers.put(view, newWatcher);
        }
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
