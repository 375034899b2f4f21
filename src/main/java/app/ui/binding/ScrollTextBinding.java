/*
 * Binds the text of a BaseTextPresenter to a TextView inside a ScrollView. setViewModel stores the
 * presenter and requests a rebind. executeBindings then fetches the presenter's results field,
 * registers a listener on it in slot 0 and copies its text into the view. When that field is later
 * replaced as a whole, onTextChanged marks bit 0x1 so the next pass reads it again.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;
import app.settings.support.BaseTextPresenter;

public class ScrollTextBinding extends ScrollTextBindingBase {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ScrollView scrollView;
    /**
     * Bits: 0x1 text field, 0x2 view model, 0x4 initial bind.
     */
    public long dirtyFlags = -1L;

    public ScrollTextBinding(final DataBindingComponent component, final View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    public ScrollTextBinding(final DataBindingComponent component, final View view, final Object[] objs) {
        // Uses one observable slot, for the results field registration.
        super(component, view, 1, (TextView) objs[1]);
        scrollView = (ScrollView) objs[0];
        scrollView.setTag(null);
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (BindingIds.viewModel == n) {
            setViewModel((BaseTextPresenter) o);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int id, final Object referrer, final int referrerId) {
        switch (id) {
            case 0:
                return onTextChanged((ObservableField<CharSequence>) referrer, referrerId);
        }
        return false;
    }

    public final boolean onTextChanged(final ObservableField<CharSequence> text, final int referrerId) {
        // Only a change of the whole field counts; returning true lets the binding schedule the
        // rebind.
        if (referrerId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long n = 0;
        BaseTextPresenter viewModel;
        long n2;
        CharSequence text;
        synchronized (this) {
            n2 = this.dirtyFlags;
            // n is zero, so this clears every bit after copying them under the lock.
            this.dirtyFlags = n;
        }
        viewModel = this.viewModel;
        text = null;
        // The 0x7 mask covers every bit, so any pending change re-reads the field and re-registers
        // its listener. With no presenter or no field, the text becomes null and the listener in
        // slot 0 is dropped.
        if ((n2 & 0x7L) != n) {
            ObservableField<CharSequence> results = null;
            if (viewModel != null) {
                results = viewModel.getResults();
            }
            updateRegistration(0, results);
            if (results != null) {
                text = results.get();
            }
        }
        if ((n2 & 0x7L) != n) {
            TextViewBindingAdapter.setText(textView, text);
        }
        // The font is applied only on the initial bind; a new presenter or new text leaves it
        // unchanged.
        if ((n2 & 0x4L) != n) {
            String font = textView.getResources().getString(R.string.font_light);
            ViewStyler.setText(textView, font);
        }
    }

    @Override
    public void setViewModel(final BaseTextPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
