/*
 * When clicked, builds a new SortOptionsFragment from the owner's sortOptions and current
 * sortOrder. It then shows that dialog with the owner's fragment manager under the tag "sort
 * selector".
 */
package app.base.activity;

import android.view.View;

import app.sort.SortOptionsFragment;

public final class SortClickListener implements View.OnClickListener {
    public final SortSelectorFragment sortFragment;

    public SortClickListener(SortSelectorFragment sortSelectorFragment) {
        sortFragment = sortSelectorFragment;
    }

    @Override
    public final void onClick(View view) {
        SortOptionsFragment fragment = SortOptionsFragment.factory.newInstance(
                sortFragment.sortOptions(), sortFragment.getSortOrder());
        fragment.show(sortFragment.getSupportFragmentManager(), "sort selector");
    }
}
