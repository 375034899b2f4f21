/*
 * Watchlist edit screen built on the shared collection edit base, which asks it for the presenter,
 * the adapter and the delete dialog strings. It answers with a PosterLoader and a
 * SelectablePosterAdapter over that same presenter. The alphabetical sort flag is read lazily once
 * and handed to the presenter when the base creates it. Launcher builds the intent that carries
 * the flag, and a result for request code 1863 finishes the screen.
 */
package com.ralrevex.horizongo.core.activity.edit.watchlist;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.ui.collection.edit.BaseEditCollectionActivity;
import app.ui.collection.edit.DeleteConfirmationType;
import app.watchlist.SortAlphabeticallyFlag;
import app.episode.adapter.BaseListAdapter;
import app.episode.adapter.SelectablePosterAdapter;
import app.epg.channels.actions.BaseListPresenter;
import app.epg.channels.actions.PosterLoader;
import app.epg.channels.actions.SelectionView;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class EditWatchlistActivity extends BaseEditCollectionActivity implements SelectionView {
    /**
     * Holds the Kotlin property reference for sortAlphabetical at index 0, where
     * readSortAlphabetical looks it up.
     */
    public static final KProperty[] properties;

    static {
        KProperty[] delegatedProperties = new KProperty[1];
        PropertyReference1Impl sortAlphabeticalProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(EditWatchlistActivity.class), "sortAlphabetical", "getSortAlphabetical()Z");
        Reflection.property1(sortAlphabeticalProperty);
        delegatedProperties[0] = sortAlphabeticalProperty;
        properties = delegatedProperties;
    }

    public static final Launcher launcher = new Launcher(null);
    /**
     * Evaluated on the first getValue only; every later read returns that same Boolean.
     */
    public final Lazy sortAlphabetical$delegate = kotlin.LazyKt.lazy(new SortAlphabeticallyFlag(this));
    public boolean sortChanged;
    /**
     * Set true in the constructor and returned by isAllSelected, while isAnySelected returns
     * sortChanged, which stays false unless other code sets it.
     */
    public boolean sortEnabled;

    public static final class Launcher {
        public Launcher() {
        }

        public Launcher(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, boolean sortAlphabetically) {
            // The flag travels under the extra key sortAlphabetically.
            return new Intent(context, EditWatchlistActivity.class).putExtra("sortAlphabetically", sortAlphabetically);
        }
    }

    public EditWatchlistActivity() {
        this.sortEnabled = true;
    }

    @Override
    public DeleteConfirmationType getDialogStrings() {
        return DeleteConfirmationType.DEFAULT;
    }

    @Override
    public BaseListPresenter<?> createViewModel() {
        return new PosterLoader(this, this, readSortAlphabetical());
    }

    @Override
    public void showContent() {
        // Item animations on the adapter are switched off, then the watchlist error label is shown
        // as a long toast.
        getAdapter().setItemAnimatorEnabled(false);
        showToast(R.string.watchlist_label_error, Toast.LENGTH_LONG);
    }

    @Override
    public boolean isAllSelected() {
        return this.sortEnabled;
    }

    @Override
    public boolean isAnySelected() {
        return this.sortChanged;
    }

    @Override
    public int getTitleResId() {
        return getResources().getDimensionPixelSize(R.dimen.poster_item_default_width);
    }

    @Override
    public BaseListAdapter<?> createAdapter(BaseListPresenter<?> viewModel) {
        return new SelectablePosterAdapter(this, viewModel);
    }

    @Override
    public void showError() {
        refreshDelayed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screen is finished, and super is still called, so the base class also handles this
        // same result.
        if (requestCode == 1863) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final boolean readSortAlphabetical() {
        KProperty property = properties[0];
        return ((Boolean) this.sortAlphabetical$delegate.getValue()).booleanValue();
    }
}
