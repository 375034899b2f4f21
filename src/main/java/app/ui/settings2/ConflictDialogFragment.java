/*
 * Shows a two-choice dialog that asks whether to override a reminder conflict, under a header with
 * a clock icon, a title and a description. buildItems makes the override option (id 0,
 * preselected) and cancel (id 1). onViewCreated builds the header view model, finds a
 * ConflictListener once, stores it in listener and binds the header. onItemSelected maps id 0 to
 * onConfirm and id 1 to onCancel on that stored listener, then always dismisses. onStart darkens
 * the screen behind the dialog.
 */
package app.ui.settings2;

import app.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.base2.Drawables;
import app.ui.options.SimpleOption;
import app.ui.binding.RecyclerLayoutBinding;
import app.player.header.PlayerHeaderViewModel;
import app.ui.options2.OptionSelectorDialog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Iterator;
import java.util.List;

public final class ConflictDialogFragment extends OptionSelectorDialog<SimpleOption> {
    /**
     * Header model created in onViewCreated and handed to the binding there; it is null until
     * then.
     */
    public PlayerHeaderViewModel dialogView;
    /**
     * Found once in onViewCreated and read in onItemSelected. It stays null when no candidate
     * implements ConflictListener, and then a choice only dismisses the dialog.
     */
    public ConflictListener listener;

    static {
        new ConflictDialogCompanion(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog and its window can both be null, so the dim is applied only when both exist. A
        // dimAmount of 0.95 leaves very little of the screen behind visible.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0.95f;
                window.setAttributes(windowParams);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAnimateOnShow(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public List<SimpleOption> buildItems() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Create options called on detached fragment");
        }
        String selectItem = context.getString(R.string.settings_reminder_conflict_override);
        SimpleOption option = new SimpleOption(0, selectItem, null, 4, null);
        // The override option starts selected, not cancel.
        setSelectedItem(option);
        // List order sets display order, override first and cancel second. The ids 0 and 1 are the
        // values onItemSelected switches on.
        SimpleOption[] s = new SimpleOption[]{option, new SimpleOption(1,
                context.getString(R.string.general_cancel), null, 4, null)};
        return CollectionsKt.listOf(s);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Context is not available");
        }
        dialogView = new PlayerHeaderViewModel(context);
        PlayerHeaderViewModel.initValues$default(dialogView, R.string.settings_reminder_time_title,
                Drawables.ic_clock, R.string.settings_reminder_conflict_description, null, 8, null);
        // Look for the listener on this fragment, the activity, the parent fragments and the activity's fragments
        Object target;
        // The first hit wins, checked in this order: this fragment, then the hosting activity,
        // then each ancestor fragment going up.
        if ((Object) this instanceof ConflictListener) {
            target = this;
        } else {
            FragmentActivity activity = getActivity();
            target = activity instanceof ConflictListener ? activity : null;
            if (target == null) {
                Fragment parentFragment = getParentFragment();
                target = parentFragment;
                // Each pass either stops at an ancestor that is a listener or moves one level up.
                // When the chain runs out and target is null, the search turns to the activity's
                // fragments, and every path from there leaves the loop.
                while (true) {
                    if (target == null) {
                        FragmentActivity hostActivity = getActivity();
                        FragmentActivity appCompatActivity = hostActivity instanceof AppCompatActivity ? hostActivity : null;
                        ConflictListener found;
                        search:
                        {
                            // Only an AppCompatActivity host gives access to the support fragment
                            // manager. Any other host skips straight to this fragment's own
                            // children.
                            if (appCompatActivity != null) {
                                Iterable<Fragment> fragments = appCompatActivity.getSupportFragmentManager().getFragments();
                                Iterator<Fragment> iterator = fragments.iterator();
                                Fragment match;
                                // Scans the activity's top-level fragments for the first
                                // ConflictListener. The loop also stops on a null entry, which
                                // leaves match null and sends the search down one level.
                                do {
                                    if (!iterator.hasNext()) {
                                        match = null;
                                        break;
                                    }
                                    match = iterator.next();
                                } while (match != null && !(match instanceof ConflictListener));
                                // With no top-level listener, the search takes the first listener
                                // among the children of each added top-level fragment, in list
                                // order.
                                if (match == null) {
                                    Iterator<Fragment> fragmentIterator = fragments.iterator();
                                    do {
                                        if (!fragmentIterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        Fragment candidate = fragmentIterator.next();
                                        if (candidate.isAdded()) {
                                            Iterator<Fragment> childIterator = candidate.getChildFragmentManager().getFragments().iterator();
                                            Fragment child = null;
                                            while (childIterator.hasNext()) {
                                                Fragment next = childIterator.next();
                                                if (next == null || next instanceof ConflictListener) {
                                                    child = next;
                                                    break;
                                                }
                                            }
                                            found = (ConflictListener) child;
                                        } else {
                                            found = null;
                                        }
                                    } while (found == null);
                                } else {
                                    found = (ConflictListener) match;
                                }
                                if (found != null) {
                                    break search;
                                }
                            }
                            // Last place checked is this fragment's own child fragments, and only
                            // while it is added.
                            if (isAdded()) {
                                Iterator<Fragment> childIterator = getChildFragmentManager().getFragments().iterator();
                                Fragment child = null;
                                while (childIterator.hasNext()) {
                                    Fragment next = childIterator.next();
                                    if (next == null || next instanceof ConflictListener) {
                                        child = next;
                                        break;
                                    }
                                }
                                found = (ConflictListener) child;
                            } else {
                                found = null;
                            }
                            // When nothing is found anywhere, target ends up null.
                            if (found == null) {
                                target = null;
                                break;
                            }
                        }
                        target = found;
                        break;
                    }
                    if (target instanceof ConflictListener) {
                        break;
                    }
                    parentFragment = parentFragment.getParentFragment();
                    target = parentFragment;
                }
            }
        }
        // The listener is stored once, so one that appears later is not picked up.
        this.listener = (ConflictListener) target;
        // executePendingBindings applies the new view model to the views at once instead of
        // waiting for the next frame.
        RecyclerLayoutBinding settings = getBinding();
        settings.setViewModel(this.dialogView);
        getBinding().executePendingBindings();
    }

    @Override
    public void onItemSelected(SimpleOption option) {
        // Ids come from buildItems. Any other id skips the listener and only dismisses.
        switch (option.getId()) {
            case 0:
                // A null listener means the choice only closes the dialog.
                ConflictListener conflictListener = this.listener;
                if (conflictListener != null) {
                    conflictListener.onConfirm();
                    break;
                }
                break;
            case 1:
                ConflictListener conflictListener2 = this.listener;
                if (conflictListener2 != null) {
                    conflictListener2.onCancel();
                    break;
                }
                break;
        }
        // Every choice closes the dialog, whatever id was picked and whether or not a listener was
        // called.
        dismiss();
    }

    public interface ConflictListener {
        void onConfirm();

        void onCancel();

        final class ConflictListenerDefaults {
            public static void onCancel(ConflictListener listener) {
            }
        }
    }

    private static final class ConflictDialogCompanion {
        public ConflictDialogCompanion() {
        }

        public ConflictDialogCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
