/*
 * Backs a lane of personalization channel options in which each item is identified by its channel
 * id. The lane's selected index comes from LaneAdapter. submitOptions computes a DiffUtil diff on
 * diffExecutor, and DraggableOptionsUpdateCallback then swaps options and dispatches the changes.
 * selectById, getSelectedItemId and isPlaying convert between ids and positions through indexOfId
 * and idAt. Rows are bound by DraggableOptionViewHolder with the selected flag and dimUnselected.
 */
package picker;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;
import app.ui.binding.IconTextBinding;
import app.account.settings.PersonalizationChannelItem;
import app.lanes.adapter.LaneAdapter;
import app.rating2.executor.ExecutorFactory;

import java.util.List;
import java.util.concurrent.Executor;

public final class DraggableOptionAdapter extends LaneAdapter<DraggableOptionViewHolder> {
    /**
     * Created once per adapter; the diff for every submitOptions call runs on it.
     */
    public final Executor diffExecutor;
    /**
     * Passed to every bind. When true, rows that are neither reordering nor checked get the
     * ic_slice icon.
     */
    public final boolean dimUnselected;
    public final DraggableOptionListener listener;

    /**
     * Starts empty, so getItemCount is 0 and indexOfId returns -1 until the first dispatched diff.
     */
    public List<PersonalizationChannelItem> options = kotlin.collections.CollectionsKt.emptyList();
    /**
     * Returned as-is by getLaneTitle; selectById does not update it.
     */
    public String selectedId;

    public interface DraggableOptionListener {
        void onOptionSelected(PersonalizationChannelItem option, int index);
    }

    public DraggableOptionAdapter(Context context, boolean dimUnselected, DraggableOptionListener listener) {
        // mask 4 leaves the third argument at its default value
        super(context, 0);
        this.dimUnselected = dimUnselected;
        this.listener = listener;
        diffExecutor = ExecutorFactory.createExecutor();
    }

    @Override
    public String getLaneTitle() {
        return selectedId;
    }

    /**
     * Returns null when nothing is selected (index -1) or when the index is past the end of the
     * current options, e.g. after a shorter list was dispatched.
     */
    public final String getSelectedItemId() {
        int index = getSelectedIndex();
        if (index < 0 || getItemCount() <= index) return null;
        return idAt(index);
    }

    /**
     * An unknown id gives index -1, which is still stored as the selected index and passed to
     * scrollToIndex.
     */
    public final void selectById(String id) {
        int newIndex = indexOfId(id);

        setFocusId(id);
        setSelectedIndex(newIndex);
        scrollToIndex(newIndex, false);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside options; getSelectedItemId checks
     * bounds before calling.
     */
    @Override
    public String idAt(int index) {
        return options.get(index).getChannel().getId();
    }

    /**
     * Returns true only when a selection exists and the focus id is still present in options. In
     * that case it first reports that option and its current position to the listener.
     */
    @Override
    public boolean isPlaying() {
        if (getSelectedIndex() < 0) {
            return false;
        }

        String focusId = getFocusId();
        if (focusId != null) {
            // After a new list is dispatched the focus id can point to a different position or
            // none at all, so it is looked up again here.
            int index = indexOfId(focusId);
            if (index < 0) return false;

            PersonalizationChannelItem option = options.get(index);
            listener.onOptionSelected(option, index);
            return true;
        }

        return false;
    }

    /**
     * The diff reads options when the runnable runs on diffExecutor. The list becomes options only
     * when the update callback fires, and onComplete runs after the changes are dispatched.
     */
    public final void submitOptions(androidx.lifecycle.LifecycleOwner lifecycle, List<PersonalizationChannelItem> list, kotlin.jvm.functions.Function0<kotlin.Unit> onComplete) {
        ConcreteMutableObservableFuture<androidx.recyclerview.widget.DiffUtil.DiffResult> result = new ConcreteMutableObservableFuture<>();
        diffExecutor.execute(new DraggableOptionsDiffRunnable(result, this, list));
        result.onSuccess(new DraggableOptionsUpdateCallback(this, list, onComplete)).observe(lifecycle);
    }

    @Override
    public DraggableOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding _binding = androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_draggable_option_item, parent, false);
        // A null inflate result is turned into a NullPointerException. Otherwise the binding is
        // cast, so the layout must generate an IconTextBinding.
        if (_binding == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            IconTextBinding binding = (IconTextBinding) _binding;

            return new DraggableOptionViewHolder(binding);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int indexOfId(String id) {
        // Linear scan with null-safe id equality. With duplicate ids the first match wins; -1
        // means not found.
        int index = 0;
        for (PersonalizationChannelItem option : options) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(option.getChannel().getId(), id)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(DraggableOptionViewHolder holder, int position) {
        // Selection is by position, so the highlight follows the selected index rather than an id.
        holder.bind(options.get(position), getSelectedIndex() == position, dimUnselected);
    }
}
