/*
 * Collects a channel number typed as up to three digits, showing them as text and building their
 * integer value in enteredValue. The value goes to valueListener either as soon as the third digit
 * arrives or when submit is called with one or two digits. Each accepted digit below three posts a
 * NumericChannelInputRunnable on hideHandler 1.5 seconds later, replacing any pending one. fadeOut
 * fades the view out over 500 ms, and show cancels that fade. reset and detaching from the window
 * drop every pending callback.
 */
package com.ralrevex.horizongo.core.view.component.numeric;

import app.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import app.base2.Drawables;

import app.image2.ViewStyler;

import app.ui.numeric.HideOnAnimationEndListener;
import app.ui.numeric.NumericChannelInputRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressLint("Recycle")
public final class NumericChannelInputView extends AppCompatTextView {

    public final Handler hideHandler = new Handler();

    public int enteredValue;
    public Function1<? super Integer, Unit> valueListener;

    public NumericChannelInputView(final Context context) {
        this(context, null, 0);
    }

    public NumericChannelInputView(final Context context,
                                   final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumericChannelInputView(final Context context,
                                   final AttributeSet attrs,
                                   final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.NumericChannelInputView, defStyleAttr, 0);

        try {
            // Background is on unless the layout sets nci_useBackground to false.
            final boolean useBackground = typedArray.getBoolean(
                R.styleable.NumericChannelInputView_nci_useBackground,
                true);
            if (useBackground) {
                setBackgroundResource(Drawables.numeric_input_background);
            }
        } finally {
            typedArray.recycle();
        }

        setTextColor(ContextCompat.getColor(context, R.color.moonlight));
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.numeric_input_text_size));
        ViewStyler.setFont(this, context.getString(R.string.font_light));
        setGravity(Gravity.CENTER);

        // Sample digits so layout previews show sized text.
        if (isInEditMode()) {
            setText("32");
        }
    }

    public static final int getEnteredValue(final NumericChannelInputView view) {
        return view.enteredValue;
    }

    public static final Function1 getValueListener(final NumericChannelInputView view) {
        return view.valueListener;
    }

    /**
     * Swapping the listener also clears the entry, so a half-typed number never reaches the new
     * listener.
     */
    public final void setValueListener(final Function1<? super Integer, Unit> listener) {
        enteredValue = 0;
        setText("");
        valueListener = listener;
    }

    /**
     * Cancels the pending hide and zeroes the value but keeps the text, so the next appendDigit
     * clears the old digits first.
     */
    public final void reset() {
        hideHandler.removeCallbacksAndMessages(null);
        enteredValue = 0;
    }

    public final void show() {
        setVisibility(View.VISIBLE);
        if (getAnimation() != null) {
            // A fade-out's end must not hide the view once it is cleared below.
            getAnimation().setAnimationListener(null);
        }
        clearAnimation();
    }

    /**
     * Returns true only when the digit was taken and more may follow. While the value is 0 the
     * text restarts, so leading zeros are dropped: 0 then 5 shows "5" with value 5. Typing 1, 2, 3
     * shows "1", "12", then "123", reports 123 and returns false.
     */
    public final boolean appendDigit(final int digit) {
        if (enteredValue == 0) {
            setText("");
        }
        // A complete three-digit entry rejects further digits until the value is reset.
        if (getText().length() >= 3) {
            return false;
        }
        setText(getText().toString() + digit);
        enteredValue = enteredValue * 10 + digit;

        if (getText().length() >= 3) {
            // The number is complete, so no hide stays pending and the listener is called at once.
            hideHandler.removeCallbacksAndMessages(null);
            final Function1<? super Integer, Unit> listener = valueListener;
            if (listener != null) {
                listener.invoke(enteredValue);
            }
            return false;
        }
        scheduleHide();
        return true;
    }

    /**
     * Three-digit entries were already reported by appendDigit, so this handles only shorter,
     * nonzero ones. It returns true even when no listener is set.
     */
    public final boolean submit() {
        if (enteredValue > 0 && getText().length() < 3) {
            hideHandler.removeCallbacksAndMessages(null);
            final Function1<? super Integer, Unit> listener = valueListener;
            if (listener != null) {
                listener.invoke(enteredValue);
            }
            return true;
        }
        return false;
    }

    public final void scheduleHide() {
        // Clearing first keeps at most one runnable pending, so each digit restarts the full
        // 1.5-second wait.
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new NumericChannelInputRunnable(this), 1500L);
    }

    public final void fadeOut() {
        // Clears any running animation so two fades cannot overlap.
        clearAnimation();
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0F);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setAnimationListener(new HideOnAnimationEndListener(this));
        startAnimation(alphaAnimation);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending callbacks so nothing posted runs against a detached view.
        reset();
        clearAnimation();
    }
}
