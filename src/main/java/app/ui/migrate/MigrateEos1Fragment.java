package app.ui.migrate;

import app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import b.a.a.m_2;
import b.h.g_2;

import app.migration.MigrationCallbacks;
import app.ui.binding.FourTextViewsBinding;
import app.overlay.ContentFragment;

import i.f.b.k_2;

public final class MigrateEos1Fragment extends ContentFragment {

    public FourTextViewsBinding binding;

    @Override // ContentFragment
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null result goes to k_2.a() and then to throw null, so a() either returns the
        // binding's root or throws.
        ViewDataBinding inflated = g_2.a(layoutInflater, R.layout.fragment_migrate_eos1, viewGroup, false);
        if (inflated != null) {
            this.binding = (FourTextViewsBinding) inflated;
            FourTextViewsBinding fourTextViewsBinding = this.binding;
            if (fourTextViewsBinding != null) {
                // The first option starts out selected, and the root takes focus before it is
                // returned.
                fourTextViewsBinding.firstOption.setSelected(true);
                FourTextViewsBinding fourTextViewsBinding2 = this.binding;
                if (fourTextViewsBinding2 != null) {
                    fourTextViewsBinding2.getRoot().requestFocus();
                    FourTextViewsBinding fourTextViewsBinding3 = this.binding;
                    if (fourTextViewsBinding3 != null) {
                        return fourTextViewsBinding3.getRoot();
                    }
                    // throw null raises NullPointerException. Every re-read of the public binding
                    // field is guarded this way.
                    throw null;
                }
                throw null;
            }
            throw null;
        }
        k_2.a();
        throw null;
    }

    @Override // ContentFragment
    public boolean canMenu() {
        // Returns true whether or not a callback is found. When none is found, nothing else
        // happens.
        MigrationCallbacks yourCallbacks = findYourCallbacks();
        if (yourCallbacks != null) {
            yourCallbacks.onMigrationStarted();
        }
        return true;
    }

    // Looks on this fragment, its activity and its parent fragments, then on the activity's
    // fragments and their children, then on this fragment's children.
    private MigrationCallbacks findYourCallbacks() {
        // The first match wins. All of the activity's top-level fragments are checked before any
        // of their children, and this fragment's own children come last.
        if ((Object) this instanceof MigrationCallbacks) {
            return (MigrationCallbacks) (Object) this;
        }
        b.j.a.k_2 activity = ia();
        if (activity instanceof MigrationCallbacks) {
            return (MigrationCallbacks) activity;
        }
        for (b.j.a.h_2 parent = za(); parent != null; parent = parent.za()) {
            if (parent instanceof MigrationCallbacks) {
                return (MigrationCallbacks) parent;
            }
        }
        b.j.a.k_2 host = ia();
        if (host instanceof m_2) {
            Iterable<b.j.a.h_2> fragments = ((m_2) host).na().c();
            for (b.j.a.h_2 fragment : fragments) {
                if (fragment instanceof MigrationCallbacks) {
                    return (MigrationCallbacks) fragment;
                }
            }
            for (b.j.a.h_2 fragment : fragments) {
                // Children are searched only for fragments where La() is true.
                if (fragment.La()) {
                    for (b.j.a.h_2 child : fragment.oa().c()) {
                        if (child instanceof MigrationCallbacks) {
                            return (MigrationCallbacks) child;
                        }
                    }
                }
            }
        }
        if (La()) {
            for (b.j.a.h_2 child : oa().c()) {
                if (child instanceof MigrationCallbacks) {
                    return (MigrationCallbacks) child;
                }
            }
        }
        // Null when nothing matches, and canMenu then skips the callback.
        return null;
    }
}
