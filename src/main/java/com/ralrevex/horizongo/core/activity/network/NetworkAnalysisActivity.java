/*
 * Runs a network analysis screen around a NetworkSpeedTester view model, which onCreate obtains
 * through the state saver's provider and binds to the layout. onStart launches the analysis with a
 * NetworkErrorHandler, and onStop clears that error callback, so each visible period starts a new
 * run. Two selectable texts act as the screen's actions: left and down keys toggle the selection
 * between them, and select or menu run the selected one only after the model's state reaches the
 * final step. Choosing nameText finishes with result 2 or 1, depending on whether the result is
 * visible; choosing infoText restarts the analysis.
 */
package com.ralrevex.horizongo.core.activity.network;

import app.R;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import app.base.activity.BaseActivity;
import app.network.NetworkErrorHandler;
import app.keys.KeyHandler;
import app.ui.binding.MetadataPanelBinding;
import app.network.failure.NetworkSpeedTester;
import app.state.StoreRegistry;
import app.observable.StatefulViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class NetworkAnalysisActivity extends BaseActivity implements KeyHandler {
  public NetworkSpeedTester viewModel;
  public MetadataPanelBinding binding;

  static {
    new NetworkAnalysisActivity.Companion((DefaultConstructorMarker) null);
  }

  /**
   * Static access to the binding; it throws NullPointerException if called before onCreate assigns
   * it.
   */
  public static final MetadataPanelBinding getBinding(NetworkAnalysisActivity activity) {
    MetadataPanelBinding currentBinding = activity.binding;
    if (currentBinding == null) {
      throw null;
    }
    return currentBinding;
  }

  public final void loadAnalysis() {
    NetworkSpeedTester currentModel = this.viewModel;
    if (currentModel == null) {
      throw null;
    }

    // A new NetworkErrorHandler is created on each call, so every start from onStart or canMenu
    // passes a fresh one.
    currentModel.start2(this.getLifecycleOwner(), new NetworkErrorHandler(this));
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
  public boolean isFocusable() {
    return KeyHandler.DefaultImpls.isFocusableFor(this);
  }

  @Override
  public boolean canMoveUp() {
    return KeyHandler.DefaultImpls.canMoveUp(this);
  }

  // Moves the selection from the second action to the first one.
  @Override
  public boolean canMoveDown() {
    MetadataPanelBinding currentBinding = this.binding;
    if (currentBinding == null) {
      throw null;
    } else {
      // When nameText is already selected, it returns false so this handler does not consume the
      // key.
      if (currentBinding.nameText.isSelected()) {
        return false;
      } else {
        currentBinding = this.binding;
        if (currentBinding == null) {
          throw null;
        } else {
          // Selecting one text and clearing the other leaves exactly one of the two selected after
          // the move.
          currentBinding.nameText.setSelected(true);
          currentBinding = this.binding;
          if (currentBinding == null) {
            throw null;
          } else {
            currentBinding.infoText.setSelected(false);
            return true;
          }
        }
      }
    }
  }

  // Moves the selection from the first action to the second one.
  @Override
  public boolean canMoveLeft() {
    MetadataPanelBinding currentBinding = this.binding;
    if (currentBinding == null) {
      throw null;
    } else {
      // When infoText is already selected, it returns false and leaves the selection unchanged.
      if (currentBinding.infoText.isSelected()) {
        return false;
      } else {
        currentBinding = this.binding;
        if (currentBinding == null) {
          throw null;
        } else {
          currentBinding.nameText.setSelected(false);
          currentBinding = this.binding;
          if (currentBinding == null) {
            throw null;
          } else {
            currentBinding.infoText.setSelected(true);
            return true;
          }
        }
      }
    }
  }

  @Override
  public boolean canMoveRight() {
    return KeyHandler.DefaultImpls.canMoveRight(this);
  }

  @Override
  public boolean canSelect() {
    // Select behaves exactly like menu.
    return this.canMenu();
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
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StoreRegistry stateSaver = this.getStateSaver();
    // The provider uses the state saver's owner as its factory. store then hands the model, its
    // Kotlin class and the saved state to the saver, and only after that is the field assigned.
    StatefulViewModel storedModel = ViewModelProviders.of(this, stateSaver.getOwner()).get(NetworkSpeedTester.class);
    stateSaver.store(storedModel, Reflection.getOrCreateKotlinClass(NetworkSpeedTester.class), savedInstanceState);
    this.viewModel = (NetworkSpeedTester) storedModel;
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_network);
    if (contentBinding == null) {
      throw null;
    } else {
      this.binding = (MetadataPanelBinding) contentBinding;
      MetadataPanelBinding currentBinding = this.binding;
      if (currentBinding == null) {
        throw null;
      } else {
        NetworkSpeedTester currentModel = this.viewModel;
        if (currentModel == null) {
          throw null;
        } else {
          // setModel must follow the viewModel assignment above, since a null model throws here.
          currentBinding.setModel(currentModel);
        }
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Keys the default handler rejects fall through to the platform's onKeyDown.
    return KeyHandler.DefaultImpls.handleKeyCodeFor(this, keyCode) ? true : super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    super.onStart();
    this.loadAnalysis();
  }

  @Override
  public void onStop() {
    NetworkSpeedTester currentModel = this.viewModel;
    if (currentModel == null) {
      throw null;
    } else {
      // The callback set in loadAnalysis is cleared before super.onStop runs, and onStart sets a
      // new one.
      currentModel.clearErrorCallback();
      super.onStop();
    }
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

  // Once the analysis has finished, runs the selected action: close with a result or analyse again.
  @Override
  public boolean canMenu() {
    NetworkSpeedTester currentModel = this.viewModel;
    MetadataPanelBinding currentBinding;
    if (currentModel == null) {
      throw null;
    } else if (currentModel.getStateHolder().get() != NetworkSpeedTester.Companion.getFinalStep()) {
      return false;
    } else {
      currentBinding = this.binding;
      if (currentBinding == null) {
        throw null;
      } else {
        if (currentBinding.nameText.isSelected()) {
          currentModel = this.viewModel;
          if (currentModel == null) {
            throw null;
          }

          if (currentModel.getResultVisible().get()) {
            // The result is 2 when the result is visible and 1 otherwise; finish then closes the
            // screen with that code.
            this.setResult(2);
          } else {
            this.setResult(1);
          }

          this.finish();
        }

        // The infoText check still runs after finish. When neither text is selected, the method
        // returns true without acting.
        currentBinding = this.binding;
        if (currentBinding == null) {
          throw null;
        } else {
          if (currentBinding.infoText.isSelected()) {
            this.loadAnalysis();
          }

          return true;
        }
      }
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
