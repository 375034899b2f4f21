/*
 * Binds a side menu to a MenuViewModel. The menu items fill menuView, the view model's title fills
 * subtitleView, the selected index tints iconView, and a loading flag plus an events flag decide
 * whether scrollView and leftContainer show. Each observed field owns bit 1 << slot, the view
 * model owns 0x20 and a full rebind owns 0x40. executeBindings takes and clears these bits,
 * re-reads only the fields they cover and updates only the views they reach. The loading flag is
 * read before the events flag, because events are consulted only when not loading.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.home.menu.MenuViewModel;
import app.image2.ViewStyler;
import app.ui.menu.MenuItem;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.menu.MenuView;

import java.util.List;

public class SideMenuBinding extends MenuBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * menu_top is the only view without a binding expression, and it takes slot 7 of the 8-view
     * array.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 0x1 to 0x10 belong to slots 0 to 4, 0x20 to the view model and 0x40 to a full rebind.
     * Higher bits are added only to the local copy in executeBindings.
     */
    public long dirtyFlags;
    public final ImageView iconView;
    public final ScrollView scrollView;

    static {
        final SparseIntArray sparseIntArray;
        (sparseIntArray = new SparseIntArray()).put(R.id.menu_top, 7);
        viewsWithIds = sparseIntArray;
    }

    public SideMenuBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, SideMenuBinding.includes, SideMenuBinding.viewsWithIds));
    }

    public SideMenuBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The local field count of 5 matches slots 0 to 4 used with updateRegistration.
        super(dataBindingComponent, view, 5, (LinearLayout) array[2], (HorizonRelativeLayout) array[0], (LinearLayout) array[7], (MenuView) array[6], (TextView) array[1], (TextView) array[4]);
        this.dirtyFlags = -1L;
        (this.iconView = (ImageView) array[3]).setTag((Object) null);
        (this.scrollView = (ScrollView) array[5]).setTag((Object) null);
        this.leftContainer.setTag((Object) null);
        this.menuContainer.setTag((Object) null);
        this.menuView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.setRootTag(view);
        // Replaces the all-ones value above with bit 0x40, which every view mask in
        // executeBindings includes.
        this.invalidateAll();
    }

    public final boolean onChangeExpanded(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x10 re-reads the loading flag that drives scrollView and leftContainer.
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeMenuItems(final ObservableField<List<MenuItem>> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x1 refreshes menuView's items.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectedIndex(final ObservableField<Integer> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x8 re-tints iconView.
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectedKey(final ObservableField<String> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x2 re-reads the view model's title, which is shown in subtitleView.
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeVisible(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x4 lies only in mask 0x74, so it re-evaluates leftContainer and no other
                // view.
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long k;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives during this
            // pass schedules another pass instead of being lost.
            k = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final MenuViewModel menuViewModel = this.menuViewModel;
        List<MenuItem> value;
        String value2;
        int selectedIndex;
        int scrollVisibility;
        boolean loading;
        if ((k & 0x7FL) != 0L) {
            if ((k & 0x61L) != 0x0L) {
                ObservableField<List<MenuItem>> menuItems;
                if (menuViewModel != null) {
                    menuItems = menuViewModel.getMenuItems();
                }
                else {
                    menuItems = null;
                }
                this.updateRegistration(0, menuItems);
                if (menuItems != null) {
                    value = menuItems.get();
                }
                else {
                    value = null;
                }
            }
            else {
                value = null;
            }
            if ((k & 0x62L) != 0x0L) {
                ObservableField<String> title;
                if (menuViewModel != null) {
                    title = menuViewModel.getTitle();
                }
                else {
                    title = null;
                }
                this.updateRegistration(1, title);
                if (title != null) {
                    value2 = title.get();
                }
                else {
                    value2 = null;
                }
            }
            else {
                value2 = null;
            }
            if ((k & 0x68L) != 0x0L) {
                ObservableField<Integer> selectedIndexField;
                if (menuViewModel != null) {
                    selectedIndexField = menuViewModel.getSelectedIndex();
                }
                else {
                    selectedIndexField = null;
                }
                this.updateRegistration(3, selectedIndexField);
                // safeUnbox turns a missing field or a null value into 0, so tintImage then
                // receives index 0.
                selectedIndex = ViewDataBinding.safeUnbox(selectedIndexField != null ? selectedIndexField.get() : null);
            }
            else {
                selectedIndex = 0;
            }
            final long loadingFlags = k & 0x74L;
            if (loadingFlags != 0L) {
                ObservableBoolean loadingField;
                if (menuViewModel != null) {
                    loadingField = menuViewModel.getLoading();
                }
                else {
                    loadingField = null;
                }
                // 4 is View.INVISIBLE. It is kept only when loading is true and a bit from 0x70 is
                // set; otherwise it is reset to 0 below.
                scrollVisibility = 4;
                this.updateRegistration(4, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                }
                else {
                    loading = false;
                }
                if (loadingFlags != 0L) {
                    if (loading) {
                        // Bit 0x80 is set only when not loading, and it is what allows the events
                        // field to be read below.
                        k |= 256L;
                    }
                    else {
                        k |= 128L;
                    }
                }
                if ((k & 0x70L) != 0x0L) {
                    k |= loading ? 4096L : 2048L;
                }
                // The scroll view stays invisible while loading.
                if ((k & 0x70L) == 0x0L || !loading) {
                    scrollVisibility = 0;
                }
            }
            else {
                loading = false;
                scrollVisibility = 0;
            }
        }
        else {
            value = null;
            value2 = null;
            loading = false;
            scrollVisibility = 0;
            selectedIndex = 0;
        }
        boolean hideContainer;
        // Events are read only when not loading. While loading, the container is hidden whatever
        // the events value is.
        if ((k & 0x80L) != 0x0L) {
            ObservableBoolean events;
            if (menuViewModel != null) {
                events = menuViewModel.getEvents();
            }
            else {
                events = null;
            }
            this.updateRegistration(2, events);
            // A missing view model or events field hides the container. Otherwise the container is
            // hidden when events is false.
            hideContainer = events != null ? !events.get() : true;
        }
        else {
            hideContainer = false;
        }
        final long containerFlags = k & 0x74L;
        int visibility;
        if (containerFlags != 0L) {
            // For example, loading true gives leftContainer GONE (8) and scrollView INVISIBLE (4),
            // while loading false with events true leaves both VISIBLE (0).
            if (loading) {
                hideContainer = true;
            }
            if (containerFlags != 0L) {
                k |= hideContainer ? 1024L : 512L;
            }
            if (hideContainer) {
                visibility = 8;
            }
            else {
                visibility = 0;
            }
        }
        else {
            visibility = 0;
        }
        if ((k & 0x68L) != 0x0L) {
            ViewStyler.tintImage(this.iconView, selectedIndex);
        }
        if ((k & 0x70L) != 0x0L) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((k & 0x74L) != 0x0L) {
            this.leftContainer.setVisibility(visibility);
        }
        if ((k & 0x61L) != 0x0L) {
            this.menuView.setMenuItems(value);
        }
        if ((k & 0x40L) != 0x0L) {
            // Fonts are applied only on a full rebind or a view model change, since 0x40 is
            // matched only by those two bits.
            ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
        }
        if ((k & 0x62L) != 0x0L) {
            // subtitleView receives the view model's title, not a subtitle.
            TextViewBindingAdapter.setText(this.subtitleView, value2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Each case number is the slot given to updateRegistration, so slot n routes to the
        // handler that sets bit 1 << n.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeExpanded((ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onChangeSelectedIndex((ObservableField<Integer>)o, n2);
            }
            case 2: {
                return this.onChangeVisible((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onChangeSelectedKey((ObservableField<String>)o, n2);
            }
            case 0: {
                return this.onChangeMenuItems((ObservableField<List<MenuItem>>)o, n2);
            }
        }
    }

    @Override
    public void setMenuViewModel(final MenuViewModel menuViewModel) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // sees the new view model.
        this.menuViewModel = menuViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BindingIds.menuViewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns false for any id other than BindingIds.menuViewModel, leaving the variable
        // unset.
        if (BindingIds.menuViewModel == n) {
            this.setMenuViewModel((MenuViewModel) o);
        }
        else {
            boolean b = false;
            return b;
        }
        final boolean b = true;
        return b;
    }
}
