/*
 * Shows a two-option confirm dialog whose text, icon and behaviour all come from an arguments
 * Bundle filled by Factory.newInstance. buildItems turns the confirm and cancel labels into
 * options with ids 1 and 2. onViewCreated styles the window and fills a header view model with the
 * title, description and icon. onItemSelected maps the chosen id back to a ConfirmListener call.
 * The listener is not passed in but searched for at selection time across the activity and
 * fragment hierarchy, so some object on that path must implement ConfirmListener. The argument
 * keys are shared between the factory and the readers and must match exactly.
 */
package app.ui.dialog;

import app.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.options.OptionAdapter;
import app.ui.options.SimpleOption;
import app.ui.binding.RecyclerLayoutBinding;
import app.player.header.PlayerHeaderViewModel;
import app.ui.options2.OptionSelectorDialog;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ConfirmDialogFragment extends OptionSelectorDialog<SimpleOption> {
    public static final Factory Companion = new Factory(null);

    /**
     * onConfirm receives the dialog's fragment tag, so one listener can tell several dialogs
     * apart. onCancel is called just before the dialog dismisses itself.
     */
    public interface ConfirmListener {
        void onCancel();

        void onConfirm(String str);

        /**
         * Gives onCancel an empty default body, so cancelling does nothing for listeners that
         * route to it.
         */
        final class DefaultImpls {
            public static void onCancel(ConfirmListener listener) {
            }
        }
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Fills in defaults from the bit mask i. Bit 8 gives an empty description, 16 gives an
         * icon of 0, 32 sets dismissSelfOnConfirm to true and 64 sets defaultCancel to false.
         * Title, confirm and cancel are always taken as passed. For example, i = 40 (8 | 32) keeps
         * the given iconRes and defaultCancel but uses "" and true for the other two.
         */
        public static ConfirmDialogFragment newInstance$default(Factory factory, String title, String confirm, String cancel, String description, int iconRes, boolean dismissSelfOnConfirm, boolean defaultCancel, int i, Object obj) {
            return factory.newInstance(title, confirm, cancel, (i & 8) != 0 ? "" : description, (i & 16) != 0 ? 0 : iconRes, (i & 32) != 0 ? true : dismissSelfOnConfirm, (i & 64) != 0 ? false : defaultCancel);
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Every option is written into the arguments so it survives fragment recreation.
         * buildItems, onViewCreated and onItemSelected read the same keys back.
         */
        public final ConfirmDialogFragment newInstance(String title, String confirm, String cancel, String description, int iconRes, boolean dismissSelfOnConfirm, boolean defaultCancel) {
            ConfirmDialogFragment fragment = new ConfirmDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("argument_title", title);
            arguments.putString("argument_confirm", confirm);
            arguments.putString("argument_cancel", cancel);
            arguments.putString("argument_description", description);
            arguments.putInt("argument_icon", iconRes);
            arguments.putBoolean("argument_dismissSelfOnConfirm", dismissSelfOnConfirm);
            arguments.putBoolean("argument_default_cancel", defaultCancel);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the Transparent theme with style value 2; the window's dimming is adjusted again
        // in onViewCreated.
        setStyle(2, R.style.Transparent);
    }

    @Override
    public List<SimpleOption> buildItems() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The option ids 1 and 2 are the values onItemSelected switches on, so changing them
            // here means changing them there too.
            SimpleOption[] items = new SimpleOption[2];
            String confirm = arguments.getString("argument_confirm");
            // Both labels are required: a missing confirm or cancel string throws
            // NullPointerException before the list is built.
            if (confirm == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            items[0] = new SimpleOption(1, confirm, null, 4, null);
            String cancel = arguments.getString("argument_cancel");
            if (cancel == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            items[1] = new SimpleOption(2, cancel, null, 4, null);
            List<SimpleOption> directs = CollectionsKt.listOf(items);
            // When argument_default_cancel is set, the cancel option at index 1 is made the selected
            // item before the list is returned.
            if (arguments.getBoolean("argument_default_cancel")) {
                setSelectedItem(directs.get(1));
            }
            return directs;
        }
        // Reached only when the fragment was created without arguments, for example not through
        // Factory.
        throw new IllegalStateException("Fragment should have arguments");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // Context and arguments are both required. If either is missing, the method ends in
        // IllegalStateException after super.onViewCreated has already run.
        if (context != null) {
            Bundle args = getArguments();
            if (args != null) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The window background is made fully transparent and the framework dim is
                        // turned off: FLAG_DIM_BEHIND is cleared, and the amount is set to 0. The
                        // dim comes instead from the root background colour set below.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.dimAmount = 0.0f;
                        window.setAttributes(attributes);
                    }
                }
                getBinding().getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dim_fragment_background));
                RecyclerLayoutBinding binding = getBinding();
                PlayerHeaderViewModel header = new PlayerHeaderViewModel(context);
                // An icon id of 0, the factory default, means no icon and leaves the header's icon
                // unset. Any other value must be a drawable resource id.
                int icon = args.getInt("argument_icon");
                if (icon != 0) {
                    header.getIcon().set(ContextCompat.getDrawable(context, icon));
                }
                // A missing description or title key puts null into the header, whereas the
                // factory's default for description is an empty string.
                header.getSubtitle().set(args.getString("argument_description"));
                header.getTitle().set(args.getString("argument_title"));
                binding.setViewModel(header);
                return;
            }
            throw new IllegalStateException("Fragment should have arguments");
        }
        throw new IllegalStateException("Context should not be null");
    }

    @Override
    public void onItemSelected(SimpleOption item) {
        // Ids other than 1 and 2 fall through both branches and do nothing, which leaves the
        // dialog open.
        int id = item.getId();
        if (id == 1) {
            // Look for a listener: this, the activity, parent fragments, then fragments of the activity and their children
            Object listener;
            if ((Object) this instanceof ConfirmListener) {
                listener = this;
            } else {
                FragmentActivity activity = getActivity();
                // A host activity that implements ConfirmListener is used directly, ahead of every
                // fragment.
                listener = (ConfirmListener) (!(activity instanceof ConfirmListener) ? null : activity);
                if (listener == null) {
                    Fragment parent = getParentFragment();
                    // Walks up the parent chain and stops at the first ancestor that is a
                    // ConfirmListener. Only when the chain runs out without a match does the
                    // search widen to the whole activity.
                    while (true) {
                        if (parent == null) {
                            ConfirmListener found = null;
                            FragmentActivity hostActivity = getActivity();
                            // Only an AppCompatActivity gives access to the support fragment
                            // manager here. For any other activity the activity-wide search is
                            // skipped, and only this dialog's own children are checked.
                            AppCompatActivity appActivity = (AppCompatActivity) (!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                            if (appActivity != null) {
                                List<Fragment> fragments = appActivity.getSupportFragmentManager().getFragments();
                                Fragment direct = null;
                                // The first top-level fragment that is a ConfirmListener wins, in
                                // the fragment manager's list order. Children are only searched if
                                // no top-level fragment matches.
                                Iterator<Fragment> fragmentIterator = fragments.iterator();
                                while (fragmentIterator.hasNext()) {
                                    Fragment candidate = fragmentIterator.next();
                                    if (candidate instanceof ConfirmListener) {
                                        direct = candidate;
                                        break;
                                    }
                                }
                                if (direct != null) {
                                    found = (ConfirmListener) direct;
                                } else {
                                    Iterator<Fragment> hostIterator = fragments.iterator();
                                    while (hostIterator.hasNext()) {
                                        Fragment host = hostIterator.next();
                                        // Only added fragments have their children searched, and
                                        // the first added host with a listener child ends the
                                        // search.
                                        if (host.isAdded()) {
                                            ConfirmListener child = null;
                                            Iterator<Fragment> childIterator = host.getChildFragmentManager().getFragments().iterator();
                                            while (childIterator.hasNext()) {
                                                Fragment candidate = childIterator.next();
                                                if (candidate instanceof ConfirmListener) {
                                                    child = (ConfirmListener) candidate;
                                                    break;
                                                }
                                            }
                                            if (child != null) {
                                                found = child;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // A match from the activity-wide search takes precedence over this
                            // dialog's own children.
                            if (found != null) {
                                listener = found;
                                break;
                            }
                            ConfirmListener ownChild = null;
                            // As a last resort, this dialog's own child fragments are checked,
                            // again only while the dialog is added. listener stays null if none
                            // matches.
                            if (isAdded()) {
                                Iterator<Fragment> ownIterator = getChildFragmentManager().getFragments().iterator();
                                while (ownIterator.hasNext()) {
                                    Fragment candidate = ownIterator.next();
                                    if (candidate instanceof ConfirmListener) {
                                        ownChild = (ConfirmListener) candidate;
                                        break;
                                    }
                                }
                            }
                            listener = ownChild;
                            break;
                        } else if (parent instanceof ConfirmListener) {
                            listener = parent;
                            break;
                        } else {
                            parent = parent.getParentFragment();
                        }
                    }
                }
            }
            // Finding no listener anywhere is an error: a NullPointerException is thrown,
            // onConfirm is never called, and the dialog stays open.
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ((ConfirmListener) listener).onConfirm(getTag());
            Bundle arguments = getArguments();
            if (arguments != null) {
                // onConfirm always runs before any dismissal. The flag defaults to true when the
                // key is absent, so only an explicit false keeps the dialog open after confirming.
                if (arguments.getBoolean("argument_dismissSelfOnConfirm", true)) {
                    dismiss();
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        } else if (id == 2) {
            // Repeats the confirm branch's listener search unchanged. Both copies must be edited
            // together, or the two options could reach different listeners.
            Object listener;
            if ((Object) this instanceof ConfirmListener) {
                listener = this;
            } else {
                FragmentActivity activity = getActivity();
                listener = (ConfirmListener) (!(activity instanceof ConfirmListener) ? null : activity);
                if (listener == null) {
                    Fragment parent = getParentFragment();
                    while (true) {
                        if (parent == null) {
                            ConfirmListener found = null;
                            FragmentActivity hostActivity = getActivity();
                            AppCompatActivity appActivity = (AppCompatActivity) (!(hostActivity instanceof AppCompatActivity) ? null : hostActivity);
                            if (appActivity != null) {
                                List<Fragment> fragments = appActivity.getSupportFragmentManager().getFragments();
                                Fragment direct = null;
                                Iterator<Fragment> fragmentIterator = fragments.iterator();
                                while (fragmentIterator.hasNext()) {
                                    Fragment candidate = fragmentIterator.next();
                                    if (candidate instanceof ConfirmListener) {
                                        direct = candidate;
                                        break;
                                    }
                                }
                                if (direct != null) {
                                    found = (ConfirmListener) direct;
                                } else {
                                    Iterator<Fragment> hostIterator = fragments.iterator();
                                    while (hostIterator.hasNext()) {
                                        Fragment host = hostIterator.next();
                                        if (host.isAdded()) {
                                            ConfirmListener child = null;
                                            Iterator<Fragment> childIterator = host.getChildFragmentManager().getFragments().iterator();
                                            while (childIterator.hasNext()) {
                                                Fragment candidate = childIterator.next();
                                                if (candidate instanceof ConfirmListener) {
                                                    child = (ConfirmListener) candidate;
                                                    break;
                                                }
                                            }
                                            if (child != null) {
                                                found = child;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            if (found != null) {
                                listener = found;
                                break;
                            }
                            ConfirmListener ownChild = null;
                            if (isAdded()) {
                                Iterator<Fragment> ownIterator = getChildFragmentManager().getFragments().iterator();
                                while (ownIterator.hasNext()) {
                                    Fragment candidate = ownIterator.next();
                                    if (candidate instanceof ConfirmListener) {
                                        ownChild = (ConfirmListener) candidate;
                                        break;
                                    }
                                }
                            }
                            listener = ownChild;
                            break;
                        } else if (parent instanceof ConfirmListener) {
                            listener = parent;
                            break;
                        } else {
                            // Moves one level up; the loop ends once getParentFragment returns
                            // null at the top of the chain.
                            parent = parent.getParentFragment();
                        }
                    }
                }
            }
            // As with confirm, having no listener means a NullPointerException. Otherwise onCancel
            // runs and the dialog is always dismissed, whatever argument_dismissSelfOnConfirm
            // says.
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ((ConfirmListener) listener).onCancel();
            dismiss();
        }
    }
}
