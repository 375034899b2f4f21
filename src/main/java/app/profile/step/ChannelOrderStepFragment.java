/*
 * Runs one profile-creation step in which the user orders channels in a vertical list, mapping
 * navigation callbacks onto a focus step held in step. The callbacks canMoveUp, canMoveDown,
 * canMoveLeft, canMoveRight and canMenu read step and then either forward work to the
 * activity-scoped ProfileViewModel or change focus through setStep, which also updates the adapter
 * and the title's selected state. onCreate must run before onCreateView, because the binding is
 * given the view model there, and the callbacks need the adapter and binding that onCreateView
 * creates. The step and the selected item survive recreation through the saved-state bundle.
 */
package app.profile.step;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lanes.adapter.LaneAdapter;
import picker.DraggableOptionAdapter;
import app.ui.binding.ProfileEditBinding;
import app.account.settings.PersonalizationChannelItem;
import app.profile.create.ProfileViewModel;
import app.overlay.ContentFragment;
import app.ui.observe.LiveDataObserveKt;
import app.state.StoreRegistry;
import app.observable.StatefulViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Has two focus steps. Step 0 keeps focus off the list and the title unselected. Step 1 gives the
 * list focus and selects the title.
 */
public final class ChannelOrderStepFragment extends ContentFragment implements DraggableOptionAdapter.DraggableOptionListener {
    /**
     * The current focus step. The callbacks act only on 0 and 1, and this code writes the field
     * only inside setStep.
     */
    public int step;
    /**
     * Created in onCreateView with this fragment as its listener. Until then it is null, and every
     * reader throws NullPointerException through throw null.
     */
    public DraggableOptionAdapter adapter;
    public ProfileEditBinding binding;
    /**
     * Filled from the saved bundle or through setHighlightId. onSaveInstanceState writes the
     * adapter's selected id, not this field.
     */
    public String highlightId;
    /**
     * Assigned in onCreate. onCreateView, the callbacks and onStart throw NullPointerException
     * while it is still null.
     */
    public ProfileViewModel viewModel;

    static {
        new Companion(null);
    }

    /**
     * Throws NullPointerException instead of returning null when called before onCreateView has
     * built the adapter.
     */
    public static final DraggableOptionAdapter getAdapter(ChannelOrderStepFragment fragment) {
        DraggableOptionAdapter adapter = fragment.adapter;

        if (adapter == null) {
            throw null;
        }

        return adapter;
    }

    public static final int getStep(ChannelOrderStepFragment fragment) {
        return fragment.step;
    }

    public static final String getHighlightId(ChannelOrderStepFragment fragment) {
        return fragment.highlightId;
    }

    /**
     * Only assigns the field and does not pass the id on to the adapter.
     */
    public static final void setHighlightId(ChannelOrderStepFragment fragment, String highlightId) {
        fragment.highlightId = highlightId;
    }

