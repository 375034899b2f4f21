/*
 * Keeps a detail title layout in step with a DetailPresenter. Four observables read from the
 * presenter (progress, title, subtitle and description) are registered in local slots 0–3, and
 * each change or a new presenter sets a bit in mDirtyFlags. executeBindings snapshots and clears
 * those bits under the object lock, re-reads only the observables whose bits are set, and pushes
 * the values into the logo view, the description text view and the progress indicator. Bit 0x10
 * marks a new view model and 0x20 a full invalidation; both fall inside every read mask, so either
 * one refreshes every view.
 */
package app.ui.binding;

import app.R;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.detail.DetailPresenter;

import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;
import com.ralrevex.horizongo.core.view.component.detail.DetailTitleView;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

public class LayoutDetailTitleBindingImpl extends LayoutDetailTitleBinding {

    /**
     * Both are null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all four views by their binding tags.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final LogoOrTitleView mLogoView;
    public final TextView mDescriptionView;
    public final VideoProgressIndicator mProgressIndicator;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x20 before any
     * binding pass. The bits are 0x1 for slot 0, 0x2 for slot 1, 0x4 for slot 2, 0x8 for slot 3,
     * 0x10 for a new view model and 0x20 for a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public LayoutDetailTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a four-element array: index 0 is the root title view, then the logo,
        // the description and the progress indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutDetailTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (DetailTitleView) bindings[0]
        );
        // Tags are cleared once each view is held in a field. invalidateAll then schedules the
        // first pass, so no view-model value reaches the views until executeBindings runs.
        titleView.setTag(null);
        this.mLogoView = (LogoOrTitleView) bindings[1];
        this.mLogoView.setTag(null);
        this.mDescriptionView = (TextView) bindings[2];
        this.mDescriptionView.setTag(null);
        this.mProgressIndicator = (VideoProgressIndicator) bindings[3];
        this.mProgressIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns true whenever any dirty bit is set, reading under the same lock that every writer
     * uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags rather than ORing into them. Any pending bits give way to 0x20, which
     * every mask in executeBindings includes and which alone triggers the font setting.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Returns false and changes nothing for any id other than BindingIds.viewModel, so a caller
     * can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((DetailPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x10 is in all four read masks, so the next pass re-reads every observable from the new
     * presenter and re-registers slots 0–3 against it. A null presenter makes every read fall back
     * to its default: progress 0.0 and null strings.
     */
    @Override
    public void setViewModel(DetailPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings: 0 is
     * progress, 1 title, 2 subtitle and 3 description. Returning true tells the base class a
     * rebind is needed, and unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ObservableDouble) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeImage((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeDescription((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification, with fieldId BindingIds.all, marks slot 0 dirty; any other
     * property id is ignored and returns false. The next three handlers follow the same rule for
     * bits 0x2, 0x4 and 0x8.
     */
    public final boolean onChangeProgress(ObservableDouble object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is registered to getSubtitle(), so bit 0x4 drives the setImageUrl call.
     */
    public final boolean onChangeImage(ObservableField<String> object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescription(ObservableField<String> object, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock. A change that arrives while views are being
     * updated therefore sets a fresh bit and gets its own later pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailPresenter viewModel = this.viewModel;
        double viewModelProgressLiveDataGet = 0.0;
        int progressIndicatorVisibility;
        String viewModelTitleGet;
        String viewModelSubtitleGet;
        String viewModelDescriptionGet;
        int descriptionVisibility;

        // 0x3f covers all six request bits. With none set, every value keeps its placeholder, and
        // every setter below is skipped because each is guarded by the same mask as the value it
        // uses.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 combines the progress slot, a new view model and a full invalidation. A missing
            // presenter or observable gives 0.0. Negative progress hides the indicator: -1.0 gives
            // GONE, while 0.0 or 0.4 gives VISIBLE.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableDouble viewModelProgressLiveData = null;
                if (viewModel != null) {
                    // read viewModel.progressLiveData
                    viewModelProgressLiveData = viewModel.getProgressLiveData();
                }
                // Registering on each pass points slot 0 at the current observable, so after a
                // presenter swap the binding follows the new object.
                updateRegistration(0, viewModelProgressLiveData);

                if (viewModelProgressLiveData != null) {
                    // read viewModel.progressLiveData.get()
                    viewModelProgressLiveDataGet = viewModelProgressLiveData.get();
                } else {
                    viewModelProgressLiveDataGet = 0.0;
                }

                // read (viewModel.progressLiveData.get()) < (0)
                boolean progressNegative = viewModelProgressLiveDataGet < 0.0;
                if ((dirtyFlags & 0x31L) != 0) {
                    if (progressNegative) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read (viewModel.progressLiveData.get()) < (0) ? View.GONE : View.VISIBLE
                progressIndicatorVisibility = progressNegative ? View.GONE : View.VISIBLE;
            } else {
                // Placeholder only: setVisibility at the end runs under the same 0x31 mask, so
                // this value is never applied.
                progressIndicatorVisibility = 0;
            }
            // 0x32 combines the title slot, a new view model and a full invalidation. A null
            // presenter or observable yields a null title.
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
            } else {
                viewModelTitleGet = null;
            }
            // Slot 2 reads getSubtitle(), and the string ends up in mLogoView.setImageUrl rather
            // than in a text view.
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<String> viewModelSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                updateRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                } else {
                    viewModelSubtitleGet = null;
                }
            } else {
                viewModelSubtitleGet = null;
            }
            // TextUtils.isEmpty treats null and "" alike, so either one sets empty text and hides
            // the description with GONE. "Drama" gives VISIBLE.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> viewModelDescription = null;
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                updateRegistration(3, viewModelDescription);

                if (viewModelDescription != null) {
                    // read viewModel.description.get()
                    viewModelDescriptionGet = viewModelDescription.get();
                } else {
                    viewModelDescriptionGet = null;
                }

                // read TextUtils.isEmpty(viewModel.description.get())
                boolean descriptionEmpty = TextUtils.isEmpty(viewModelDescriptionGet);
                if ((dirtyFlags & 0x38L) != 0) {
                    if (descriptionEmpty) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.description.get()) ? View.GONE : View.VISIBLE
                descriptionVisibility = descriptionEmpty ? View.GONE : View.VISIBLE;
            } else {
                viewModelDescriptionGet = null;
                descriptionVisibility = 0;
            }

        } else {
            // Placeholders for a pass with no request bits; no view setter below runs in that
            // case.
            viewModelProgressLiveDataGet = 0.0;
            viewModelDescriptionGet = null;
            progressIndicatorVisibility = 0;
            viewModelSubtitleGet = null;
            descriptionVisibility = 0;
            viewModelTitleGet = null;
        }
        // The font is tied to 0x20 alone, so it is applied on invalidateAll but not on a view
        // model change or an observable update.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mLogoView.setFont(mLogoView.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mLogoView.setImageUrl(viewModelSubtitleGet);
        }
        if ((0x32L & dirtyFlags) != 0) {
            this.mLogoView.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mDescriptionView, viewModelDescriptionGet);
            this.mDescriptionView.setVisibility(descriptionVisibility);
        }
        // Visibility and raw progress both use the value read in this pass, including a negative
        // one that hides the view.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mProgressIndicator.setVisibility(progressIndicatorVisibility);
            this.mProgressIndicator.setRawProgress(viewModelProgressLiveDataGet);
        }
    }

}
