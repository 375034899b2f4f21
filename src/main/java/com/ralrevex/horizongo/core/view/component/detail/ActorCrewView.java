/*
 * Shows one actor or crew member as an avatar with a name beneath, and reacts to selection changes
 * from a list by animating between a normal and a highlighted look. initBinding must run before
 * setViewModel or onVisibilityChanged, since both read binding without a null check. setViewModel
 * pushes the name into the binding. onVisibilityChanged scales the avatar, thickens and recolours
 * its border, raises the elevation and slides the title down, all over one cancellable animator
 * set.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.ui.binding.ActorCrewBinding;
import app.lifecycle3.LifecycleFrameLayout;
import app.recycler.VisibilityListener;

import androidx.databinding.DataBindingUtil;

import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActorCrewView extends LifecycleFrameLayout implements VisibilityListener {
    public Animator runningAnimator;
    public ActorCrewBinding binding;
    public String viewModel;
    public boolean selected;

    public ActorCrewView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ActorCrewView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ActorCrewView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Clipping is turned off so the avatar, grown to 1.15 times its size, and the shifted
        // title can draw past this layout's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setClipToOutline(false);
    }

    /**
     * Kotlin default-argument bridge: mask bit 2 replaces attributeSet with null and bit 4
     * replaces defStyleAttr with 0, so the mask 6 used above defaults both.
     */
    public ActorCrewView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onVisibilityChanged(boolean selected) {
        // A repeated call with the same state returns at once, so a running animation is not
        // restarted.
        if (selected != this.selected) {
            this.selected = selected;
            float density = getResources().getDisplayMetrics().density;
            float scale;
            if (selected) {
                scale = 1.15f;
                setElevation(1.0f);
                // Border widths are dp converted to pixels: at density 1.5 this gives round(3.0) =
                // 3 px selected and round(1.5) = 2 px unselected.
                this.binding.avatarImage.setBorderWidth(Math.round(2 * density));
                this.binding.avatarImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.interaction));
            } else {
                setElevation(0.0f);
                this.binding.avatarImage.setBorderWidth(Math.round(1 * density));
                this.binding.avatarImage.setBorderColor(ContextCompat.getColor(getContext(), R.color.moonlight_20));
                scale = 1.0f;
            }
            // The previous set is cancelled so two animations never drive the same properties; the
            // new one starts from wherever the old one stopped.
            Animator animator = this.runningAnimator;
            if (animator != null) {
                animator.cancel();
            }
            // The title moves by a share of the avatar's growth.
            float translationY = this.binding.avatarImage.getLayoutParams().height * (scale - 1.0f) / 1.5f;
            // With an avatar height of 120 px and scale 1.15, the title moves 120 × 0.15 / 1.5 =
            // 12 px; scale 1.0 gives 0 and brings it back.
            ViewPropertyObjectAnimator avatarAnimation = ViewPropertyObjectAnimator.animate(this.binding.avatarImage);
            avatarAnimation.scaleX(scale);
            avatarAnimation.scaleY(scale);
            avatarAnimation.setDuration(100L);
            ObjectAnimator scaleAnimator = avatarAnimation.get();
            ViewPropertyObjectAnimator titleAnimation = ViewPropertyObjectAnimator.animate(this.binding.titleText);
            titleAnimation.translationY(translationY);
            ObjectAnimator translationAnimator = titleAnimation.get();
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleAnimator, translationAnimator);
            // Kept so that the next state change can cancel it.
            this.runningAnimator = animatorSet;
            animatorSet.start();
            invalidate();
        }
    }

    public final void initBinding() {
        // bind returns null when this view is not a data-binding layout root, which ends in a
        // NullPointerException here.
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(this);
        if (viewDataBinding != null) {
            this.binding = (ActorCrewBinding) viewDataBinding;
        } else {
            throw new NullPointerException();
        }
    }

    public final void setViewModel(String viewModel) {
        // Null-safe comparison; setting the same name again skips the rebind.
        if (!Intrinsics.areEqual(this.viewModel, viewModel)) {
            this.viewModel = viewModel;
            ActorCrewBinding actorCrewBinding = this.binding;
            actorCrewBinding.setActorName(viewModel);
            ViewDataBinding viewDataBinding = this.binding;
            // Applies the new name now rather than on the next frame.
            viewDataBinding.executePendingBindings();
        }
    }

    @Override
    public String toString() {
        // Appends the actor name, or "null" before one is set.
        return super.toString() + ' ' + this.viewModel;
    }
}
