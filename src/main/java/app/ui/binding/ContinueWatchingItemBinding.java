/*
 * Binds one continue-watching card to a DetailViewModel and a focused flag, filling a thumbnail, a
 * watched icon, a progress indicator, a logo and three text views. Each observed field and each of
 * the two variables owns one bit of dirtyFlags. Setters and onChange handlers OR in their bit
 * under the object lock and request a rebind. executeBindings then takes and clears the bits,
 * reads and re-registers only the fields whose bits are set, and touches only the views those bits
 * reach. Focus decides which text fills the time view and whether the layout shows, and together
 * with the live and loading flags it decides whether the logo shows.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.R;
import app.image.ImageUrl;
import app.frequency.rotation.DetailViewModel;
import app.image2.ImageLoader;

import com.ralrevex.horizongo.core.view.component.VideoProgressIndicator;
import com.ralrevex.horizongo.core.view.component.home.ContinueWatchingView;

public class ContinueWatchingItemBinding extends ContinueWatchingBindingBase {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the view array, here slots
     * 9 and 10, so mapBindings can place them.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 0x1 to 0x100 track the nine observed fields, with slot n owning bit 1 << n. Bit 0x200
     * is focused, 0x400 the view model and 0x800 a full rebind. executeBindings adds higher bits
     * only to its local copy, to record which branch a value took.
     */
    public long dirtyFlags;
    public final ImageView thumbnail;
    public final ImageView watchedIcon;
    public final VideoProgressIndicator progressIndicator;

    static {
        final SparseIntArray sparseIntArray;
        (sparseIntArray = new SparseIntArray()).put(R.id.checkbox, 9);
        sparseIntArray.put(R.id.title_container, 10);
        viewsWithIds = sparseIntArray;
    }

    public ContinueWatchingItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // The layout holds 11 views, and mapBindings returns them in an array indexed by slot for
        // the other constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, ContinueWatchingItemBinding.includes, ContinueWatchingItemBinding.viewsWithIds));
    }

    public ContinueWatchingItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 9 passed to the superclass is the number of observable fields this binding can
        // register, matching slots 0 to 8 used with updateRegistration.
        super(dataBindingComponent, view, 9, (ImageView) array[9], (ImageView) array[6], (ContinueWatchingView) array[0], (LinearLayout) array[3], (TextView) array[4], (TextView) array[5], (TextView) array[2], (LinearLayout) array[10]);
        this.dirtyFlags = -1L;
        // mapBindings finds bound views by their layout tags, so each tag is cleared once its view
        // has been assigned.
        this.logoView.setTag((Object) null);
        this.continueWatchingView.setTag((Object) null);
        (this.thumbnail = (ImageView) array[1]).setTag((Object) null);
        (this.watchedIcon = (ImageView) array[7]).setTag((Object) null);
        (this.progressIndicator = (VideoProgressIndicator) array[8]).setTag((Object) null);
        this.layout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.timeView.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(view);
        // Replaces the all-ones value above with only the full-rebind bit 0x800, which every view
        // mask in executeBindings includes, so the first pass still updates every view.
        this.invalidateAll();
    }

    /**
     * Each onChange handler reacts only to a whole-object change (BindingIds._all). Any other property id
     * returns false and marks nothing dirty.
     */
    public final boolean onChangeDuration(final ObservableLong observableLong, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x2 recomputes endTime and reaches only progressIndicator.setEndTime.
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeEndTime(final ObservableLong observableLong, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x40 covers slot 6, which executeBindings fills from getStartTime and passes
                // to progressIndicator.setTime.
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeImageSource(final ObservableField<ImageUrl> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x80 reloads the thumbnail.
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeLabel(final ObservableField<String> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x1 lies in mask 0xE11, but the label is read only while focused, when it
                // fills the time view.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSecondaryText(final ObservableField<String> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x8 refreshes subtitleView.
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSubtitleText(final ObservableField<String> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x4 refreshes titleView, which shows the view model's subtitle.
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeTitle(final ObservableField<String> observableField, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x10 matters only while not focused, when the title fills the time view.
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeVisibleFlag(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x20 reaches the watched icon, the thumbnail load and the logo decision.
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWatched(final ObservableBoolean observableBoolean, final int n) {
        if (n == BindingIds._all) {
            synchronized (this) {
                // Bit 0x100 reaches only the logo decision, through mask 0xF20.
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean focused = this.focused;
        final DetailViewModel viewModel = this.viewModel;
        int layoutVisibility;
        // This block records the focus branch in bits above 0x800. Bit 0x2000 later decides
        // whether the live flag is read for the logo, 0x20000 whether the label is read, and
        // 0x10000 whether the title is read.
        if ((0xF31L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xF20L) != 0x0L) {
                if (focused) {
                    dirtyFlags |= 8192L;
                }
                else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 0xE11L) != 0x0L) {
                if (focused) {
                    dirtyFlags |= 131072L;
                }
                else {
                    dirtyFlags |= 65536L;
                }
            }
            if ((dirtyFlags & 0xA00L) != 0x0L) {
                dirtyFlags |= focused ? 524288L : 262144L;
            }
            // The layout is gone while the item is not focused.
            if ((dirtyFlags & 0xA00L) != 0x0L && !focused) {
                // 8 is View.GONE and 0 is View.VISIBLE. For example, setFocused(false) sets 0x200,
                // which lies in 0xA00, so this yields 8.
                layoutVisibility = 8;
            }
            else {
                layoutVisibility = 0;
            }
        }
        else {
            // This value is never applied, because the layout's setVisibility call needs a bit
            // from 0xA00 and that bit also leads into the block above.
            layoutVisibility = 0;
        }
        long endTime;
        String subtitleText;
        String secondaryText;
        ImageUrl imageUrl;
        int watchedIconVisibility;
        long currentTime;
        boolean visibleFlag;
        ObservableBoolean visibleFlagField;
        // The fields read in this block depend only on the view model, not on focus.
        if ((dirtyFlags & 0xCEEL) != 0L) {
            if ((dirtyFlags & 0xC02L) != 0x0L) {
                ObservableLong duration;
                if (viewModel != null) {
                    duration = viewModel.getDuration();
                }
                else {
                    duration = null;
                }
                // updateRegistration points slot 1 at the current field and drops the listener
                // from any previous one. A null field leaves the slot unregistered.
                this.updateRegistration(1, duration);
                // A missing view model or field counts as 0, so endTime becomes 1. A duration of
                // 300 gives 301.
                endTime = ViewDataBinding.safeUnbox(Long.valueOf(duration != null ? duration.get() : 0L)) + 1L;
            }
            else {
                endTime = 0L;
            }
            if ((dirtyFlags & 0xC04L) != 0x0L) {
                ObservableField<String> subtitleField;
                if (viewModel != null) {
                    subtitleField = viewModel.getSubtitle();
                }
                else {
                    subtitleField = null;
                }
                this.updateRegistration(2, subtitleField);
                if (subtitleField != null) {
                    subtitleText = subtitleField.get();
                }
                else {
                    subtitleText = null;
                }
            }
            else {
                subtitleText = null;
            }
            if ((dirtyFlags & 0xC08L) != 0x0L) {
                ObservableField<String> secondaryField;
                if (viewModel != null) {
                    secondaryField = viewModel.getSecondaryText();
                }
                else {
                    secondaryField = null;
                }
                this.updateRegistration(3, secondaryField);
                if (secondaryField != null) {
                    secondaryText = secondaryField.get();
                }
                else {
                    secondaryText = null;
                }
            }
            else {
                secondaryText = null;
            }
            if ((0xCA0L & dirtyFlags) != 0x0L) {
                ObservableField<ImageUrl> imageSource;
                if (viewModel != null) {
                    // The live flag and the image field are registered together in slots 5 and 7
                    // whenever either bit or a variable bit is set.
                    visibleFlagField = viewModel.getLiveFlag();
                    imageSource = viewModel.getPrograms();
                }
                else {
                    visibleFlagField = null;
                    imageSource = null;
                }
                this.updateRegistration(5, visibleFlagField);
                this.updateRegistration(7, imageSource);
                if (visibleFlagField != null) {
                    visibleFlag = visibleFlagField.get();
                }
                else {
                    visibleFlag = false;
                }
                if ((dirtyFlags & 0xC20L) != 0x0L) {
                    dirtyFlags |= visibleFlag ? 8388608L : 4194304L;
                }
                imageUrl = imageSource != null ? imageSource.get() : null;
                if ((dirtyFlags & 0xC20L) != 0x0L) {
                    // The watched icon is visible exactly when the live flag is true.
                    watchedIconVisibility = visibleFlag ? View.VISIBLE : View.GONE;
                }
                else {
                    // This is only a default. The watched icon's setVisibility needs 0xC20, the
                    // same bits that select the real value above.
                    watchedIconVisibility = 0;
                }
            }
            else {
                watchedIconVisibility = 0;
                imageUrl = null;
                visibleFlagField = null;
                visibleFlag = false;
            }
            if ((dirtyFlags & 0xC40L) != 0x0L) {
                ObservableLong currentTimeField;
                if (viewModel != null) {
                    currentTimeField = viewModel.getStartTime();
                }
                else {
                    currentTimeField = null;
                }
                this.updateRegistration(6, currentTimeField);
                // Uses the same +1 offset as endTime: a start time of 40 becomes 41, and a missing
                // field gives 1.
                currentTime = ViewDataBinding.safeUnbox(Long.valueOf(currentTimeField != null ? currentTimeField.get() : 0L)) + 1L;
            }
            else {
                currentTime = 0L;
            }
        }
        else {
            currentTime = 0L;
            endTime = 0L;
            subtitleText = null;
            watchedIconVisibility = 0;
            imageUrl = null;
            secondaryText = null;
            visibleFlagField = null;
            visibleFlag = false;
        }
        String labelText;
        String titleText;
        boolean notFlagged;
        // focused is fixed for the whole pass, so at most one of 0x20000 and 0x10000 is set: the
        // label is read when focused and the title when not.
        if ((dirtyFlags & 0x32000L) != 0x0L) {
            if ((dirtyFlags & 0x20000L) != 0x0L) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.getRemainingLabel();
                }
                else {
                    labelField = null;
                }
                this.updateRegistration(0, labelField);
                if (labelField != null) {
                    labelText = labelField.get();
                }
                else {
                    labelText = null;
                }
            }
            else {
                labelText = null;
            }
            if ((dirtyFlags & 0x10000L) != 0x0L) {
                ObservableField<String> title;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                else {
                    title = null;
                }
                this.updateRegistration(4, title);
                if (title != null) {
                    titleText = title.get();
                }
                else {
                    titleText = null;
                }
            }
            else {
                titleText = null;
            }
            if ((dirtyFlags & 0x2000L) != 0x0L) {
                if (viewModel != null) {
                    // Has no else branch. With a null view model, visibleFlagField keeps its
                    // earlier value, which is then null as well.
                    visibleFlagField = viewModel.getLiveFlag();
                }
                this.updateRegistration(5, visibleFlagField);
                if (visibleFlagField != null) {
                    visibleFlag = visibleFlagField.get();
                }
                if ((dirtyFlags & 0xC20L) != 0x0L) {
                    dirtyFlags |= visibleFlag ? 8388608L : 4194304L;
                }
                // notFlagged is true only when the live flag is false.
                notFlagged = !visibleFlag;
            }
            else {
                notFlagged = false;
            }
        }
        else {
            notFlagged = false;
            titleText = null;
            labelText = null;
        }
        final long logoFlags = dirtyFlags & 0xF20L;
        if (logoFlags != 0L) {
            if (!focused) {
                // An unfocused item never counts as unflagged, so bit 0x8000 stays clear and the
                // loading field is not read for it.
                notFlagged = false;
            }
            if (logoFlags != 0L) {
                dirtyFlags |= notFlagged ? 32768L : 16384L;
            }
        }
        else {
            notFlagged = false;
        }
        String timeText;
        if ((dirtyFlags & 0xE11L) != 0x0L) {
            // For example, a focus change alone (0x200) lies in 0xE11, so it re-reads either the
            // label or the title and rewrites timeView.
            timeText = focused ? labelText : titleText;
        }
        else {
            timeText = null;
        }
        int logoVisibility;
        boolean watched;
        // Bit 0x8000 is set only for a focused item whose live flag is false, so only then is
        // getLoading read and registered in slot 8.
        if ((dirtyFlags & 0x8000L) != 0x0L) {
            ObservableBoolean watchedField;
            if (viewModel != null) {
                watchedField = viewModel.getLoading();
                logoVisibility = 8;
            }
            else {
                logoVisibility = 8;
                watchedField = null;
            }
            this.updateRegistration(8, watchedField);
            if (watchedField != null) {
                watched = watchedField.get();
            }
            else {
                watched = false;
            }
        }
        else {
            logoVisibility = 8;
            watched = false;
        }
        // The logo is shown only for a focused, unflagged and watched item.
        final long logoUpdateFlags = dirtyFlags & 0xF20L;
        if (logoUpdateFlags != 0L) {
            if (!notFlagged) {
                watched = false;
            }
            if (logoUpdateFlags != 0L) {
                dirtyFlags |= watched ? 2097152L : 1048576L;
            }
            if (watched) {
                logoVisibility = 0;
            }
        }
        else {
            // This value is never applied, because the logo's setVisibility needs a bit from
            // 0xF20.
            logoVisibility = 0;
        }
        if ((dirtyFlags & 0xF20L) != 0x0L) {
            this.logoView.setVisibility(logoVisibility);
        }
        if ((dirtyFlags & 0xCA0L) != 0x0L) {
            // The thumbnail is reloaded with the live flag and the card's default width, read from
            // dimension resources.
            ImageLoader.loadWithFade(this.thumbnail, imageUrl, 0, visibleFlag, this.thumbnail.getResources().getDimension(R.dimen.continue_watching_default_width));
        }
        if ((dirtyFlags & 0xC20L) != 0x0L) {
            this.watchedIcon.setVisibility(watchedIconVisibility);
        }
        if ((dirtyFlags & 0xC02L) != 0x0L) {
            this.progressIndicator.setEndTime(endTime);
        }
        if ((dirtyFlags & 0x800L) != 0x0L) {
            // The start is fixed at 1 and set only on a full rebind (0x800). A zero duration or
            // start time, shifted by +1, therefore lands at 1, the same as the start.
            this.progressIndicator.setStartTime(1L);
        }
        if ((dirtyFlags & 0xC40L) != 0x0L) {
            this.progressIndicator.setTime(currentTime);
        }
        if ((dirtyFlags & 0xA00L) != 0x0L) {
            this.layout.setVisibility(layoutVisibility);
        }
        if ((dirtyFlags & 0xC04L) != 0x0L) {
            // titleView receives the view model's subtitle, and subtitleView its secondary text.
            TextViewBindingAdapter.setText(this.titleView, subtitleText);
        }
        if ((dirtyFlags & 0xC08L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleView, secondaryText);
        }
        if ((dirtyFlags & 0xE11L) != 0x0L) {
            TextViewBindingAdapter.setText(this.timeView, timeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set after the last pass, means the views are out of
            // date.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough for a full rebind, because every view mask includes 0x800.
            this.dirtyFlags = 2048L;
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
            case 8: {
                return this.onChangeWatched((ObservableBoolean)o, n2);
            }
            case 7: {
                return this.onChangeImageSource((ObservableField<ImageUrl>)o, n2);
            }
            case 6: {
                return this.onChangeEndTime((ObservableLong)o, n2);
            }
            case 5: {
                return this.onChangeVisibleFlag((ObservableBoolean)o, n2);
            }
            case 4: {
                return this.onChangeTitle((ObservableField<String>)o, n2);
            }
            case 3: {
                return this.onChangeSecondaryText((ObservableField<String>)o, n2);
            }
            case 2: {
                return this.onChangeSubtitleText((ObservableField<String>)o, n2);
            }
            case 1: {
                return this.onChangeDuration((ObservableLong)o, n2);
            }
            case 0: {
                return this.onChangeLabel((ObservableField<String>)o, n2);
            }
        }
    }

    @Override
    public void setFocused(final boolean focused) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // sees the new value.
        this.focused = focused;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(BindingIds.focused);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final DetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (BindingIds.focused == n) {
            // The cast unboxes the value, so it must be a non-null Boolean.
            this.setFocused((boolean) o);
        }
        else {
            // Unknown ids return false, so the caller learns that the variable does not belong to
            // this layout.
            if (BindingIds.viewModel != n) {
                return false;
            }
            this.setViewModel((DetailViewModel)o);
        }
        return true;
    }
}
