/*
 * Binds two strings and an OnboardingPresenter to an onboarding screen. Each string sets the text
 * of one label and hides that label when the string is null or empty. The presenter's loading
 * observable toggles a progress bar against the list. Setters store the value, OR a bit into
 * mDirtyFlags under the lock, notify and request a rebind, and executeBindings applies only the
 * dirty parts. The presenter's observable is registered in slot 0 inside executeBindings, so its
 * changes are tracked only after a bind that follows setOnboardingStep.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base2.BindingIds;
import app.R;
import app.image2.ViewStyler;
import app.onboarding3.OnboardingPresenter;

import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;

public class OnboardingBinding extends OnboardingBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout onboardingContainer;

    @NonNull
    public final CustomProgressBar onboardingProgress;
    /**
     * Bits: 0x1 is the loading observable, 0x2 setTitle, 0x4 setSubtitle, 0x8 the presenter and
     * 0x10 a full invalidate. 0x20 and up are branch markers set only in the local copy inside
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views 5 to 9 are found by id; slots 0 to 4 are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_container, 5);
        sViewsWithIds.put(R.id.onboarding_label, 6);
        sViewsWithIds.put(R.id.onboarding_progress, 7);
        sViewsWithIds.put(R.id.onboarding_step, 8);
        sViewsWithIds.put(R.id.selector_recycler_container, 9);
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the loading observable.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[7]
                , (FrameLayout) bindings[8]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (FrameLayout) bindings[9]
        );
        this.onboardingContainer = (RelativeLayout) bindings[0];
        this.onboardingContainer.setTag(null);
        this.onboardingProgress = (CustomProgressBar) bindings[4];
        this.onboardingProgress.setTag(null);
        this.emptyText.setTag(null);
        this.actionText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // The argument is kept in the subtitle field, which executeBindings reads under bit 0x2
        // and writes to emptyText.
        this.subtitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The argument is kept in the title field, which executeBindings reads under bit 0x4 and
        // writes to actionText.
        this.title = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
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
            // 0x10 is in every mask that executeBindings tests, so assigning it alone rebinds both
            // labels, the loading state and the font.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object Variable) {
        boolean variableSet = true;
        // Returns false for ids other than title, subtitle and model, so callers know the variable
        // is not in this layout.
        if (BindingIds.title == variableId) {
            setTitle((String) Variable);
        }
        else if (BindingIds.subtitle == variableId) {
            setSubtitle((String) Variable);
        }
        else if (BindingIds.model == variableId) {
            setOnboardingStep((OnboardingPresenter) Variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        // Only BindingIds.all counts; any other field id returns false and schedules nothing.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so changes that arrive during the pass
        // set new bits and request another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean DisposablesGet = null;
        String SubtitleGet = this.subtitle;
        String TitleGet = this.title;
        OnboardingPresenter ViewModel = this.viewModel;
        int VisibilitySubtitle = 0;
        int VisibilityTitle = 0;
        int VisibilityRecycler = 0;
        int VisibilityProgress = 0;

        if ((dirtyFlags & 0x12L) != 0) {
            // TextUtils.isEmpty treats null and the empty string alike. Example: either gives
            // GONE, while any other text gives VISIBLE.
            boolean isEmptySubtitle = TextUtils.isEmpty(SubtitleGet);
            if ((dirtyFlags & 0x12L) != 0) {
                // The branch markers 0x20 to 0x1000 set in this method are never read again in it;
                // they overlap none of the tested masks.
                if (isEmptySubtitle) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            VisibilitySubtitle = isEmptySubtitle ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            boolean isTitleEmpty = TextUtils.isEmpty(TitleGet);
            if ((dirtyFlags & 0x14L) != 0) {
                if (isTitleEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            VisibilityTitle = isTitleEmpty ? View.GONE : View.VISIBLE;
        }
        // While loading, the progress bar is shown and the list is hidden.
        if ((dirtyFlags & 0x19L) != 0) {
            // A null presenter or a null observable reads as not loading, which gives progress
            // GONE and list VISIBLE.
            if (ViewModel != null) {
                DisposablesGet = ViewModel.getDisposables();
            }
            // Registering on every presenter or invalidate pass keeps slot 0 on the current
            // presenter's observable, so its changes arrive as bit 0x1.
            updateRegistration(0, DisposablesGet);
            boolean isLoadingGet = false;
            if (DisposablesGet != null) {
                isLoadingGet = DisposablesGet.get();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (isLoadingGet) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (isLoadingGet) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // The list goes INVISIBLE and keeps its space, while the progress bar goes GONE when
            // idle.
            VisibilityRecycler = isLoadingGet ? View.INVISIBLE : View.VISIBLE;
            VisibilityProgress = isLoadingGet ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.onboardingProgress.setVisibility(VisibilityProgress);
            this.recyclerView.setVisibility(VisibilityRecycler);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, SubtitleGet);

            this.emptyText.setVisibility(VisibilitySubtitle);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, TitleGet);

            this.actionText.setVisibility(VisibilityTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only actionText gets the light font, once per full invalidate.
            ViewStyler.setText(this.actionText, this.actionText.getResources().getString(R.string.font_light));
        }
    }

    public void setOnboardingStep(@Nullable OnboardingPresenter Model) {
        // Bit 0x8 triggers the loading block, which reads and registers the new presenter's
        // observable.
        this.viewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

}
