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

/**
 * Lane adapter over channel options. An option's identity is its channel id. The options field is
 * replaced as a whole only by the callback that submitOptions sets up.
 */
public final class DraggableOptionAdapter extends LaneAdapter<DraggableOptionViewHolder> {
    public final Executor diffExecutor;
    public final boolean dimUnselected;
    public final DraggableOptionListener listener;

    public List<PersonalizationChannelItem> options = i.a.l_2.a();
    public String selectedId;

    public interface DraggableOptionListener {
        void onOptionSelected(PersonalizationChannelItem option, int index);
    }

    public DraggableOptionAdapter(Context context, boolean dimUnselected, DraggableOptionListener listener) {
        // mask 4 leaves the third argument at its default value
        super(context, 0, null, 4, null);
        this.dimUnselected = dimUnselected;
        this.listener = listener;
        diffExecutor = ExecutorFactory.createExecutor();
    }

    @Override
    public String getLaneTitle() {
        return selectedId;
    }

    /**
     * Returns null when nothing is selected or the selected index lies past the current list, e.g.
     * index 5 after the list shrank to 3 items.
     */
    public final String getSelectedItemId() {
        int index = getSelectedIndex();
        if (index < 0 || getItemCount() <= index) return null;
        return idAt(index);
    }

    /**
     * An id that is not in the list still becomes the focus id, while the selected index and the
     * scroll target become -1.
     */
    public final void selectById(String id) {
        int newIndex = indexOfId(id);

        setFocusId(id);
        setSelectedIndex(newIndex);
        scrollToIndex(newIndex, false);
    }

    @Override
    public String idAt(int index) {
        return options.get(index).getChannel().getId();
    }

    @Override
    public boolean isPlaying() {
        if (getSelectedIndex() < 0) {
            return false;
        }

        String focusId = getFocusId();
        if (focusId != null) {
            int index = indexOfId(focusId);

            PersonalizationChannelItem option = options.get(index);
            listener.onOptionSelected(option, index);
            return true;
        }

        return false;
    }

    /**
     * The diff runs on diffExecutor against whatever options holds when it starts. options itself
     * changes only in DraggableOptionsUpdateCallback.
     */
    public final void submitOptions(b.l.l_2 lifecycle, List<PersonalizationChannelItem> list, i.f.a.a_2<i.x> onComplete) {
        ConcreteMutableObservableFuture<b.q.a.o.b_2> result = new ConcreteMutableObservableFuture<>();
        diffExecutor.execute(new DraggableOptionsDiffRunnable(result, this, list));
        result.e(new DraggableOptionsUpdateCallback(this, list, onComplete)).a(lifecycle);
    }

    @Override
    public DraggableOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding _binding = b.h.g_2.a(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_draggable_option_item, parent, false);
        // throw null raises a NullPointerException, so a null binding never yields a holder.
        if (_binding == null) {
            i.f.b.k_2.a();
            throw null;
        } else {
            // The layout must inflate to an IconTextBinding, or this cast throws
            // ClassCastException.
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
        // Linear scan. If ids repeat, the first match wins; -1 means the id is absent.
        int index = 0;
        for (PersonalizationChannelItem option : options) {
            if (i.f.b.k_2.a(option.getChannel().getId(), id)) {
                return index;
            }
            index++;
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(DraggableOptionViewHolder holder, int position) {
        holder.bind(options.get(position), getSelectedIndex() == position, dimUnselected);
    }
}
