// Stands in for com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator (served by no registry):
// collects a view's target properties and gives them as one ObjectAnimator.
package com.bartoszlipinski.viewpropertyobjectanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewPropertyObjectAnimator {
    private final View mView;
    private final List<PropertyValuesHolder> mValues = new ArrayList<>();
    private final List<Animator.AnimatorListener> mListeners = new ArrayList<>();
    private long mDuration = -1;

    private ViewPropertyObjectAnimator(View view) {
        mView = view;
    }

    public static ViewPropertyObjectAnimator animate(View view) {
        return new ViewPropertyObjectAnimator(view);
    }

    public ViewPropertyObjectAnimator alpha(float alpha) {
        return to(View.ALPHA, alpha);
    }

    public ViewPropertyObjectAnimator scaleX(float scaleX) {
        return to(View.SCALE_X, scaleX);
    }

    public ViewPropertyObjectAnimator scaleY(float scaleY) {
        return to(View.SCALE_Y, scaleY);
    }

    public ViewPropertyObjectAnimator translationX(float translationX) {
        return to(View.TRANSLATION_X, translationX);
    }

    public ViewPropertyObjectAnimator translationY(float translationY) {
        return to(View.TRANSLATION_Y, translationY);
    }

    public ViewPropertyObjectAnimator setDuration(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animators cannot have negative duration: " + duration);
        }
        mDuration = duration;
        return this;
    }

    public ViewPropertyObjectAnimator addListener(Animator.AnimatorListener listener) {
        mListeners.add(listener);
        return this;
    }

    /** An animator from the view's current values to the ones set here. */
    public ObjectAnimator get() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mView,
                mValues.toArray(new PropertyValuesHolder[0]));
        if (mDuration >= 0) {
            animator.setDuration(mDuration);
        }
        for (Animator.AnimatorListener listener : mListeners) {
            animator.addListener(listener);
        }
        return animator;
    }

    private ViewPropertyObjectAnimator to(Property<View, Float> property, float value) {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).getPropertyName().equals(property.getName())) {
                mValues.remove(i);
                break;
            }
        }
        mValues.add(PropertyValuesHolder.ofFloat(property, value));
        return this;
    }
}
