/*
 * Shows a countdown prompt with one button and calls timeoutListener once the deadline passes. The
 * deadline is fixed 60 seconds after the view is constructed. onFinishInflate starts run, which
 * re-posts itself every 500 ms on a main-thread handler to refresh the text until the remaining
 * seconds reach zero. Detaching or cancelCountdown removes the pending post, so the loop stops
 * without firing. Key input goes through KeyHandler defaults, except that the menu action clicks
 * the button.
 */
package com.ralrevex.horizongo.core.view.player;

import app.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base2.ResourceIds;

import app.keys.KeyHandler;

import app.player.view.StillWatchingClickListener;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.concurrent.TimeUnit;

public final class StillWatchingView extends RelativeLayout implements KeyHandler, Runnable {

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The deadline counts from construction, not from when the view is shown or attached.
     */
    public final long deadline = System.currentTimeMillis() + 60_000L;
    public View button;
    public TextView timeoutText;
    public Function0<Unit> actionListener;
    public Function0<Unit> timeoutListener;

    public StillWatchingView(Context context) {
        this(context, null);
    }

    public StillWatchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StillWatchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final Handler getCountdownHandler(StillWatchingView view) {
        return view.handler;
    }

    public void onFinishInflate() {
        super.onFinishInflate();

        button = findViewById(ResourceIds.still_watching_button);
        timeoutText = (TextView) findViewById(ResourceIds.still_watching_timeout);
        button.setSelected(true);
        button.setOnClickListener(new StillWatchingClickListener(this));
        // Must run after timeoutText is found, since run writes to it immediately.
        run();
    }

    public void onDetachedFromWindow() {
        // Removes the pending run so the countdown does not keep posting, or fire the timeout, for
        // a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // super is never called, so no key event is dispatched to child views. The result only
        // reports key-downs of repeatable keys as handled.
        return event.getAction() == KeyEvent.ACTION_DOWN && isRepeatableKey(event.getKeyCode());
    }

    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
    }

    public boolean canFocus() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }

    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    public boolean canMoveLeft() {
        return KeyHandler.DefaultImpls.canMoveLeft(this);
    }

    public boolean canMoveRight() {
        return KeyHandler.DefaultImpls.canMoveRight(this);
    }

    public boolean canMoveDown() {
        return KeyHandler.DefaultImpls.canMoveDown(this);
    }

    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
    }

    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    public boolean canMenu() {
        // The menu key acts as a press of the prompt's button and is always reported as handled.
        button.performClick();
        return true;
    }

    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    public final long getRemainingSeconds() {
        // Seconds are truncated, e.g. 59,700 ms shows as 59 and 999 ms already counts as 0.
        return TimeUnit.MILLISECONDS.toSeconds(deadline - System.currentTimeMillis());
    }

    public void run() {
        long remainingSeconds = getRemainingSeconds();
        timeoutText.setText(getResources().getString(R.string.player_label_still_watching_countdown, remainingSeconds));
        // Reaching zero fires the listener once and does not re-post, so the loop ends here.
        if (remainingSeconds <= 0) {
            if (timeoutListener != null) {
                timeoutListener.invoke();
            }
        } else {
            // Polling every half second keeps the shown number from lagging up to a full second
            // behind the real remaining time.
            handler.postDelayed(this, 500);
        }
    }

    public final void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
    }

    public final Function0<Unit> getActionListener() {
        return actionListener;
    }

    public final void setActionListener(Function0<Unit> listener) {
        actionListener = listener;
    }

    public final Function0<Unit> getTimeoutListener() {
        return timeoutListener;
    }

    public final void setTimeoutListener(Function0<Unit> listener) {
        timeoutListener = listener;
    }
}
