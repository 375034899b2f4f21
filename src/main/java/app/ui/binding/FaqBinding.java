/*
 * Binds a FAQ view model to a scrolling page: the model's loading flag shows or hides the progress
 * bar, and its content field fills the text view. setModel sets bit 0x4 and invalidateAll sets bit
 * 0x8. Changes inside the model's two observables come back through onFieldChange as bits 0x1
 * (loading) and 0x2 (content). executeBindings takes and clears the flags under the lock,
 * re-registers the observables its masks cover, and then updates only the views whose inputs
 * changed. ScrollBindingBase keeps the frame, the scroll view and the model.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.settings.support.FaqViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.scroll.NonResponsiveScrollView;

public class FaqBinding extends ScrollBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sSparseIncludes;
    public final CustomProgressBar progressBar;
    public final TextView textView;
    public long _dirtyFlags = -1;

    static {
        sIncludes = null;
        sSparseIncludes = new SparseIntArray();
        // Lets mapBindings put the scroll view into bindings[3], which the constructor passes on
        // to ScrollBindingBase.
        sSparseIncludes.put(ResourceIds.faq_scroll, 3);
    }

    public FaqBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sSparseIncludes));
    }

    public FaqBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 reserves two observable slots: slot 0 for the loading flag and slot 1 for the
        // content field, matching updateRegistration and onFieldChange.
        super(component, view, 2, (HorizonFrameLayout) bindings[0], (NonResponsiveScrollView) bindings[3]);
        this.layout.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A non-null value that is not a FaqViewModel fails the cast.
        if (BindingIds.viewModel == variableId) {
            setModel((FaqViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(final FaqViewModel model) {
        this.model = model;
        synchronized (this) {
            _dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = _dirtyFlags;
            _dirtyFlags = 0;
        }
        FaqViewModel faqModel = this.model;
        ObservableField<CharSequence> textModel = null;

        boolean loading = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is a loading change, a model change or a full invalidation (0x1|0x4|0x8). 0xe
            // swaps the loading bit for the content bit 0x2. So a content-only change skips the
            // loading read.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean viewVisibility = (faqModel != null) ? faqModel.getLoading() : null;
                // Moves slot 0 to the current model's flag, or clears it when there is none, so
                // later flag changes reach onChangeModelVisible.
                updateRegistration(0, viewVisibility);
                // A missing model or flag counts as not loading. For example, no model gives false
                // here, and then GONE for the progress bar.
                loading = (viewVisibility != null) ? viewVisibility.get() : false;
                if ((dirtyFlags & 0xdL) != 0) dirtyFlags |= loading ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                textModel = (faqModel != null) ? faqModel.getContent() : null;
                updateRegistration(1, textModel);
            }
        }
        int faqProgressVisible = 0;
        CharSequence textViewText = null;
        if ((dirtyFlags & 0xdL) != 0) {
            faqProgressVisible = loading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // With no model or no content field, the text view receives null.
            if (textModel != null) {
                textViewText = textModel.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            progressBar.setVisibility(faqProgressVisible);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(textView, textViewText);
        }
        // Applied only after invalidateAll, because no other path sets 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyler.setText(textView, textView.getResources().getString(R.string.font_light));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            _dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 1:

                return onChangeModelText((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModelVisible(ObservableBoolean modelVisibility, int fieldId) {
        // Only a whole-object change (BindingIds.all) sets the dirty bit. Returning true makes the
        // binding schedule a rebind, while any other id returns false.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                _dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeModelText(ObservableField<CharSequence> modelText, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                _dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
