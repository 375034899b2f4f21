package app.rented.ui;

import app.overlay.BackHandlerFragment;

import b.a.a.m_2;
import b.j.a.h_2;
import b.j.a.k_2;

import i.f.a.b_2;
import i.f.b.l_2;
import i.x;

import java.util.List;

/**
 * Observer of the view model's error state. Its handler lookup mirrors FocusRestorer.restoreFocus,
 * so changes to either should be made in both.
 */
public final class FocusChangeHandler extends l_2 implements b_2 {

  public final RentedFragment fragment;

  public final void onFocusChanged(boolean active) {
    // This only ever removes content focus: only when the grid holds focus and the value is true.
    // A false value does not give focus back here.
    if (RentedFragment.getHasFocus(this.fragment) && active) {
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
                // Null when no handler is found. The cast below then yields null and nothing
                // changes.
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
        backHandler.setContentFocus(false);
      }

    }
  }

  @Override
  public Object invoke(Object active) {
    // Unboxing means a null value throws NullPointerException.
    this.onFocusChanged(((Boolean) active).booleanValue());
    return x.a;
  }

  public FocusChangeHandler(RentedFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
