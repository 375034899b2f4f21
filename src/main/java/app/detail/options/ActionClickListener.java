/*
 * Click listener that hands its DetailOptionsFragment to the static openDetailsOf helper, so any
 * click on the attached view opens that fragment's details.
 */
package app.detail.options;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final DetailOptionsFragment fragment;

    @Override
    public final void onClick(View view) {
        DetailOptionsFragment.openDetailsOf(this.fragment);
    }

    public ActionClickListener(DetailOptionsFragment detailOptionsFragment) {
        this.fragment = detailOptionsFragment;
    }
}
