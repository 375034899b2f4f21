/*
 * Shows the recommendations option screen, with a header for that setting over the shared default
 * options layout. On each start it fetches the session through the navigation controller and sends
 * success and error to RecommendationsOptionResultHandler and RecommendationsOptionErrorHandler,
 * both given this activity. As a ResultCallback, the activity finishes on onSuccess and acts as a
 * back press on onFailure. The pending fetch is held in viewModel, so a later reload cancels it
 * first.
 */
package com.ralrevex.horizongo.core.activity.settings;

import app.R;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base2.Drawables;
import app.base.activity.BaseActivity;
import app.settings.RecommendationsOptionErrorHandler;
import app.settings.RecommendationsOptionResultHandler;
import app.settings.ResultCallback;
import app.ui.binding.BaseImageTextBinding;
import app.login.session.SessionManager;
import app.account.model.WebSession;
import app.player.header.PlayerHeaderViewModel;

import app.observable.ObservableFuture;

public final class RecommendationsOptionActivity extends BaseActivity implements ResultCallback {
    public BaseImageTextBinding binding;
    public ObservableFuture<WebSession> viewModel;

    @Override
    public void onSuccess() {
        finish();
    }

    /**
     * Failure is handled like a back press, so any back handling along the activity chain applies
     * too.
     */
    @Override
    public void onFailure() {
        onBackPressed();
    }

    public final void reloadRecommendations() {
        ObservableFuture<WebSession> obs = this.viewModel;
        if (obs != null) {
            obs.cancel();
        }
        // The fetch is bound to the lifecycle owner and stored, so the next call can cancel it.
        this.viewModel = getNavigationController().fetchSession(false).onSuccess(new RecommendationsOptionResultHandler(this)).onError(new RecommendationsOptionErrorHandler(this)).bindTo(getLifecycleOwner());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_default_options);
        this.binding = (BaseImageTextBinding) viewDataBinding;
        PlayerHeaderViewModel playerHeaderViewModel = new PlayerHeaderViewModel(this);
        // As in the other option screens, mask 8 leaves the fourth header value at its default.
        PlayerHeaderViewModel.initValues$default(playerHeaderViewModel, R.string.settings_title_recommendations, Drawables.ic_movies_series, R.string.settings_label_recommendations, null, 8, null);
        this.binding.setItem(playerHeaderViewModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadRecommendations();
    }
}
