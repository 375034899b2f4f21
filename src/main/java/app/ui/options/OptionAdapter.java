/*
 * Backs a lane of selectable options in a RecyclerView, where each row binds one Option and the
 * row at the selected index is drawn as selected. Option ids act as stable item ids and, in text
 * form, as lane keys through idAt and indexOfId, so ids should be unique within a list. The
 * constructor turns the given selected option into the initial focus id. canMenu hands the option
 * at the selected index to onSelect, setOptions swaps the list, and refresh redraws the current
 * list.
 */
package app.ui.options;

import app.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.ui.binding.BaseIconBinding;
import app.keys.KeyHandler;
import app.ui.recycler.BindingViewHolder;
import app.lanes.adapter.LaneAdapter;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class OptionAdapter<T extends OptionAdapter.Option> extends LaneAdapter<BindingViewHolder> implements KeyHandler {
    
    @Override
    public boolean canMoveUp() {
        // Returns whatever allowsDownload reports, so the key counts as handled only when focus
        // actually moved.
        return allowsDownload();
    }
    
    @Override
    public boolean canMoveDown() {
        return KeyHandler.DefaultImpls.canMoveDown(this);
    }
    
    @Override
    public boolean canMoveLeft() {
        return KeyHandler.DefaultImpls.canMoveLeft(this);
    }
    
    @Override
    public boolean canMoveRight() {
        return allowsPip();
    }
    
    @Override
    public boolean canSelect() {
        return KeyHandler.DefaultImpls.canSelect(this);
    }
    
    @Override
    public boolean canBack() {
        return KeyHandler.DefaultImpls.canBack(this);
    }
    
    @Override
    public boolean canPlay() {
        return KeyHandler.DefaultImpls.canPlay(this);
    }
    
    @Override
    public boolean canPause() {
        return KeyHandler.DefaultImpls.canPause(this);
    }
    
    @Override
    public boolean canStop() {
        return KeyHandler.DefaultImpls.canStop(this);
    }
    
    @Override
    public boolean canRewind() {
        return KeyHandler.DefaultImpls.canRewind(this);
    }
    
    @Override
    public boolean canFastForward() {
        return KeyHandler.DefaultImpls.canFastForward(this);
    }
    
    // Passes the currently selected option to the select callback
    @Override
    public boolean canMenu() {
        // A negative selected index means nothing is selected, and the key is then reported as not
        // handled.
        int index = getSelectedIndex();
        if (index < 0) {
            return false;
        } else {
            OptionAdapter.Option entry = (OptionAdapter.Option) options.get(index);
            onSelect.invoke((T) entry);
            return true;
        }
    }
    
    /**
     * Unchecked cast of the same list reference last given, not a copy.
     */
    public final List<T> getOptions() {
        return (List<T>) (List) this.options;
    }
    
    @Override
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusableFor(this);
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // With no item animator, notifyDataSetChanged redraws apply at once, without change
        // animations.
        recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
    }
    
    @Override
    public String getLaneTitle() {
        return this.selectedId;
    }
    
    @Override
    public int getItemCount() {
        return this.options.size();
    }
    
    @Override
    public long getItemId(int position) {
        // The int id is widened to long, so two options sharing an id would be treated as the same
        // stable item.
        return (long) ((OptionAdapter.Option) options.get(position)).getId();
    }
    
    @Override
    public String idAt(int position) {
        return String.valueOf(((OptionAdapter.Option) options.get(position)).getId());
    }
    
    @Override
    public int indexOfId(String id) {
        // Linear search comparing each option's id as decimal text with the given string; example:
        // ids 7 and 12 with id "12" give 1, and an unknown or null id gives -1.
        int index = 0;
        for (T option : options) {
            if (Intrinsics.areEqual(String.valueOf(option.getId()), id)) {
                return index;
            }
            index++;
        }
        return -1;
    }
    
    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
    }
    
    @Override
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.handleKeyCodeFor(this, keyCode);
    }
    
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_option_item, parent, false);
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return new BindingViewHolder((BaseIconBinding) binding, new int[] { BindingIds.option });
    }
    
    /**
     * Redraws every row, for when the options changed their state in place.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Gives the focus back to the option that held it, or to the first one, and scrolls to it.
     */
    public final void refreshSelection() {
        allowsSeek();
    }

    public final void setOptions(List<? extends T> list) {
        options = list;
        notifyDataSetChanged();
    }
    
    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        OptionAdapter.Option entry = (OptionAdapter.Option) options.get(position);
        // The selected flag is set on every bind, so an old row clears only after it is redrawn
        // following a selection change.
        holder.itemView.setSelected(position == getSelectedIndex());
        holder.bindValues(new Object[] { entry });
    }
    
    public OptionAdapter(Context context, LayoutInflater inflater, List<? extends T> list, T selected, Function1<? super T, Unit> onSelect) {
        super(context, 0, inflater);
        options = list;
        this.onSelect = (Function1<T, Unit>) (Function1) onSelect;
        setHasStableIds(true);
        String tmp = null;
        if (selected != null) {
            tmp = String.valueOf(selected.getId());
        }
        // Focus starts on the selected option's id as text, or on no id when selected is null.
        setFocusId(tmp);
    }
    
    public String selectedId;
    
    public List<? extends T> options;
    
    public final Function1<T, Unit> onSelect;
    
    /**
     * Each row needs an int id, a text and an icon; the implementations here allow the text and
     * the icon to be null.
     */
    public interface Option {
        
        int getId();
        
        CharSequence getText();
        
        Drawable getIcon();
    }
}
