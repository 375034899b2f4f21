/*
 * Marks onboarding as finished for this device and country, then asks the nearest OptInCallback to
 * cancel. It is a one-argument Kotlin function: the untyped invoke casts its argument and
 * delegates to the typed one. The typed invoke first resets the fragment's sent state. It then
 * writes and commits a true flag under a key built from getDeviceId() and the country code. Only
 * then does it search the fragment tree for a callback, reading the fragment's activity, parents
 * and fragment managers.
 */
package app.onboarding2;

import app.prefs2.PrefsReader;
import app.net.response.MiscUtils;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

public final class OnboardingCompleteHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  
  /**
   * Set once in the constructor; every step reads the tracker, repository and fragment tree
   * through it.
   */
  public final OptInFragment fragment;
  
  public OnboardingCompleteHandler(final OptInFragment $outer) {
    // Arity 1 tells the Kotlin Lambda base that this is a one-argument function.
    super(1);
    fragment = $outer;
  }
  
  public final void invoke(kotlin.Unit it) {
    // Runs before any other step, so the sent state is reset even when the preference write or the
    // lookup throws later.
    OptInFragment.setSent(fragment, false);
    final PrefsReader.Editor editor = fragment.getTracker().edit();
    kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
    Object[] args = new Object[2];
    args[0] = fragment.getRepository().getDeviceId();
    // requireContext() throws IllegalStateException when the fragment has no context; the returned
    // country code may be null.
    String countryCode = MiscUtils.getCountryCode(fragment.requireContext(), fragment.getTracker());
    // A null country code becomes the empty string, so the key always has both parts.
    args[1] = countryCode == null ? "" : countryCode;
    // Example: device id "d1" and country "US" give "rengOnboardingComplete_d1_US"; with no
    // country code the key is "rengOnboardingComplete_d1_".
    String str1 =
        String.format("rengOnboardingComplete_%s_%s", Arrays.copyOf(args, args.length));
    editor.putBoolean(str1, Boolean.valueOf(true));
    // Committed before the callback lookup, so the flag is written even when the lookup below
    // throws.
    editor.commit();
    
    // Resolve the OptInCallback: the fragment itself, its activity, its parent fragments,
    // then the fragments of the activity and finally the fragment's own children
    OptInFragment object = fragment;
    Object object1 = object;
    if (!(object1 instanceof OptInCallback)) {
      androidx.fragment.app.FragmentActivity activity = object.getActivity();
      // Null when getActivity() is null or the activity is not a callback; the search then moves
      // to the parent chain.
      object1 = (OptInCallback) (!(activity instanceof OptInCallback) ? null : activity);
      if (object1 == null) {
        androidx.fragment.app.Fragment parentFragment = object.getParentFragment();
        object1 = parentFragment;
        // Each pass moves to getParentFragment() of the current fragment. It stops at the first
        // OptInCallback, or when the chain ends in null.
        while (true) {
          if (object1 == null) {
            androidx.fragment.app.FragmentActivity holder = object.getActivity();
            // Only a holder of type androidx.appcompat.app.AppCompatActivity is searched. Any other holder skips straight to the
            // fragment's own children.
            androidx.appcompat.app.AppCompatActivity parentHolder = (androidx.appcompat.app.AppCompatActivity) (!(holder instanceof androidx.appcompat.app.AppCompatActivity) ? null : holder);
            if (parentHolder != null) {
              Iterable<androidx.fragment.app.Fragment> stackIterator = parentHolder.getSupportFragmentManager().getFragments();
              Iterator<androidx.fragment.app.Fragment> iterator1 = stackIterator.iterator();
              androidx.fragment.app.Fragment rootParent;
              // First pass over the activity's top-level fragments: the first entry that is itself
              // an OptInCallback wins.
              do {
                if (!iterator1.hasNext()) {
                  rootParent = null;
                  break;
                }
                rootParent = iterator1.next();
              } while (!(rootParent instanceof OptInCallback));
              
              OptInCallback callback;
              if (rootParent == null) {
                // Second pass, entered only when no top-level entry matched. It walks the same
                // list again and takes the first callback among each entry's children, in list
                // order. Example: entries A and B, where B is added and has child C as a callback,
                // yield C.
                Iterator<androidx.fragment.app.Fragment> iterator2 = stackIterator.iterator();
                do {
                  if (!iterator2.hasNext()) {
                    callback = null;
                    break;
                  }
                  androidx.fragment.app.Fragment stackFragment = iterator2.next();
                  callback = null;
                  // An entry's children are checked only when isAdded() is true.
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
              
              // When both passes fail, control falls through to the fragment's own children.
              if (callback != null) {
                object1 = callback;
                // This break leaves the outer while loop with object1 holding the callback found.
                break;
              }
            }
            
            // Reset first, so object1 stays null when no child matches.
            object1 = null;
            if (object.isAdded()) {
              Iterator<androidx.fragment.app.Fragment> iterator = object.getChildFragmentManager().getFragments().iterator();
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
          
          // A non-null parent that is not a callback moves the walk one level up.
          if (object1 instanceof OptInCallback) {
            break;
          }
          parentFragment = parentFragment.getParentFragment();
          object1 = parentFragment;
        }
      }
    }

    // If every step found nothing, object1 is null and this throws NullPointerException before
    // onCancel is reached.
    Objects.requireNonNull(object1);
    OptInCallback callback1 = (OptInCallback) object1;
    callback1.onCancel();
  }
  
  @Override
  public Object invoke(Object p1) {
    invoke((kotlin.Unit) p1);
    return kotlin.Unit.INSTANCE;
  }
}
