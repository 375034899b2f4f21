/*
 * Binds a ChannelsViewModel to an event-detail row made of an icon, a title, a subtitle, a
 * description and an included quick-look header. setViewModel and the onChange handlers only set
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears
 * those bits, reads the model's observable fields, re-registers observers on them, and updates
 * only the views whose mask matches. Observer callbacks arrive through onFieldChange, which routes
 * each local slot to its handler, and the header's own binding is invalidated and executed
 * together with this one.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.image.ImageUrl;
import app.epg.channels.ui.ChannelsViewModel;
import app.detail.DetailQuickLookViewModel;
import app.image2.ImageLoader;
import app.image2.ViewStyler;

public class EpgEventDetailBinding extends ItemInfoBinding {

    /**
     * Sized 6 to match the six views that mapBindings collects; slot 0, the root layout, includes
     * layout_detail_quick_look, whose binding lands at index 5.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"layout_detail_quick_look"}, new int[]{5}, new int[]{R.layout.layout_detail_quick_look});
        sViewsWithIds = null;
    }

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Dirty bits: 0x1 image, 0x2 title, 0x4 description text, 0x8 included header, 0x10 favourite
     * toggle, 0x20 view model, 0x40 full rebind. The -1 start is replaced by 0x40 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("All")
    public EpgEventDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes,
            sViewsWithIds));
    }

    /**
     * Returns false for any id other than viewModel, which tells the caller that the variable does
     * not belong to this layout.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ChannelsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks only bit 0x20, which every update mask in executeBindings contains except the font
     * one, so a new model refreshes the header, the subtitle visibility, the texts and the icon on
     * the next rebind.
     */
    @Override
    public void setViewModel(@Nullable final ChannelsViewModel viewModel) {
        super.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Also reports pending work when only the included header binding is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x40 rather than OR-ing it in. Every mask in executeBindings includes 0x40, so the
     * next pass rebinds everything, and the header is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        headerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * mapBindings fills bindings as follows: 0 is the root RelativeLayout, 1 the icon, 2 the
     * subtitle, 3 the title, 4 the description and 5 the included header binding. Five observer
     * slots, 0 to 4, are passed up. invalidateAll runs last, so the first executeBindings sets
     * every view.
     */
    public EpgEventDetailBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 5, (DetailQuickLookBinding) bindings[5], (TextView) bindings[3], (ImageView)
            bindings[1], (TextView) bindings[2], (TextView) bindings[4]);
        titleView.setTag(null);
        iconView.setTag(null);
        subtitleView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true and marks 0x1 only for BindingIds.any; any other field id is reported as not
     * handled and leaves the flags unchanged.
     */
    public final boolean onChangeImage(final ObservableField<ImageUrl> map, final int fieldId) {
        boolean bound = true;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
        } else {
            bound = false;
        }
        return bound;
    }

    public final boolean onChangeSubtitle(final ObservableField<String> map, final int fieldId) {
        boolean bound = true;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * The flags are copied and zeroed under the lock, so a setter that runs during this pass
     * queues a fresh rebind instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int placeholder = 0;
        @Nullable ImageUrl imageToLoad = null;
        boolean removeImage = false;
        @Nullable String titleTextString = null;
        final ChannelsViewModel viewModel = super.mViewModel;
        @Nullable ObservableField<ImageUrl> image = null;
        boolean isLive = false;
        int subtitleViewVMI = 0;
        @Nullable ObservableField<String> title = null;
        @Nullable DetailQuickLookViewModel channelsRepository = null;
        @Nullable String subtitleTextString = null;
        @Nullable ObservableBoolean favoriteToggles = null;
        @Nullable ObservableField<String> subtitle = null;
        // 0x77 covers every bit except 0x8, so a header-only change skips all model reads.
        if ((dirtyFlags & 0x77L) != 0) {
            // For example, flags of 0x10 from the favourite toggle match 0x71 and reload the icon,
            // but they leave the title (0x62) and the description (0x64) alone.
            if ((dirtyFlags & 0x71L) != 0) {
                placeholder = Drawables.ic_linear_missing_placeholder;
                if (viewModel != null) {
                    image = viewModel.getCurrentPrograms();
                    favoriteToggles = viewModel.getFavoriteToggles();
                }
                // updateRegistration keeps the observers on slots 0 and 4 pointed at the current
                // model's fields, so later changes come back through onFieldChange; with a null
                // model the slots are registered with null.
                updateRegistration(0, image);
                updateRegistration(4, favoriteToggles);
                imageToLoad = image != null ? image.get() : null;
                // A null or false favourite toggle yields removeImage true.
                removeImage = !(favoriteToggles != null ? favoriteToggles.get() : false);
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    channelsRepository = viewModel.getChannelsRepository();
                    isLive = viewModel.isLive();
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= isLive ? 0x100 : 0x80;
                }
                // The subtitle is shown only when the model reports live.
                subtitleViewVMI = isLive ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                updateRegistration(1, title);
                if (title != null) {
                    titleTextString = title.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // The description text comes from getErrorMessage even though the local is
                    // named subtitle; it is watched on slot 2.
                    subtitle = viewModel.getErrorMessage();
                }
                updateRegistration(2, subtitle);
                if (subtitle != null) {
                    subtitleTextString = subtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            headerLayout.setInfo(channelsRepository);
            subtitleView.setVisibility(subtitleViewVMI);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(titleView, titleTextString);
        }
        // Fonts are applied only on a full rebind (0x40), never on a single field change.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewStyler.setText(titleView, titleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(subtitleView, subtitleView.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x71L) != 0) {
            ImageLoader.loadOrClear(iconView, imageToLoad, placeholder, removeImage);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(descriptionView, subtitleTextString);
        }
        // The included header binding runs at the end of every pass, and this is the only way a
        // header-only change (bit 0x8) reaches its views.
        executeBindingsOn(headerLayout);
    }

    /**
     * Slot 0 is the image, 1 the title, 2 the description text, 3 the header and 4 the favourite
     * toggle; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImage((ObservableField<ImageUrl>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeBadge((DetailQuickLookBinding) object, fieldId);
            case 4:
                return onChangeFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(final ObservableField<String> map, final int fieldId) {
        boolean bound = true;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
        } else {
            bound = false;
        }
        return bound;
    }

    /**
     * Bit 0x8 appears in no update mask in executeBindings, so this only keeps hasPendingBindings
     * true until the next pass.
     */
    public final boolean onChangeBadge(final DetailQuickLookBinding badgeField, final int fieldId) {
        boolean bound = true;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
        } else {
            bound = false;
        }
        return bound;
    }

    public final boolean onChangeFlag(final ObservableBoolean menuVisibilityMode, final int fieldId) {
        boolean bound = true;
        if (fieldId == BindingIds.any) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
        } else {
            bound = false;
        }
        return bound;
    }
}
