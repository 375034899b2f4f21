/*
 * Shows rotating channel images instead of playback, driven by a ChannelRotationViewModel built in
 * onCreate from the "jalreto" argument. onCreateView binds the layout to that view model, and
 * onStart loads channels and attaches ImagesUpdateHandler to the channel list and
 * PageChangeHandler to the rotation index. onPlayerShown and onPlayerHidden start or stop the
 * rotation, show or remove the animator and fade the status view. isDisplaying records the last
 * requested state across stops and saved state, and onStart replays it. The static getters give
 * the handlers the binding, view model and target list.
 */
package app.home.live;

import app.R;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.frequency.rotation.ChannelRotationViewModel;
import app.ui.binding.ViewAnimatorBinding;
import app.ui.observe.LiveDataObserveKt;

import com.squareup.picasso.Target;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a rotating set of channel images. It requires the "jalreto" argument set by newInstance.
 */
public final class AnonymousPlayerFragment extends AbstractPlayerFragment {

    public static final Companion companion = new Companion(null);
    public ChannelRotationViewModel viewModel;
    public ViewAnimatorBinding binding;
    /**
     * Set only by onPlayerShown and onPlayerHidden, restored in onCreate and put back after the
     * forced hide in onStop.
     */
    public boolean isDisplaying;
    // Picasso keeps only weak references to targets, so they are held here while loading
    public final List<Target> imageTargets = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Uses the view lifecycle owner, so onCreateView must have run before onStart.
        this.viewModel.loadChannels(this.getViewLifecycleOwner());
        // Replays the remembered state; after a restart with true the rotation is scheduled again.
        if (this.isDisplaying)
            this.onPlayerShown();
        else
            this.onPlayerHidden();

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        LiveDataObserveKt.observe(this.viewModel.getChannels(), this.getViewLifecycleOwner(), new ImagesUpdateHandler(this));
        LiveDataObserveKt.observe(this.viewModel.getIndex(), this.getViewLifecycleOwner(), new PageChangeHandler(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the player must not change the remembered display state
        boolean wasDisplaying = this.isDisplaying;
        this.onPlayerHidden();
        this.isDisplaying = wasDisplaying;
        // Drops the strong references to pending image loads once the fragment is no longer
        // visible.
        this.imageTargets.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            this.isDisplaying = savedInstanceState.getBoolean("saved_displaying", this.isDisplaying);

        // Context, arguments and the "jalreto" string are all required. A missing one throws
        // NullPointerException.
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new NullPointerException();
        }
        String jalreto = arguments.getString("jalreto");
        if (jalreto == null) {
            throw new NullPointerException();
        }

        // Created once per fragment instance, so the binding in onCreateView and the observers in
        // onStart all use the same view model.
        ChannelRotationViewModel rotationViewModel = new ChannelRotationViewModel(context, jalreto);
        this.track(rotationViewModel);
        this.viewModel = rotationViewModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("saved_displaying", this.isDisplaying);
    }

    @Override
    public void onPlayerShown() {
        this.isDisplaying = true;
        // Touches binding, so it is valid only after onCreateView.
        this.viewModel.scheduleRotation();
        this.binding.animator.setVisibility(View.VISIBLE);
        // The status view is faded rather than hidden, so it keeps its place in the layout.
        this.binding.statusView.getRoot().animate().alpha(1.0F).start();
    }

    @Override
    public void onPlayerHidden() {
        this.isDisplaying = false;
        this.viewModel.stopRotation();
        this.binding.animator.setVisibility(View.GONE);
        this.binding.statusView.getRoot().animate().alpha(0.0F).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_anonymous_player, container, false);
        // A null binding is a hard failure.
        if (inflated == null) {
            throw new NullPointerException();
        }
        this.binding = (ViewAnimatorBinding) inflated;
        // Needs viewModel from onCreate.
        this.binding.bindStatus(this.viewModel);
        return this.binding.getRoot();
    }

    @Override
    public void onMutedChanged(boolean muted) {
    }

    @Override
    public boolean offerBack() {
        // Never consumes the back press.
        return false;
    }

    /**
     * Accessors used by the image and page handlers in this package.
     */
    public static final ViewAnimatorBinding getBinding(AnonymousPlayerFragment fragment) {
        return fragment.binding;
    }

    public static final ChannelRotationViewModel getViewModel(AnonymousPlayerFragment fragment) {
        return fragment.viewModel;
    }

    public static final List getImageTargets(AnonymousPlayerFragment fragment) {
        return fragment.imageTargets;
    }

    public static final class Companion {
        /**
         * The only place that sets "jalreto", which onCreate requires.
         */
        public final AnonymousPlayerFragment newInstance(String jalreto) {
            AnonymousPlayerFragment fragment = new AnonymousPlayerFragment();
            Bundle arguments = new Bundle();
            arguments.putString("jalreto", jalreto);
            fragment.setArguments(arguments);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
