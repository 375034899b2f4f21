/*
 * Shows a login failure screen. Its title, description and reason come from integer intent extras
 * written by the nested Launcher, and a BootstrapLoginViewModel with a retry action drives the
 * content. The error itself travels separately in the static lastError, which each
 * Launcher.createIntent call overwrites, so it reflects the most recent intent built. A
 * KonamiCodeDetector watches key presses: canMenu always closes the screen, isFocusable closes it
 * only while the detector is incomplete, and once the detector completes, back is swallowed.
 * showError writes the stack trace into the title and reveals the secondary text.
 */
package com.ralrevex.horizongo.core.activity.login;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.base.activity.BaseActivity;
import app.error2.KonamiCodeDetector;
import app.login.LoginFailedRetryAction;
import app.login.ShowStackTraceRef;
import app.keys.KeyHandler;
import app.timesync.TimeProvider;
import app.profile.ProfileRepository;
import app.ui.binding.TextBindingBase;
import c.i.a.a.h.J.login.BootstrapLoginRepository;
import c.i.a.a.h.J.login.BootstrapLoginViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LoginFailedActivity extends BaseActivity implements KeyHandler {
  public static final LoginFailedActivity.Launcher launcher = new LoginFailedActivity.Launcher((DefaultConstructorMarker) null);
  // Set by the Launcher before the screen starts; shown when the key sequence is entered.
  public static Throwable lastError;
  public ProfileRepository settings;
  public BootstrapLoginRepository loginController;
  public TimeProvider analytics;
  public TextBindingBase binding;
  public boolean fullScreen;
  /**
   * Built once per instance with a reference back to this activity. Its isComplete state gates
   * isFocusable and onBackPressed, and its isRepeatableKey claims keys first in onKeyDown.
   */
  public final KonamiCodeDetector backHandler = new KonamiCodeDetector(new ShowStackTraceRef(this));

  public final void closeScreen() {
    this.finish();
  }

  public final void showError() {
    TextBindingBase currentBinding;
    // With no stored error the title keeps whatever the view model set, but the secondary text is
    // still made visible below.
    if (lastError != null) {
      currentBinding = this.binding;
      if (currentBinding == null) {
        throw null;
      }

      currentBinding.setTitle(this.stackTraceToString(lastError));
    }

    currentBinding = this.binding;
    if (currentBinding == null) {
      throw null;
    }

    currentBinding.secondaryText.setVisibility(View.VISIBLE);
  }

  public final String stackTraceToString(Throwable error) {
    // A null error yields an empty string rather than a stack trace.
    if (error == null) {
      return "";
    } else {
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter, false);
      error.printStackTrace(printWriter);
      // The PrintWriter is created with autoflush off, so flushing before toString makes sure
      // every printed frame has reached the StringWriter.
      printWriter.flush();
      return stringWriter.toString();
    }
  }

  @Override
  public boolean isFocusable() {
    // Both branches return true, so the key is always consumed; only an incomplete sequence also
    // closes the screen.
    if (this.backHandler.isComplete()) {
      return true;
    } else {
      this.finish();
      return true;
    }
  }

  @Override
  public boolean canMoveUp() {
    return KeyHandler.DefaultImpls.canMoveUp(this);
  }

  @Override
  public boolean canMoveDown() {
    return KeyHandler.DefaultImpls.canMoveDown(this);
  }

  @Override
  public boolean canMoveLeft() {
    return KeyHandler.DefaultImpls.canMoveLeft(this);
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
  public boolean canStop() {
    return KeyHandler.DefaultImpls.canStop(this);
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
  public boolean canRewind() {
    return KeyHandler.DefaultImpls.canRewind(this);
  }

  @Override
  public boolean canFastForward() {
    return KeyHandler.DefaultImpls.canFastForward(this);
  }

  @Override
  public boolean canMenu() {
    // Menu closes the screen whether or not the key sequence is complete.
    this.finish();
    return true;
  }

  @Override
  public void onBackPressed() {
    // Once the sequence is complete, back is consumed here and the screen stays open.
    if (!this.backHandler.isComplete()) {
      super.onBackPressed();
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // All three injected fields must be set before onCreate; each missing one throws
    // NullPointerException before any layout is inflated.
    BootstrapLoginRepository loginController = this.loginController;
    if (loginController == null) {
      throw null;
    }

    ProfileRepository settings = this.settings;
    if (settings == null) {
      throw null;
    }

    TimeProvider analytics = this.analytics;
    if (analytics == null) {
      throw null;
    }

    LoginFailedRetryAction retryAction = new LoginFailedRetryAction(this);
    BootstrapLoginViewModel viewModel = new BootstrapLoginViewModel(this, loginController, settings, analytics, retryAction);
    this.track(viewModel);
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_failed);
    if (contentBinding == null) {
      throw null;
    }

    this.binding = (TextBindingBase) contentBinding;
    TextBindingBase currentBinding = this.binding;
    if (currentBinding == null) {
      throw null;
    }

    currentBinding.setViewModel(viewModel);
    currentBinding = this.binding;
    if (currentBinding == null) {
      throw null;
    }

    currentBinding.primaryText.setSelected(true);
    LifecycleOwner lifecycleOwner = this.getLifecycleOwner();
    // Extras are re-read for each key. An intent without extras throws NullPointerException, while
    // a missing key yields 0 from getInt.
    Bundle extras = this.getIntent().getExtras();
    if (extras == null) {
      throw null;
    }

    int title = extras.getInt("title");
    extras = this.getIntent().getExtras();
    if (extras == null) {
      throw null;
    }

    int description = extras.getInt("description");
    extras = this.getIntent().getExtras();
    if (extras == null) {
      throw null;
    }

    int reason = extras.getInt("reason");
    // The three values are passed on exactly as received, in title, description, reason order.
    viewModel.show(lifecycleOwner, title, description, reason);
  }

  @Override
  public boolean handlesKeyCode(int keyCode) {
    return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
  }

  @Override
  public boolean isRepeatableKey(int keyCode) {
    return KeyHandler.DefaultImpls.handleKeyCodeFor(this, keyCode);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Keys the detector claims are consumed. All other keys go to the default handler, whose
    // answer is returned as is.
    return this.backHandler.isRepeatableKey(keyCode) ? true : KeyHandler.DefaultImpls.handleKeyCodeFor(this, keyCode);
  }

  @Override
  public boolean isMqttEnabled() {
    return this.fullScreen;
  }

  /**
   * Static entry points that forward to closeScreen and showError for code that holds only an
   * activity reference.
   */
  public static final void finishActivity(LoginFailedActivity activity) {
    activity.closeScreen();
  }

  public static final void showErrorDetails(LoginFailedActivity activity) {
    activity.showError();
  }

  public static final void setLastError(Throwable error) {
    lastError = error;
  }

  public static final class Launcher {
    public final Intent createIntent(Context context, int title, int description, int reason, Throwable error) {
      // The error is stored statically rather than in the intent, so a null error clears any
      // earlier one.
      setLastError(error);
      Intent intent = new Intent(context, LoginFailedActivity.class);
      intent.putExtra("title", title);
      intent.putExtra("description", description);
      intent.putExtra("reason", reason);
      return intent;
    }

    public Launcher() {
    }

    /**
     * Delegates to the no-argument constructor and ignores the marker.
     */
    public Launcher(DefaultConstructorMarker marker) {
      this();
    }
  }
}
