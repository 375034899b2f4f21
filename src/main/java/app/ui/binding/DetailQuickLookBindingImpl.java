/*
 * Keeps the quick-look views in step with a DetailQuickLookViewModel by turning every change into
 * bits of mDirtyFlags and applying them in one executeBindings pass. setInfo marks the view-model
 * bit. Each onChange handler marks one input bit when an observable that executeBindings
 * registered in slots 0 to 6 reports a change. executeBindings snapshots and clears the flags,
 * re-reads and re-registers only the dirty observables, then writes only to the views whose mask
 * matched. invalidateAll sets the full-rebind bit, which every view-writing mask contains, so the
 * constructor's call makes the first pass fill every view.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.image.ImageUrl;
import app.detail.DetailQuickLookViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.detail.DetailQuickLookInfoView;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

/**
 * Binds a DetailQuickLookViewModel to the quick-look views. Input bits: 0x1 state, 0x2 description, 0x4
 * result, 0x8 title, 0x10 summary, 0x20 date, 0x40 event, 0x80 info, 0x100 full rebind. Bits from
 * 0x200 up only record which branch was taken within one executeBindings pass.
 */
public class DetailQuickLookBindingImpl extends DetailQuickLookBinding {

    /**
     * Both tables are null, so there are no included layouts and no views looked up by resource
     * id; mapBindings finds all seven views through their binding tags.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to the full-rebind bit. After construction it is read and written
     * only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LogoOrTitleView logoView;
    @NonNull
    public final ImageView ratingImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ImageView channelLogo;

    public DetailQuickLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 here is the number of views mapBindings collects into the array that the
        // three-argument constructor unpacks, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Only BindingIds.viewModel is accepted. Any other id returns false so the caller knows the
     * variable does not belong to this layout, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setInfo((DetailQuickLookViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, so these
     * case numbers must stay matched with those slots; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibility((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeBadgeVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeLiveVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeImageUrl((ObservableField<ImageUrl>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler here follows one rule: only a change reported with BindingIds.all
     * sets its input bit and returns true, which is what makes the base class schedule a rebind;
     * any other field id is ignored. Slot 6, the event data holding the logo image URL, sets 0x40.
     */
    public final boolean onChangeImageUrl(ObservableField<ImageUrl> viewModelEventData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> viewModelTitleData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisibility(ObservableField<Integer> viewModelStateData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    public DetailQuickLookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The superclass gets the quick-look info view from index 0 and a local field count of 7,
        // one slot for each observable registered in executeBindings.
        super(bindingComponent, root, 7, (DetailQuickLookInfoView) bindings[0]);
        this.quickLookInfo.setTag(null);
        this.logoView = (LogoOrTitleView) bindings[1];
        this.logoView.setTag(null);
        this.ratingImage = (ImageView) bindings[2];
        this.ratingImage.setTag(null);
        this.badgeImage = (ImageView) bindings[3];
        this.badgeImage.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.channelLogo = (ImageView) bindings[6];
        this.channelLogo.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first binding pass never reaches
        // an unassigned view.
        invalidateAll();
    }

    @Override
    public void setInfo(@Nullable DetailQuickLookViewModel info) {
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeDescription(ObservableField<String> viewModelDescriptionData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(ObservableField<String> viewModelSummaryData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBadgeVisible(ObservableBoolean viewModelResultData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLiveVisible(ObservableBoolean viewModelDateData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking the snapshot and clearing it under the lock means a change arriving during the
        // pass sets a fresh bit and requests another pass instead of being lost.
        long dirtyFlagsCopy;
        synchronized (this) {
            dirtyFlagsCopy = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailQuickLookViewModel viewModel = this.mInfo;
        ImageUrl viewModelImageUrl = null;
        int ratingImageResource;
        int ratingImageVisibility;
        int badgeImageVisibility;
        ObservableField<String> viewModelTitle;
        String viewModelTitleStr;
        String viewModelSummaryStr;
        int titleTextVisibility;
        boolean imageUrlMissing;
        int channelLogoVisibility;
        Drawable channelLogoDrawable;
        // 0x1ff covers every input bit. When none is set, every local keeps a neutral value and no
        // view-writing block below matches.
        if ((dirtyFlagsCopy & 0x1ffL) != 0) {
            // 0x181 combines the state bit with the view-model and full-rebind bits, and each
            // block below uses the same pattern for its own observable. A null view model or null
            // observable gives a null state, which safeUnbox turns into resource 0 while the
            // rating image is set to GONE.
            long dirtyStateFlags = dirtyFlagsCopy & 0x181L;
            if (dirtyStateFlags != 0) {
                ObservableField<Integer> viewModelStateData = viewModel != null ? viewModel.getStateData() : null;
                updateRegistration(0, viewModelStateData);
                Integer viewModelState = viewModelStateData != null ? viewModelStateData.get() : null;
                ratingImageResource = ViewDataBinding.safeUnbox(viewModelState);
                boolean stateMissing = viewModelState == null;
                if (dirtyStateFlags != 0) {
                    dirtyFlagsCopy |= stateMissing ? 0x4000L : 0x2000L;
                }
                ratingImageVisibility = stateMissing ? View.GONE : View.VISIBLE;
            } else {
                // Values from a skipped branch are never applied, because each view write below
                // checks the same mask as the branch that computed its value.
                ratingImageVisibility = 0;
                ratingImageResource = 0;
            }
            long dirtyDescriptionFlags = dirtyFlagsCopy & 0x182L;
            if (dirtyDescriptionFlags != 0) {
                ObservableField<String> viewModelDescriptionData = viewModel != null ? viewModel.getDescriptionData() : null;
                updateRegistration(1, viewModelDescriptionData);
                String viewModelDescription = viewModelDescriptionData != null ? viewModelDescriptionData.get() : null;
                // The channel logo drawable comes from the view model's loadIcon applied to the
                // description string. loadIcon is not called when the view model is null, and the
                // logo is GONE exactly when the description is null.
                channelLogoDrawable = viewModel != null ? viewModel.loadIcon(viewModelDescription) : null;
                boolean descriptionMissing = viewModelDescription == null;
                if (dirtyDescriptionFlags != 0) {
                    dirtyFlagsCopy |= descriptionMissing ? 0x40000L : 0x20000L;
                }
                channelLogoVisibility = descriptionMissing ? View.GONE : View.VISIBLE;
            } else {
                channelLogoDrawable = null;
                channelLogoVisibility = 0;
            }
            long dirtyBadgeFlags = dirtyFlagsCopy & 0x184L;
            if (dirtyBadgeFlags != 0) {
                ObservableBoolean viewModelResultData = viewModel != null ? viewModel.getResultData() : null;
                updateRegistration(2, viewModelResultData);
                // A missing result observable reads as false, so the badge is GONE unless the
                // result is true.
                boolean badgeVisible = viewModelResultData != null ? viewModelResultData.get() : false;
                if (dirtyBadgeFlags != 0) {
                    dirtyFlagsCopy |= badgeVisible ? 0x1000L : 0x800L;
                }
                badgeImageVisibility = badgeVisible ? View.VISIBLE : View.GONE;
            } else {
                badgeImageVisibility = 0;
            }
            if ((dirtyFlagsCopy & 0x188L) != 0) {
                // viewModelTitle is declared outside this block because the logo step below may
                // need the same observable again.
                viewModelTitle = viewModel != null ? viewModel.getTitleData() : null;
                updateRegistration(3, viewModelTitle);
                viewModelTitleStr = viewModelTitle != null ? viewModelTitle.get() : null;
            } else {
                viewModelTitle = null;
                viewModelTitleStr = null;
            }
            if ((dirtyFlagsCopy & 0x190L) != 0) {
                ObservableField<String> viewModelSummary = viewModel != null ? viewModel.getSummaryData() : null;
                updateRegistration(4, viewModelSummary);
                viewModelSummaryStr = viewModelSummary != null ? viewModelSummary.get() : null;
            } else {
                viewModelSummaryStr = null;
            }
            long dirtyDateFlags = dirtyFlagsCopy & 0x1a0L;
            if (dirtyDateFlags != 0) {
                ObservableBoolean viewModelDateData = viewModel != null ? viewModel.getDateData() : null;
                updateRegistration(5, viewModelDateData);
                // The date observable controls only titleText's visibility: true shows it, while
                // false or a missing observable makes it GONE.
                boolean titleVisible = viewModelDateData != null ? viewModelDateData.get() : false;
                if (dirtyDateFlags != 0) {
                    dirtyFlagsCopy |= titleVisible ? 0x100000L : 0x80000L;
                }
                titleTextVisibility = titleVisible ? View.VISIBLE : View.GONE;
            } else {
                titleTextVisibility = 0;
            }
            // This mask includes the title bit as well as the event bit, because the logo
            // visibility computed below depends on both the image URL and the title.
            long dirtyImageUrlFlags = dirtyFlagsCopy & 0x1c8L;
            if (dirtyImageUrlFlags != 0) {
                ObservableField<ImageUrl> viewModelEventData = viewModel != null ? viewModel.getEventData() : null;
                updateRegistration(6, viewModelEventData);
                if (viewModelEventData != null) {
                    viewModelImageUrl = viewModelEventData.get();
                }
                imageUrlMissing = viewModelImageUrl == null;
                if (dirtyImageUrlFlags != 0) {
                    dirtyFlagsCopy |= imageUrlMissing ? 0x10000L : 0x8000L;
                }
            } else {
                viewModelImageUrl = null;
                imageUrlMissing = false;
            }
        } else {
            viewModelImageUrl = null;
            channelLogoDrawable = null;
            viewModelTitle = null;
            viewModelSummaryStr = null;
            viewModelTitleStr = null;
            imageUrlMissing = false;
            ratingImageVisibility = 0;
            ratingImageResource = 0;
            titleTextVisibility = 0;
            badgeImageVisibility = 0;
            channelLogoVisibility = 0;
        }
        // the title is only checked when there is no image URL for the logo view
        boolean titleMissing;
        // The title block above ran only under 0x188, so when just the event bit was dirty,
        // viewModelTitle is still null here and is fetched and registered again. Example: only
        // 0x40 is dirty and the event holds null, so 0x10000 is set, the title is read, and a
        // title of "News" leaves titleMissing false.
        if ((dirtyFlagsCopy & 0x10000L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitleData();
            }
            updateRegistration(3, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleStr = viewModelTitle.get();
            }
            titleMissing = viewModelTitleStr == null;
        } else {
            titleMissing = false;
        }
        long dirtyLogoFlags = dirtyFlagsCopy & 0x1c8L;
        int logoViewVisibility;
        if (dirtyLogoFlags != 0) {
            // A non-null image URL clears titleMissing, so the logo view is GONE only when both
            // the image URL and the title are null; either one alone keeps it VISIBLE.
            if (!imageUrlMissing) {
                titleMissing = false;
            }
            if (dirtyLogoFlags != 0) {
                dirtyFlagsCopy |= titleMissing ? 0x400L : 0x200L;
            }
            logoViewVisibility = titleMissing ? View.GONE : View.VISIBLE;
        } else {
            logoViewVisibility = 0;
        }
        // batch finished
        if ((dirtyFlagsCopy & 0x1c8L) != 0) {
            this.logoView.setVisibility(logoViewVisibility);
        }
        // Fonts come from a string resource and are applied only on a full rebind, that is after
        // construction or invalidateAll, not on each data change.
        if ((dirtyFlagsCopy & 0x100L) != 0) {
            this.logoView.setFont(this.logoView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.titleText, this.titleText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.subtitleText, this.subtitleText.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlagsCopy & 0x1c0L) != 0) {
            // The image URL and the title reach the logo view separately from its visibility, each
            // under its own mask.
            this.logoView.setImageUrl(viewModelImageUrl);
        }
        if ((dirtyFlagsCopy & 0x188L) != 0) {
            this.logoView.setTitle(viewModelTitleStr);
        }
        if ((dirtyFlagsCopy & 0x181L) != 0) {
            // Resource and visibility are written together, so a null state gives resource 0 and
            // GONE in the same pass.
            this.ratingImage.setImageResource(ratingImageResource);
            this.ratingImage.setVisibility(ratingImageVisibility);
        }
        if ((dirtyFlagsCopy & 0x184L) != 0) {
            this.badgeImage.setVisibility(badgeImageVisibility);
        }
        if ((dirtyFlagsCopy & 0x1a0L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlagsCopy & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSummaryStr);
        }
        if ((dirtyFlagsCopy & 0x182L) != 0) {
            // Drawable and visibility share the description-derived mask, so a null description
            // hides the logo in the same pass that clears its drawable.
            ImageViewBindingAdapter.setImageDrawable(this.channelLogo, channelLogoDrawable);
            this.channelLogo.setVisibility(channelLogoVisibility);
        }
    }
}
