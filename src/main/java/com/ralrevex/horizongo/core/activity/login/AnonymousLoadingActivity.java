/*
 * Shows a loading screen bound to a view model, then starts loading and a refresh through a
 * RatingController when the screen starts, and reacts to that controller's callbacks. On a state
 * change it records a login event, opens the main screen, returns RESULT_OK and closes. On an
 * error it cancels pending requests, logs the error and opens the generic error screen, while this
 * screen stays open beneath it. The view model and event fields must be assigned before onCreate
 * and onStart run, because each null check throws NullPointerException.
 */
package com.ralrevex.horizongo.core.activity.login;

import app.R;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.base.activity.BaseActivity;
import app.analytics.events.LoginEvents;
import app.rating2.RatingController;
import app.ui.binding.ProgressBinding;
import c.i.a.a.h.J.login.BootstrapLoadingViewModel;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.home.MainActivity;

public final class AnonymousLoadingActivity extends BaseActivity implements RatingController.Listener {
  public BootstrapLoadingViewModel loadingViewModel;
  public RatingController loadingPresenter;
  public LoginEvents authSession;
  public boolean fullScreen;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_loading);
    if (contentBinding == null) {
      throw null;
    }
    ProgressBinding binding = (ProgressBinding) contentBinding;
    BootstrapLoadingViewModel viewModel = this.loadingViewModel;
    if (viewModel == null) {
      throw null;
    }
    binding.setProgress(viewModel);
    // The activity is passed as both arguments; it implements RatingController.Listener, so it can
    // serve as the receiver of the callbacks below.
    this.loadingPresenter = new RatingController(this, this);
  }

  @Override
  public void onStart() {
    super.onStart();
    BootstrapLoadingViewModel viewModel = this.loadingViewModel;
    if (viewModel == null) {
      throw null;
    }
    viewModel.load(this);
    RatingController presenter = this.loadingPresenter;
    if (presenter == null) {
      throw null;
    }
    presenter.refreshAll(this);
  }

  @Override
  public void onStateChanged(boolean isLogged, boolean isLoading, boolean isFailed) {
    LoginEvents events = this.authSession;
    if (events == null) {
      throw null;
    }
    events.sendLogin();

    MainActivity.Launcher main_launcher = MainActivity.launcher;

    // Mask 2 makes the launcher use its default for the second argument, so the null passed in
    // that position is not used.
    Intent intent = MainActivity.Launcher.createIntentStatic$default(main_launcher, this, null, 2, null);
    this.startActivity(intent);
    // It must be set before finish() for the caller to receive it.
    this.setResult(RESULT_OK);
    this.finish();
  }

  @Override
  public void onReset() {
    RatingController presenter = this.loadingPresenter;
    if (presenter == null) {
      throw null;
    }
    presenter.refreshAll(this);
  }

  @Override
  public void onError(Throwable error) {
    RatingController presenter = this.loadingPresenter;
    if (presenter == null) {
      throw null;
    }
    presenter.cancelRequests();
    LogFacade.error(error);
    GenericErrorActivity.IntentBuilder builder = GenericErrorActivity.Companion;
    // Mask 6 sets bits 1 and 2, so both null arguments take their defaults and only the context
    // and the error are supplied.
    Intent errorIntent = GenericErrorActivity.IntentBuilder.createIntent$default(builder, this, null, null, error, 6, null);
    this.startActivity(errorIntent);
  }

  @Override
  public boolean isMqttEnabled() {
    return this.fullScreen;
  }
}
