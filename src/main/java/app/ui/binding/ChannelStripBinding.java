/*
 * Binds a ChannelGuidePresenter to a strip made of a container view and three included layouts: a
 * middle item and two side panels. Setting the presenter, or a change in any of its observed
 * fields, marks bits in dirtyFlags. executeBindings then re-reads only the fields whose bits are
 * set, re-registers listeners on them, and pushes the values into the side titles and subtitles
 * and the container's start, end and current times. The middle item receives the whole presenter,
 * and the included bindings run last in each pass so they apply what was just set on them.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.base2.BindingIds;
import app.channels.lastwatched.ChannelGuidePresenter;

import com.ralrevex.horizongo.core.view.player.ChannelStripContainerView;

public class ChannelStripBinding extends ChannelStripBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = null;

    static {
        includes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the root container. The item layout fills slot 1, and the same side layout is
        // included twice to fill slots 2 and 3, which become leftSide and rightSide.
        includes.setIncludes(0,
                new String[]{"layout_channel_strip_item", "layout_channel_strip_side", "layout_channel_strip_side"},
                new int[]{1, 2, 3},
                new int[]{R.layout.layout_channel_strip_item, R.layout.layout_channel_strip_side, R.layout.layout_channel_strip_side});
    }

    /**
     * Bits 1, 16 and 128 stand for the item, left and right included bindings. Bits 2, 4, 8, 32,
     * 64, 256 and 512 stand for presenter fields in registration slots 1, 2, 3, 5, 6, 8 and 9. Bit
     * 1024 means a new presenter and bit 2048 a full invalidate. The field starts at -1 until the
     * constructor's invalidateAll sets it to 2048.
     */
    public long dirtyFlags = -1L;

    public ChannelStripBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    public ChannelStripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observable slots are reserved, numbered 0 to 9, matching the cases of onFieldChange.
        super(bindingComponent, root,
                10,
                (ChannelStripItemBindingBase) bindings[1],
                (SideChannelStripBinding) bindings[2],
                (SideChannelStripBinding) bindings[3],
                (ChannelStripContainerView) bindings[0]);
        this.stripContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // This binding is pending if any of its three included bindings has work, even when its
        // own flags are clear.
        if (this.itemStrip.hasPendingBindings()) {
            return true;
        }
        if (this.leftSide.hasPendingBindings()) {
            return true;
        }
        if (this.rightSide.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only CHANNEL_STRIP is accepted, and any other id returns false so the caller knows it
        // was not handled. A value that is not a ChannelGuidePresenter fails the cast.
        if (BindingIds.CHANNEL_STRIP == variableId) {
            setChannelStrip((ChannelGuidePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChannelStrip(ChannelGuidePresenter channelStrip) {
        // The presenter itself is not observed, only its fields. Bit 1024 makes the next pass
        // re-read and re-register every field and hand the new presenter to the item.
        this.channelStrip = channelStrip;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(BindingIds.CHANNEL_STRIP);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2048 alone is enough because every mask in executeBindings includes it. The
            // included bindings are invalidated as well because their flags are their own.
            this.dirtyFlags = 2048;
        }
        this.itemStrip.invalidateAll();
        this.leftSide.invalidateAll();
        this.rightSide.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are registration slots: 0, 4 and 7 are the included bindings, and 1, 2, 3, 5,
        // 6, 8 and 9 are presenter fields registered in executeBindings. For example, slot 8 holds
        // getCurrentEnd and is handled by onChangeProgress, which sets bit 256.
        switch (localFieldId) {
            case 0:
                return onChangeItemStrip((ChannelStripItemBindingBase) object, fieldId);
            case 1:
                return onChangeStartTime((ObservableField<Long>) object, fieldId);
            case 2:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeTimeLabel((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeLeftSide((SideChannelStripBinding) object, fieldId);
            case 5:
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeEndTime((ObservableField<Long>) object, fieldId);
            case 7:
                return onChangeRightSide((SideChannelStripBinding) object, fieldId);
            case 8:
                return onChangeProgress((ObservableField<Long>) object, fieldId);
            case 9:
                return onChangeStatusText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeItemStrip(ChannelStripItemBindingBase ItemStrip, int fieldId) {
        // Only ANY_FIELD marks the bit; any other field id is ignored and returns false. Each
        // handler below follows this pattern with its own bit.
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStartTime(ObservableField<Long> StartTime, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitleText(ObservableField<String> TitleText, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTimeLabel(ObservableField<String> TimeLabel, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLeftSide(SideChannelStripBinding LeftSide, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitleText(ObservableField<String> SubtitleText, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEndTime(ObservableField<Long> EndTime, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRightSide(SideChannelStripBinding RightSide, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgress(ObservableField<Long> Progress, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStatusText(ObservableField<String> StatusText, int fieldId) {
        if (fieldId == BindingIds.ANY_FIELD) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // values are being pushed sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelGuidePresenter channelStrip = this.channelStrip;

        java.lang.String leftTitleDescription = null;
        java.lang.String rightSubtitleTimeRange = null;
        long currentStartVal = 0L;
        java.lang.String leftSubtitleTimeRange = null;
        long currentEndVal = 0L;
        long lastUpdatedVal = 0L;
        java.lang.String rightTitleDescription = null;
        // 3950 is 2048 | 1024 plus all seven field bits. So this block runs after an invalidate, a
        // new presenter or any field change, but not when only an included binding changed.
        if ((dirtyFlags & 3950) != 0) {
            // Each sub-mask is 3072 plus one field bit. For example, 3074 = 2048 | 1024 | 2, so
            // when only bit 2 is set, only the start time is re-read.
            if ((dirtyFlags & 3074) != 0) {
                ObservableField<Long> currentStart = null;
                if (channelStrip != null) {
                    currentStart = channelStrip.getCurrentStart();
                }
                // Registering the present field, even null, moves the slot 1 listener onto it, so
                // later changes to that field set bit 2 through onChangeStartTime.
                updateRegistration(1, currentStart);
                // safeUnbox turns a missing field or a null value into 0, so with no presenter the
                // container receives a start time of 0.
                currentStartVal = ViewDataBinding.safeUnbox(currentStart != null ? currentStart.get() : null);
            }
            if ((dirtyFlags & 3076) != 0) {
                ObservableField<String> previousDescription = null;
                if (channelStrip != null) {
                    previousDescription = channelStrip.getPreviousDescription();
                }
                updateRegistration(2, previousDescription);

                // With no presenter or no field, the local stays null and null is passed to the
                // left side's setTitle.
                if (previousDescription != null) {
                    leftTitleDescription = previousDescription.get();
                }
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableField<String> nextDescription = null;
                if (channelStrip != null) {
                    nextDescription = channelStrip.getNextDescription();
                }
                updateRegistration(3, nextDescription);

                if (nextDescription != null) {
                    rightTitleDescription = nextDescription.get();
                }
            }
            if ((dirtyFlags & 3104) != 0) {
                ObservableField<String> nextTimeRange = null;
                if (channelStrip != null) {
                    nextTimeRange = channelStrip.getNextTimeRange();
                }
                updateRegistration(5, nextTimeRange);

                if (nextTimeRange != null) {
                    rightSubtitleTimeRange = nextTimeRange.get();
                }
            }
            if ((dirtyFlags & 3136) != 0) {
                ObservableField<Long> lastUpdated = null;
                if (channelStrip != null) {
                    lastUpdated = channelStrip.getLastUpdated();
                }
                updateRegistration(6, lastUpdated);

                // As with the start time, a missing field or value becomes 0 before it reaches
                // setTime.
                lastUpdatedVal = ViewDataBinding.safeUnbox(lastUpdated != null ? lastUpdated.get() : null);
            }
            if ((dirtyFlags & 3328) != 0) {
                ObservableField<Long> currentEnd = null;
                if (channelStrip != null) {
                    currentEnd = channelStrip.getCurrentEnd();
                }
                updateRegistration(8, currentEnd);

                currentEndVal = ViewDataBinding.safeUnbox(currentEnd != null ? currentEnd.get() : null);
            }
            if ((dirtyFlags & 3584) != 0) {
                ObservableField<String> previousTimeRange = null;
                if (channelStrip != null) {
                    previousTimeRange = channelStrip.getPreviousTimeRange();
                }
                updateRegistration(9, previousTimeRange);

                if (previousTimeRange != null) {
                    leftSubtitleTimeRange = previousTimeRange.get();
                }
            }
        }

        // 3072 means either a new presenter or an invalidate, so a change to a single field never
        // re-sends the presenter to the item.
        if ((dirtyFlags & 3072) != 0) {
            this.itemStrip.setViewModel(channelStrip);
        }
        if ((dirtyFlags & 2048) != 0) {
            // Bit 2048 is set only by invalidateAll, so the left side is highlighted on the first
            // pass and after each full invalidate, and is never unhighlighted here.
            this.leftSide.setHighlighted(true);
        }
        // Each setter runs under the same mask that computed its value, so a value is written only
        // in a pass that freshly read it. Otherwise the local still holds its null or 0 default,
        // which must not overwrite the view.
        if ((dirtyFlags & 3076) != 0) {
            this.leftSide.setTitle(leftTitleDescription);
        }
        if ((dirtyFlags & 3584) != 0) {
            this.leftSide.setSubtitle(leftSubtitleTimeRange);
        }
        if ((dirtyFlags & 3080) != 0) {
            this.rightSide.setTitle(rightTitleDescription);
        }
        if ((dirtyFlags & 3104) != 0) {
            this.rightSide.setSubtitle(rightSubtitleTimeRange);
        }
        if ((dirtyFlags & 3328) != 0) {
            this.stripContainer.setEndTime(currentEndVal);
        }
        if ((dirtyFlags & 3074) != 0) {
            this.stripContainer.setStartTime(currentStartVal);
        }
        if ((dirtyFlags & 3136) != 0) {
            this.stripContainer.setTime(lastUpdatedVal);
        }
        // Runs after the setters above, so the included layouts apply the titles, subtitles and
        // presenter given to them in this same pass.
        executeBindingsOn(this.itemStrip);
        executeBindingsOn(this.leftSide);
        executeBindingsOn(this.rightSide);
    }

}
