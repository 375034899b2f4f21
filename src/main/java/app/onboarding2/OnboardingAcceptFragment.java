/*
 * Abstract onboarding screen that inflates a scrolling-text layout, keeps an accepted flag and
 * passes AcceptCallback events on to an OptInCallback found elsewhere in the fragment tree.
 * onCreateView must run first, because onViewCreated and getBinding read the binding it stores.
 * The accepted flag starts from the "accepted" fragment argument, is replaced by the saved-state
 * value when one exists, and is written back in onSaveInstanceState. Each of the three callback
 * methods repeats the same lookup. onAccepted forwards as onCancel and onError forwards as
 * onError, and both do nothing when no OptInCallback is found. onFailure forwards as onError but
 * throws a NullPointerException when the lookup finds nothing.
 */
package app.onboarding2;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ScrollTextBindingBase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Subclasses supply the concrete screen; the three AcceptCallback methods are implemented here and
 * may be overridden.
 */
public abstract class OnboardingAcceptFragment extends BaseOnboardingFragment implements AcceptCallback {
   /**
    * Set in onCreateView and null before that; getBinding and onViewCreated throw a
    * NullPointerException if they read it too early.
    */
   public ScrollTextBindingBase binding;
   /**
    * Set from arguments and saved state in onViewCreated, forced to true by onAccepted, and saved
    * under the "accepted" key.
    */
   public boolean accepted;

   static {
      new OnboardingAcceptFragment.Companion(null);
   }

