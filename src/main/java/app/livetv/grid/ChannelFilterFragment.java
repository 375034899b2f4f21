/*
 * Shows a two-entry option dialog, all channels with id 0 and my channels with id 1, and reports
 * the choice to whatever ChannelFilterListener it can find. Companion.newInstance stores the
 * preselected id in the arguments under "selectedOption". The lazy selectedOptionId delegate reads
 * it once through SelectedOptionIdLambda, and buildItems uses it to mark the current entry.
 * onItemSelected maps id 0 to showAllChannels and id 1 to showMyChannels. Each call comes after
 * the same lookup over this fragment, its activity, its parent chain, the host activity's
 * fragments and this fragment's children. When no listener is found, no callback is made.
 */
package app.livetv.grid;

import app.R;
import android.os.Bundle;

import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ChannelFilterFragment extends OptionSelectorDialog<SimpleOption> {

    /**
     * Holds one property reference, for selectedOptionId with getter signature
     * getSelectedOptionId()I, filled in by the static block below.
     */
    public static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Created with the instance but evaluated only on the first getSelectedOptionId call, so the
     * arguments must be set before buildItems runs. The int is cached after that.
     */
    public final Lazy selectedOptionId$delegate = LazyKt.lazy(new SelectedOptionIdLambda(this));

    static {
        // The static block fills $$delegatedProperties first and then creates Companion through
        // the marker constructor, passing null.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChannelFilterFragment.class), "selectedOptionId", "getSelectedOptionId()I");
        Reflection.property1(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @Override
    public List<SimpleOption> buildItems() {
        // Ids 0 and 1 match the positions of the two entries in the list built below, so the
        // stored id serves as both id and index.
        SimpleOption allChannelsOption = new SimpleOption(0, requireContext().getString(R.string.livetv_label_all_channels), null, 4, null);
        SimpleOption myChannelsOption = new SimpleOption(1, requireContext().getString(R.string.watch_tv_filter_my_channels), null, 4, null);
        List options = kotlin.collections.CollectionsKt.listOf(new SimpleOption[]{allChannelsOption, myChannelsOption});
        // A stored id outside 0..1 makes options.get throw IndexOutOfBoundsException. For example,
        // a dialog made with newInstance(2) fails here when its items are built.
        setSelectedItem((SimpleOption) options.get(getSelectedOptionId()));
        return options;
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        // Id 0 goes to the else branch and showAllChannels, and id 1 goes to showMyChannels. Any
        // other id fails both tests and calls nothing.
        int id = option.getId();
        if (id != 0) {
            if (id == 1) {
                // Looks for a listener on this fragment, its activity, its parent fragments,
                // then the host activity's fragments and their children, then own children.
                Object found;
                if ((Object) this instanceof ChannelFilterListener) {
                    found = this;
                } else {
                    androidx.fragment.app.FragmentActivity activity = getActivity();
                    // An activity that implements the interface is taken before any parent
                    // fragment is looked at, even when a parent also implements it.
                    found = (ChannelFilterListener) (!(activity instanceof ChannelFilterListener) ? null : activity);
                    if (found == null) {
                        androidx.fragment.app.Fragment parent = getParentFragment();
                        // Example: this dialog is shown from fragment A, which sits inside
                        // fragment B, and only B implements ChannelFilterListener. The first pass
                        // sees A and steps up to B, and the second pass stops on B.
                        found = parent;
                        // Each pass checks one ancestor and moves up through getParentFragment(). When the chain
                        // runs out, the host-wide search below runs once and the loop exits.
                        while (true) {
                            // A null here means the parent chain ended without a match, or there
                            // was no parent fragment at all.
                            if (found == null) {
                                androidx.fragment.app.FragmentActivity currentActivity = getActivity();
                                // Only an AppCompatActivity host has its support fragment manager
                                // searched. Any other activity sends the search straight to this
                                // fragment's own children.
                                androidx.fragment.app.FragmentActivity hostActivity = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                                ChannelFilterListener listener;
                                searchHost:
                                {
                                    if (hostActivity != null) {
                                        // The same fragment list is iterated twice: once for a
                                        // direct match, then for matches among each fragment's
                                        // children.
                                        Iterable fragments = hostActivity.getSupportFragmentManager().getFragments();
                                        Iterator iterator = fragments.iterator();
                                        Object candidate;
                                        // Ends with candidate holding the first top-level fragment
                                        // that implements the interface, or null once the list is
                                        // exhausted.
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                        } while (!((androidx.fragment.app.Fragment) candidate instanceof ChannelFilterListener));
                                        androidx.fragment.app.Fragment topLevelMatch = (androidx.fragment.app.Fragment) candidate;
                                        if (topLevelMatch == null) {
                                            Iterator nestedIterator = fragments.iterator();
                                            // Stops at the first host fragment whose child list
                                            // holds a listener. A fragment with no listener child
                                            // leaves listener null, and the scan goes on.
                                            do {
                                                if (!nestedIterator.hasNext()) {
                                                    listener = null;
                                                    break;
                                                }
                                                androidx.fragment.app.Fragment hostFragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                                                // Fragments for which isAdded() is false add nothing, and
                                                // the scan moves on to the next fragment.
                                                if (hostFragment.isAdded()) {
                                                    Iterator<androidx.fragment.app.Fragment> childIterator = hostFragment.getChildFragmentManager().getFragments().iterator();
                                                    // Yields the first child that implements the
                                                    // interface, or null when none does.
                                                    while (true) {
                                                        Object child;
                                                        if (childIterator.hasNext()) {
                                                            child = childIterator.next();
                                                            if (!((androidx.fragment.app.Fragment) child instanceof ChannelFilterListener)) {
                                                                continue;
                                                            }
                                                        } else {
                                                            child = null;
                                                        }
                                                        listener = (ChannelFilterListener) child;
                                                        break;
                                                    }
                                                } else {
                                                    listener = null;
                                                }
                                            } while (listener == null);
                                        } else {
                                            listener = (ChannelFilterListener) topLevelMatch;
                                        }
                                        if (listener != null) {
                                            // A host match skips the own-children search and jumps
                                            // to the assignment found = listener after the block.
                                            break searchHost;
                                        }
                                    }
                                    // Reached only when the host gave no listener, or when there
                                    // is no host of type AppCompatActivity.
                                    if (isAdded()) {
                                        // This fragment's own child fragments are the last place
                                        // searched, and only while it is added.
                                        Iterator<androidx.fragment.app.Fragment> ownChildIterator = getChildFragmentManager().getFragments().iterator();
                                        while (true) {
                                            Object child;
                                            if (ownChildIterator.hasNext()) {
                                                child = ownChildIterator.next();
                                                if (!((androidx.fragment.app.Fragment) child instanceof ChannelFilterListener)) {
                                                    continue;
                                                }
                                            } else {
                                                child = null;
                                            }
                                            listener = (ChannelFilterListener) child;
                                            break;
                                        }
                                    } else {
                                        listener = null;
                                    }
                                    // Nothing matched anywhere, so found stays null and the walk
                                    // ends. onItemSelected then calls no listener.
                                    if (listener == null) {
                                        found = null;
                                        break;
                                    }
                                }
                                // Both a host match and an own-child match arrive here, and either
                                // one ends the walk.
                                found = listener;
                                break;
                            }
                            // An ancestor that implements the interface ends the walk. Any other
                            // ancestor is replaced by its getParentFragment() on the next pass.
                            if (found instanceof ChannelFilterListener) {
                                break;
                            }
                            parent = parent.getParentFragment();
                            found = parent;
                        }
                    }
                }
                // found is either null or an object that passed an instanceof
                // ChannelFilterListener check, so this cast cannot throw.
                ChannelFilterListener parentListener = (ChannelFilterListener) found;
                if (parentListener != null) {
                    parentListener.showMyChannels();
                }
            }
        } else {
            // Same lookup as above.
            Object found;
            // Repeats the first branch's lookup step for step. The two copies share no code, so
            // the search order stays the same only if both are edited together.
            if ((Object) this instanceof ChannelFilterListener) {
                found = this;
            } else {
                androidx.fragment.app.FragmentActivity activity = getActivity();
                found = (ChannelFilterListener) (!(activity instanceof ChannelFilterListener) ? null : activity);
                if (found == null) {
                    androidx.fragment.app.Fragment parent = getParentFragment();
                    found = parent;
                    while (true) {
                        if (found == null) {
                            androidx.fragment.app.FragmentActivity currentActivity = getActivity();
                            androidx.fragment.app.FragmentActivity hostActivity = (AppCompatActivity) (!(currentActivity instanceof AppCompatActivity) ? null : currentActivity);
                            ChannelFilterListener listener;
                            searchHost:
                            {
                                if (hostActivity != null) {
                                    Iterable fragments = hostActivity.getSupportFragmentManager().getFragments();
                                    Iterator iterator = fragments.iterator();
                                    Object candidate;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                    } while (!((androidx.fragment.app.Fragment) candidate instanceof ChannelFilterListener));
                                    androidx.fragment.app.Fragment topLevelMatch = (androidx.fragment.app.Fragment) candidate;
                                    if (topLevelMatch == null) {
                                        Iterator nestedIterator = fragments.iterator();
                                        do {
                                            if (!nestedIterator.hasNext()) {
                                                listener = null;
                                                break;
                                            }
                                            androidx.fragment.app.Fragment hostFragment = (androidx.fragment.app.Fragment) nestedIterator.next();
                                            if (hostFragment.isAdded()) {
                                                Iterator<androidx.fragment.app.Fragment> childIterator = hostFragment.getChildFragmentManager().getFragments().iterator();
                                                while (true) {
                                                    Object child;
                                                    if (childIterator.hasNext()) {
                                                        child = childIterator.next();
                                                        if (!((androidx.fragment.app.Fragment) child instanceof ChannelFilterListener)) {
                                                            continue;
                                                        }
                                                    } else {
                                                        child = null;
                                                    }
                                                    listener = (ChannelFilterListener) child;
                                                    break;
                                                }
                                            } else {
                                                listener = null;
                                            }
                                        } while (listener == null);
                                    } else {
                                        listener = (ChannelFilterListener) topLevelMatch;
                                    }
                                    if (listener != null) {
                                        break searchHost;
                                    }
                                }
                                if (isAdded()) {
                                    Iterator<androidx.fragment.app.Fragment> ownChildIterator = getChildFragmentManager().getFragments().iterator();
                                    while (true) {
                                        Object child;
                                        if (ownChildIterator.hasNext()) {
                                            child = ownChildIterator.next();
                                            if (!((androidx.fragment.app.Fragment) child instanceof ChannelFilterListener)) {
                                                continue;
                                            }
                                        } else {
                                            child = null;
                                        }
                                        listener = (ChannelFilterListener) child;
                                        break;
                                    }
                                } else {
                                    listener = null;
                                }
                                // As in the first branch, a null listener here leaves found null
                                // and the walk ends.
                                if (listener == null) {
                                    found = null;
                                    break;
                                }
                            }
                            found = listener;
                            break;
                        }
                        if (found instanceof ChannelFilterListener) {
                            break;
                        }
                        parent = parent.getParentFragment();
                        found = parent;
                    }
                }
            }
            // Id 0 case: showAllChannels runs only when the lookup produced a listener, and
            // otherwise the selection has no further effect.
            ChannelFilterListener parentListener = (ChannelFilterListener) found;
            if (parentListener != null) {
                parentListener.showAllChannels();
            }
        }
    }

    /**
     * The first call runs SelectedOptionIdLambda through the Lazy and caches its result. Later
     * calls return that cached value even if the arguments change.
     */
    public final int getSelectedOptionId() {
        Lazy selectedOptionId_delegate = this.selectedOptionId$delegate;
        KProperty property = $$delegatedProperties[0];
        // The Lazy holds an Object, so the boxed value is unboxed through Number.intValue().
        return ((Number) selectedOptionId_delegate.getValue()).intValue();
    }

    /**
     * Implemented by whichever object the lookup in onItemSelected finds. showMyChannels answers
     * id 1, and showAllChannels answers id 0.
     */
    public interface ChannelFilterListener {
        void showMyChannels();

        void showAllChannels();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores the preselected id under "selectedOption", the key SelectedOptionIdLambda reads
         * back. Only 0 and 1 index into the two items that buildItems creates.
         */
        public final ChannelFilterFragment newInstance(int selectedOption) {
            ChannelFilterFragment fragment = new ChannelFilterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("selectedOption", selectedOption);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Marker constructor used by the static initializer, which passes null. It only delegates
         * to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
