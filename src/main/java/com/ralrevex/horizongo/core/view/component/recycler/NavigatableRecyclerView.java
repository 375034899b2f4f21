/*
 * A RecyclerView that answers KeyHandler queries, taking some capabilities from a
 * DelegatingAdapter and the rest from KeyHandler's default implementations. setAdapter accepts
 * only a DelegatingAdapter or null, and each adapter-backed query returns false while no adapter
 * is set. hasFocus gates key handling: while it is false, dispatchKeyEvent returns false for every
 * key event.
 */
package com.ralrevex.horizongo.core.view.component.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.keys.KeyHandler;
import app.recycler.DelegatingAdapter;

public class NavigatableRecyclerView extends RecyclerView implements KeyHandler {

    public DelegatingAdapter<?> delegatingAdapter;
    public boolean hasFocus;

    public NavigatableRecyclerView(final Context context) {
        this(context, null);
    }

    public NavigatableRecyclerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigatableRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Children never take focus, so key events arrive at the list itself rather than at an
        // item.
        setDescendantFocusability(RecyclerView.FOCUS_BLOCK_DESCENDANTS);
        // With no item animator, adapter changes apply without change animations.
        setItemAnimator(null);

        // hasFocus starts true, so keys are handled until setHasFocus(false) is called.
        hasFocus = true;
    }

    @Override
    public boolean handlesKeyCode(int value) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, value);
    }

    @Override
    public boolean isRepeatableKey(int value) {
        return KeyHandler.DefaultImpls.handleKeyCodeFor(this, value);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (!hasFocus) {
            return false;
        }

        // Key-down results come from isRepeatableKey without calling super, so RecyclerView's own
        // key handling sees only other actions, such as key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return isRepeatableKey(event.getKeyCode());
        }

        return super.dispatchKeyEvent(event);
    }

    public boolean canFocus() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean canMoveUp() {
        // Each adapter-backed query below returns false without an adapter and otherwise maps to
        // one adapter query; for example, moving up asks isCollapsible.
        return delegatingAdapter != null && delegatingAdapter.isCollapsible();
    }

    @Override
    public boolean canMoveDown() {
        return delegatingAdapter != null && delegatingAdapter.allowsPip();
    }

    @Override
    public boolean canMoveLeft() {
        return delegatingAdapter != null && delegatingAdapter.allowsDownload();
    }

    @Override
    public boolean canMoveRight() {
        return delegatingAdapter != null && delegatingAdapter.isExpandable();
    }

    @Override
    public boolean canSelect() {
        return delegatingAdapter != null && delegatingAdapter.isBuffering();
    }

    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }

    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }

    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }

    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }

    @Override
    public boolean canRewind() {
        return delegatingAdapter != null && delegatingAdapter.isSeeking();
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public boolean canMenu() {
        return delegatingAdapter != null && delegatingAdapter.isPlaying();
    }

    @Override
    public void setAdapter(Adapter v) {
        super.setAdapter(v);
        // A null adapter clears delegatingAdapter, so the adapter-backed queries return false. Any
        // adapter that is not a DelegatingAdapter throws.
        if (v == null || v instanceof DelegatingAdapter) {
            delegatingAdapter = (DelegatingAdapter<?>) v;
        } else {
            throw new IllegalArgumentException("Adapter must be navigatable");
        }
    }

    public final boolean getHasFocus() {
        return hasFocus;
    }

    public final void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }
}
