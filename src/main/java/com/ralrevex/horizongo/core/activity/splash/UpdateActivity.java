/*
 * Shows a screen built from intent extras: a header with title and subtitle resource ids, a
 * background image, and an InstallDialog fragment created from the cancel value and app id.
 * IntentBuilder.createIntent writes the five extras under the same keys that onCreate reads, so
 * the two must keep matching names. onFailure finishes the screen, and onSuccess does nothing.
 */
package com.ralrevex.horizongo.core.activity.splash;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;

import app.base2.ResourceIds;
import app.base.activity.BaseActivity;
import app.settings.ResultCallback;
import app.ui.binding.BaseImageTextBinding;
import app.ui.dialog2.InstallDialog;
import app.image.ImageUrl;
import app.player.header.PlayerHeaderViewModel;
import service.api.SettingsServiceProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateActivity extends BaseActivity implements ResultCallback {
    /**
     * A shared builder instance, created through the marker constructor.
     */
    public static final IntentBuilder intentBuilder = new IntentBuilder(null);
    /**
     * isMqttEnabled reports this flag; it is false unless something assigns it.
     */
    public boolean cancellable;
    public SettingsServiceProvider dataSource;

    @Override
    public boolean isMqttEnabled() {
        return this.cancellable;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing int extras default to 0 and missing string extras are null; for example, an
        // intent without extra_cancel passes 0 to InstallDialog.
        int title = getIntent().getIntExtra("extra_title", 0);
        int subtitle = getIntent().getIntExtra("extra_subtitle", 0);
        int cancel = getIntent().getIntExtra("extra_cancel", 0);
        String background = getIntent().getStringExtra("extra_background");
        String appId = getIntent().getStringExtra("extra_app_id");
        PlayerHeaderViewModel headerViewModel = new PlayerHeaderViewModel(this);
        // mask 8: the fourth argument takes its default
        PlayerHeaderViewModel.initValues$default(headerViewModel, title, 0, subtitle, null, 8, null);
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        if (contentBinding == null) {
            Intrinsics.throwNpe();
        } else {
            BaseImageTextBinding optionsBinding = (BaseImageTextBinding)contentBinding;
            optionsBinding.setItem(headerViewModel);
            // The background string from the intent, which may be null, is wrapped and resolved
            // against dataSource before being bound as the image model.
            ImageUrl imageUrl = new ImageUrl(background, false, 0);
            SettingsServiceProvider provider = this.dataSource;
            imageUrl.resolveUrl(provider);
            optionsBinding.setImageModel(imageUrl);
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            // The dialog fragment fills the fragment_option_selector container under the tag
            // "option_selector".
            transaction.replace(ResourceIds.fragment_option_selector, InstallDialog.Factory.newInstance(cancel, appId), "option_selector");
            transaction.commit();
        }
    }

    public static final class IntentBuilder {
        public IntentBuilder() {
        }

        public final Intent createIntent(Context action, int title, int subtitle, int description, String background, String appAssetId) {
            // description is stored under extra_cancel, which onCreate reads as the cancel value;
            // the two strings are stored as given, including null.
            return new Intent(action, UpdateActivity.class).putExtra("extra_title", title).putExtra("extra_subtitle", subtitle).putExtra("extra_cancel", description).putExtra("extra_background", background).putExtra("extra_app_id", appAssetId);
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the no-argument one
         * and is the form the static field uses.
         */
        public IntentBuilder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
