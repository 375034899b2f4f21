/*
 * Binds a SortableListModel's loading flag and item list to the visibility of a progress bar, an
 * empty-state container and a recycler view. The list model setter and two observable callbacks
 * set bits in dirtyFlags (0x1 loading, 0x2 items, 0x4 model, 0x8 full rebind). executeBindings
 * reads only what those bits require, re-registers the two observables in slots 0 and 1, and sets
 * the visibilities. The progress bar shows while loading, the empty container only for an empty
 * list that is not loading, and the list only for a non-empty list that is not loading.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.base2.BindingIds;
import app.catalog.view.SortableListModel;
import app.channels.list.ChannelStreamItem;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

import java.util.List;

public class ProgressListContentBinding extends ProgressListContentBindingBase {
    public final LinearLayout container;
    public final TextView emptyTextView;
    public final TextView errorTextView;

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    public ProgressListContentBinding(final DataBindingComponent bindingComponent, final View root) {
        // Six views are mapped. Slots 0, 1 and 5 go to the base class, and slots 2 to 4 are kept
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, ProgressListContentBinding.sIncludes, ProgressListContentBinding.sViewsWithIds));
    }

    public ProgressListContentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Two observable slots: 0 for the loading flag and 1 for the item list.
        super(bindingComponent, view, 2, (CustomProgressBar) array[1], (NavigatableRecyclerView) array[5], (HorizonFrameLayout) array[0]);
        this.dirtyFlags = -1L;
        this.progressBar.setTag(null);
        (this.container = (LinearLayout) array[2]).setTag(null);
        (this.emptyTextView = (TextView) array[3]).setTag(null);
        (this.errorTextView = (TextView) array[4]).setTag(null);
        this.recyclerView.setTag(null);
        this.frameLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both the 0xd and 0xf masks, so a full rebind recomputes every
            // visibility and applies the fonts.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onLoadingChanged((ObservableBoolean) o, n2);
            }
            case 1:
                break;
        }
        return this.onItemsChanged((ObservableField<List<ChannelStreamItem>>) o, n2);
    }

    @Override
    public void setListModel(final SortableListModel item) {
        super.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object listModel) {
        final boolean b = true;
        if (BindingIds.viewModel == n) {
            this.setListModel((SortableListModel) listModel);
            return b;
        }
        return false;
    }

    /**
     * A whole change of the loading flag sets bit 0x1, so the progress bar (mask 0xd) and the list
     * and empty container (mask 0xf) are re-evaluated.
     */
    public final boolean onLoadingChanged(final ObservableBoolean observableBoolean, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * A whole change of the item list sets bit 0x2. That affects only the 0xf mask, so the
     * progress bar is left as it is.
     */
    public final boolean onItemsChanged(final ObservableField<List<ChannelStreamItem>> observableField, final int n) {
        if (n != BindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so changes arriving during the pass are
        // kept for the next one.
        long dirtyFlags = 0L;
        final boolean b = true;
        boolean b2 = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SortableListModel item = this.item;
        boolean b3 = false;
        int n = 0;
        boolean emptyList = false;
        if ((dirtyFlags & 0xfL) != 0x0L) {
            // Loading, model or full-rebind changes decide the progress bar: 0 (View.VISIBLE)
            // while loading, 8 (View.GONE) otherwise.
            if ((dirtyFlags & 0xdL) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (item != null) {
                    observableBoolean = item.getLoading();
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(0, observableBoolean);
                b3 = false;
                if (observableBoolean != null) {
                    b3 = observableBoolean.get();
                }
                if ((dirtyFlags & 0xdL) != 0x0L) {
                    if (b3) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
                if (b3) {
                    n = 0;
                } else {
                    n = 8;
                }
            }
            // The item list is read and re-registered on any change in the 0xf mask, because both
            // the empty container and the list depend on it.
            ObservableField<List<ChannelStreamItem>> observableField;
            if (item != null) {
                observableField = item.getItems();
            } else {
                observableField = null;
            }
            this.updateRegistration(1, observableField);
            List<ChannelStreamItem> list;
            if (observableField != null) {
                list = observableField.get();
            } else {
                list = null;
            }
            // A null list or a null model counts as not empty, so the empty container stays hidden
            // and the list's visibility follows only the loading flag.
            if (list != null) {
                emptyList = list.isEmpty();
            } else {
                emptyList = false;
            }
            if ((dirtyFlags & 0xfL) != 0x0L) {
                // Exactly one of 128 (empty) or 4096 (not empty) is set here, so the block below
                // runs whenever this block did.
                if (emptyList) {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 4096L;
                }
            }
        }
        boolean b4 = false;
        int n2 = 0;
        int n3 = 0;
        int n4 = 0;
        // The loading flag is read again into b2 for the combined state. b4 is true only when the
        // list is empty and loading has finished.
        if ((0x1080L & dirtyFlags) != 0x0L) {
            ObservableBoolean observableBoolean2;
            if (item != null) {
                observableBoolean2 = item.getLoading();
            } else {
                observableBoolean2 = null;
            }
            this.updateRegistration(0, observableBoolean2);
            if (observableBoolean2 != null) {
                b2 = observableBoolean2.get();
            }
            if ((dirtyFlags & 0xdL) != 0x0L) {
                if (b2) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if ((0x80L & dirtyFlags) != 0x0L && !b2) {
                b4 = true;
            } else {
                b4 = false;
            }
        }
        // The empty-state container shows for an empty list once loading is done;
        // the list is hidden while loading or when it is empty.
        if ((dirtyFlags & 0xfL) != 0x0L) {
            // n5 is true only for an empty list with loading finished. b2 becomes true for any
            // empty list and otherwise stays equal to the loading flag.
            int n5 = (int)(emptyList ? 1 : 0);
            if (emptyList) {
                n5 = (b4 ? 1 : 0);
            }
            if (emptyList) {
                b2 = b;
            }
            if ((dirtyFlags & 0xfL) != 0x0L) {
                if (n5 != 0) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0x0L) {
                if (b2) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            // Example: an empty list and loading false give n5 true and b2 true, so the container
            // shows (0) and the list is hidden (8). A non-empty list while loading gives n5 false
            // and b2 true, so both are hidden and only the progress bar shows.
            if (n5 != 0) {
                n2 = 0;
            } else {
                n2 = 8;
            }
            if (b2) {
                n3 = 8;
            } else {
                n3 = 0;
            }
            n4 = n3;
        }
        if ((dirtyFlags & 0xdL) != 0x0L) {
            this.progressBar.setVisibility(n);
        }
        if ((dirtyFlags & 0xfL) != 0x0L) {
            this.container.setVisibility(n2);
            this.recyclerView.setVisibility(n4);
        }
        // Font styling for the empty and error texts is applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ViewStyler.setText(this.emptyTextView, this.emptyTextView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.errorTextView, this.errorTextView.getResources().getString(R.string.font_light));
        }
    }
}