   /**
    * The flag is set before the lookup, so it is true even when no callback is found; the callback
    * that is found receives onCancel, not an acceptance call.
    */
   @Override
   public void onAccepted() {
      this.accepted = true;
      // Looks for the callback on this fragment, its activity and its parent fragments,
      // then among the activity's fragments and this fragment's children
      Object callback;
      // A subclass that itself implements OptInCallback is chosen before the activity or any other
      // fragment is considered.
      if (this instanceof OptInCallback) {
         callback = this;
      } else {
         androidx.fragment.app.FragmentActivity activity = getActivity();
         // The activity is taken only when it implements OptInCallback; any other activity yields
         // null, and the parent chain is tried next.
         callback = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
         if (callback == null) {
            // callback holds the current ancestor fragment; the loop below climbs one parent per
            // pass until an ancestor implements OptInCallback or the chain runs out.
            androidx.fragment.app.Fragment parent = getParentFragment();
            callback = parent;
            while (true) {
               // A null ancestor means the top of the chain was reached without a match, so the
               // wider search of the activity's fragment list begins; every path through it ends
               // the loop.
               if (callback == null) {
                  androidx.fragment.app.FragmentActivity currentActivity = getActivity();
                  // Only an AppCompatActivity exposes the support FragmentManager used next; with
                  // any other host the search skips straight to this fragment's own children.
                  androidx.fragment.app.FragmentActivity host = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                  OptInCallback found;
                  search: {
                     if (host != null) {
                        // The same list is walked twice: first for matching top-level fragments
                        // and, if none matches, again for their direct children.
                        Iterable fragments = host.getSupportFragmentManager().getFragments();
                        Iterator fragmentIterator = fragments.iterator();
                        Object candidate;
                        // Stops at the first top-level fragment that implements OptInCallback;
                        // candidate ends up null when the list has none.
                        do {
                           if (!fragmentIterator.hasNext()) {
                              candidate = null;
                              break;
                           }
                           candidate = fragmentIterator.next();
                        } while (!((androidx.fragment.app.Fragment) candidate instanceof OptInCallback));
                        androidx.fragment.app.Fragment topLevel = (androidx.fragment.app.Fragment) candidate;
                        if (topLevel == null) {
                           // Only one level down is searched: the direct children of each added
                           // top-level fragment, stopping at the first match across the whole
                           // list.
                           Iterator nestedIterator = fragments.iterator();
                           do {
                              if (!nestedIterator.hasNext()) {
                                 found = null;
                                 break;
                              }
                              androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                              // Children are scanned only for fragments whose isAdded() returns
                              // true.
                              if (fragment.isAdded()) {
                                 Iterator<androidx.fragment.app.Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();
                                 while (true) {
                                    Object child;
                                    if (childIterator.hasNext()) {
                                       child = childIterator.next();
                                       if (!((androidx.fragment.app.Fragment) child instanceof OptInCallback)) {
                                          continue;
                                       }
                                    } else {
                                       child = null;
                                    }
                                    // child is either the first matching child or null when this
                                    // fragment had none, in which case the outer do-while moves on
                                    // to the next top-level fragment.
                                    found = (OptInCallback) child;
                                    break;
                                 }
                              } else {
                                 found = null;
                              }
                           } while (found == null);
                        } else {
                           found = (OptInCallback) topLevel;
                        }
                        // A match from either pass skips this fragment's own child search and goes
                        // straight to the assignment after the labeled block.
                        if (found != null) {
                           break search;
                        }
                     }
                     // This fragment's own children come last, again only when isAdded() is true.
                     if (isAdded()) {
                        // Scans this fragment's direct children only; the first match wins.
                        Iterator<androidx.fragment.app.Fragment> childIterator = getChildFragmentManager().getFragments().iterator();
                        while (true) {
                           Object child;
                           if (childIterator.hasNext()) {
                              child = childIterator.next();
                              if (!((androidx.fragment.app.Fragment) child instanceof OptInCallback)) {
                                 continue;
                              }
                           } else {
                              child = null;
                           }
                           found = (OptInCallback) child;
                           break;
                        }
                     } else {
                        found = null;
                     }
                     // No match anywhere: callback is cleared and the unlabeled break leaves the
                     // while loop, so onAccepted ends without calling anyone.
                     if (found == null) {
                        callback = null;
                        break;
                     }
                  }
                  callback = found;
                  break;
               }
               // An ancestor that implements OptInCallback is taken as it is, even if fragments
               // reached by the wider search would also match.
               if (callback instanceof OptInCallback) {
                  break;
               }
               // Climbs one level. For example, with fragment A hosting B hosting this fragment,
               // where only A implements OptInCallback, one pass checks B and fails, and the next
               // checks A and stops; when getParentFragment returns null, the next pass starts the
               // wider search.
               parent = parent.getParentFragment();
               callback = parent;
            }
         }
      }
      OptInCallback listener = (OptInCallback) callback;
      if (listener != null) {
         // Skipped when the lookup found nothing, so the acceptance is then recorded only in the
         // flag.
         listener.onCancel();
      }
   }

