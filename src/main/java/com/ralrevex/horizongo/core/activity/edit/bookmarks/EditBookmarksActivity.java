/*
 * Bookmark editing screen on top of the shared edit-collection activity. It supplies a presenter
 * limited by the "maxItems" launch extra and an adapter driven by a bookmarks edit handler, and it
 * reacts to activity results, errors and refreshed content. IntentBuilder produces the launch
 * intent that carries that limit.
 */
package com.ralrevex.horizongo.core.activity.edit.bookmarks;

import app.R;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.ui.collection.edit.BaseEditCollectionActivity;
import app.ui.collection.edit.DeleteConfirmationType;
import app.bookmarks.edit.EditBookmarksHandler;
import app.episode.adapter.BaseListAdapter;
import app.episode.adapter.ContinueWatchingAdapter;
import app.epg.channels.actions.BaseListPresenter;
import app.epg.channels.actions.LogoLoader;
import app.epg.channels.actions.RecordingsView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EditBookmarksActivity extends BaseEditCollectionActivity implements RecordingsView {
    public static final IntentBuilder companion = new IntentBuilder(null);
    public boolean selectionMode;
    /**
     * Starts true and is what isAllSelected reports; selectionMode starts false and is what
     * isAnySelected reports.
     */
    public boolean dragEnabled = true;

    @Override
    public boolean isAllSelected() {
        return dragEnabled;
    }

    @Override
    public boolean isAnySelected() {
        return selectionMode;
    }

    @Override
    public int getTitleResId() {
        return getResources().getDimensionPixelSize(R.dimen.continue_watching_default_width);
    }

    @Override
    public BaseListAdapter<?> createAdapter(BaseListPresenter<?> presenter) {
        return new ContinueWatchingAdapter(this, (BaseListPresenter) presenter, new EditBookmarksHandler(this));
    }

    @Override
    public DeleteConfirmationType getDialogStrings() {
        return DeleteConfirmationType.DEFAULT;
    }

    @Override
    public BaseListPresenter<?> createViewModel() {
        // Falls back to 30 when the extra is missing; an intent built by IntentBuilder with
        // maxItems 10 gives a limit of 10.
        int max = getIntent().getIntExtra("maxItems", 30);
        return new LogoLoader(this, this, max);
    }

    @Override
    public void showContent() {
        refreshDelayed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1863 closes this screen whatever the result code, and the base class still
        // receives the result afterwards.
        if (requestCode == 1863) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError() {
        getAdapter().setItemAnimatorEnabled(false);
        showToast(R.string.bookmarks_remove_label_error, Toast.LENGTH_LONG);
    }

    public static final class IntentBuilder {
        public IntentBuilder() {
        }

        /* synthetic */
        public IntentBuilder(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final Intent createIntent(Context context, int maxItems) {
            // The extra key here must match the one read in createViewModel, or the limit silently
            // falls back to 30.
            return (new Intent(context, EditBookmarksActivity.class)).putExtra("maxItems", maxItems);
        }
    }
}
