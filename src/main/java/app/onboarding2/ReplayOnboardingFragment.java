/*
 * Drives the replay toggle from its fragment arguments through to a submitted activation request.
 * Companion.newInstance stores the replay flag and an optional uri in the arguments.
 * isSwitchDefault reads the flag, and onStart loads the message for the uri into the view model
 * built in onCreate. replayInProgress is shared with ReplayOnboardingCompleteHandler through
 * setReplayInProgress: a checked onDone sets it and the handler clears it, so onDone does nothing
 * in between. pendingCall keeps the latest request so that a new submit cancels the previous one.
 */
package app.onboarding2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import app.analytics.events.ErrorEvents;
import app.prefs2.PrefsReader;
import app.net.response.MiscUtils;
import app.ui.binding.ToggleSettingBinding;
import app.onboarding3.OnboardingMessageViewModel;
import service.api.UserSession;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

/**
 * Toggle screen for replaying onboarding. When the toggle is checked, onDone reports onProceed and
 * submits through getService().activateReplay(). When it is unchecked, onDone stores the completion flag and
 * reports onCancel.
 */
public final class ReplayOnboardingFragment extends ToggleFragment {
  
  /**
   * The single instance that the static newInstance delegates to.
   */
  public static final Companion Companion = new Companion();
  
  /**
   * Assigned from outside the class; getAnalyticsTracker() throws when it is still null.
   */
  public ErrorEvents analyticsTracker;
  
  /**
   * Assigned from outside the class. getStore() throws when it is null, while onDone's unchecked
   * branch reads the field directly.
   */
  public PrefsReader store;
  
  /**
   * Assigned from outside the class. getSession() throws when it is null; onDone's unchecked
   * branch reads the field directly.
   */
  public UserSession session;
  
  /**
   * Assigned in onCreate and read by onStart and onViewCreated.
   */
  public OnboardingMessageViewModel uriHandler;
  
  /**
   * The latest activation request; onDone cancels the previous value before storing a new one.
   */
  public app.observable.ObservableFuture<kotlin.Unit> pendingCall;
  
  /**
   * Set true by a checked onDone and cleared by ReplayOnboardingCompleteHandler; while it is true,
   * onDone returns at once.
   */
  public boolean replayInProgress;
  
  /**
   * Static setter so that the completion handler, which holds only a reference, can clear the
   * flag.
   */
  public static final void setReplayInProgress(final ReplayOnboardingFragment $this,
                                               boolean replayInProgress) {
    $this.replayInProgress = replayInProgress;
  }
  
  /**
   * throw null raises NullPointerException, so callers never receive a null tracker.
   */
  public final ErrorEvents getAnalyticsTracker() {
    ErrorEvents analyticsTracker = this.analyticsTracker;
    if (analyticsTracker == null) {
      throw null;
    }
    return analyticsTracker;
  }
  
  /**
   * Throws NullPointerException while session is unset; ReplayOnboardingCompleteHandler reads the
   * device id through this getter.
   */
  public final UserSession getSession() {
    UserSession session = this.session;
    if (session == null) {
      throw null;
    }
    return session;
  }
  
  /**
   * Throws NullPointerException while store is unset; ReplayOnboardingCompleteHandler writes the
   * completion flag through this getter.
   */
  public final PrefsReader getStore() {
    PrefsReader store = this.store;
    if (store == null) {
      throw null;
    }
    return store;
  }
  
  // Loads the onboarding message for the uri passed in the arguments
  @Override
  public void onStart() {
    super.onStart();
    // Missing arguments or a missing "argument_uri" entry leave string null, and nothing is
    // loaded.
    Bundle args = getArguments();
    String string = null;
    if (args != null) {
      string = args.getString("argument_uri");
    }
    
    if (string != null) {
      OnboardingMessageViewModel uriHandler =
          (OnboardingMessageViewModel) this.uriHandler;
      if (uriHandler == null) {
        throw null;
      }
      
      androidx.lifecycle.LifecycleOwner lifecycle = getLifecycleOwner();
      Context context = getContext();
      // A fragment without a context throws NullPointerException here, before any load starts.
      Objects.requireNonNull(context);
      uriHandler.loadMessage(lifecycle, string, context);
    }
  }
  
