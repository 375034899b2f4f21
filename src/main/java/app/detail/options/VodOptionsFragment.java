/*
 * Builds the action list for an on-demand listing's detail options dialog and handles taps on it.
 * getOptionItems uses the same ids as the linear fragment, with three differences: a missing
 * listing does not end the list early, the first playback entry is start over, and recording
 * options are added with the flag true. addStreamOptions then appends audio (id 12) and subtitle
 * (id 13) entries taken from a LanguageSource. That source, and the MessageListener and
 * StillWatchingEvents used for ids 1 and 4, are all found by one search order: this fragment, its
 * activity, its parent chain, the activity's fragments and their children, then its own children.
 */
package app.detail.options;

import app.R;
import android.content.Context;
import android.os.Bundle;

import app.drm.status.Listing;
import app.breadcrumb.StillWatchingEvents;
import app.language.ui.picker.LanguageSource;
import app.ui.options.LoadingOption;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class VodOptionsFragment extends DetailOptionsFragment {
    /**
     * Shared factory instance; the marker argument exists only to reach the delegating
     * constructor, so null is passed.
     */
    public static final Factory FACTORY = new Factory(null);

    @Override
    public List<LoadingOption> getOptionItems() {
        List<LoadingOption> options = null;
        // Returns null rather than a list whenever isUnscheduled() is false, so callers have to
        // handle a null result.
        if (!isUnscheduled()) {
            return null;
        }

        // A null listing does not end the method here; each later use guards for null, the replay
        // and watchlist checks then fail, and the list can still hold back to live, recording and
        // stream options.
        Listing listing = getListing();
        Context context = getContext();
        if (context == null) {
            // Option labels are resolved through the context, so a detached fragment fails here
            // instead of producing a partial list.
            throw new IllegalStateException("Create options called on detached fragment");
        }

        options = new ArrayList();
        Bundle bundle = getArguments();
        // Missing arguments count as false, so back to live only appears for fragments built with
        // the flag set.
        boolean hasBtl = (bundle != null) ? bundle.getBoolean("hasBackToLive") : false;
        if (hasBtl) {
            String string = context.getString(R.string.vod_button_back_to_live);
            options.add(new LoadingOption(4, string, null));
        }

        // A null listing or a null replay flag compares unequal to TRUE; e.g. with listing ==
        // null, neither start over nor activate replay is added.
        if (kotlin.jvm.internal.Intrinsics.areEqual(listing != null ? listing.getReplayTvAvailable() : null, Boolean.valueOf(true)) && isPlayable()) {
            // Start over needs replay available to the customer. Otherwise activate replay (id 3) appears only for
            // a recordable series, so neither option may be added.
            if (isEpisodeRecordable()) {
                String string = context.getString(R.string.linear_player_option_start_over);
                options.add(new LoadingOption(1, string, null));
            } else if (isSeriesRecordable()) {
                String string = context.getString(R.string.detail_button_activate_replay);
                options.add(new LoadingOption(3, string, null));
            }
        }

        // true here versus false in the linear fragment; what the flag changes is decided inside
        // addRecordingOptions.
        addRecordingOptions(options, true);

        if ((listing != null ? listing.getMediaGroupId() : null) != null) {
            // listing is non-null here because the enclosing check found a media group id on it.
            if (kotlin.jvm.internal.Intrinsics.areEqual(listing.getReplayTvAvailable(), Boolean.valueOf(true))) {
                // Both branches add id 2; isSingleRecording() only chooses between the remove and
                // add labels.
                if (isSingleRecording()) {
                    String string = context.getString(R.string.linear_button_remove_from_watchlist);
                    options.add(new LoadingOption(2, string, null));
                } else {
                    String string = context.getString(R.string.linear_button_add_to_watchlist);
                    options.add(new LoadingOption(2, string, null));
                }
            }
        }

        // Stream options come last and throw when no LanguageSource is reachable, so
        // getOptionItems never returns a list without that source.
        addStreamOptions(options);

        // Resulting order: back to live, start over or activate replay, recording options,
        // watchlist, audio, subtitles.
        return options;
    }

    /**
     * Appends the audio and subtitle entries to the given list. It needs an attached fragment and
     * a reachable LanguageSource, and if either is missing it throws IllegalStateException instead
     * of leaving the entries out.
     */
    public final void addStreamOptions(List<LoadingOption> options) {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Called addStreamOptions on detached fragment");
        }
        // Look on this fragment, its activity and its parent fragments, then among the
        // activity's fragments (and their children) and finally among our own children
        Object obj;
        if ((Object) this instanceof LanguageSource) {
            obj = this;
        } else {
            FragmentActivity activity = getActivity();
            obj = activity instanceof LanguageSource ? activity : null;
            if (obj == null) {
                // The getParentFragment() chain is followed upward until an object of the wanted type turns up.
                // Reaching null switches to the fallback searches below, and the first match
                // anywhere wins.
                Fragment knownParent = getParentFragment();
                obj = knownParent;
                while (true) {
                    if (obj == null) {
                        // Holds the fallback result; stays null until one of the fallback searches
                        // finds a LanguageSource.
                        LanguageSource tempParent = null;
                        FragmentActivity hostActivity = getActivity();
                        // When the host is not an AppCompatActivity, the activity-level searches
                        // are skipped.
                        AppCompatActivity parentHolder = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
                        if (parentHolder != null) {
                            Iterable<Fragment> children = parentHolder.getSupportFragmentManager().getFragments();
                            for (Fragment child : children) {
                                if (child instanceof LanguageSource) {
                                    tempParent = (LanguageSource) child;
                                    break;
                                }
                            }
                            // Grandchildren are searched only when no direct child matched, and
                            // only under children for which isAdded() is true.
                            if (tempParent == null) {
                                for (Fragment child : children) {
                                    if (child.isAdded()) {
                                        for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                            if (grandChild instanceof LanguageSource) {
                                                tempParent = (LanguageSource) grandChild;
                                                break;
                                            }
                                        }
                                    }
                                    // Ends the child scan once a grandchild match has been found.
                                    if (tempParent != null) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Own children are the last resort, and they are searched only when isAdded()
                        // is true.
                        if (tempParent == null && isAdded()) {
                            for (Fragment child : getChildFragmentManager().getFragments()) {
                                if (child instanceof LanguageSource) {
                                    tempParent = (LanguageSource) child;
                                    break;
                                }
                            }
                        }
                        // The fallback result, null or not, is final and leaves the loop.
                        obj = tempParent;
                        break;
                    }
                    // A matching parent ends the loop with obj already set to it.
                    if (obj instanceof LanguageSource) {
                        break;
                    }
                    // knownParent is non-null here because obj equals it and was non-null; the
                    // walk moves one level up.
                    knownParent = knownParent.getParentFragment();
                    obj = knownParent;
                }
            }
        }

        LanguageSource languageSource = (LanguageSource) obj;
        if (languageSource == null) {
            // Unlike the lookups in onItemSelected, where a missing target is a no-op, a missing
            // source here is an error.
            throw new IllegalStateException("Called addStreamOptions on fragment that does not have a valid parent");
        }
        // Audio choice needs more than one language: e.g. a single language gives no id 12 entry,
        // while two languages give one.
        if (languageSource.getLanguages().size() > 1) {
            String string = context.getString(R.string.vod_button_audio_language);
            options.add(new LoadingOption(12, string, null));
        }
        // Subtitles check getAllLanguages rather than getLanguages: one entry is enough for id 13,
        // and an empty list adds nothing.
        if (!languageSource.getAllLanguages().isEmpty()) {
            String string = context.getString(R.string.vod_button_subtitles);
            options.add(new LoadingOption(13, string, null));
        }
    }

    @Override
    public void onItemSelected(LoadingOption loadingOption) {
        switch (loadingOption.getId()) {
            case 1: {
                // The dialog is closed before the lookup, so it closes even if no MessageListener
                // turns up.
                closeDialog();
                // Same lookup order as in addStreamOptions
                Object obj;
                if ((Object) this instanceof MessageListener) {
                    obj = this;
                } else {
                    FragmentActivity activity = getActivity();
                    obj = activity instanceof MessageListener ? activity : null;
                    if (obj == null) {
                        Fragment knownParent = getParentFragment();
                        obj = knownParent;
                        while (true) {
                            if (obj == null) {
                                // Stays null until a fallback search matches.
                                MessageListener tempParent = null;
                                FragmentActivity hostActivity = getActivity();
                                AppCompatActivity parentHolder = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
                                if (parentHolder != null) {
                                    Iterable<Fragment> children = parentHolder.getSupportFragmentManager().getFragments();
                                    for (Fragment child : children) {
                                        if (child instanceof MessageListener) {
                                            tempParent = (MessageListener) child;
                                            break;
                                        }
                                    }
                                    if (tempParent == null) {
                                        for (Fragment child : children) {
                                            if (child.isAdded()) {
                                                for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                                    if (grandChild instanceof MessageListener) {
                                                        tempParent = (MessageListener) grandChild;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (tempParent != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (tempParent == null && isAdded()) {
                                    for (Fragment child : getChildFragmentManager().getFragments()) {
                                        if (child instanceof MessageListener) {
                                            tempParent = (MessageListener) child;
                                            break;
                                        }
                                    }
                                }
                                obj = tempParent;
                                break;
                            }
                            if (obj instanceof MessageListener) {
                                break;
                            }
                            knownParent = knownParent.getParentFragment();
                            obj = knownParent;
                        }
                    }
                }

                // With no listener found, the tap has no effect beyond closing the dialog.
                if (obj != null) {
                    ((MessageListener) obj).onMessage(getListingId());
                }
                break;
            }
            case 2:

                // The loading flag is set before refreshRecordingStatus runs, and the dialog stays
                // open for this id.
                loadingOption.getLoading().set(true);
                refreshRecordingStatus();
                break;
            case 3:

                // Opens the replay options without closing the dialog here.
                openReplayOptions();
                break;
            case 4: {
                // Same lookup order as in addStreamOptions
                Object obj;
                // The dialog is not closed for this id before the lookup.
                if ((Object) this instanceof StillWatchingEvents) {
                    obj = this;
                } else {
                    FragmentActivity activity = getActivity();
                    obj = activity instanceof StillWatchingEvents ? activity : null;
                    if (obj == null) {
                        Fragment knownParent = getParentFragment();
                        obj = knownParent;
                        while (true) {
                            if (obj == null) {
                                StillWatchingEvents tempParent = null;
                                FragmentActivity hostActivity = getActivity();
                                AppCompatActivity parentHolder = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
                                if (parentHolder != null) {
                                    Iterable<Fragment> children = parentHolder.getSupportFragmentManager().getFragments();
                                    for (Fragment child : children) {
                                        if (child instanceof StillWatchingEvents) {
                                            tempParent = (StillWatchingEvents) child;
                                            break;
                                        }
                                    }
                                    if (tempParent == null) {
                                        for (Fragment child : children) {
                                            if (child.isAdded()) {
                                                for (Fragment grandChild : child.getChildFragmentManager().getFragments()) {
                                                    if (grandChild instanceof StillWatchingEvents) {
                                                        tempParent = (StillWatchingEvents) grandChild;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (tempParent != null) {
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (tempParent == null && isAdded()) {
                                    for (Fragment child : getChildFragmentManager().getFragments()) {
                                        if (child instanceof StillWatchingEvents) {
                                            tempParent = (StillWatchingEvents) child;
                                            break;
                                        }
                                    }
                                }
                                obj = tempParent;
                                break;
                            }
                            if (obj instanceof StillWatchingEvents) {
                                break;
                            }
                            knownParent = knownParent.getParentFragment();
                            obj = knownParent;
                        }
                    }
                }

                // Back to live is delivered as onPause on the StillWatchingEvents that was found;
                // if none exists, nothing happens.
                if (obj != null) {
                    ((StillWatchingEvents) obj).onPause();
                }
                break;
            }
            default:
                // Ids 12 and 13 from addStreamOptions are not handled in this switch, so they
                // reach the superclass along with any other id.
                super.onItemSelected(loadingOption);
                break;
        }
    }

    public static final class Factory {

        public Factory() {
        }

        /**
         * Stores the listing id together with the flag that getOptionItems reads under
         * "hasBackToLive".
         */
        public final VodOptionsFragment newInstance(String listingId, boolean hasBackToLive) {
            VodOptionsFragment vodOptionsFragment = new VodOptionsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("listingId", listingId);
            bundle.putBoolean("hasBackToLive", hasBackToLive);
            vodOptionsFragment.setArguments(bundle);
            return vodOptionsFragment;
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
