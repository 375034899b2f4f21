/*
 * Handles a successful replay activation for ReplayOnboardingFragment. It writes and commits a
 * true flag under a key built from the session's device id and the country code. It then asks the
 * nearest OptInCallback to cancel, and finally clears the fragment's replayInProgress flag. That
 * flag is the one onDone checks before doing anything, so this handler is what lets onDone act
 * again after a success. The key format matches onDone's unchecked branch, so both paths mark the
 * same entry.
 */
package app.onboarding2;

import app.prefs2.PrefsReader;
import app.net.response.MiscUtils;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public final class ReplayOnboardingCompleteHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  
  /**
   * Set once in the constructor; the store, the session and the fragment tree are read through it.
   */
  public final ReplayOnboardingFragment fragment;
  
  public ReplayOnboardingCompleteHandler(final ReplayOnboardingFragment $outer) {
    super(1);
    fragment = $outer;
  }
  
  public final void invoke(kotlin.Unit it) {
    // getStore() and getSession() throw NullPointerException if the fragment's fields were never
    // set.
    final PrefsReader.Editor replayComplete = fragment.getStore().edit();
    String keyFormat = "replayOnboardingComplete_%s_%s";
    kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
    Object[] args = new Object[2];
    args[0] = fragment.getSession().getDeviceId();
    // requireContext() throws IllegalStateException when the fragment is detached; a null country
    // code becomes the empty string.
    String countryCode = MiscUtils.getCountryCode(fragment.requireContext(), fragment.getStore());
    args[1] = countryCode == null ? "" : countryCode;
    // Example: device id "d1" and no country code give "replayOnboardingComplete_d1_".
    String key = String.format(keyFormat, Arrays.copyOf(args, args.length));
    replayComplete.putBoolean(key, Boolean.valueOf(true));
    // Committed before the lookup, so the flag is written even if no callback is found.
    replayComplete.commit();
    
    // Resolve the OptInCallback: the fragment itself, its activity, its parent fragments,
    // then the fragments of the activity and finally the fragment's own children
    ReplayOnboardingFragment current = fragment;
    Object object1 = current;
    if (!(object1 instanceof OptInCallback)) {
      androidx.fragment.app.FragmentActivity parentActivity = current.getActivity();
      // Null when there is no activity or it is not a callback; the parent chain is tried next.
      object1 = (OptInCallback) (!(parentActivity instanceof OptInCallback) ? null : parentActivity);
      if (object1 == null) {
        androidx.fragment.app.Fragment object2 = current.getParentFragment();
        object1 = object2;
        // Walks getParentFragment() upward and stops at the first OptInCallback. When the chain
        // ends in null, it falls back to the holder list.
        while (true) {
          if (object1 == null) {
            androidx.fragment.app.FragmentActivity holder = current.getActivity();
            androidx.appcompat.app.AppCompatActivity activity = (androidx.appcompat.app.AppCompatActivity) (!(holder instanceof androidx.appcompat.app.AppCompatActivity) ? null : holder);
            if (activity != null) {
              Iterable<androidx.fragment.app.Fragment> stackIterator = activity.getSupportFragmentManager().getFragments();
              Iterator<androidx.fragment.app.Fragment> iterator1 = stackIterator.iterator();
              androidx.fragment.app.Fragment rootParent;
              // First pass over the activity's top-level fragments for one that is itself a
              // callback.
              do {
                if (!iterator1.hasNext()) {
                  rootParent = null;
                  break;
                }
                rootParent = iterator1.next();
              } while (!(rootParent instanceof OptInCallback));
              
              OptInCallback callback;
              if (rootParent == null) {
                // Second pass, entered only if the first found nothing: the first callback among
                // the children of each added entry, in list order.
                Iterator<androidx.fragment.app.Fragment> iterator2 = stackIterator.iterator();
                do {
                  if (!iterator2.hasNext()) {
                    callback = null;
                    break;
                  }
                  androidx.fragment.app.Fragment stackFragment = iterator2.next();
                  callback = null;
                  if (stackFragment.isAdded()) {
                    Iterator<androidx.fragment.app.Fragment> iterator3 = stackFragment.getChildFragmentManager().getFragments().iterator();
                    while (iterator3.hasNext()) {
                      androidx.fragment.app.Fragment fragmentParent = iterator3.next();
                      if (fragmentParent instanceof OptInCallback) {
                        callback = (OptInCallback) fragmentParent;
                        break;
                      }
                    }
                  }
                } while (callback == null);
              } else {
                callback = (OptInCallback) rootParent;
              }
              
              // The break exits the outer while loop holding the callback found in either pass.
              if (callback != null) {
                object1 = callback;
                break;
              }
            }
            
            // Last resort: the fragment's own children, searched only when isAdded() is true.
            object1 = null;
            if (current.isAdded()) {
              Iterator<androidx.fragment.app.Fragment> iterator = current.getChildFragmentManager().getFragments().iterator();
              while (iterator.hasNext()) {
                androidx.fragment.app.Fragment child = iterator.next();
                if (child instanceof OptInCallback) {
                  object1 = child;
                  break;
                }
              }
            }
            break;
          }
          
          if (object1 instanceof OptInCallback) {
            break;
          }
          // Climbs one level; the loop ends at a callback or when the chain reaches null.
          object2 = object2.getParentFragment();
          object1 = object2;
        }
      }
    }

    // Throws NullPointerException when every step found nothing; onCancel and the flag reset below
    // are then skipped.
    Objects.requireNonNull(object1);
    OptInCallback callback1 = (OptInCallback) object1;
    callback1.onCancel();
    // Runs only after onCancel returns. If the lookup throws, replayInProgress stays true and
    // onDone keeps returning early.
    ReplayOnboardingFragment.setReplayInProgress(fragment, false);
  }
  
  @Override
  public Object invoke(Object p1) {
    invoke((kotlin.Unit) p1);
    return kotlin.Unit.INSTANCE;
  }
}
