/*
 * Handles a failed opt-in submission. It resets the fragment's sent state, re-enables the toggle,
 * and forwards the Throwable to the nearest OptInCallback through onError. Unlike the completion
 * handler, it writes no preference. The untyped invoke casts its argument to Throwable before
 * delegating to the typed one.
 */
package app.onboarding2;

import java.util.Iterator;
import java.util.Objects;

public final class OnboardingErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  
  /**
   * Set once in the constructor; the binding, the sent state and the fragment tree are all reached
   * through it.
   */
  public final OptInFragment fragment;
  
  public OnboardingErrorHandler(final OptInFragment $outer) {
    // Arity 1 marks this as a one-argument Kotlin function.
    super(1);
    fragment = $outer;
  }
  
  public final void invoke(Throwable it) {
    OptInFragment.setSent(fragment, false);
    // Makes the toggle usable again after the failure; this happens before the lookup, so it holds
    // even when the lookup throws.
    fragment.getBinding().toggle.setEnabled(true);
    OptInFragment object = fragment;
    
    // Resolve the OptInCallback: the fragment itself, its activity, its parent fragments,
    // then the fragments of the activity and finally the fragment's own children
    Object rootParent3 = object;
    if (!(rootParent3 instanceof OptInCallback)) {
      androidx.fragment.app.FragmentActivity parent$iv = object.getActivity();
      // Null when getActivity() is null or the activity is not a callback; the search then moves
      // on to the parent chain.
      rootParent3 = (OptInCallback) (!(parent$iv instanceof OptInCallback) ? null : parent$iv);
      if (rootParent3 == null) {
        androidx.fragment.app.Fragment object3 = object.getParentFragment();
        rootParent3 = object3;
        // This is the same lookup as in OnboardingCompleteHandler. It walks getParentFragment()
        // until a match or null, then the holder list, then the fragment's own children.
        while (true) {
          if (rootParent3 == null) {
            androidx.fragment.app.FragmentActivity holder = object.getActivity();
            androidx.appcompat.app.AppCompatActivity parentHolder = (androidx.appcompat.app.AppCompatActivity) (!(holder instanceof androidx.appcompat.app.AppCompatActivity) ? null : holder);
            if (parentHolder != null) {
              Iterable<androidx.fragment.app.Fragment> stackIterator = parentHolder.getSupportFragmentManager().getFragments();
              // First pass: a top-level fragment of the activity that is itself a callback.
              Iterator<androidx.fragment.app.Fragment> iterator4 = stackIterator.iterator();
              androidx.fragment.app.Fragment rootParent2;
              do {
                if (!iterator4.hasNext()) {
                  rootParent2 = null;
                  break;
                }
                rootParent2 = iterator4.next();
              } while (!(rootParent2 instanceof OptInCallback));
              
              OptInCallback callback;
              if (rootParent2 == null) {
                // Second pass over the same list, entered only if the first pass found nothing.
                // Entries that are not added are skipped, because their child manager is never
                // read.
                Iterator<androidx.fragment.app.Fragment> iterator5 = stackIterator.iterator();
                do {
                  if (!iterator5.hasNext()) {
                    callback = null;
                    break;
                  }
                  androidx.fragment.app.Fragment stackFragment = iterator5.next();
                  callback = null;
                  if (stackFragment.isAdded()) {
                    Iterator<androidx.fragment.app.Fragment> iterator6 = stackFragment.getChildFragmentManager().getFragments().iterator();
                    while (iterator6.hasNext()) {
                      androidx.fragment.app.Fragment fragmentParent = iterator6.next();
                      if (fragmentParent instanceof OptInCallback) {
                        callback = (OptInCallback) fragmentParent;
                        break;
                      }
                    }
                  }
                } while (callback == null);
              } else {
                callback = (OptInCallback) rootParent2;
              }
              
              // Found in either pass: the break exits the outer while loop with the callback.
              if (callback != null) {
                rootParent3 = callback;
                break;
              }
            }
            
            // Neither pass matched, or the activity is not an AppCompatActivity: only the
            // fragment's own children remain, and only if it is added.
            rootParent3 = null;
            if (object.isAdded()) {
              Iterator<androidx.fragment.app.Fragment> iterator22 = object.getChildFragmentManager().getFragments().iterator();
              while (iterator22.hasNext()) {
                androidx.fragment.app.Fragment child = iterator22.next();
                if (child instanceof OptInCallback) {
                  rootParent3 = child;
                  break;
                }
              }
            }
            break;
          }
          
          if (rootParent3 instanceof OptInCallback) {
            break;
          }
          // Climbs one level; the loop ends when a parent is a callback or the chain reaches null.
          object3 = object3.getParentFragment();
          rootParent3 = object3;
        }
      }
    }
    
    // No match anywhere leaves null, and this throws NullPointerException, so onError is not
    // called.
    Objects.requireNonNull(rootParent3);
    OptInCallback callback2 = (OptInCallback) rootParent3;
    callback2.onError(it);
  }
  
  @Override
  public Object invoke(Object p1) {
    invoke((Throwable) p1);
    return kotlin.Unit.INSTANCE;
  }
}
