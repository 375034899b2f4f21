/*
 * Asks the user to opt in to replay. onCreate binds the default options layout, sets a header with
 * a title and a subtitle, and puts a ReplayOptInFragment into the selector container. As the
 * ReplayListener, the activity closes with RESULT_OK on onSuccess and with RESULT_CANCELED on
 * onActivate.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.base2.ResourceIds;
import app.ui.binding.BaseImageTextBinding;
import app.player.header.PlayerHeaderViewModel;
import app.ui.settings2.ReplayOptInFragment;
import app.base.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReplayOptionActivity extends BaseActivity implements ReplayOptInFragment.ReplayListener {
    public BaseImageTextBinding binding;

    static {
        new Companion(null);
    }

    @Override
    public void onActivate() {
        // Unlike onSuccess, this path reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        if (contentView == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        binding = (BaseImageTextBinding) contentView;

        // The header model is created without track, and 0 is passed in the icon argument.
        PlayerHeaderViewModel model = new PlayerHeaderViewModel(this);
        // Mask 8 keeps the default for the fourth argument.
        PlayerHeaderViewModel.initValues$default(
            model, R.string.activate_replay_title_label, 0, R.string.activate_replay_subtitle_label, null, 8, null
        );
        binding.setItem(model);

        // A new fragment is created on every onCreate, including after recreation. replace removes
        // any fragment already held in that container, so only this one remains.
        ReplayOptInFragment fragment = new ReplayOptInFragment();
        getSupportFragmentManager()
            .beginTransaction()
            .replace(ResourceIds.fragment_option_selector, fragment, "option_selector")
            .commit();
    }

    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
