/*
 * Keeps the strip item's views in step with a ChannelGuidePresenter through a bitmask of pending
 * changes. Every way in (setViewModel, invalidateAll, and the per-observable onChange handlers
 * reached through onFieldChange) ORs bits into dirtyFlags under the object lock and asks for a
 * rebind. executeBindings then takes and clears those bits, reads and registers only the
 * observables whose bits are set, derives visibilities and the primary icon, and writes each view
 * whose mask matches. Registration ids in executeBindings, cases in onFieldChange and bits in the
 * handlers must stay in step: id n always maps to bit 1 << n.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.Drawables;
import app.base2.ResourceIds;
import app.channels.lastwatched.ChannelGuidePresenter;
import app.image.ImageUrl;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.component.logo.LogoOrTitleView;
import com.ralrevex.horizongo.core.view.component.player.ChannelStripItemView;

// 频道指南中 播放控制条相关的 view 绑定
public class ChannelStripItemBinding extends ChannelStripItemBindingBase {

    /**
     * No included layouts, so mapBindings needs no include table.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Lists views that have an id but no binding tag. mapBindings looks each one up by id and
     * stores it at the array index given here.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView timeText;
    public final TextView durationText;
    public final ImageView iconView;
    public final TextView descriptionText;
    public final ImageView previewIcon;
    /**
     * Pending-change bits, guarded by this object's monitor. Bits 1 through 8192 mark the 14
     * presenter observables by registration id, 16384 marks a new presenter and 32768 a full
     * invalidate.
     */
    public long dirtyFlags;

    static {
        // Index 12 is the last of the 13 mapped slots and is passed to the base constructor as the
        // LinearLayout.
        viewsWithIds.put(ResourceIds.channel_strip_time_container, 12);
    }

    public ChannelStripItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the view tree and returns 13 views indexed by their binding tags, with
        // id-only views placed as viewsWithIds says.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, includes, viewsWithIds));
    }

    public ChannelStripItemBinding(final DataBindingComponent dataBindingComponent,
                                   final View view,
                                   final Object[] objects) {
        // 14 is the number of observable slots, matching the registration ids 0 to 13 used in
        // executeBindings and onFieldChange.
        super(dataBindingComponent,
                view,
                14,
                (ImageView) objects[7],
                (ImageView) objects[1],
                (ChannelStripItemView) objects[0],
                (LogoOrTitleView) objects[6],
                (LogoOrTitleView) objects[5],
                (LinearLayout) objects[12],
                (TextView) objects[8],
                (LogoOrTitleView) objects[2]);
        // invalidateAll at the end of the constructor overwrites this, leaving only the 32768 bit.
        this.dirtyFlags = -1L;
        // Each mapped view's tag is reset to null once mapBindings has read it. The root is then
        // tagged with this binding by setRootTag.
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.stripItem.setTag(null);
        this.logoView.setTag(null);
        this.titleLogoView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerLogoView.setTag(null);
        this.timeText = (TextView) objects[10];
        this.timeText.setTag(null);
        this.durationText = (TextView) objects[11];
        this.durationText.setTag(null);
        this.iconView = (ImageView) objects[3];
        this.iconView.setTag(null);
        this.descriptionText = (TextView) objects[4];
        this.descriptionText.setTag(null);
        this.previewIcon = (ImageView) objects[9];
        this.previewIcon.setTag(null);
        setRootTag(view);
        // This must come last: it sets 32768 and requests a rebind, so the first executeBindings
        // fills every view and applies the light font.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Taking and zeroing the bits in one synchronized step means a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 视图模型
        final ChannelGuidePresenter viewModel = this.viewModel;
        // 数据
        ImageUrl iconData = null;
        // These defaults stand when a block is skipped or the presenter is null: null texts and
        // images, visibility 0 (View.VISIBLE) and false flags.
        String logoTitle = null;
        ImageUrl logoData = null;
        String subTitle = null;
        String duration = null;
        String footerTitle = null;
        int leftVisibility = 0;

        boolean selected = false;
        boolean expanded = false;

        int timeVisibility = 0;
        ObservableBoolean expandState = null;
        String titleText = null;
        String description = null;
        ImageUrl previewUrl = null;
        ImageUrl titleLogoData = null;
        int rightVisibility = 0;
        boolean showPreview = false;

        // The field only ever holds bits 0 to 15, so this is false only when nothing was pending.
        // After invalidateAll (32768) or setViewModel (16384), every block below runs, because
        // every mask includes both bits.
        if ((dirtyFlags & 65535L) != 0L) {
            // 49153 = 32768 + 16384 + 1, which is this observable's bit (id 0) plus the invalidate
            // and presenter bits. Most blocks below follow the same shape with 2, 4, 8 and so on.
            if ((dirtyFlags & 49153L) != 0L) {
                ObservableField<ImageUrl> field = null;
                if (viewModel != null) {
                    field = viewModel.getCurrentPlayout();
                }
                // Registers a listener under id 0 for this observable, replacing any earlier one,
                // so its later changes reach onFieldChange with aId 0. Passing null just drops the
                // old listener.
                updateRegistration(0, field);
                if (field != null) {
                    iconData = field.get();
                }
            }
            if ((dirtyFlags & 49154L) != 0L) {
                ObservableField<String> field2 = null;
                if (viewModel != null) {
                    field2 = viewModel.getChannelNumber();
                }
                updateRegistration(1, field2);
                if (field2 != null) {
                    // The channel number ends up in descriptionText, which is applied under the
                    // same mask 49154.
                    description = field2.get();
                }
            }
            if ((dirtyFlags & 49156L) != 0L) {
                ObservableField<String> field3 = null;
                if (viewModel != null) {
                    field3 = viewModel.getNextTitle();
                }
                updateRegistration(2, field3);
                if (field3 != null) {
                    logoTitle = field3.get();
                }
            }
            if ((dirtyFlags & 49160L) != 0L) {
                ObservableField<ImageUrl> field4 = null;
                if (viewModel != null) {
                    field4 = viewModel.getNextPlayout();
                }
                updateRegistration(3, field4);
                if (field4 != null) {
                    logoData = field4.get();
                }
            }
            if ((dirtyFlags & 49168L) != 0L) {
                ObservableField<String> field5 = null;
                if (viewModel != null) {
                    field5 = viewModel.getCurrentDescription();
                }
                updateRegistration(4, field5);
                if (field5 != null) {
                    subTitle = field5.get();
                }
            }
            if ((dirtyFlags & 49184L) != 0L) {
                ObservableField<String> field6 = null;
                if (viewModel != null) {
                    field6 = viewModel.getCurrentTimeRange();
                }
                updateRegistration(5, field6);
                if (field6 != null) {
                    duration = field6.get();
                }
            }
            if ((dirtyFlags & 49216L) != 0L) {
                ObservableField<String> field7 = null;
                if (viewModel != null) {
                    field7 = viewModel.getCurrentTitle();
                }
                updateRegistration(6, field7);
                if (field7 != null) {
                    footerTitle = field7.get();
                }
            }
            if ((dirtyFlags & 49280L) != 0L) {
                ObservableBoolean field8 = null;
                if (viewModel != null) {
                    field8 = viewModel.getPlayoutAllowed();
                }
                updateRegistration(7, field8);
                boolean playoutAllowed = false;
                if (field8 != null) {
                    playoutAllowed = field8.get();
                }
                // The bits ORed here go into the local copy, not the field, so they steer only the
                // rest of this pass.
                if ((dirtyFlags & 49280L) != 0L) {
                    if (playoutAllowed) {
                        dirtyFlags |= 2097152L;
                    } else {
                        dirtyFlags |= 1048576L;
                    }
                }
                // A null presenter or field leaves the icon gone.
                leftVisibility = ((playoutAllowed) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 49408L) != 0L) {
                ObservableBoolean field9 = null;
                if (viewModel != null) {
                    field9 = viewModel.getReplayable();
                }
                updateRegistration(8, field9);
                boolean replayable = false;
                if (field9 != null) {
                    replayable = field9.get();
                }
                if ((dirtyFlags & 49408L) != 0L) {
                    if (replayable) {
                        dirtyFlags |= 524288L;
                    } else {
                        dirtyFlags |= 262144L;
                    }
                }
                // Same rule as the playout icon: a false or missing replayable value hides
                // previewIcon.
                rightVisibility = ((replayable) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 49664L) != 0L) {
                ObservableField<ImageUrl> field10 = null;
                if (viewModel != null) {
                    field10 = viewModel.getCurrentDetails();
                }
                updateRegistration(9, field10);
                if (field10 != null) {
                    previewUrl = field10.get();
                }
            }
            // 52224 adds the live bit (2048) to selected's mask, so a change in live also re-reads
            // selected, which the secondary-image rule below needs.
            if ((dirtyFlags & 52224L) != 0L) {
                ObservableBoolean field11 = null;
                if (viewModel != null) {
                    field11 = viewModel.getSelected();
                }
                updateRegistration(10, field11);
                if (field11 != null) {
                    selected = field11.get();
                }
                if ((dirtyFlags & 52224L) != 0L) {
                    if (selected) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // showPreview is the negation of selected. When selected is false, both 0x4000000
                // and 0x20000000 end up set, and the block after this section keys on them.
                showPreview = !(selected);
                if ((dirtyFlags & 52224L) != 0L) {
                    if (!(selected)) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // 51200 is the invalidate, presenter and live bits. A change in selected alone does
            // not reach this block, so in that case live is read again further down.
            if ((dirtyFlags & 51200L) != 0L) {
                if (viewModel != null) {
                    expandState = viewModel.getLive();
                }
                updateRegistration(11, expandState);
                if (expandState != null) {
                    expanded = expandState.get();
                }
                if ((dirtyFlags & 51200L) != 0L) {
                    if (expanded) {
                        dirtyFlags |= 0x00020000;
                    } else {
                        dirtyFlags |= 0x00010000;
                    }
                }
                // The time text shows only while live is true; a null presenter or field hides it.
                timeVisibility = ((expanded) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 53248L) != 0L) {
                ObservableField<String> field12 = null;
                if (viewModel != null) {
                    field12 = viewModel.getPreviousTitle();
                }
                updateRegistration(12, field12);
                if (field12 != null) {
                    titleText = field12.get();
                }
            }
            if ((dirtyFlags & 57344L) != 0L) {
                ObservableField<ImageUrl> field13 = null;
                if (viewModel != null) {
                    field13 = viewModel.getPreviousPlayout();
                }
                updateRegistration(13, field13);
                if (field13 != null) {
                    titleLogoData = field13.get();
                }
            }
        }
        // 未选中且非直播时隐藏次要图片
        int hideSecondary = 0;
        // 603979776 = 0x20000000 + 0x4000000, both set only when selected was read as false. So
        // live is consulted here for unselected items only, even when the live block above was
        // skipped.
        if ((dirtyFlags & 603979776L) != 0L) {
            if (viewModel != null) {
                expandState = viewModel.getLive();
            }
            // Registering the same observable again under id 11 leaves its existing listener in
            // place.
            updateRegistration(11, expandState);
            if (expandState != null) {
                expanded = expandState.get();
            }
            if ((dirtyFlags & 51200L) != 0L) {
                if (expanded) {
                    dirtyFlags |= 0x00020000;
                } else {
                    dirtyFlags |= 0x00010000;
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0L && !expanded) {
                hideSecondary = 1;
            }
        }
        Drawable drawable = null;
        int secondaryVisibility = 0;
        // Combines both rules: selected always hides the secondary image, so it is visible only
        // for an unselected live item. Example: selected = false and live = true give
        // hideSecondary 0 and View.VISIBLE, while selected = true gives GONE whatever live is.
        if ((dirtyFlags & 52224L) != 0L) {
            if (selected) {
                hideSecondary = 1;
            }
            // Because showPreview is !selected, a selected item forces expanded to false and gets
            // the more-dots icon. The play icon appears only for an unselected live item.
            if (!showPreview) {
                expanded = false;
            }
            if ((dirtyFlags & 52224L) != 0L) {
                if (hideSecondary != 0) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 52224L) != 0L) {
                if (expanded) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            secondaryVisibility = ((hideSecondary != 0) ? View.GONE : View.VISIBLE);
            // The drawable is resolved through the primary image view itself.
            drawable = ViewDataBinding.getDrawableFromResource(this.primaryImage,
                    expanded ? Drawables.ic_play : Drawables.ic_more_dots);
        }
        // The primary icon and secondary visibility are written together under the selected mask,
        // the same mask under which they were computed.
        if ((dirtyFlags & 52224L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.primaryImage, drawable);
            this.secondaryImage.setVisibility(secondaryVisibility);
        }
        // The preview URL follows id 9, getCurrentDetails.
        if ((dirtyFlags & 49664L) != 0L) {
            this.stripItem.setPreviewUrl(previewUrl);
        }
        // 50176 is selected plus the presenter and invalidate bits, so a change in live alone
        // leaves showPreview on the strip item untouched.
        if ((dirtyFlags & 50176L) != 0L) {
            this.stripItem.setShowPreview(showPreview);
        }
        // Fonts depend on no observable, so they are applied only on invalidateAll (32768);
        // setViewModel alone does not re-apply them.
        if ((dirtyFlags & 32768L) != 0L) {
            this.logoView.setFont(this.logoView.getResources().getString(R.string.font_light));
            this.titleLogoView.setFont(this.titleLogoView.getResources().getString(R.string.font_light));
            // subtitleView, timeText and durationText get the font through ViewStyler.setText
            // rather than setFont.
            ViewStyler.setText(this.subtitleView, this.subtitleView.getResources()
                    .getString(R.string.font_light));
            this.footerLogoView.setFont(this.footerLogoView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.timeText, this.timeText.getResources()
                    .getString(R.string.font_light));
            ViewStyler.setText(this.durationText, this.durationText.getResources()
                    .getString(R.string.font_light));
        }
        // From here on, each view is written under the same mask its value was read with, so no
        // value is pushed from a read that was skipped.
        if ((dirtyFlags & 49160L) != 0L) {
            this.logoView.setImageUrl(logoData);
        }
        if ((dirtyFlags & 49156L) != 0L) {
            this.logoView.setTitle(logoTitle);
        }
        if ((dirtyFlags & 57344L) != 0L) {
            this.titleLogoView.setImageUrl(titleLogoData);
        }
        if ((dirtyFlags & 53248L) != 0L) {
            this.titleLogoView.setTitle(titleText);
        }
        if ((dirtyFlags & 49168L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
        }
        if ((dirtyFlags & 49153L) != 0L) {
            this.footerLogoView.setImageUrl(iconData);
        }
        if ((dirtyFlags & 49216L) != 0L) {
            this.footerLogoView.setTitle(footerTitle);
        }
        if ((dirtyFlags & 51200L) != 0L) {
            this.timeText.setVisibility(timeVisibility);
        }
        if ((dirtyFlags & 49184L) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, duration);
        }
        // iconView follows playoutAllowed (id 7), and previewIcon below follows replayable (id 8).
        if ((dirtyFlags & 49280L) != 0L) {
            this.iconView.setVisibility(leftVisibility);
        }
        if ((dirtyFlags & 49154L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 49408L) != 0L) {
            this.previewIcon.setVisibility(rightVisibility);
        }
    }

    @Override
    public boolean setVariable(final int aId, final Object object) {
        // Returns true only for BindingIds.viewModel, after passing the object to setViewModel;
        // any other id returns false. The cast throws ClassCastException for a value that is not a
        // presenter.
        boolean b = true;
        if (BindingIds.viewModel == aId) {
            setViewModel((ChannelGuidePresenter) object);
            return b;
        }
        b = false;
        return b;
    }
    @Override
    public boolean onFieldChange(final int aId, final Object object, final int bId) {
        // aId is the registration id from updateRegistration, so each case must match the getter
        // registered under that id in executeBindings. For example, id 6 was registered for
        // getCurrentTitle, and its handler sets bit 64. Unknown ids return false.
        switch (aId) {
            case 0:
                return onChangeIconData((ObservableField<ImageUrl>) object, bId);
            case 1:
                return onChangeDescription((ObservableField<String>) object, bId);
            case 2:
                return onChangeTitleText((ObservableField<String>) object, bId);
            case 3:
                return onChangeLogoData((ObservableField<ImageUrl>) object, bId);
            case 4:
                return onChangeTimeText((ObservableField<String>) object, bId);
            case 5:
                return onChangeDurationText((ObservableField<String>) object, bId);
            case 6:
                return onChangeChannelName((ObservableField<String>) object, bId);
            case 7:
                return onChangeLeftVisible((ObservableBoolean) object, bId);
            case 8:
                return onChangeRightVisible((ObservableBoolean) object, bId);
            case 9:
                return onChangePreviewData((ObservableField<ImageUrl>) object, bId);
            case 10:
                return onChangeSelected((ObservableBoolean) object, bId);
            case 11:
                return onChangeExpanded((ObservableBoolean) object, bId);
            case 12:
                return onChangeSubtitle((ObservableField<String>) object, bId);
            case 13:
                return onChangeStripData((ObservableField<ImageUrl>) object, bId);
        }
        return false;
    }
    /**
     * All handlers share one rule: only a change reported with BindingIds._all sets the bit and
     * returns true, which makes the framework request a rebind. Any other property id returns
     * false and changes nothing. The bit is 1 << registration id, so id 6 gives 64, which drives
     * footerLogoView's title.
     */
    public final boolean onChangeChannelName(final ObservableField<String> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 (getChannelNumber) maps to bit 2, applied to descriptionText.
     */
    public final boolean onChangeDescription(final ObservableField<String> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 (getCurrentTimeRange) maps to bit 32, applied to durationText.
     */
    public final boolean onChangeDurationText(final ObservableField<String> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 (getLive) maps to bit 2048. It re-runs both the selected and live blocks, since both
     * masks include it.
     */
    public final boolean onChangeExpanded(final ObservableBoolean observableBoolean, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 (getCurrentPlayout) maps to bit 1, the image of footerLogoView.
     */
    public final boolean onChangeIconData(final ObservableField<ImageUrl> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 (getPlayoutAllowed) maps to bit 128, the visibility of iconView.
     */
    public final boolean onChangeLeftVisible(final ObservableBoolean observableBoolean, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 (getNextPlayout) maps to bit 8, the image of logoView.
     */
    public final boolean onChangeLogoData(final ObservableField<ImageUrl> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 (getCurrentDetails) maps to bit 512, the strip item's preview URL.
     */
    public final boolean onChangePreviewData(final ObservableField<ImageUrl> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 (getReplayable) maps to bit 256, the visibility of previewIcon.
     */
    public final boolean onChangeRightVisible(final ObservableBoolean observableBoolean, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 (getSelected) maps to bit 1024, which drives the primary icon, the secondary
     * visibility and showPreview.
     */
    public final boolean onChangeSelected(final ObservableBoolean observableBoolean, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 (getPreviousPlayout) maps to bit 8192, the image of titleLogoView.
     */
    public final boolean onChangeStripData(final ObservableField<ImageUrl> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 (getPreviousTitle) maps to bit 4096, the title of titleLogoView.
     */
    public final boolean onChangeSubtitle(final ObservableField<String> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 (getCurrentDescription) maps to bit 16, the text of subtitleView.
     */
    public final boolean onChangeTimeText(final ObservableField<String> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 (getNextTitle) maps to bit 4, the title of logoView.
     */
    public final boolean onChangeTitleText(final ObservableField<String> observableField, final int aId) {
        if (aId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is pending. executeBindings zeroes the field at its start, so this
        // turns false as soon as a pass begins.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }


    /**
     * Bit 16384 is in every field mask but not in the font mask, so a new presenter re-reads and
     * re-registers all 14 observables without re-applying fonts. A null presenter leaves texts and
     * images null and makes the time, icon, preview-icon and secondary views GONE.
     */
    @Override
    public void setViewModel(final ChannelGuidePresenter channelGuidePresenter) {
        viewModel = channelGuidePresenter;
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * This replaces the bits rather than ORing them; 32768 alone is enough, because every mask,
     * including the font mask, contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32768L;
        }
        requestRebind();
    }
}
