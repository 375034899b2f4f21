/*
 * Plain holder for the loading row that ChannelListAdapter appends; it binds nothing.
 */
package app.ui.lanes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingHolder extends RecyclerView.ViewHolder {
    public LoadingHolder(View view) {
        super(view);
    }
}
