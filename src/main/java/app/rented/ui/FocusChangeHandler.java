/*
 * Reacts to changes in the list's error state, which RentedFragment.onStart observes. When the
 * fragment's hasFocus flag is set and the new value is true, it finds the nearest
 * BackHandlerFragment and calls setContentFocus(false) on it. The search climbs from the fragment
 * through its activity and parent chain, then falls back to the activity's fragment list and the
 * fragment's own children. If nothing matches, no call is made.
 */
package app.rented.ui;

import app.overlay.BackHandlerFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

public final class FocusChangeHandler extends Lambda implements Function1 {

  public final RentedFragment fragment;

  public final void onFocusChanged(boolean active) {
    // Both conditions must hold, so a false error state or a fragment without focus leaves every
    // handler untouched.
    if (RentedFragment.getHasFocus(this.fragment) && active) {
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
            // Climbs getParentFragment() until a BackHandlerFragment breaks the loop, which leads
            // to the assignment at the end of the block, or until the chain ends in null, which
            // switches to the fallback searches.
            while (true) {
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
                // The fragment's children are read only when it is added; otherwise firstChild
                // stays null, target becomes null and nothing is called.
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

      // Every path leaves target as a BackHandlerFragment or as null, so this cast cannot fail;
      // null means no handler was found.
      BackHandlerFragment backHandler = (BackHandlerFragment) target;
      if (backHandler != null) {
        backHandler.setContentFocus(false);
      }

    }
  }

  @Override
  public Object invoke(Object active) {
    // The observed value is cast to Boolean and unboxed, so a null emission would throw here.
    this.onFocusChanged(((Boolean) active).booleanValue());
    return Unit.INSTANCE;
  }

  public FocusChangeHandler(RentedFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