   /**
    * Inflates with attachToRoot false, so the container only supplies layout parameters and the
    * fragment machinery attaches the returned view.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_accept, container, false);
      // A null binding is turned into a NullPointerException here instead of being stored.
      if (inflated == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      // The cast requires the layout's generated binding to be a ScrollTextBindingBase; any other
      // binding class causes a ClassCastException.
      this.binding = (ScrollTextBindingBase) inflated;
      ViewDataBinding current = this.binding;
      if (current == null) {
         throw null;
      }
      return current.getRoot();
   }

   /**
    * Unlike onError, a missing callback is not ignored here: the lookup result is checked, and a
    * NullPointerException is thrown so the error is never silently dropped.
    */
   @Override
   public void onFailure(Throwable error) {
      // Looks for the callback on this fragment, its activity and its parent fragments,
      // then among the activity's fragments and this fragment's children
      Object callback;
      if (this instanceof OptInCallback) {
         callback = this;
      } else {
         androidx.fragment.app.FragmentActivity activity = getActivity();
         // The lookup below matches the one in onAccepted and onError; a change to its order has
         // to be made in each of the three methods to keep them consistent.
         callback = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
         if (callback == null) {
            androidx.fragment.app.Fragment parent = getParentFragment();
            callback = parent;
            while (true) {
               if (callback == null) {
                  androidx.fragment.app.FragmentActivity currentActivity = getActivity();
                  androidx.fragment.app.FragmentActivity host = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                  OptInCallback found;
                  search: {
                     if (host != null) {
                        Iterable fragments = host.getSupportFragmentManager().getFragments();
                        Iterator fragmentIterator = fragments.iterator();
                        Object candidate;
                        do {
                           if (!fragmentIterator.hasNext()) {
                              candidate = null;
                              break;
                           }
                           candidate = fragmentIterator.next();
                        } while (!((androidx.fragment.app.Fragment) candidate instanceof OptInCallback));
                        androidx.fragment.app.Fragment topLevel = (androidx.fragment.app.Fragment) candidate;
                        if (topLevel == null) {
                           Iterator nestedIterator = fragments.iterator();
                           do {
                              if (!nestedIterator.hasNext()) {
                                 found = null;
                                 break;
                              }
                              androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                              if (fragment.isAdded()) {
                                 Iterator<androidx.fragment.app.Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();
                                 while (true) {
                                    Object child;
                                    if (childIterator.hasNext()) {
                                       child = childIterator.next();
                                       if (!((androidx.fragment.app.Fragment) child instanceof OptInCallback)) {
                                          continue;
                                       }
                                    } else {
                                       child = null;
                                    }
                                    found = (OptInCallback) child;
                                    break;
                                 }
                              } else {
                                 found = null;
                              }
                           } while (found == null);
                        } else {
                           found = (OptInCallback) topLevel;
                        }
                        if (found != null) {
                           break search;
                        }
                     }
                     if (isAdded()) {
                        Iterator<androidx.fragment.app.Fragment> childIterator = getChildFragmentManager().getFragments().iterator();
                        while (true) {
                           Object child;
                           if (childIterator.hasNext()) {
                              child = childIterator.next();
                              if (!((androidx.fragment.app.Fragment) child instanceof OptInCallback)) {
                                 continue;
                              }
                           } else {
                              child = null;
                           }
                           found = (OptInCallback) child;
                           break;
                        }
                     } else {
                        found = null;
                     }
                     if (found == null) {
                        callback = null;
                        break;
                     }
                  }
                  callback = found;
                  break;
               }
               if (callback instanceof OptInCallback) {
                  break;
               }
               parent = parent.getParentFragment();
               callback = parent;
            }
         }
      }
      // callback is null here only when every stage of the search failed.
      if (callback == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      ((OptInCallback) callback).onError(error);
   }

   /**
    * super runs first so the base fragment state goes into the bundle before the flag is added to
    * it.
    */
   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Stored under the same key that onViewCreated checks with containsKey, so a restored value
      // overrides the argument.
      outState.putBoolean("accepted", this.accepted);
   }

   /**
    * Throws a NullPointerException before onCreateView has stored a binding.
    */
   public final ScrollTextBindingBase getBinding() {
      ScrollTextBindingBase current = this.binding;
      if (current == null) {
         throw null;
      }
      return current;
   }

   /**
    * Reflects the argument, the restored state or a later onAccepted, whichever happened last.
    */
   public final boolean getAccepted() {
      return this.accepted;
   }

