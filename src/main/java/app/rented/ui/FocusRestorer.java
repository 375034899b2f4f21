/*
 * Restores content focus on the nearest BackHandlerFragment. RentedFragment.onCreateView builds it
 * and hands it to PosterRowAdapter, which decides when to invoke it. It acts if the fragment
 * currently has focus or, failing that, if the saved state it was built with carries hasFocus
 * true. It then runs the same hierarchy search as FocusChangeHandler and sets content focus to the
 * inverse of the view model's current error state.
 */
package app.rented.ui;

import android.os.Bundle;

import app.overlay.BackHandlerFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class FocusRestorer extends Lambda implements Function0 {

  public final RentedFragment fragment;

  /**
   * The bundle given to onCreateView; it is null on a first creation, and then only the live
   * hasFocus flag can allow a restore.
   */
  public final Bundle savedState;

  public final void restoreFocus() {
    // Example: with hasFocus false and savedState null, the method returns at once; with hasFocus
    // false and a saved "hasFocus" of true, it continues to the search.
    if (!RentedFragment.getHasFocus(this.fragment)) {
      Bundle savedState = this.savedState;
      if (savedState == null) {
        return;
      }

      RentedFragment.getCompanion();
      // Reads the same key that RentedFragment.onSaveInstanceState writes.
      if (!savedState.getBoolean("hasFocus")) {
        return;
      }
    }

    // Nearest BackHandlerFragment: this fragment, its activity, a parent,
    // then the first one among the activity's or this fragment's children.
    Fragment target = this.fragment;
    search:
    {
      if (!(target instanceof BackHandlerFragment)) {
        Object activity = target.getActivity();
        Fragment found = activity instanceof BackHandlerFragment ? (BackHandlerFragment) activity : null;
        if (found == null) {
          found = target.getParentFragment();
          while (true) {
            // The parent chain ran out without a BackHandlerFragment, so the activity's fragments
            // are tried first and then this fragment's own children.
            if (found == null) {
              FragmentActivity host = target.getActivity();
              AppCompatActivity appActivity = host instanceof AppCompatActivity ? (AppCompatActivity) host : null;
              if (appActivity != null) {
                List<Fragment> fragments = appActivity.getSupportFragmentManager().getFragments();
                Fragment match = null;
                for (Fragment candidate : fragments) {
                  if (candidate instanceof BackHandlerFragment) {
                    match = candidate;
                    break;
                  }
                }
                // The second pass looks one level into each fragment whose isAdded() is true. The
                // first match in list order wins.
                if (match == null) {
                  for (Fragment candidate : fragments) {
                    if (candidate.isAdded()) {
                      for (Fragment child : candidate.getChildFragmentManager().getFragments()) {
                        if (child instanceof BackHandlerFragment) {
                          match = child;
                          break;
                        }
                      }
                    }
                    if (match != null) {
                      break;
                    }
                  }
                }
                if (match != null) {
                  target = match;
                  break search;
                }
              }
              Fragment firstChild = null;
              if (target.isAdded()) {
                for (Fragment candidate : target.getChildFragmentManager().getFragments()) {
                  if (candidate instanceof BackHandlerFragment) {
                    firstChild = candidate;
                    break;
                  }
                }
              }
              target = firstChild;
              break search;
            }
            if (found instanceof BackHandlerFragment) {
              break;
            }
            found = found.getParentFragment();
          }
        }
        target = found;
      }
    }

    BackHandlerFragment backHandler = (BackHandlerFragment) target;
    if (backHandler != null) {
      // An error state of true gives setContentFocus(false) and false gives true, so content takes
      // focus only while the error state is false.
      backHandler.setContentFocus(!RentedFragment.getViewModel(this.fragment).getErrorState().get());
    }
  }

  @Override
  public Object invoke() {
    this.restoreFocus();
    return Unit.INSTANCE;
  }

  /**
   * savedState may be null; restoreFocus checks it before reading the flag.
   */
  public FocusRestorer(RentedFragment fragment, Bundle savedState) {
    super(0);
    this.fragment = fragment;
    this.savedState = savedState;
  }
}
