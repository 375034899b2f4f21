/*
 * Builds the action list for a linear listing's detail options dialog and handles taps on it.
 * getOptionItems picks each entry by a numeric id, using the listing's replay flag and media group
 * id, the recordability checks and the "hasBackToLive" argument stored by Factory.newInstance.
 * onItemSelected then dispatches on those same ids. Ids 1 and 4 go to a MessageListener or
 * StillWatchingEvents, and the first match wins in a search of this fragment, its activity, its
 * parent chain, the activity's fragments and their children, then this fragment's own children.
 * Ids not handled here go to the superclass.
 */
package app.detail.options;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.drm.status.Listing;
import app.breadcrumb.StillWatchingEvents;
import app.ui.options.LoadingOption;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class LinearOptionsFragment extends DetailOptionsFragment {
    /**
     * Shared factory instance; the marker argument exists only to reach the delegating
     * constructor, so null is passed.
     */
    public static final Factory FACTORY = new Factory(null);

    @Override
    public List<LoadingOption> getOptionItems() {
        List subList = null;
        // Returns null rather than a list whenever isUnscheduled() is false, so callers have to
        // handle a null result as well as the empty list returned just below.
        if (!isUnscheduled()) {
            return null;
        }
        Listing listing = getListing();
        // With no listing nothing can be offered, so an empty list is returned before the context
        // is even checked.
        if (listing == null) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        Context context = getContext();
        if (context == null) {
            // Option labels are resolved through the context, so a detached fragment fails here
            // instead of producing a partial list.
            throw new IllegalStateException("Create options called on detached fragment");
        }
        String string;
        subList = new ArrayList();
        Bundle bundle = getArguments();
        // Missing arguments count as false, so a fragment created without Factory.newInstance
        // never shows back to live.
        boolean hasBtl = bundle != null ? bundle.getBoolean("hasBackToLive") : false;
        // Back to live (id 4) is added first, so it heads the list whenever present.
        if (hasBtl) {
            string = context.getString(R.string.vod_button_back_to_live);
            subList.add(new LoadingOption(4, string, null));
        }
        // areEqual against TRUE treats a null replay flag like false; e.g. a listing whose
        // getReplayTvAvailable() is null gets neither watch nor activate replay here, and no
        // watchlist entry below either.
        if (kotlin.jvm.internal.Intrinsics.areEqual(listing.getReplayTvAvailable(), Boolean.valueOf(true)) && isPlayable()) {
            // Watch needs replay available to the customer. Otherwise activate replay (id 3) appears only for a
            // recordable series.
            if (isEpisodeRecordable()) {
                string = context.getString(R.string.linear_button_watch);
                subList.add(new LoadingOption(1, string, null));
            } else if (isSeriesRecordable()) {
                string = context.getString(R.string.detail_button_activate_replay);
                subList.add(new LoadingOption(3, string, null));
            }
        }
        // Recording options sit between the playback entries and the watchlist entry; this
        // fragment passes false where VodOptionsFragment passes true.
        addRecordingOptions(subList, false);
        // The negated condition reads as: media group id present and replay flag exactly TRUE.
        if (!(listing.getMediaGroupId() == null || !kotlin.jvm.internal.Intrinsics.areEqual(listing.getReplayTvAvailable(), Boolean.valueOf(true)))) {
            // Both branches add id 2, so selection handling is the same for add and remove;
            // isSingleRecording() only chooses the label.
            if (isSingleRecording()) {
                string = context.getString(R.string.linear_button_remove_from_watchlist);
                subList.add(new LoadingOption(2, string, null));
            } else {
                string = context.getString(R.string.linear_button_add_to_watchlist);
                subList.add(new LoadingOption(2, string, null));
            }
        }
        // Resulting order: back to live, watch or activate replay, recording options, watchlist.
        return subList;
    }

    @Override
    public void onItemSelected(LoadingOption loadingOption) {
        switch (loadingOption.getId()) {
            case 1: {
                // The dialog is closed before the listener lookup, so it closes even when no
                // MessageListener is found.
                closeDialog();
                // Look on this fragment, its activity and its parent fragments, then among the
                // activity's fragments (and their children) and finally among our own children
                Object obj;
                if ((Object) this instanceof MessageListener) {
                    obj = this;
                } else {
                    FragmentActivity activity = getActivity();
                    obj = activity instanceof MessageListener ? activity : null;
                    if (obj == null) {
                        // The getParentFragment() chain is followed upward until a MessageListener turns up.
                        // Reaching null switches to the fallback searches, and the first match
                        // wins.
                        Fragment parent = getParentFragment();
                        obj = parent;
                        while (true) {
                            if (obj == null) {
                                // Holds the fallback result; stays null when none of the fallback
                                // searches matches.
                                MessageListener messageListener = null;
                                FragmentActivity hostActivity = getActivity();
                                // When the host is not an AppCompatActivity, the activity's
                                // fragments are skipped and only this fragment's own children
                                // remain as a fallback.
                                AppCompatActivity parentHolder = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
                                if (parentHolder != null) {
                                    Iterable<Fragment> children = parentHolder.getSupportFragmentManager().getFragments();
                                    for (Fragment child : children) {
                                        if (child instanceof MessageListener) {
                                            messageListener = (MessageListener) child;
                                            break;
                                        }
                                    }
                                    // Grandchildren are searched only when no direct child
                                    // matched, and only under children for which isAdded() is true.
                                    if (messageListener == null) {
                                        for (Fragment child : children) {
                                            if (child.isAdded()) {
                                                for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                                    if (grandChild instanceof MessageListener) {
                                                        messageListener = (MessageListener) grandChild;
                                                        break;
                                                    }
                                                }
                                            }
                                            // Stops scanning further children as soon as one
                                            // child's subtree yielded a match.
                                            if (messageListener != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Own children are searched last, and only when isAdded() is true.
                                if (messageListener == null && isAdded()) {
                                    for (Fragment child : getChildFragmentManager().getFragments()) {
                                        if (child instanceof MessageListener) {
                                            messageListener = (MessageListener) child;
                                            break;
                                        }
                                    }
                                }
                                // Whatever the fallbacks found, possibly null, becomes the result
                                // and ends the loop.
                                obj = messageListener;
                                break;
                            }
                            // A parent that is a MessageListener ends the loop with obj already
                            // pointing at it.
                            if (obj instanceof MessageListener) {
                                break;
                            }
                            // parent is non-null here because obj, which equals it, was non-null;
                            // the walk moves one level up.
                            parent = parent.getParentFragment();
                            obj = parent;
                        }
                    }
                }
                MessageListener messageListener2 = (MessageListener) obj;
                // With no listener found anywhere, the tap has no effect beyond the dialog having
                // closed.
                if (messageListener2 != null) {
                    messageListener2.onMessage(getListingId());
                    return;
                }
                return;
            }
            case 2:
                // The option's loading flag is set before refreshRecordingStatus is called, and
                // unlike id 1 the dialog is not closed in this case.
                loadingOption.getLoading().set(true);
                refreshRecordingStatus();
                return;
            case 3:
                // Activate replay only opens the replay options; closeDialog is not called for
                // this id.
                openReplayOptions();
                return;
            case 4: {
                // Same lookup order as for option 1
                Object obj;
                // Unlike id 1, the dialog is not closed before this lookup.
                if ((Object) this instanceof StillWatchingEvents) {
                    obj = this;
                } else {
                    FragmentActivity activity = getActivity();
                    obj = activity instanceof StillWatchingEvents ? activity : null;
                    if (obj == null) {
                        Fragment parent = getParentFragment();
                        obj = parent;
                        while (true) {
                            if (obj == null) {
                                StillWatchingEvents stillWatchingEvents = null;
                                FragmentActivity hostActivity = getActivity();
                                AppCompatActivity parentHolder = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
                                if (parentHolder != null) {
                                    Iterable<Fragment> children = parentHolder.getSupportFragmentManager().getFragments();
                                    for (Fragment child : children) {
                                        if (child instanceof StillWatchingEvents) {
                                            stillWatchingEvents = (StillWatchingEvents) child;
                                            break;
                                        }
                                    }
                                    if (stillWatchingEvents == null) {
                                        for (Fragment child : children) {
                                            if (child.isAdded()) {
                                                for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                                    if (grandChild instanceof StillWatchingEvents) {
                                                        stillWatchingEvents = (StillWatchingEvents) grandChild;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (stillWatchingEvents != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (stillWatchingEvents == null && isAdded()) {
                                    for (Fragment child : getChildFragmentManager().getFragments()) {
                                        if (child instanceof StillWatchingEvents) {
                                            stillWatchingEvents = (StillWatchingEvents) child;
                                            break;
                                        }
                                    }
                                }
                                obj = stillWatchingEvents;
                                break;
                            }
                            if (obj instanceof StillWatchingEvents) {
                                break;
                            }
                            parent = parent.getParentFragment();
                            obj = parent;
                        }
                    }
                }
                StillWatchingEvents stillWatchingEvents2 = (StillWatchingEvents) obj;
                // Back to live is delivered as onPause on the StillWatchingEvents that was found;
                // with none found nothing happens.
                if (stillWatchingEvents2 != null) {
                    stillWatchingEvents2.onPause();
                    return;
                }
                return;
            }
            default:
                // Any other id, including entries this class does not add itself, is left to the
                // superclass.
                super.onItemSelected(loadingOption);
                return;
        }
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The "hasBackToLive" key is the one getOptionItems reads, so a fragment built here always
         * carries the caller's flag instead of the false default.
         */
        public final LinearOptionsFragment newInstance(String listingId, boolean hasBackToLive) {
            LinearOptionsFragment linearOptionsFragment = new LinearOptionsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("listingId", listingId);
            bundle.putBoolean("hasBackToLive", hasBackToLive);
            linearOptionsFragment.setArguments(bundle);
            return linearOptionsFragment;
        }

        /**
         * Delegates to the no-arg constructor and ignores the marker, which is why FACTORY passes
         * null.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
