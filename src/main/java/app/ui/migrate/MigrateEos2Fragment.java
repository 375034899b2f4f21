/*
 * Shows the second migration screen as a ContentFragment. onCreateView inflates
 * fragment_migrate_eos2 into an InfoPanelBinding, keeps it in binding, marks titleText selected
 * and requests focus on the root. canMenu searches outward from this fragment for a
 * MigrationCallbacks and calls onMigrationStarted on the first one found. Until onCreateView runs,
 * binding is null.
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
import app.ui.binding.InfoPanelBinding;
import app.overlay.ContentFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MigrateEos2Fragment extends ContentFragment {
    /**
     * Public; holds the InfoPanelBinding from the latest onCreateView, null before it.
     */
    public InfoPanelBinding binding;

    @Override // ContentFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null result goes to Intrinsics.throwNpe() and then to throw null, so onCreateView()
        // either returns the binding's root or throws.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_migrate_eos2, viewGroup, false);
        if (inflated != null) {
            this.binding = (InfoPanelBinding) inflated;
            // binding is re-read and null-checked before each use; a null there ends in throw
            // null, a NullPointerException.
            InfoPanelBinding infoPanelBinding = this.binding;
            if (infoPanelBinding != null) {
                // titleText is put in the selected state first, then the root asks for focus.
                infoPanelBinding.titleText.setSelected(true);
                InfoPanelBinding infoPanelBinding2 = this.binding;
                if (infoPanelBinding2 != null) {
                    infoPanelBinding2.getRoot().requestFocus();
                    InfoPanelBinding infoPanelBinding3 = this.binding;
                    if (infoPanelBinding3 != null) {
                        return infoPanelBinding3.getRoot();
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
     * Always returns true; a missing MigrationCallbacks only means onMigrationStarted is not
     * called.
     */
    @Override // ContentFragment
    public boolean canMenu() {
        MigrationCallbacks yourCallbacks = findYourCallbacks();
        if (yourCallbacks != null) {
            yourCallbacks.onMigrationStarted();
        }
        return true;
    }

    // Looks on this fragment, its activity and its parent fragments, then on the activity's
    // fragments and their children, then on this fragment's children.
    private MigrationCallbacks findYourCallbacks() {
        // The cast to Object lets instanceof compile even when the interface cannot apply to this
        // final class; the check is then false.
        if ((Object) this instanceof MigrationCallbacks) {
            return (MigrationCallbacks) (Object) this;
        }
        // A detached fragment has a null activity, which fails instanceof and falls through.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity instanceof MigrationCallbacks) {
            return (MigrationCallbacks) activity;
        }
        // Climbs parent by parent, so the closest implementing ancestor is returned.
        for (androidx.fragment.app.Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof MigrationCallbacks) {
                return (MigrationCallbacks) parent;
            }
        }
        androidx.fragment.app.FragmentActivity host = getActivity();
        if (host instanceof AppCompatActivity) {
            // One list, two passes: every top-level fragment is tried before any child, so nesting
            // never outranks a top-level match.
            Iterable<androidx.fragment.app.Fragment> fragments = ((AppCompatActivity) host).getSupportFragmentManager().getFragments();
            for (androidx.fragment.app.Fragment fragment : fragments) {
                if (fragment instanceof MigrationCallbacks) {
                    return (MigrationCallbacks) fragment;
                }
            }
            for (androidx.fragment.app.Fragment fragment : fragments) {
                // Only fragments where isAdded() is true have their children searched.
                if (fragment.isAdded()) {
                    for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof MigrationCallbacks) {
                            return (MigrationCallbacks) child;
                        }
                    }
                }
            }
        }
        // Only an added fragment's child manager is read, matching the guard in the loop above.
        if (isAdded()) {
            for (androidx.fragment.app.Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof MigrationCallbacks) {
                    return (MigrationCallbacks) child;
                }
            }
        }
        // Nothing implements MigrationCallbacks on any searched path; canMenu still returns true.
        return null;
    }
}
