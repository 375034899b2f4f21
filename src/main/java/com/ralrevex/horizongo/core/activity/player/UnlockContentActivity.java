/*
 * Shows a PIN entry screen that must be passed before protected content is unlocked, and fetches
 * the session again when options are refreshed. onCreate reuses a PinEntryFragment already in the
 * container or adds a new one, then starts verification with the unlock strings. The isAdult extra
 * set by Launcher.createIntent is handed to a newly created fragment. refresh2 resets navigation
 * and passes the session result to UnlockContentHandler or UnlockContentErrorHandler, both bound
 * to this activity.
 */
package com.ralrevex.horizongo.core.activity.player;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.base2.ResourceIds;
import app.pin.ui.PinEntryFragment;
import app.login.session.SessionManager;
import app.base.activity.BaseActivity;
import app.settings.OptionRefreshListener;
import app.player.UnlockContentErrorHandler;
import app.player.UnlockContentHandler;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnlockContentActivity extends BaseActivity implements OptionRefreshListener {
    /**
     * Shared instance through which callers build the launch Intent.
     */
    public static final Launcher launcher = new Launcher(null);

    public final PinEntryFragment showPinFragment() {
        PinEntryFragment fragment = PinEntryFragment.Companion.newInstance(false, getIntent().getBooleanExtra("isAdult", false));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ResourceIds.fragment_container, fragment, "pin");
        // Commits synchronously so the fragment is in place when onCreate calls startVerify on it
        // right after; allowing state loss lets the add go through even after instance state was
        // saved.
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void refresh2() {
        // Resets navigation and logs in again, reporting the outcome to the handlers.
        getNavigationController().reset();
        getNavigationController().fetchSession(false).onSuccess(new UnlockContentHandler(this)).onError(new UnlockContentErrorHandler(this)).subscribe(getLifecycleOwner());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_unlock);
        Fragment current = this.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_container);
        // Any other fragment in the container, or none, counts as absent, so a fresh PIN fragment
        // is added.
        if(!(current instanceof PinEntryFragment)) {
            current = null;
        }

        PinEntryFragment pinFragment = (PinEntryFragment)current;
        if(pinFragment == null) {
            pinFragment = this.showPinFragment();
        }

        // Runs on every creation, including when the fragment was reused, so verification restarts
        // with the same title, subtitle and button text.
        pinFragment.startVerify(this.getString(R.string.unlock_label_title), this.getString(R.string.unlock_label_subtitle), this.getString(R.string.unlock_button_confirm));
    }

    public static final class Launcher {
        public final Intent createIntent(Context context, boolean isAdult) {
            return new Intent(context, UnlockContentActivity.class).putExtra("isAdult", isAdult);
        }

        public Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
