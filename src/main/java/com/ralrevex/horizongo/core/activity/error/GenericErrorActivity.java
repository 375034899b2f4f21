/*
 * Shows an error screen built from a title, a description and a throwable, with a no-network mode
 * that offers two buttons. Launchers call IntentBuilder.createIntent, which puts the strings into
 * the intent but parks the throwable in the static pendingError; onCreate reads both and switches
 * to no-network mode when the throwable is a network error. Key events pass through a
 * KonamiCodeDetector: while its sequence is incomplete, focus checks close the screen, and once it
 * is complete, back no longer closes it. access$showErrorDetails lets outside classes reveal the
 * stack trace.
 */
package com.ralrevex.horizongo.core.activity.error;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.log.LogFacade;
import app.base.activity.BaseActivity;
import app.error2.KonamiCodeDetector;
import app.error2.StackTraceAction;
import app.ui.binding.BaseDetailBinding;
import app.net.response.ThrowableUtils;
import app.keys.KeyHandler;

import com.ralrevex.horizongo.core.activity.network.NetworkAnalysisActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class GenericErrorActivity extends BaseActivity implements KeyHandler {
    public static final IntentBuilder Companion = new GenericErrorActivity.IntentBuilder(null);

    public boolean noNetwork;
    /**
     * Static so the throwable reaches the new activity without going through intent extras; each
     * createIntent call replaces it, so only the most recent launch's error is seen.
     */
    public static Throwable pendingError;
    /**
     * 0 is the first no-network button (metaView) and 1 the second (subtitleView); it only matters
     * while noNetwork is true.
     */
    public int selectedButton;

    public BaseDetailBinding binding;
    public final KonamiCodeDetector keyHandler =
            new KonamiCodeDetector(new StackTraceAction(
                    GenericErrorActivity.this));

    public static final void access$showErrorDetails(GenericErrorActivity activity) {
        activity.showErrorDetails();
    }

    /**
     * Writes the formatted trace into the binding when an error is pending, and makes badgeView
     * visible even when none is.
     */
    public final void showErrorDetails() {
        Throwable error = pendingError;
        if (error != null) {
            binding
                    .setMeta(formatStackTrace(error));
        }

        binding.badgeView.setVisibility(View.VISIBLE);
    }

    public final void showNoNetworkError() {
        LogFacade.debug("No network");
        // Turns on the two-button handling in canMoveLeft, canMoveDown and canMenu; metaView is
        // selected to match selectedButton 0.
        noNetwork = true;
        binding.setFocused(true);
        binding.setSubtitle(getString(R.string.error_no_network_title));
        binding.setTitle(getString(R.string.error_no_network_subtitle));
        binding.metaView.setSelected(true);
    }

    @Override
    public boolean isFocusable() {
        // Returns true in both branches; the only difference is that the screen finishes while the
        // detector's sequence is incomplete.
        if (keyHandler.isComplete()) {
            return true;
        } else {
            finish();
            return true;
        }
    }

    /**
     * Null gives an empty string; otherwise the trace is printed into a StringWriter, and the
     * flush ensures all buffered text is in the writer before it is read.
     */
    public final String formatStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            return writer.toString();
        }
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
    }

    @Override
    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
    }

    @Override
    public boolean canMoveDown() {
        // With the no-network buttons shown, moves the selection back to the first button
        if (noNetwork && selectedButton == 1) {
            binding.subtitleView.setSelected(false);
            binding.metaView.setSelected(true);
            selectedButton = 0;
            return true;
        } else {
            return KeyHandler.DefaultImpls.canMoveDown(this);
        }
    }

    @Override
    public boolean canMoveLeft() {
        // With the no-network buttons shown, moves the selection to the second button
        if (noNetwork && selectedButton == 0) {
            binding.subtitleView.setSelected(true);
            binding.metaView.setSelected(false);
            selectedButton = 1;
            return true;
        } else {
            return KeyHandler.DefaultImpls.canMoveLeft(this);
        }
    }

    @Override
    public boolean canMoveRight() {
        return KeyHandler.DefaultImpls.canMoveRight(this);
    }

    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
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
        return KeyHandler.DefaultImpls.canRewind(this);
    }

    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }

    @Override
    public void onBackPressed() {
        // Once the detector reports complete, back is swallowed and the screen stays open.
        if (!keyHandler.isComplete()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_generic_error);
        binding = (BaseDetailBinding) contentBinding;
        // Missing extras come back as null, since createIntent only adds them when they are
        // non-null.
        binding.setSubtitle(getIntent().getStringExtra("errorTitle"));
        binding.setTitle(getIntent().getStringExtra("errorDescription"));
        binding.titleView.setSelected(true);

        // A launch without a throwable keeps the plain title and description layout.
        if (pendingError != null && ThrowableUtils.isNetworkError(pendingError)) {
            showNoNetworkError();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the detector claims are consumed here; all others fall back to the interface's
        // default isRepeatableKey.
        return keyHandler.isRepeatableKey(keyCode) ? true : KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    @Override
    public boolean canMenu() {
        // Outside no-network mode any menu press closes the screen; inside it, button 0 opens
        // network analysis and finishes, while button 1 returns RESULT_OK (-1) with
        // redirectToHomepage set and finishes.
        if (noNetwork) {
            switch (selectedButton) {
                case 0:
                    startActivity(new Intent(this,
                            NetworkAnalysisActivity.class));
                    finish();
                    return true;
                case 1:
                    // Case 1 has no return, so after finishing, control reaches the default
                    // canMenu below and its result is returned, just as it is for any other button
                    // value.
                    setResult(-1, (new Intent()).putExtra("redirectToHomepage",
                            true));
                    finish();
            }

            return KeyHandler.DefaultImpls.canMenu(this);
        } else {
            finish();
            return true;
        }
    }

    @Override
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    public static final void setPendingError(Throwable error) {
        pendingError = error;
    }

    public static final class IntentBuilder {

        public IntentBuilder() {
        }

        /* synthetic */
        public IntentBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Bits 2, 4 and 8 of mask select the default (null) for title, description and error
        public static Intent createIntent$default(IntentBuilder intentBuilder,
                                                  Context context, String errorTitle,
                                                  String errorDescription,
                                                  Throwable pendingError, int mask, Object o) {
            // For example, mask 6 (2 | 4) nulls the title and description but keeps the throwable,
            // since bit 8 is unset.
            if ((mask & 2) != 0) {
                errorTitle = null;
            }
            if ((mask & 4) != 0) {
                errorDescription = null;
            }
            if ((mask & 8) != 0) {
                pendingError = null;
            }
            return intentBuilder.createIntent(context, errorTitle,
                    errorDescription, pendingError);
        }

        /**
         * Extras are added only for non-null strings; the throwable is stored statically rather
         * than in the intent, so building an intent already replaces the pending error even if the
         * activity is never started.
         */
        public final Intent createIntent(Context context,
                                         String errorTitle, String errorDescription,
                                         Throwable pendingError) {
            Intent intent
                    = new Intent(context,
                    GenericErrorActivity.class);
            if (errorTitle != null) {
                intent.putExtra("errorTitle", errorTitle);
            }

            if (errorDescription != null) {
                intent.putExtra("errorDescription",
                        errorDescription);
            }

            setPendingError(pendingError);
            return intent;
        }
    }
}
