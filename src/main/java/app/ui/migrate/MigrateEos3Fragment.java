/*
 * Shows the third migration screen, where step tracks which of two text views is selected.
 * onCreateView inflates fragment_migrate_eos3 into a QuadTextBinding with textTwo selected and
 * focus on the root. canMoveLeft and canMoveDown switch between step 0 (textTwo selected) and step
 * 1 (textOne selected), each accepting only the move from its own starting step. canMenu then
 * finds a MigrationCallbacks and calls onMigrationStarted for step 0 or onMigrationFinished for
 * any other value.
 */
package app.ui.migrate;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.migration.MigrationCallbacks;
import app.ui.binding.QuadTextBinding;
import app.overlay.ContentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MigrateEos3Fragment extends ContentFragment {
    /**
     * Defaults to 0; kept in line with the selection, 0 while textTwo is selected and 1 while
     * textOne is.
     */
    public int step;
    /**
     * Public; set by onCreateView and null before it, so the move methods throw if called first.
     */
    public QuadTextBinding binding;

    static {
        new MigrateEos3Fragment.Companion(null);
    }

    @Override // ContentFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null result goes to Intrinsics.throwNpe() and then to throw null. Otherwise the root is
        // returned with firstOption selected and focus requested.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_migrate_eos3, viewGroup, false);
        if (inflated != null) {
            this.binding = (QuadTextBinding) inflated;
            // Every re-read of binding is null-checked; a null leads to throw null, a
            // NullPointerException.
            QuadTextBinding quadTextBinding = this.binding;
            if (quadTextBinding != null) {
                // textTwo is the initial selection, matching step's default of 0.
                quadTextBinding.textTwo.setSelected(true);
                QuadTextBinding quadTextBinding2 = this.binding;
                if (quadTextBinding2 != null) {
                    quadTextBinding2.getRoot().requestFocus();
                    QuadTextBinding quadTextBinding3 = this.binding;
                    if (quadTextBinding3 != null) {
                        return quadTextBinding3.getRoot();
                    }
                    throw null;
                }
                throw null;
            }
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns true in both branches; step only picks which callback fires.
     */
    @Override // ContentFragment
    public boolean canMenu() {
        // Example: with no moves step is 0 and a menu press reports onMigrationStarted; after one
        // left move step is 1 and it reports onMigrationFinished.
        if (this.step == 0) {
            MigrationCallbacks yourCallbacks = findYourCallbacks();
            if (yourCallbacks != null) {
                yourCallbacks.onMigrationStarted();
            }
        } else {
            MigrationCallbacks yourCallbacks2 = findYourCallbacks();
            if (yourCallbacks2 != null) {
                yourCallbacks2.onMigrationFinished();
            }
        }
        return true;
    }

    @Override // ContentFragment
    public boolean canMoveDown() {
        // Accepted only from step 1; at step 0 a down press returns false and changes nothing.
        if (this.step != 1) {
            return false;
        }
        QuadTextBinding quadTextBinding = this.binding;
        if (quadTextBinding != null) {
            // Selects textTwo, clears textOne, then records step 0, restoring the starting state.
            quadTextBinding.textTwo.setSelected(true);
            QuadTextBinding quadTextBinding2 = this.binding;
            if (quadTextBinding2 != null) {
                quadTextBinding2.textOne.setSelected(false);
                this.step = 0;
                return true;
            }
            throw null;
        }
        throw null;
    }

    @Override // ContentFragment
    public boolean canMoveLeft() {
        // Accepted only from step 0; a second left press at step 1 returns false.
        if (this.step != 0) {
            return false;
        }
        QuadTextBinding quadTextBinding = this.binding;
        if (quadTextBinding != null) {
            // Selects textOne, clears textTwo, then records step 1, so a later canMenu reports
            // onMigrationFinished.
            quadTextBinding.textOne.setSelected(true);
            QuadTextBinding quadTextBinding2 = this.binding;
            if (quadTextBinding2 != null) {
                quadTextBinding2.textTwo.setSelected(false);
                this.step = 1;
                return true;
            }
            throw null;
        }
        throw null;
    }

    // Looks on this fragment, its activity and its parent fragments, then on the activity's
    // fragments and their children, then on this fragment's children.
    private MigrationCallbacks findYourCallbacks() {
        // Going through Object keeps the instanceof legal for this final class even if it cannot
        // implement the interface; the result is then false.
        if ((Object) this instanceof MigrationCallbacks) {
            return (MigrationCallbacks) (Object) this;
        }
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof MigrationCallbacks) {
            return (MigrationCallbacks) activity;
        }
        // Nearest ancestor first; the loop ends at the root fragment, whose parent is null.
        for (androidx.fragment.app.Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof MigrationCallbacks) {
                return (MigrationCallbacks) parent;
            }
        }
        androidx.fragment.app.FragmentActivity host = getActivity();
        if (host instanceof AppCompatActivity) {
            // Scanned twice, top-level fragments before any of their children, so a top-level
            // match always wins over a nested one.
            Iterable<androidx.fragment.app.Fragment> fragments = ((AppCompatActivity) host).getSupportFragmentManager().getFragments();
            for (androidx.fragment.app.Fragment fragment : fragments) {
                if (fragment instanceof MigrationCallbacks) {
                    return (MigrationCallbacks) fragment;
                }
            }
            for (androidx.fragment.app.Fragment fragment : fragments) {
                // Children are searched only where isAdded() is true.
                if (fragment.isAdded()) {
                    for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof MigrationCallbacks) {
                            return (MigrationCallbacks) child;
                        }
                    }
                }
            }
        }
        // This fragment's own children come last and are read only while isAdded() holds.
        if (isAdded()) {
            for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof MigrationCallbacks) {
                    return (MigrationCallbacks) child;
                }
            }
        }
        // With no match the callback is skipped, yet canMenu still returns true.
        return null;
    }

    /**
     * Holds no state; the marker constructor just delegates to the no-argument one.
     */
    private static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
