/*
 * Shows a full-screen app rating prompt. onCreate gets the RatingPrompt model from
 * ViewModelProviders, registers it with the state saver together with the saved bundle, binds it
 * to the rate layout and stretches the window to the display size. onStart sizes the window again
 * and asks the model to show. Key queries are answered by KeyHandler's default implementations,
 * except canMenu, which closes the screen.
 */
package com.ralrevex.horizongo.core.activity.splash;

import app.R;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import app.observable.StatefulViewModel;
import app.state.StoreRegistry;
import app.keys.KeyHandler;
import app.ui.binding.DetailInfoBinding;
import app.rating.RatingPrompt;
import app.base.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RateAppActivity extends BaseActivity implements KeyHandler {
    public DetailInfoBinding binding;
    public RatingPrompt viewModel;

    @Override
    public boolean handlesKeyCode(final int keyCode) {
        return KeyHandler.DefaultImpls.handlesKeyCode(this, keyCode);
    }

    @Override
    public boolean handleKeyUp(final int keyCode) {
        return KeyHandler.DefaultImpls.handleKeyUp(this, keyCode);
    }

    @Override
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    @Override
    public boolean canPlayPause() {
        return KeyHandler.DefaultImpls.canPlayPause(this);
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
    public boolean canChannelUp() {
        return KeyHandler.DefaultImpls.canChannelUp(this);
    }

    @Override
    public boolean canChannelDown() {
        return KeyHandler.DefaultImpls.canChannelDown(this);
    }

    @Override
    public boolean canInfo() {
        return KeyHandler.DefaultImpls.canInfo(this);
    }

    @Override
    public boolean canGuide() {
        return KeyHandler.DefaultImpls.canGuide(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StoreRegistry stateSaver = getStateSaver();
        // The state saver's owner is passed to ViewModelProviders together with this activity.
        StatefulViewModel model = ViewModelProviders.of(this, stateSaver.getOwner()).get(RatingPrompt.class);
        // The model is registered against its Kotlin class together with savedInstanceState,
        // before the layout is bound.
        stateSaver.store(model, Reflection.getOrCreateKotlinClass(RatingPrompt.class), savedInstanceState);
        viewModel = (RatingPrompt) model;

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_rate);
        if (contentView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        binding = (DetailInfoBinding) contentView;
        binding.setViewModel(viewModel);
        // Android needs the selected state before a marquee TextView will scroll, which matters
        // only if the layout gives the subtitle a marquee.
        binding.subtitle.setSelected(true);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Width and height come from the display metrics in pixels, so the window spans the full
        // display.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;

        getWindow().setAttributes(layoutParams);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Keys the handler does not take (back among them) keep the default activity behaviour.
        return handlesKeyCode(keyCode) || super.onKeyDown(keyCode, event);
    }

    /**
     * A key-up that the handler consumes stops here. Any other key-up falls back to the default
     * activity behaviour.
     */
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (handleKeyUp(keyCode)) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The sizing runs again on every start, not only at creation, and it happens before the
        // prompt is shown.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;

        getWindow().setAttributes(layoutParams);

        // show runs on every onStart, so each return to the activity asks the model to show the
        // prompt again.
        viewModel.show(this, getLifecycleOwner());
    }

    @Override
    public boolean canRecord() {
        return KeyHandler.DefaultImpls.canRecord(this);
    }

    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    /**
     * The menu key closes the prompt and reports the key as consumed.
     */
    @Override
    public boolean canMenu() {
        finish();
        return true;
    }
}