   /**
    * Relies on onCreateView having set binding, and needs both a context and fragment arguments;
    * either one missing throws IllegalStateException.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Context context = getContext();
      if (context == null) {
         throw new IllegalStateException("Context not available");
      }
      // Arguments are required even though only the "accepted" flag is read from them, so a
      // fragment created without any Bundle fails here.
      Bundle args = getArguments();
      if (args == null) {
         throw new IllegalStateException("No arguments passed to Fragment");
      }
      // Bundle.getBoolean yields false when the key is absent.
      this.accepted = args.getBoolean("accepted");
      // containsKey stops a saved state without the flag from resetting it to false. For example,
      // an argument of false and a saved value of true give true after recreation.
      if (savedInstanceState != null && savedInstanceState.containsKey("accepted")) {
         this.accepted = savedInstanceState.getBoolean("accepted");
      }
      ScrollTextBindingBase current = this.binding;
      if (current == null) {
         throw null;
      }
      // The listener keeps the context it is given and uses it to look up the focus color.
      current.textView.setOnFocusChangeListener(new FocusColorListener(context));
      ScrollTextBindingBase styled = this.binding;
      if (styled == null) {
         throw null;
      }
      // Clears the background at the start so the text view shows no highlight until it first
      // gains focus.
      styled.textView.setBackgroundColor(0);
      ViewDataBinding pending = this.binding;
      if (pending == null) {
         throw null;
      }
      // Evaluates pending binding expressions now instead of waiting for the next scheduled
      // binding pass.
      pending.executePendingBindings();
   }

   /**
    * Uses the same lookup as onFailure, but a missing callback makes this a no-op instead of an
    * exception.
    */
   @Override
   public void onError(Throwable error) {
      // Looks for the callback on this fragment, its activity and its parent fragments,
      // then among the activity's fragments and this fragment's children
      Object callback;
      if (this instanceof OptInCallback) {
         callback = this;
      } else {
         androidx.fragment.app.FragmentActivity activity = getActivity();
         callback = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
         if (callback == null) {
            androidx.fragment.app.Fragment parent = getParentFragment();
            callback = parent;
            while (true) {
               if (callback == null) {
                  androidx.fragment.app.FragmentActivity currentActivity = getActivity();
                  androidx.fragment.app.FragmentActivity host = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                  OptInCallback found;
                  search: {
                     if (host != null) {
                        Iterable fragments = host.getSupportFragmentManager().getFragments();
                        Iterator fragmentIterator = fragments.iterator();
                        Object candidate;
                        do {
                           if (!fragmentIterator.hasNext()) {
                              candidate = null;
                              break;
                           }
                           candidate = fragmentIterator.next();
                        } while (!((androidx.fragment.app.Fragment) candidate instanceof OptInCallback));
                        androidx.fragment.app.Fragment topLevel = (androidx.fragment.app.Fragment) candidate;
                        if (topLevel == null) {
                           Iterator nestedIterator = fragments.iterator();
                           do {
                              if (!nestedIterator.hasNext()) {
                                 found = null;
                                 break;
                              }
                              androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                              if (fragment.isAdded()) {
                                 Iterator<androidx.fragment.app.Fragment> childIterator = fragment.getChildFragmentManager().getFragments().iterator();
                                 while (true) {
                                    Object child;
                                    if (childIterator.hasNext()) {
                                       child = childIterator.next();
                                       if (!((androidx.fragment.app.Fragment) child instanceof OptInCallback)) {
                                          continue;
                                       }
                                    } else {
                                       child = null;
                                    }
                                    found = (OptInCallback) child;
                                    break;
                                 }
                              } else {
                                 found = null;
                              }
                           } while (found == null);
                        } else {
                           found = (OptInCallback) topLevel;
                        }
                        if (found != null) {
                           break search;
                        }
                     }
                     if (isAdded()) {
                        Iterator<androidx.fragment.app.Fragment> childIterator = getChildFragmentManager().getFragments().iterator();
                        while (true) {
                           Object child;
                           if (childIterator.hasNext()) {
                              child = childIterator.next();
                              if (!((androidx.fragment.app.Fragment) child instanceof OptInCallback)) {
                                 continue;
                              }
                           } else {
                              child = null;
                           }
                           found = (OptInCallback) child;
                           break;
                        }
                     } else {
                        found = null;
                     }
                     if (found == null) {
                        callback = null;
                        break;
                     }
                  }
                  callback = found;
                  break;
               }
               if (callback instanceof OptInCallback) {
                  break;
               }
               parent = parent.getParentFragment();
               callback = parent;
            }
         }
      }
      OptInCallback listener = (OptInCallback) callback;
      if (listener != null) {
         // The error is passed on to OptInCallback.onError unchanged.
         listener.onError(error);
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