    /**
     * In step 0 the adapter decides. Step 1 opens the view model menu and consumes the key. Any
     * other step declines.
     */
    @Override
    public boolean canMenu() {
        boolean result = true;

        switch (step) {
            case 0: {
                DraggableOptionAdapter adapter = this.adapter;

                if (adapter == null) {
                    throw null;
                } else {
                    // The adapter's answer is returned unchanged, so the adapter decides whether
                    // the key is consumed in step 0.
                    return adapter.isPlaying();
                }
            }

            case 1: {
                ProfileViewModel viewModel = this.viewModel;

                if (viewModel == null) {
                    throw null;
                } else {
                    // Confirms the channel order with the fragment's lifecycle owner. The result
                    // stays true, so the key counts as consumed.
                    viewModel.confirmChannelOrder(this.getLifecycleOwner());
                }
                break;
            }

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Enters the list only from step 0.
     */
    @Override
    public boolean canMoveDown() {
        if (step == 0) {
            setStep(1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Leaves the list only from step 1.
     */
    @Override
    public boolean canMoveLeft() {
        if (step == 1) {
            setStep(0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handled only in step 0, where it is always consumed. A finished step advances the view
     * model. Otherwise, once the adapter cannot move further right, focus enters the list.
     */
    @Override
    public boolean canMoveRight() {
        boolean result = false;

        switch (step) {
            case 0: {
                ProfileViewModel viewModel = this.viewModel;

                if (viewModel == null) {
                    throw null;
                }

                // While channel ordering is enabled, the press advances the view model and step
                // stays 0.
                if (viewModel.getChannelOrderEnabled().get()) {
                    viewModel = this.viewModel;
                    if (viewModel == null) {
                        throw null;
                    }

                    viewModel.moveDown();
                } else {
                    LaneAdapter adapter = this.adapter;

                    if (adapter == null) {
                        throw null;
                    }

                    // Focus enters the list only when allowsPip returns false, and the method
                    // returns true either way. For example, in step 0 with ordering disabled and
                    // allowsPip false, setStep(1) runs and true is returned.
                    if (!adapter.allowsPip()) {
                        setStep(1);
                    }
                }

                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * In step 0 a finished step moves the view model back, or else the adapter decides. Step 1
     * returns to step 0.
     */
    @Override
    public boolean canMoveUp() {
        boolean result = true;

        switch (step) {
            case 0: {
                ProfileViewModel viewModel = this.viewModel;

                if (viewModel == null) {
                    throw null;
                }

                // This mirrors canMoveRight. With ordering enabled the view model moves up and
                // true is returned. Otherwise allowsDownload alone gives the result and step is
                // unchanged.
                if (viewModel.getChannelOrderEnabled().get()) {
                    viewModel = this.viewModel;
                    if (viewModel == null) {
                        throw null;
                    }

                    viewModel.moveUp();
                } else {
                    LaneAdapter adapter = this.adapter;

                    if (adapter == null) {
                        throw null;
                    }

                    return adapter.allowsDownload();
                }

                break;
            }

            case 1:
                setStep(0);
                break;

            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Every focusability query notifies the view model before answering true.
     */
    @Override
    public boolean isFocusable() {
        ProfileViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            throw null;
        }

        // onBack runs as a side effect of every query, so a caller that asks repeatedly triggers
        // it each time.
        viewModel.onBack();
        return true;
    }

    @Override
    public void onOptionSelected(PersonalizationChannelItem item, int index) {
        ProfileViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            throw null;
        }

        // The index argument is unused, and only the item reaches toggleReordering.
        viewModel.toggleReordering(item);
    }

    /**
     * Values other than 0 and 1 are stored without touching the adapter or the title. Needs the
     * adapter and binding, so it must not run before onCreateView creates them.
     */
    public final void setStep(int newStep) {
        switch (newStep) {
            case 0:
                LaneAdapter adapter = this.adapter;

                if (adapter == null) {
                    throw null;
                }

                adapter.allowsCasting();
                ProfileEditBinding binding = this.binding;

                if (binding == null) {
                    throw null;
                }

                binding.titleView.setSelected(false);
                break;

            case 1:
                adapter = this.adapter;

                if (adapter == null) {
                    throw null;
                }

                adapter.allowsSeek();
                binding = this.binding;

                if (binding == null) {
                    throw null;
                }

                binding.titleView.setSelected(true);
        }

        // Stored after the adapter and title updates, so if either is null the exception leaves
        // step at its old value.
        step = newStep;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the inflated root is not added to container here. It is
        // returned to the caller instead.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_profile_step, container, false);

        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        this.binding = (ProfileEditBinding) binding;
        ProfileEditBinding profileBinding = this.binding;

        if (profileBinding == null) {
            throw null;
        }

        ProfileViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            throw null;
        }

        profileBinding.setProfile(viewModel);
        // This fragment is the listener, so selections in the list come back through
        // onOptionSelected.
        this.adapter = new DraggableOptionAdapter((Context) this.requireContext(), true, (DraggableOptionAdapter.DraggableOptionListener) this);
        profileBinding = this.binding;
        if (profileBinding == null) {
            throw null;
        }

        RecyclerView recyclerView = profileBinding.list;
        // A null item animator turns off the list's change and move animations.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this.requireContext(), LinearLayoutManager.VERTICAL, false)));
        DraggableOptionAdapter adapter = this.adapter;

        if (adapter == null) {
            throw null;
        }

        recyclerView.setAdapter((RecyclerView.Adapter) adapter);

        // Restored only after the adapter exists, because setStep uses it. getInt yields 0 when
        // the bundle has no "focus" entry.
        if (savedInstanceState != null) {
            this.highlightId = savedInstanceState.getString("highlightId");
            this.setStep(savedInstanceState.getInt("focus"));
        }

        binding = this.binding;
        if (binding == null) {
            throw null;
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DraggableOptionAdapter adapter = this.adapter;

        if (adapter == null) {
            throw null;
        }

        // Saves the adapter's current selection rather than highlightId. It throws if no view was
        // ever created, because the adapter would still be null.
        outState.putString("highlightId", adapter.getSelectedItemId());
        // Stored under "focus", the key onCreateView reads back into setStep.
        outState.putInt("focus", step);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreRegistry storeRegistry = getPresenter();
        // The view model is scoped to the host activity, so all steps of that activity share one
        // instance. Throws when the fragment is detached. It is registered without saved state.
        FragmentActivity parentActivity = this.getActivity();

        if (parentActivity == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // The registry's getOwner result is passed as the factory, and the provider key is
        // ProfileViewModel's class.
        StatefulViewModel statefulViewModel = ViewModelProviders.of(parentActivity, storeRegistry.getOwner()).get(ProfileViewModel.class);
        // The same instance is also recorded in the registry under its Kotlin class.
        storeRegistry.store((StatefulViewModel) statefulViewModel, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null);
        this.viewModel = (ProfileViewModel) statefulViewModel;
    }

    private static final class Companion {
        public Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        ProfileViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        // Loads on every start, then observes the resulting profile list.
        viewModel.submitChannelSelection(this.getLifecycleOwner());
        viewModel = this.viewModel;
        if (viewModel == null) {
            throw null;
        }

        // Each emission of the channel order goes to a StepProfilesListener that holds this
        // fragment. It is bound to the same lifecycle owner used for the load above.
        LiveDataObserveKt.observe(viewModel.getChannelOrder(), this.getLifecycleOwner(), new StepProfilesListener(this));
    }
}
