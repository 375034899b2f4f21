package app.rented.ui;

import android.os.Bundle;

import app.overlay.BackHandlerFragment;

import b.a.a.m_2;
import b.j.a.h_2;
import b.j.a.k_2;

import i.f.a.a_2;
import i.f.b.l_2;
import i.x;

import java.util.List;

/**
 * Callback handed to the adapter that reapplies content focus on the nearest BackHandlerFragment.
 */
public final class FocusRestorer extends l_2 implements a_2 {

  public final RentedFragment fragment;

  public final Bundle savedState;

  public final void restoreFocus() {
    // Continues when the grid holds focus now, or when the saved bundle says it did. With neither,
    // nothing happens.
    if (!RentedFragment.getHasFocus(this.fragment)) {
      Bundle savedState = this.savedState;
      if (savedState == null) {
        return;
      }

      RentedFragment.getCompanion();
      if (!savedState.getBoolean("hasFocus")) {
        return;
      }
    }

    // Nearest BackHandlerFragment: this fragment, its activity, a parent,
    // then the first one among the activity's or this fragment's children.
    h_2 target = this.fragment;
    search:
    {
      if (!(target instanceof BackHandlerFragment)) {
        Object activity = target.ia();
        h_2 found = activity instanceof BackHandlerFragment ? (BackHandlerFragment) activity : null;
        if (found == null) {
          found = target.za();
          // Stops at the first BackHandlerFragment, or at null.
          while (true) {
            if (found == null) {
              k_2 host = target.ia();
              m_2 appActivity = host instanceof m_2 ? (m_2) host : null;
              if (appActivity != null) {
                List<h_2> fragments = appActivity.na().c();
                h_2 match = null;
                for (h_2 candidate : fragments) {
                  if (candidate instanceof BackHandlerFragment) {
                    match = candidate;
                    break;
                  }
                }
                // The second pass looks one level into each fragment whose La() is true. The first
                // match in list order wins.
                if (match == null) {
                  for (h_2 candidate : fragments) {
                    if (candidate.La()) {
                      for (h_2 child : candidate.oa().c()) {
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
              h_2 firstChild = null;
              if (target.La()) {
                for (h_2 candidate : target.oa().c()) {
                  if (candidate instanceof BackHandlerFragment) {
                    firstChild = candidate;
                    break;
                  }
                }
              }
              // May be null when no handler exists anywhere. In that case focus is left untouched.
              target = firstChild;
              break search;
            }
            if (found instanceof BackHandlerFragment) {
              break;
            }
            found = found.za();
          }
        }
        target = found;
      }
    }

    BackHandlerFragment backHandler = (BackHandlerFragment) target;
    if (backHandler != null) {
      // Content focus is set to the negation of getErrorState().b().
      backHandler.setContentFocus(!RentedFragment.getViewModel(this.fragment).getErrorState().b());
    }
  }

  @Override
  public Object invoke() {
    this.restoreFocus();
    return x.a;
  }

  public FocusRestorer(RentedFragment fragment, Bundle savedState) {
    super(0);
    this.fragment = fragment;
    this.savedState = savedState;
  }
}