  // Creates the view model for the onboarding message
  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    Context context = getContext();
    // Throws NullPointerException if the fragment has no context yet, so no view model is created.
    Objects.requireNonNull(context);
    // Created here and kept in uriHandler. onStart() and onViewCreated() throw NullPointerException
    // if they run before this.
    OnboardingMessageViewModel appStoreNavClass = new OnboardingMessageViewModel(context);
    track(appStoreNavClass);
    uriHandler = (OnboardingMessageViewModel) appStoreNavClass;
  }
  
  @Override
  public void onDone() {
    // Re-entry guard: while a checked submit is still pending, further calls do nothing.
    if (replayInProgress) {
      return;
    }
    
    // The toggle's checked state picks the branch: checked submits the replay request, unchecked
    // records completion locally.
    if (getBinding().toggle.isChecked()) {
      // Set before the lookup and the request, so a second onDone during the request stops at the
      // guard.
      replayInProgress = true;
      
      // Resolve the OptInCallback: this fragment, its activity, its parent fragments,
      // then the fragments of the activity and finally this fragment's own children
      ReplayOnboardingFragment fragment = this;
      // This is the same callback lookup as in the completion handlers: getParentFragment() chain,
      // then the holder list, then own children.
      Object object1 = fragment;
      if (!(object1 instanceof OptInCallback)) {
        androidx.fragment.app.FragmentActivity parent$iv = fragment.getActivity();
        // Null when there is no activity or it is not a callback; the parent chain is tried next.
        object1 = (OptInCallback) (!(parent$iv instanceof OptInCallback) ? null : parent$iv);
        if (object1 == null) {
          androidx.fragment.app.Fragment object = fragment.getParentFragment();
          object1 = object;
          while (true) {
            if (object1 == null) {
              androidx.fragment.app.FragmentActivity holder = fragment.getActivity();
              androidx.appcompat.app.AppCompatActivity parentHolder = (androidx.appcompat.app.AppCompatActivity) (!(holder instanceof androidx.appcompat.app.AppCompatActivity) ? null : holder);
              if (parentHolder != null) {
                Iterable<androidx.fragment.app.Fragment> stackIterator = parentHolder.getSupportFragmentManager().getFragments();
                // First pass: a top-level fragment of the activity that is itself a callback.
                Iterator<androidx.fragment.app.Fragment> iterator1 = stackIterator.iterator();
                androidx.fragment.app.Fragment rootParent2;
                do {
                  if (!iterator1.hasNext()) {
                    rootParent2 = null;
                    break;
                  }
                  rootParent2 = iterator1.next();
                } while (!(rootParent2 instanceof OptInCallback));
                
                OptInCallback parent;
                if (rootParent2 == null) {
                  // Second pass, entered only when the first found nothing: the first callback
                  // among the children of each added entry.
                  Iterator<androidx.fragment.app.Fragment> iterator2 = stackIterator.iterator();
                  do {
                    if (!iterator2.hasNext()) {
                      parent = null;
                      break;
                    }
                    androidx.fragment.app.Fragment stackFragment = iterator2.next();
                    parent = null;
                    if (stackFragment.isAdded()) {
                      Iterator<androidx.fragment.app.Fragment> iterator3 = stackFragment.getChildFragmentManager().getFragments().iterator();
                      while (iterator3.hasNext()) {
                        androidx.fragment.app.Fragment fragmentParent = iterator3.next();
                        if (fragmentParent instanceof OptInCallback) {
                          parent = (OptInCallback) fragmentParent;
                          break;
                        }
                      }
                    }
                  } while (parent == null);
                } else {
                  parent = (OptInCallback) rootParent2;
                }
                
                // The break exits the outer while loop with the callback found.
                if (parent != null) {
                  object1 = parent;
                  break;
                }
              }
              
              // Last resort: this fragment's own children, searched only when it is added.
              object1 = null;
              if (fragment.isAdded()) {
                Iterator<androidx.fragment.app.Fragment> iterator = fragment.getChildFragmentManager().getFragments().iterator();
                while (iterator.hasNext()) {
                  androidx.fragment.app.Fragment activityParent = iterator.next();
                  if (activityParent instanceof OptInCallback) {
                    object1 = activityParent;
                    break;
                  }
                }
              }
              break;
            }
            
            if (object1 instanceof OptInCallback) {
              break;
            }
            // Climbs one level until a callback is found or the chain reaches null.
            object = object.getParentFragment();
            object1 = object;
          }
        }
      }
      
      // With no callback found this throws NullPointerException, and replayInProgress stays true.
      Objects.requireNonNull(object1);
      OptInCallback parent = (OptInCallback) object1;
      // onProceed is reported before the request is submitted, so it happens whatever the
      // request's outcome.
      parent.onProceed();
      
      // Cancels any earlier request held in pendingCall before a new one replaces it.
      app.observable.ObservableFuture<kotlin.Unit> pendingCall = (app.observable.ObservableFuture<kotlin.Unit>) this.pendingCall;
      if (pendingCall != null) {
        pendingCall.cancel();
      }
      
      // Success goes to ReplayOnboardingCompleteHandler and failure goes to ReplayErrorHandler.
      // getLifecycleOwner() is passed as the last argument.
      this.pendingCall = getService().activateReplay().onSuccess(new ReplayOnboardingCompleteHandler(this)).onError(
          new ReplayErrorHandler(this)).observe(getLifecycleOwner());
      
    } else {
      // Uses the store and session fields directly rather than the throwing getters; a null field
      // fails with NullPointerException at its call.
      PrefsReader.Editor editor = store.edit();
      kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
      Object[] args = new Object[2];
      args[0] = session.getDeviceId();
      String countryCode = MiscUtils.getCountryCode(requireContext(), (PrefsReader) store);
      args[1] = countryCode == null ? "" : countryCode;
      // Same key as ReplayOnboardingCompleteHandler writes; example: device id "d1" and country
      // "US" give "replayOnboardingComplete_d1_US".
      String str1 = String.format("replayOnboardingComplete_%s_%s", Arrays.copyOf(args, args.length));
      editor.putBoolean(str1, Boolean.valueOf(true));
      // Committed before the callback lookup, so the flag is written even if the lookup throws.
      editor.commit();
      
      // Resolve the OptInCallback the same way as above
      ReplayOnboardingFragment fragment = this;
      Object object1 = fragment;
      if (!(object1 instanceof OptInCallback)) {
        androidx.fragment.app.FragmentActivity parent$iv = fragment.getActivity();
        object1 = (OptInCallback) (!(parent$iv instanceof OptInCallback) ? null : parent$iv);
        if (object1 == null) {
          androidx.fragment.app.Fragment object = fragment.getParentFragment();
          object1 = object;
          while (true) {
            if (object1 == null) {
              androidx.fragment.app.FragmentActivity holder = fragment.getActivity();
              androidx.appcompat.app.AppCompatActivity parentHolder = (androidx.appcompat.app.AppCompatActivity) (!(holder instanceof androidx.appcompat.app.AppCompatActivity) ? null : holder);
              if (parentHolder != null) {
                // Same two passes as in the checked branch: top-level callbacks first, then the
                // children of added entries.
                Iterable<androidx.fragment.app.Fragment> stackIterator = parentHolder.getSupportFragmentManager().getFragments();
                Iterator<androidx.fragment.app.Fragment> iterator1 = stackIterator.iterator();
                androidx.fragment.app.Fragment rootParent2;
                do {
                  if (!iterator1.hasNext()) {
                    rootParent2 = null;
                    break;
                  }
                  rootParent2 = iterator1.next();
                } while (!(rootParent2 instanceof OptInCallback));
                
                OptInCallback parent;
                if (rootParent2 == null) {
                  Iterator<androidx.fragment.app.Fragment> iterator2 = stackIterator.iterator();
                  do {
                    if (!iterator2.hasNext()) {
                      parent = null;
                      break;
                    }
                    androidx.fragment.app.Fragment stackFragment = iterator2.next();
                    parent = null;
                    if (stackFragment.isAdded()) {
                      Iterator<androidx.fragment.app.Fragment> iterator3 = stackFragment.getChildFragmentManager().getFragments().iterator();
                      while (iterator3.hasNext()) {
                        androidx.fragment.app.Fragment fragmentParent = iterator3.next();
                        if (fragmentParent instanceof OptInCallback) {
                          parent = (OptInCallback) fragmentParent;
                          break;
                        }
                      }
                    }
                  } while (parent == null);
                } else {
                  parent = (OptInCallback) rootParent2;
                }
                
                if (parent != null) {
                  object1 = parent;
                  break;
                }
              }
              
              object1 = null;
              if (fragment.isAdded()) {
                Iterator<androidx.fragment.app.Fragment> iterator = fragment.getChildFragmentManager().getFragments().iterator();
                while (iterator.hasNext()) {
                  androidx.fragment.app.Fragment activityParent = iterator.next();
                  if (activityParent instanceof OptInCallback) {
                    object1 = activityParent;
                    break;
                  }
                }
              }
              break;
            }
            
            if (object1 instanceof OptInCallback) {
              break;
            }
            object = object.getParentFragment();
            object1 = object;
          }
        }
      }
      
      // Throws NullPointerException when no callback was found, and onCancel is not reached.
      Objects.requireNonNull(object1);
      OptInCallback parent = (OptInCallback) object1;
      parent.onCancel();
      replayInProgress = false;
    }
    
  }
  
  @Override
  public boolean isSwitchDefault() {
    Bundle args = getArguments();
    if (args == null) {
      // A missing bundle throws IllegalStateException; a bundle without "argument_replay" gives
      // false, Bundle's default.
      throw new IllegalStateException("No arguments passed to fragment");
    }
    
    return args.getBoolean("argument_replay");
  }
  
  // Binds the onboarding message view model to the toggle layout
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ToggleSettingBinding toggleSettingBinding = (ToggleSettingBinding) getBinding();
    OnboardingMessageViewModel uriHandler = (OnboardingMessageViewModel) this.uriHandler;
    if (uriHandler == null) {
      throw null;
    }
    
    // Hands the layout the view model that onCreate built.
    toggleSettingBinding.setViewModel(uriHandler);
  }
  
  /**
   * For Kotlin callers: the nested class named Companion hides the field of that name from them.
   */
  public static ReplayOnboardingFragment newInstance(boolean replay, String uri) {
    return Companion.newInstance(replay, uri);
  }
  
  public static final class Companion {
    public Companion() {
    }
    
    /**
     * Both values go into the argument bundle. A null uri means onStart() loads no message.
     */
    public final ReplayOnboardingFragment newInstance(boolean replay,
                                                      String uri) {
      ReplayOnboardingFragment fragment = new ReplayOnboardingFragment();
      Bundle arguments = new Bundle();
      arguments.putBoolean("argument_replay", replay);
      arguments.putString("argument_uri", uri);
      // Attaches the bundle that onStart and isSwitchDefault read later.
      fragment.setArguments(arguments);
      return fragment;
    }
  }
}
