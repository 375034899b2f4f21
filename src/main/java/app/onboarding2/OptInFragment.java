/*
 * Onboarding toggle screen that, when finished, tells an OptInCallback to proceed and sends the
 * toggle's state as an opt-in settings request. onDone runs once until the sent flag is reset
 * through setSent. It finds the callback with the same fragment-tree search used by
 * OnboardingAcceptFragment, calls onProceed and then starts the request. The request goes through
 * the injected OnboardingRepository, its outcome goes to handlers built with this fragment, and it
 * is bound to the fragment's lifecycle owner. Only the latest request is kept in pendingRequest;
 * an older one is cancelled before a new one is stored.
 */
package app.onboarding2;

import app.account.settings.OptInSettingsRequest;
import app.observable.ObservableFuture;
import app.prefs2.PrefsReader;
import service.api.UserSession;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class OptInFragment extends ToggleFragment {
   /**
    * Shared factory whose create() builds a fragment without arguments.
    */
   public static final OptInFragment.Companion factory = new OptInFragment.Companion(null);
   /**
    * repository and tracker are public and start null; their getters throw a NullPointerException
    * until something assigns them.
    */
   public UserSession repository;
   public PrefsReader tracker;
   /**
    * Handle of the last request started by onDone, cancelled before a replacement is stored.
    */
   public ObservableFuture<?> pendingRequest;
   /**
    * Guards onDone against running twice; it is set before the lookup, so it stays true even if
    * the lookup throws.
    */
   public boolean sent;

   /**
    * Static so code outside an instance method can change the guard; setting it to false lets
    * onDone run again.
    */
   public static final void setSent(OptInFragment fragment, boolean sent) {
      fragment.sent = sent;
   }

   public final UserSession getRepository() {
      UserSession current = this.repository;
      if (current == null) {
         throw null;
      }
      return current;
   }

   public final PrefsReader getTracker() {
      PrefsReader current = this.tracker;
      if (current == null) {
         throw null;
      }
      return current;
   }

   @Override
   public void onDone() {
      // Any call after the first returns here without notifying or sending anything, until sent is
      // false again.
      if (this.sent) {
         return;
      }
      this.sent = true;
      // Looks for the callback on this fragment, its activity and its parent fragments,
      // then among the activity's fragments and this fragment's children
      Object callback;
      // Casting to Object keeps this instanceof legal for a final class whatever it implements;
      // the real answer comes at run time.
      if ((Object) this instanceof OptInCallback) {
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

      // Unlike OnboardingAcceptFragment.onError, a missing callback means a NullPointerException,
      // thrown before any request is built.
      if (callback == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      ((OptInCallback) callback).onProceed();
      boolean isChecked = getBinding().toggle.isChecked();
      // This is non-null only when onDone runs again after sent was reset; the earlier request is
      // cancelled so only the newest one stays tied to this fragment.
      ObservableFuture<?> previous = this.pendingRequest;
      if (previous != null) {
         previous.cancel();
      }

      // A checked toggle sends "optedIn" and an unchecked one sends "optedOut".
      OptInSettingsRequest request = new OptInSettingsRequest(isChecked ? "optedIn" : "optedOut");
      // getService throws a NullPointerException if the injector has not set service. Both
      // handlers receive this fragment, bindTo ties the request to getLifecycleOwner, and the
      // returned handle replaces the old one.
      this.pendingRequest = getService().activateRecommendations(request).onSuccess(new OnboardingCompleteHandler(this)).onError(new OnboardingErrorHandler(this)).bindTo(getLifecycleOwner());
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Builds a fragment with no arguments; onDone reads nothing from arguments.
       */
      public final OptInFragment create() {
         return new OptInFragment();
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
