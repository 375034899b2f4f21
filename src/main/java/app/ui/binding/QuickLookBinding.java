/*
 * Drives a card whose included quick-look detail layout follows a DetailQuickLookViewModel, while
 * three text views, a progress indicator and the logo image follow a PlayerLiveState. Four holders
 * from the player state are registered as observable slots 0 to 3. Their changes, like the two
 * setters, only OR dirty bits and request a rebind. executeBindings takes the bits, re-reads only
 * the holders whose masks match, updates text, visibility, progress and play icon, and always ends
 * by running the included binding.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.detail.DetailQuickLookViewModel;
import app.image2.ViewStyler;
import app.player.controller.PlayerLiveState;

import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;

/**
 * Binds a card with an included quick-look detail layout to a DetailQuickLookViewModel and a
 * PlayerLiveState. Dirty bits: 1, 2, 4 and 8 for the four observed holders, 16 for the detail
 * model, 32 for the player state, 64 for a full refresh.
 */
public class QuickLookBinding extends CardBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_BY_ID;
    /**
     * The included layout's own binding, taken from slot 7; it is executed from this class's
     * executeBindings.
     */
    public final DetailQuickLookBinding mboundView0;
    public final FrameLayout mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final VideoProgressIndicator progress;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with bit 64.
     */
    public long mDirtyFlags = -1;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 1 includes layout_detail_quick_look, whose binding mapBindings places
        // in slot 7 of the eight-slot array.
        INCLUDES.setIncludes(1, new String[]{"layout_detail_quick_look"}, new int[]{7}, new int[]{R.layout.layout_detail_quick_look});
        VIEWS_BY_ID = null;
    }

    public QuickLookBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_BY_ID));
    }

    public QuickLookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots match the four cases of onFieldChange; slot 1 becomes the
        // container and slot 6 the logo image in the base class.
        super(bindingComponent, root, 4, (LinearLayout) bindings[1], (ImageView) bindings[6]);
        container.setTag(null);
        mboundView1 = (FrameLayout) bindings[0];
        mboundView1.setTag(null);
        mboundView0 = (DetailQuickLookBinding) bindings[7];
        // Marks the included binding as contained, so its rebind requests are forwarded to this
        // binding instead of being scheduled separately.
        setContainedBinding(mboundView0);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        progress = (VideoProgressIndicator) bindings[5];
        progress.setTag(null);
        logo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since it runs only from this binding's
        // executeBindings.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        // The included binding is invalidated too, so a full refresh redraws the detail layout as
        // well.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.detailViewModel == variableId) {
            setDetailViewModel((DetailQuickLookViewModel) variable);
        } else if (BindingIds.viewModel == variableId) {
            setReminderViewModel((PlayerLiveState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 progress, 1 artist, 2 loading flag, 3
        // subtitle. The handler for slot n sets bit 2 to the n; an artist change in slot 1, for
        // example, goes through onChangeSubtitle and sets bit 2.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ObservableDouble) object, fieldId);
            case 1:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangePlaying((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeProgress(ObservableDouble progressHolder, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(ObservableField<String> subtitleHolder, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePlaying(ObservableBoolean playingHolder, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> titleHolder, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock means changes during this pass set new bits for
            // the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final DetailQuickLookViewModel viewDetail = detailViewModel;
        final PlayerLiveState reminder = reminderViewModel;
        double progressValue = 0;
        String subtitle = null;
        String titleData = null;
        Drawable playIconDrawable = null;
        int detailVisibility = 0;
        int titleVisibility = 0;
        int subtitleVisibility = 0;

        // Mask 80 is the detail-model bit 16 plus full refresh 64; a null detail model hides the
        // whole included layout.
        if ((dirtyFlags & 80L) != 0) {
            boolean viewDetailIsNull = viewDetail == null;
            if ((dirtyFlags & 80L) != 0) {
                dirtyFlags |= viewDetailIsNull ? 1024L : 512L;
            }
            detailVisibility = viewDetailIsNull ? View.GONE : View.VISIBLE;
        }
        // 111 is every bit except 16, so a new detail model alone skips re-reading the
        // player-state holders.
        if ((dirtyFlags & 111L) != 0) {

            if ((dirtyFlags & 97L) != 0) {

                final ObservableDouble progressHolder = reminder != null ? reminder.getProgress() : null;
                // Re-registering moves the listener to the current player state's holder; a null
                // state drops it and the progress reads as 0.
                updateRegistration(0, progressHolder);

                if (progressHolder != null) {
                    progressValue = progressHolder.get();
                }
            }
            if ((dirtyFlags & 98L) != 0) {

                final ObservableField<String> titleHolder = reminder != null ? reminder.getArtist() : null;
                updateRegistration(1, titleHolder);

                if (titleHolder != null) {
                    // The artist value is shown in mboundView4, and a null value hides that view;
                    // an artist change sets bit 2, hits mask 98 and refreshes only mboundView4.
                    titleData = titleHolder.get();
                }
                boolean titleIsNull = titleData == null;
                if ((dirtyFlags & 98L) != 0) {
                    dirtyFlags |= titleIsNull ? 256L : 128L;
                }
                titleVisibility = titleIsNull ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 100L) != 0) {

                final ObservableBoolean playingHolder = reminder != null ? reminder.getLoadingFlag() : null;
                updateRegistration(2, playingHolder);

                boolean playing = false;
                if (playingHolder != null) {
                    playing = playingHolder.get();
                }
                if ((dirtyFlags & 100L) != 0) {
                    dirtyFlags |= playing ? 16384L : 8192L;
                }
                // True selects ic_vod_play and false, including a missing holder, selects
                // ic_vod_pause; both are resolved against the logo view.
                playIconDrawable = playing
                        ? getDrawableFromResource(logo, R.drawable.ic_vod_play)
                        : getDrawableFromResource(logo, R.drawable.ic_vod_pause);
            }
            if ((dirtyFlags & 104L) != 0) {

                final ObservableField<String> subtitleHolder = reminder != null ? reminder.getSubtitle() : null;
                updateRegistration(3, subtitleHolder);

                if (subtitleHolder != null) {
                    subtitle = subtitleHolder.get();
                }
                boolean subtitleIsNull = subtitle == null;
                if ((dirtyFlags & 104L) != 0) {
                    dirtyFlags |= subtitleIsNull ? 4096L : 2048L;
                }
                // A null subtitle hides mboundView3 rather than leaving an empty line.
                subtitleVisibility = subtitleIsNull ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 80L) != 0) {
            mboundView0.getRoot().setVisibility(detailVisibility);
            // The detail model is handed to the included binding here, but its views update only
            // when executeBindingsOn runs below.
            mboundView0.setInfo(viewDetail);
        }
        if ((dirtyFlags & 64L) != 0) {
            // Only a full refresh applies the font_light string to the three text views.
            ViewStyler.setText(mboundView2, mboundView2.getResources().getString(R.string.font_light));
            ViewStyler.setText(mboundView3, mboundView3.getResources().getString(R.string.font_light));
            ViewStyler.setText(mboundView4, mboundView4.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 104L) != 0) {

            TextViewBindingAdapter.setText(mboundView3, subtitle);
            mboundView3.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 98L) != 0) {
            TextViewBindingAdapter.setText(mboundView4, titleData);
            mboundView4.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 97L) != 0) {

            // Under mask 97 the indicator gets 0 whenever the player state or its progress holder
            // is null.
            progress.setRawProgress(progressValue);
        }
        if ((dirtyFlags & 100L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(logo, playIconDrawable);
        }
        // Runs the included binding on every pass, after its model was handed over above, so the
        // detail layout updates in the same pass.
        executeBindingsOn(mboundView0);
    }

    @Override
    public void setDetailViewModel(DetailQuickLookViewModel detailViewModel) {
        this.detailViewModel = detailViewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.detailViewModel);
        super.requestRebind();
    }

    @Override
    public void setReminderViewModel(PlayerLiveState reminderViewModel) {
        // Bit 32 is in every player-state mask, so the next pass re-reads and re-registers all
        // four holders.
        this.reminderViewModel = reminderViewModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        // Reported under the viewModel property id, the same id setVariable maps to this setter.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
