/*
 * Binds a WatchingViewModel and a watched flag to a card with two LogoOrTitleViews, an image, a
 * progress container holding a VideoProgressIndicator, and two text views. Each setter stores its
 * value, sets bit 0x40 or 0x80 and requests a rebind. executeBindings then reads six observables
 * from the item and registers each under local ids 0 to 5, and onFieldChange maps a later whole
 * change of one of them back to its own bit. Bit 0x100, from invalidateAll, recomputes everything
 * and applies the fonts. The watched flag drives only visibility, while the item supplies the
 * times, progress, image, title and subtitle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.image.ImageUrl;
import app.livetv.card.WatchingViewModel;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;
import com.ralrevex.horizongo.core.view.component.livetv.RecentlyWatchedView;
import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;

import java.util.Calendar;

public class RecentlyWatchedBindingImpl extends RecentlyWatchedBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_ID_MAP = null;
    public final FrameLayout progressContainer;
    public final VideoProgressIndicator progressIndicator;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final LogoOrTitleView logoView;
    public final LogoOrTitleView titleLogoView;
    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 256.
     */
    public long mDirtyFlags = -1L;

    public RecentlyWatchedBindingImpl(final DataBindingComponent component, final View root) {
        // Eight views, all located through their binding tags, since INCLUDES and VIEW_ID_MAP are
        // both null.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, RecentlyWatchedBindingImpl.INCLUDES, RecentlyWatchedBindingImpl.VIEW_ID_MAP));
    }

    public RecentlyWatchedBindingImpl(final DataBindingComponent component, final View root_,
                                   final Object[] objs) {
        // The 6 is the count of observable local fields, ids 0 to 5 in onFieldChange; the root
        // view and the image go to the base class, and the other six views are kept here.
        super(component, root_, 6, (RecentlyWatchedView) objs[0], (ImageView) objs[2]);
        logoView = (LogoOrTitleView) objs[1];
        logoView.setTag((Object) null);
        titleLogoView = (LogoOrTitleView) objs[3];
        titleLogoView.setTag((Object) null);
        progressContainer = (FrameLayout) objs[4];
        progressContainer.setTag((Object) null);
        progressIndicator = (VideoProgressIndicator) objs[5];
        progressIndicator.setTag((Object) null);
        startTimeText = (TextView) objs[6];
        startTimeText.setTag((Object) null);
        endTimeText = (TextView) objs[7];
        endTimeText.setTag((Object) null);
        recentlyWatchedView.setTag((Object) null);
        imageView.setTag((Object) null);
        this.setRootTag(root_);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying and clearing under the lock lets changes made during the pass set new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        long progress = 0L;
        String progressText = null;
        String title = null;
        long progressState = 0L;
        long progressPosition = 0L;
        int watchedVisibility = 0;
        ImageUrl imageUrl = null;
        // Both variables are read once, so the pass works on one consistent snapshot.
        boolean watched = this.watched;
        WatchingViewModel programState = this.item;

        // 320 is 0x100 | 0x40, meaning the watched flag changed or a full invalidation is in
        // progress.
        if ((dirtyFlags & 320L) != 0) {
            if ((dirtyFlags & 320L) != 0) {
                // Bit 1024 records the watched branch and bit 512 the other one.
                if (watched) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            // The progress parts show only for a watched item.
            watchedVisibility = (watched) ? View.VISIBLE : View.GONE;
        }
        // 447 is 0x100 | 0x80 | 0x3F, meaning a full invalidation, a new item or any of its six
        // observables. Each inner mask adds one observable's bit to 0x180, so a new item re-reads
        // all six values.
        if ((dirtyFlags & 447L) != 0) {

            if ((dirtyFlags & 385L) != 0) {


                // A null item gives a null observable, and updateRegistration then drops any
                // listener held on id 0.
                ObservableField<Calendar> startTimeString = (programState != null) ? programState.getStartTimeLive() : null;
                updateRegistration(0, startTimeString);

                Calendar startTime = (startTimeString != null) ? startTimeString.get() : null;
                // A missing item or Calendar falls back to 0 millis, and that 0 is what
                // progressIndicator receives.
                progressState = ((startTime != null) ? startTime.getTimeInMillis() : 0L);
            }
            if ((dirtyFlags & 386L) != 0) {

                ObservableLong progressTime = (programState != null) ? programState.getProgressLive() : null;
                updateRegistration(1, progressTime);

                progress = ((progressTime != null) ? progressTime.get() : 0L);
            }
            if ((dirtyFlags & 388L) != 0) {


                // The image comes from getProgramGroupsLive and is used by both logo views.
                ObservableField<ImageUrl> progressImage = (programState != null) ? programState.getProgramGroupsLive() : null;
                updateRegistration(2, progressImage);

                imageUrl = ((progressImage != null) ? progressImage.get() : null);
            }
            if ((dirtyFlags & 392L) != 0) {


                ObservableField<Calendar> endTimeString = (programState != null) ? programState.getEndTimeLive() : null;
                updateRegistration(3, endTimeString);

                Calendar endTime = (endTimeString != null) ? endTimeString.get() : null;
                progressPosition = ((endTime != null) ? endTime.getTimeInMillis() : 0L);
            }
            if ((dirtyFlags & 400L) != 0) {


                ObservableField<String> titleString = (programState != null) ? programState.getTitleLive() : null;
                updateRegistration(4, titleString);

                title = (titleString != null) ? titleString.get() : null;
            }
            if ((dirtyFlags & 416L) != 0) {


                // This subtitle is the text that endTimeText displays.
                ObservableField<String> progressTextString = (programState != null) ? programState.getSubtitleLive() : null;
                updateRegistration(5, progressTextString);

                progressText = ((progressTextString != null) ? progressTextString.get() : null);
            }
        }


        // Fonts do not depend on any data, so they are set only on full invalidation.
        if ((dirtyFlags & 256L) != 0) {

            this.logoView.setFont(this.logoView.getResources().getString(R.string.font_light));
            this.titleLogoView.setFont(this.titleLogoView.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.startTimeText, this.startTimeText.getResources().getString(R.string.font_light));
            ViewStyler.setFont(this.endTimeText, this.endTimeText.getResources().getString(R.string.font_light));
        }
        if ((dirtyFlags & 388L) != 0) {
            // Both logo views always get the same image and title; only titleLogoView's visibility
            // follows watched.
            this.logoView.setImageUrl(imageUrl);
            this.titleLogoView.setImageUrl(imageUrl);
        }
        if ((dirtyFlags & 400L) != 0) {
            this.logoView.setTitle(title);
            this.titleLogoView.setTitle(title);
        }
        // GONE also removes the progress container and the image from layout when the item is not
        // watched.
        if ((dirtyFlags & 320L) != 0) {
            this.titleLogoView.setVisibility(watchedVisibility);
            this.progressContainer.setVisibility(watchedVisibility);
            this.imageView.setVisibility(watchedVisibility);
        }
        if ((dirtyFlags & 392L) != 0) {
            // Calendar millis go straight to the indicator; a one-hour programme has end minus
            // start of 3600000.
            this.progressIndicator.setEndTime(progressPosition);
        }

        if ((dirtyFlags & 385L) != 0) {
            this.progressIndicator.setStartTime(progressState);
        }
        if ((dirtyFlags & 386L) != 0) {
            // A progress change (0x2, mask 386) updates only the time, not the start or end.
            this.progressIndicator.setTime(progress);
        }
        if ((dirtyFlags & 416L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeText, progressText);
        }

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting is enough, because 0x100 is part of every mask, so no pending change is
            // skipped.
            mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // There are no included bindings, so only this binding's own flags count.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Unknown variable ids return false; the watched value arrives as an Object and is unboxed
        // by the cast.
        if (BindingIds.watched == variableId) {
            this.setWatched((boolean) variable);
        } else if (BindingIds.model == variableId) {
            this.setProgramState((WatchingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWatched(final boolean watched) {
        // Stored before bit 0x40 is set, so the pass started by requestRebind sees the new value.
        this.watched = watched;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(BindingIds.watched);
        super.requestRebind();
    }

    @Override
    public void setProgramState(final WatchingViewModel programState) {
        // Bit 0x80 is in every data mask, so the next pass re-reads and re-registers all six
        // observables on the new item.
        this.item = programState;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 start time, 1
        // progress, 2 image, 3 end time, 4 title, 5 subtitle.
        switch (localFieldId) {
            case 0:
                return onChangeLocalStartTime((ObservableField) object, fieldId);
            case 1:
                return onChangeProgressTime((ObservableLong) object, fieldId);
            case 2:
                return onChangeImageUrl((ObservableField) object, fieldId);
            case 3:
                return onChangeLocalEndTime((ObservableField) object, fieldId);
            case 4:
                return onChangeTitle((ObservableField) object, fieldId);
            case 5:
                return onChangeTextProgress((ObservableField) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLocalStartTime(final ObservableField<Calendar> observableField, final int fieldId) {
        // Only a whole-object change (BindingIds.all) marks the value dirty. Returning true makes the base
        // class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 matches mask 386, so only progressIndicator's time is rewritten.
     */
    public final boolean onChangeProgressTime(final ObservableLong progressTime, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 matches mask 388, which sets the image on both logo views.
     */
    public final boolean onChangeImageUrl(final ObservableField<ImageUrl> observableField, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 matches mask 392, which updates only the indicator's end time.
     */
    public final boolean onChangeLocalEndTime(final ObservableField<Calendar> observableField, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 matches mask 400, which sets the title on both logo views.
     */
    public final boolean onChangeTitle(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 matches mask 416, which rewrites endTimeText.
     */
    public final boolean onChangeTextProgress(final ObservableField<String> observableField, final int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
}
