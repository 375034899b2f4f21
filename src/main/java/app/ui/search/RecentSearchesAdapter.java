/*
 * Lane of recent search strings kept in sync with an observable list: the constructor registers
 * RecentListCallback, which copies each new value into items through setItems. Each item is its
 * own id, so the focused id is the query text itself. Within the selected row, itemFocused splits
 * focus between the text and the icon. The key handlers toggle it, rebind that row with
 * notifyItemChanged, and pass the key on to the base lane only when leaving the row.
 */
package app.ui.search;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.TextImageBinding;
import app.lanes.adapter.LaneAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RecentSearchesAdapter extends LaneAdapter<RecentSearchHolder> {

    public final ObservableField<List<String>> recentSearches;
    public final List<String> items = new ArrayList<>();
    public String focusId2;
    // true while the text of the selected item is focused, false while its icon is
    public boolean itemFocused = true;

    public RecentSearchesAdapter(final Context context,
                                 final int subtypeId,
                                 final ObservableField<List<String>> recentSearches) {
        super(context, subtypeId, null, 4, null);
        this.recentSearches = recentSearches;
        setTitleVisible(true);
        // items stays empty until the observed field first changes, since the constructor does not
        // copy its current value.
        this.recentSearches.addOnPropertyChangedCallback(new RecentListCallback(this));
        this.focusId2 = "";
    }

    public static final String access$getFocusId(final RecentSearchesAdapter adapter) {
        return adapter.getFocusId();
    }

    public static final ObservableField access$getRecentSearches$p(final RecentSearchesAdapter adapter) {
        return adapter.recentSearches;
    }

    @Override
    public final String getLaneTitle() {
        return this.focusId2;
    }

    public final boolean isItemFocused() {
        return this.itemFocused;
    }

    public final String getQuery() {
        // Ids are the search strings, so this returns the focused query text.
        return getFocusId();
    }

    @Override
    public final boolean allowsSeek() {
        // When the base lane accepts focus, focus lands on the text part.
        if (super.allowsSeek()) {
            itemFocused = true;
            return true;
        }
        return false;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final String idAt(final int index) {
        // Ids are the strings themselves; duplicate strings share one id, and indexOfId finds the
        // first of them.
        return items.get(index);
    }

    @Override
    public boolean isCollapsible() {
        final int selectedIndex = getSelectedIndex();

        // Without a selected row, the key goes straight to the base lane.
        if (selectedIndex < 0) {
            return super.isCollapsible();
        }
        // The first press moves from text to icon and is consumed; the next press resets to text
        // and returns the base lane's result. Example: text to icon returns true, then icon to
        // text returns super.isCollapsible().
        if (itemFocused) {
            itemFocused = false;
            notifyItemChanged(selectedIndex);
            return true;
        }
        itemFocused = true;
        return super.isCollapsible();
    }

    @Override
    public boolean isExpandable() {
        // Always switches to the icon part before the base lane handles the key, whatever the base
        // lane returns.
        itemFocused = false;
        return super.isExpandable();
    }

    @Override
    public boolean allowsDownload() {
        final int selectedIndex = getSelectedIndex();

        if (selectedIndex < 0) {
            return super.allowsDownload();
        }
        // This mirrors the up key: the icon goes back to the text, and leaving from the text resets
        // the flag to the icon.
        if (!itemFocused) {
            itemFocused = true;
            notifyItemChanged(selectedIndex);
            return true;
        }
        itemFocused = false;
        return super.allowsDownload();
    }

    public static final void access$setItems(final RecentSearchesAdapter adapter, final List list) {
        adapter.setItems(list);
    }

    @Override
    public int indexOfId(final String id) {
        return items.indexOf(id);
    }

    public final void setItems(final List<String> res) {
        items.clear();
        // A null list just empties the lane.
        if (res != null) {
            items.addAll(res);
        }
        notifyLaneChanged();
    }

    @Override
    public RecentSearchHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_item_recent_search, parent, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return new RecentSearchHolder((TextImageBinding) binding);
        }
    }

    @Override
    public void onBindViewHolder(final RecentSearchHolder holder, final int position) {
        holder.bind(items.get(position));

        final int selectedIndex = getSelectedIndex();
        final boolean selected = selectedIndex == position;
        holder.setFocused(selected);
        // In the selected row, exactly one of text and icon is marked selected; every other row
        // has both cleared.
        holder.getBinding().titleView.setSelected(selected && this.itemFocused);
        holder.getBinding().iconView.setSelected(selected && !this.itemFocused);
    }
}
