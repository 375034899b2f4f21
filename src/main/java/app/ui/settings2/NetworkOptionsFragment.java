/*
 * Two-item option dialog: the item with id 0 opens NetworkAnalysisActivity and the item with id 1
 * cancels. Cancel looks for the nearest ResultCallback among the fragment, its host activity, its
 * ancestors and the activity's fragment tree, then calls onFailure on the first one found. If none
 * exists, the tap does nothing. Both actions need an attached context, or onItemSelected throws
 * IllegalStateException.
 */
package app.ui.settings2;

import app.R;
import android.content.Context;
import android.content.Intent;

import app.settings.ResultCallback;
import app.ui.options.SimpleOption;
import app.ui.options2.OptionSelectorDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralrevex.horizongo.core.activity.network.NetworkAnalysisActivity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class NetworkOptionsFragment extends OptionSelectorDialog<SimpleOption> {
    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public List<SimpleOption> buildItems() {
        // onItemSelected branches on these ids, not on list positions, so reordering the list
        // keeps each label's action.
        return CollectionsKt.listOf(new SimpleOption[]{new SimpleOption(0, getString(R.string.network_button_start), null, 4, null), new SimpleOption(1, getString(R.string.general_cancel), null, 4, null)});
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("onOptionSelected called on detached context");
        } else if (option.getId() == 1) {
            // Look for a ResultCallback: this fragment, its activity, its parent fragments,
            // then the activity's fragments and their children, then this fragment's children
            Object resultReceiver;
            if ((Object) this instanceof ResultCallback) {
                resultReceiver = this;
            } else {
                FragmentActivity activity = getActivity();
                resultReceiver = activity instanceof ResultCallback ? activity : null;
                if (resultReceiver == null) {
                    // resultReceiver starts at the direct parent. Each pass either accepts it as a
                    // ResultCallback or moves one level up; once the chain runs out, it falls back
                    // to the fragment-manager search and leaves the loop.
                    Fragment parentFragment = getParentFragment();
                    resultReceiver = parentFragment;
                    while (true) {
                        if (resultReceiver == null) {
                            FragmentActivity hostActivity = getActivity();
                            // Only an AppCompatActivity host has its support fragment manager
                            // scanned; any other host goes straight to this fragment's own
                            // children.
                            FragmentActivity compatActivity = hostActivity instanceof AppCompatActivity ? (AppCompatActivity) hostActivity : null;
                            ResultCallback found;
                            search:
                            {
                                if (compatActivity != null) {
                                    Iterable<Fragment> fragments = compatActivity.getSupportFragmentManager().getFragments();
                                    Fragment directMatch = null;
                                    for (Fragment fragment : fragments) {
                                        // Within each scan, the first fragment in getFragments()
                                        // order that matches is taken.
                                        if (fragment instanceof ResultCallback) {
                                            directMatch = fragment;
                                            break;
                                        }
                                    }
                                    // The top-level scan wins over the child scan: child callbacks
                                    // are looked for only when no top-level fragment implements
                                    // ResultCallback.
                                    if (directMatch == null) {
                                        found = null;
                                        for (Fragment fragment : fragments) {
                                            // Children are searched only for fragments whose
                                            // isAdded() is true, and the first match across them
                                            // ends the scan.
                                            if (fragment.isAdded()) {
                                                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                                                    if (child instanceof ResultCallback) {
                                                        found = (ResultCallback) child;
                                                        break;
                                                    }
                                                }
                                            }
                                            if (found != null) {
                                                break;
                                            }
                                        }
                                    } else {
                                        found = (ResultCallback) directMatch;
                                    }
                                    if (found != null) {
                                        // A match in the activity's tree skips the scan of this
                                        // fragment's children and is used directly.
                                        break search;
                                    }
                                }
                                found = null;
                                if (isAdded()) {
                                    for (Fragment child : getChildFragmentManager().getFragments()) {
                                        if (child instanceof ResultCallback) {
                                            found = (ResultCallback) child;
                                            break;
                                        }
                                    }
                                }
                                // Nothing found anywhere: the receiver stays null and the loop
                                // ends, so the cancel tap calls nothing.
                                if (found == null) {
                                    resultReceiver = null;
                                    break;
                                }
                            }
                            resultReceiver = found;
                            break;
                        }
                        // Example: this dialog sits inside parent P inside G, and only G
                        // implements ResultCallback. The first pass steps from P to G, and the
                        // second pass stops here with G.
                        if (resultReceiver instanceof ResultCallback) {
                            break;
                        }
                        parentFragment = parentFragment.getParentFragment();
                        resultReceiver = parentFragment;
                    }
                }
            }
            ResultCallback resultCallback = (ResultCallback) resultReceiver;
            if (resultCallback != null) {
                resultCallback.onFailure();
            }
        } else {
            // Every id other than 1, not only 0, opens the network analysis screen.
            startActivity(new Intent(context, NetworkAnalysisActivity.class));
        }
    }
}
