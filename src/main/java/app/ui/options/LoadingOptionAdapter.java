/*
 * An OptionAdapter that inflates rows from the loading option layout instead of the default one,
 * binding each option under BindingIds.option; selection, ids and key handling are inherited.
 */
package app.ui.options;

import app.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.ui.binding.BaseTitleBinding;
import app.ui.recycler.BindingViewHolder;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LoadingOptionAdapter<T extends LoadingOption> extends OptionAdapter<T> {
    
    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(getInflater(), R.layout.layout_option_item_loading, parent, false);
        // A null binding throws a NullPointerException here instead of returning a holder.
        if (binding == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return new BindingViewHolder((BaseTitleBinding) binding, BindingIds.option);
    }
    
    public LoadingOptionAdapter(Context context, LayoutInflater inflater, T selected, List<? extends T> options, Function1<? super T, Unit> onSelect) {
        // This constructor takes selected before options, while the superclass takes options
        // first.
        super(context, inflater, options, selected, onSelect);
        setHasStableIds(true);
    }
}
