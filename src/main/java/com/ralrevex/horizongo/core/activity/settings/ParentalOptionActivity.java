/*
 * Shows the parental option screen, with a header for the parental setting over the shared default
 * options layout. Each onStart calls reloadParentalOptions, which first cancels any request still
 * held in viewModel. It then zips the session fetch, the cached settings and the rating groups
 * into one ObservableFuture, whose success and error go to ParentalOptionResultHandler and
 * ParentalOptionErrorHandler. The combined future is bound to the lifecycle owner and kept in
 * viewModel, so the next reload can cancel it.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base2.Drawables;
import app.base.activity.BaseActivity;
import app.settings.ParentalOptionErrorHandler;
import app.settings.ParentalOptionResultHandler;
import app.ui.binding.BaseImageTextBinding;
import app.jalreto.SettingsCache;
import app.jalreto.SettingsWebCache;
import app.login.session.SessionManager;
import app.settings.model.Settings;
import app.player.header.PlayerHeaderViewModel;

import app.observable.ObservableFuture;

public final class ParentalOptionActivity extends BaseActivity {

    public SettingsCache request;
    public SettingsWebCache settings;

    public BaseImageTextBinding binding;
    public ObservableFuture<?> viewModel;

    public final void reloadParentalOptions() {
        ObservableFuture<?> obs = this.viewModel;
        if (obs != null) {
            // Cancelling the earlier request keeps two reloads, such as from repeated starts, from
            // both delivering results.
            obs.cancel();
        }
        ObservableFuture.Companion companion = ObservableFuture.Companion;
        ObservableFuture sessionRequest = getNavigationController().fetchSession(false);
        SettingsCache model = this.request;
        ObservableFuture<Settings> settingsRequest = model.getSettings();
        SettingsWebCache ratingCache = this.settings;

        // All three requests feed a single zip, so the handlers react once to the combined outcome
        // rather than to each request.
        this.viewModel = companion.zip(sessionRequest, settingsRequest, ratingCache.getRatingGroups())
                .onSuccess(new ParentalOptionResultHandler(this))
                .onError(new ParentalOptionErrorHandler(this)).bindTo(getLifecycleOwner());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        this.binding = (BaseImageTextBinding) viewDataBinding;
        PlayerHeaderViewModel playerHeaderViewModel = new PlayerHeaderViewModel(this);
        // This is the Kotlin default-argument bridge: mask 8 sets bit 3, so the fourth parameter,
        // passed here as null, takes its default value.
        PlayerHeaderViewModel.initValues$default(playerHeaderViewModel, R.string.settings_title_parental, Drawables.ic_lock, R.string.settings_label_parental_description, null, 8, null);
        this.binding.setItem(playerHeaderViewModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadParentalOptions();
    }
}
