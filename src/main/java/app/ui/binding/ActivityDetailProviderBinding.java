/*
 * Binds a provider detail screen: the title, subtitle and logo observables of a ChannelViewModel,
 * plus a collapsed flag, go onto views and three included child bindings. Setters and observable
 * callbacks OR bits into dirtyFlags under the instance lock and then request a rebind.
 * executeBindings takes a snapshot of the flags, clears them, and reads only the sources whose
 * bits are set. It re-registers observers by slot, pushes values into the views and then runs the
 * child bindings. The constructor ends with invalidateAll, so the first pass binds everything.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.base2.ResourceIds;
import app.image.ImageUrl;
import channel.ChannelViewModel;
import app.image2.ImageLoader;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonLinearLayout;
import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

public class ActivityDetailProviderBinding extends ContentBinding {
    public final RelativeLayout contentLayout;
    public final HorizonLinearLayout headerLayout;
    public final HorizonRelativeLayout rootLayout;

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray inflatedIds;
    public long dirtyFlags;

    public ActivityDetailProviderBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the root for 11 views, using the include table and the id table below.
        // The array it returns is indexed as the second constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, ActivityDetailProviderBinding.sIncludes, ActivityDetailProviderBinding.inflatedIds));
    }

    public ActivityDetailProviderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The 6 is the number of observable slots, 0 to 5, that onFieldChange dispatches on. Array
        // slots 6 to 8 hold the included child bindings, and slots 9 and 10 hold views found only
        // by id.
        super(bindingComponent, root, 6, (SimpleClockBinding) array[6], (TitleTextBinding) array[7], (RecyclerListBinding) array[8], (ImageView) array[4], (FrameLayout) array[10], (TextView) array[3], (FrameLayout) array[9], (TextView) array[2]);
        // Starting at -1 marks every bit dirty. invalidateAll at the end of the constructor then
        // replaces this with the single full-rebind bit.
        this.dirtyFlags = -1L;
        (this.rootLayout = (HorizonRelativeLayout) array[0]).setTag(null);
        this.contentLayout = (RelativeLayout) array[1];
        this.contentLayout.setTag(null);
        this.headerLayout = (HorizonLinearLayout) array[5];
        this.headerLayout.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only a whole-object change (BindingIds._all) counts. It sets bit 0x8, which executeBindings
     * tests through mask 0x308 to read the title again.
     */
    public final boolean onTitleChanged(final ObservableField<String> observableField, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    static {
        // Slot 1 (the content layout) includes the breadcrumb bar as binding slot 6. Slot 5 (the
        // header layout) includes the filter menu and grid selector as slots 7 and 8.
        sIncludes = new IncludedLayouts(11);
        ActivityDetailProviderBinding.sIncludes.setIncludes(1, new String[]{"layout_breadcrumb_bar"}, new int[]{6}, new int[]{R.layout.layout_breadcrumb_bar});
        ActivityDetailProviderBinding.sIncludes.setIncludes(5, new String[]{"layout_filter_menu", "layout_grid_selector"}, new int[]{7, 8}, new int[]{R.layout.layout_filter_menu, R.layout.layout_grid_selector});
        (inflatedIds = new SparseIntArray()).put(ResourceIds.provider_detail_header, 9);
        ActivityDetailProviderBinding.inflatedIds.put(ResourceIds.provider_detail_cover_background, 10);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.titleText.hasPendingBindings()) {
            return true;
        }
        if (this.recyclerList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 512 (0x200) replaces any pending bits. Every mask in executeBindings
            // includes 0x200, so everything rebinds, and font styling, tested with 0x200 alone,
            // runs only after this call.
            this.dirtyFlags = 512L;
        }
        this.header.invalidateAll();
        this.titleText.invalidateAll();
        this.recyclerList.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onHeaderChanged((SimpleClockBinding) o, n2);
            }
            case 1: {
                return this.onFilterMenuChanged((RecyclerListBinding) o, n2);
            }
            case 2: {
                return this.onGridSelectorChanged((TitleTextBinding) o, n2);
            }
            case 3: {
                return this.onTitleChanged((ObservableField<String>) o, n2);
            }
            case 4: {
                return this.onSubtitleChanged((ObservableField<String>) o, n2);
            }
            case 5:
                break;
        }
        return this.onSelectedItemChanged((ObservableField<ImageUrl>) o, n2);
    }

    /**
     * Stores nothing and sets no dirty bit, so an item passed through setVariable does not change
     * the views.
     */
    public void setItem(final ImageUrl item) {
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (BindingIds.collapsed == n) {
            this.setCollapsed((boolean) o);
        } else if (BindingIds.item != n) {
            if (BindingIds.viewModel == n) {
                this.setDetailViewModel((ChannelViewModel) o);
            } else {
                b = false;
            }
        } else {
            this.setItem((ImageUrl) o);
        }
        return b;
    }

    public final boolean onSubtitleChanged(final ObservableField<String> observableField, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    @Override
    public void setCollapsed(final boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BindingIds.collapsed);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean selected = this.selected;
        final ChannelViewModel viewModel = this.viewModel;
        int n = 0;
        int n2 = 0;
        String s = null;
        String s2 = null;
        ImageUrl logo = null;
        // Bit 0x40 or a full rebind chooses the visibility. For example, setCollapsed(true) sets
        // 0x40, n becomes 8 (View.GONE) and the content layout is hidden; false gives 0
        // (View.VISIBLE).
        if ((dirtyFlags & 0x240L) != 0x0L) {
            if ((dirtyFlags & 0x240L) != 0x0L) {
                if (selected) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if (selected) {
                n = 8;
            } else {
                n = 0;
            }
        }
        if ((dirtyFlags & 0x320L) != 0x0L) {
            // A placeholder drawable is passed to the image loader alongside the logo whenever the
            // logo is rebound.
            n2 = Drawables.episode_placeholder;
        }
        if ((dirtyFlags & 0x338L) != 0x0L) {
            if ((dirtyFlags & 0x308L) != 0x0L) {
                ObservableField<String> observableField;
                if (viewModel != null) {
                    observableField = viewModel.getTitle();
                } else {
                    observableField = null;
                }
                // Registering the field in slot 3 means a later set() on it calls onFieldChange(3,
                // …). With a null view model the field is null, so s stays null and the title text
                // is cleared.
                this.updateRegistration(3, observableField);
                if (observableField != null) {
                    s = observableField.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0x0L) {
                ObservableField<String> observableField2;
                if (viewModel != null) {
                    observableField2 = viewModel.getSubtitle();
                } else {
                    observableField2 = null;
                }
                // Slot 4 links subtitle changes to onSubtitleChanged and bit 0x10.
                this.updateRegistration(4, observableField2);
                if (observableField2 != null) {
                    s2 = observableField2.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0x0L) {
                ObservableField<ImageUrl> observableField3;
                if (viewModel != null) {
                    observableField3 = viewModel.getLogos();
                } else {
                    observableField3 = null;
                }
                // Slot 5 links logo changes to onSelectedItemChanged and bit 0x20.
                this.updateRegistration(5, observableField3);
                if (observableField3 != null) {
                    logo = observableField3.get();
                }
            }
        }
        if ((dirtyFlags & 0x240L) != 0x0L) {
            this.contentLayout.setVisibility(n);
        }
        if ((dirtyFlags & 0x320L) != 0x0L) {
            // Runs when the logos, the view model or everything changed. A null logo still goes to
            // the loader together with the placeholder.
            ImageLoader.loadImage(this.imageView, logo, n2);
        }
        if ((dirtyFlags & 0x310L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleView, s2);
        }
        // Font styling depends on no variable, so it is applied only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0x0L) {
            ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x308L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleView, s);
        }
        // The child bindings are executed after this binding's own views, each doing nothing if it
        // has no pending changes.
        executeBindingsOn(this.header);
        executeBindingsOn(this.titleText);
        executeBindingsOn(this.recyclerList);
    }

    @Override
    public void setDetailViewModel(final ChannelViewModel viewModel) {
        // Bit 0x100 is part of the title, subtitle and logo masks, so a new view model re-reads
        // and re-registers all three fields at once.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * A whole change of the included header sets bit 0x1, which keeps hasPendingBindings true
     * until the next executeBindings clears the flags.
     */
    public final boolean onHeaderChanged(final SimpleClockBinding headerModel, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Reached from slot 1, which holds a RecyclerListBinding. It sets bit 0x2.
     */
    public final boolean onFilterMenuChanged(final RecyclerListBinding filterMenuModel, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Reached from slot 2, which holds a TitleTextBinding. It sets bit 0x4.
     */
    public final boolean onGridSelectorChanged(final TitleTextBinding gridSelectorModel, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Reached from slot 5, the view model's logos field. Bit 0x20 makes executeBindings reload the
     * image.
     */
    public final boolean onSelectedItemChanged(final ObservableField<ImageUrl> observableField, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }
}
