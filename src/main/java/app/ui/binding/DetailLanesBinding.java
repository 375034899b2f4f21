/*
 * Binds a DetailsViewModel and a highlighted flag to the detail-lanes layout and its included
 * trailer. Setters and observable-field callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads the selected item, related
 * items, tags and messages from the view model, and updates visibility, margins, padding and
 * fading edge for the views whose bits are set. The trailer binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.base2.BindingIds;
import app.channels.list.ChannelSourceItem;
import app.detail.DetailsViewModel;
import app.frequency.model.FrequencyVideo;
import app.image.MediaItem;
import app.view.image2.ViewUtils;
import app.image2.ViewStyler;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.detail.DetailLanesView;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;
import com.ralrevex.horizongo.core.view.component.recycler.SelectiveClippingRecyclerView;

import java.util.List;

public class DetailLanesBinding extends DetailContentBindingBase {

    /**
     * Declares one include: the layout_detail_trailer layout inside the view at index 1 becomes
     * the binding at index 9 of the ten mapped entries.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"layout_detail_trailer"}, new int[]{9}, new int[]{R.layout.layout_detail_trailer});
        // No views are looked up by id; all ten are found through the tags the layout mapping
        // uses.
        sViewsWithIds = null;
    }

    public final TextView extraInfoView;
    public final TextView ratingView;
    /**
     * The starting value of -1 is replaced by 0x80 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public DetailLanesBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    public DetailLanesBinding(final DataBindingComponent component, final View view, final Object[] objs) {
        // Passes 5 as the number of observable slots: slots 0 to 3 hold the view-model fields and
        // slot 4 the trailer, matching the ids in onFieldChange. The casts depend on the index
        // order; for example, index 4 is the clipping recycler and index 9 the included trailer.
        super(component, view, 5,
                (SelectiveClippingRecyclerView) objs[4],
                (HorizonRelativeLayout) objs[1],
                (DetailLanesView) objs[0],
                (TextView) objs[2],
                (TextView) objs[3],
                (NavigatableRecyclerView) objs[6],
                (AbstractTrailerBinding) objs[9],
                (NavigatableRecyclerView) objs[8]);
        // Clears the tags that the mapping step used to locate each view.
        this.clippingRecycler.setTag(null);
        this.headerLayout.setTag(null);
        this.detailLanes.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.ratingView = (TextView) objs[5];
        this.ratingView.setTag(null);
        this.extraInfoView = (TextView) objs[7];
        this.extraInfoView.setTag(null);
        this.lanesRecycler.setTag(null);
        this.otherRecycler.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reports pending work when any bit of this binding is set or when the trailer binding has
     * pending work. The trailer is checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.trailer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BindingIds.highlighted:
                setHighlighted((Boolean) variable);
                break;
            case BindingIds.viewModel:
                setViewModel((DetailsViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128L;
        }
        this.trailer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int id, final Object referrer, final int referrerId) {
        switch (id) {
            case 0:
                return onDetailChanged((ObservableField<MediaItem>) referrer, referrerId);
            case 1:
                return onLanesChanged((ObservableField<List<ChannelSourceItem>>) referrer, referrerId);
            case 2:
                return titlesChanged((ObservableField<List<String>>) referrer, referrerId);
            case 3:
                return onEpisodesChanged((ObservableField<List<FrequencyVideo>>) referrer, referrerId);
            case 4:
                return onTrailerChanged((AbstractTrailerBinding) referrer, referrerId);
        }
        return false;
    }

    public final boolean onDetailChanged(final ObservableField<MediaItem> detail, final int referrerId) {
        // Reacts only when the whole field changes (BindingIds.all), and returning true lets the
        // binding schedule a rebind. The handlers below follow the same pattern with bits 0x2,
        // 0x4, 0x8 and 0x10.
        if (referrerId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLanesChanged(final ObservableField<List<ChannelSourceItem>> lanes, final int referrerId) {
        if (referrerId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean titlesChanged(final ObservableField<List<String>> titles, final int referrerId) {
        if (referrerId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEpisodesChanged(final ObservableField<List<FrequencyVideo>> episodes, final int referrerId) {
        if (referrerId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTrailerChanged(final AbstractTrailerBinding trailerBinding, final int referrerId) {
        if (referrerId == BindingIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // Flag bits: 0x1 selected item, 0x2 related items, 0x4 tags, 0x8 messages,
    // 0x10 trailer, 0x20 highlighted, 0x40 view model, 0x80 initial bind.
    @Override
    public void executeBindings() {
        // Copies and clears the bits in one locked step. A change that arrives while the views are
        // being updated therefore sets fresh bits for the next pass.
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both variables are read once, outside the lock; a later setter call marks its bit again.
        boolean highlighted = this.highlighted;
        DetailsViewModel detailsViewModel = this.viewModel;
        int lanesVisibility = 0;
        // detailLanes is VISIBLE when highlighted and INVISIBLE otherwise, so it keeps its
        // layout space either way.
        if ((dirty & 0xA0L) != 0L) {
            if ((dirty & 0xA0L) != 0L) {
                if (highlighted) {
                    dirty |= 512L;
                } else {
                    dirty |= 256L;
                }
            }
            if (highlighted) {
                lanesVisibility = View.VISIBLE;
            } else {
                lanesVisibility = View.INVISIBLE;
            }
        }
        float dimension = 0.0f;
        float dimension2 = 0.0f;
        float dimension3 = 0.0f;
        float dimension4 = 0.0f;
        boolean hasSelection = false;
        int i = 0;
        int visibility2 = 0;
        int listVisibility = 0;
        int k = 0;
        // 0xCF combines the initial-bind and view-model bits with the four field bits. A new view
        // model recomputes every value below, while a single field change recomputes only its own
        // section.
        if ((dirty & 0xCFL) != 0L) {
            if ((dirty & 0xC1L) != 0L) {
                ObservableField<MediaItem> selectedItem = null;
                if (detailsViewModel != null) {
                    // With no view model the field stays null, and updateRegistration then drops
                    // the listener in slot 0 instead of keeping one on an old field.
                    selectedItem = detailsViewModel.getSelectedItem();
                }
                updateRegistration(0, selectedItem);
                MediaItem selected = null;
                if (selectedItem != null) {
                    selected = selectedItem.get();
                }
                // b is true when there is no selected item, which includes a null view model or a
                // null field.
                boolean b = selected == null;
                hasSelection = selected != null;
                if ((dirty & 0xC1L) != 0L) {
                    if (b) {
                        dirty |= 0x2000L | 0x8000L | 0x20000L | 0x200000L | 0x2000000L;
                    } else {
                        dirty |= 0x1000L | 0x4000L | 0x10000L | 0x100000L | 0x1000000L;
                    }
                }
                // Example with no selection: the subtitle and the clipping recycler get overscan
                // padding and zero margin, and the title and trailer get visibility 8 (GONE). With
                // a selection, both get the trailer_margin_left margin and zero padding, and
                // visibility is 0.
                if (b) {
                    dimension = subtitleView.getResources().getDimension(R.dimen.overscan_padding_horizontal);
                }
                if (b) {
                    dimension2 = 0.0f;
                } else {
                    dimension2 = subtitleView.getResources().getDimension(R.dimen.trailer_margin_left);
                }
                if (b) {
                    dimension3 = 0.0f;
                } else {
                    dimension3 = clippingRecycler.getResources().getDimension(R.dimen.trailer_margin_left);
                }
                if (b) {
                    dimension4 = clippingRecycler.getResources().getDimension(R.dimen.overscan_padding_horizontal);
                } else {
                    dimension4 = 0.0f;
                }
                if (b) {
                    i = 8;
                } else {
                    i = 0;
                }
            }
            if ((dirty & 0xC2L) != 0L) {
                ObservableField<List<ChannelSourceItem>> relatedItems;
                if (detailsViewModel != null) {
                    relatedItems = detailsViewModel.getRelatedItems();
                } else {
                    relatedItems = null;
                }
                updateRegistration(1, relatedItems);
                List<ChannelSourceItem> lanesList = null;
                if (relatedItems != null) {
                    lanesList = relatedItems.get();
                }
                // b2 is true only for a non-null empty list. A null list or null field leaves
                // ratingView and lanesRecycler at visibility 0.
                boolean b2 = false;
                if (lanesList != null) {
                    b2 = lanesList.isEmpty();
                }
                if ((dirty & 0xC2L) != 0L) {
                    if (b2) {
                        dirty |= 0x800L;
                    } else {
                        dirty |= 0x400L;
                    }
                }
                if (b2) {
                    visibility2 = 8;
                }
            }
            if ((dirty & 0xC4L) != 0L) {
                ObservableField<List<String>> tags;
                if (detailsViewModel != null) {
                    tags = detailsViewModel.getTags();
                } else {
                    tags = null;
                }
                updateRegistration(2, tags);
                List<String> tagsList = null;
                if (tags != null) {
                    tagsList = tags.get();
                }
                // Same rule as for related items: only a non-null empty list hides the views.
                boolean b3 = false;
                if (tagsList != null) {
                    b3 = tagsList.isEmpty();
                }
                if ((dirty & 0xC4L) != 0L) {
                    if (b3) {
                        dirty |= 0x80000L;
                    } else {
                        dirty |= 0x40000L;
                    }
                }
                if (b3) {
                    listVisibility = View.GONE;
                }
            }
            if ((dirty & 0xC8L) != 0L) {
                ObservableField<List<FrequencyVideo>> messages;
                if (detailsViewModel != null) {
                    messages = detailsViewModel.getMessages();
                } else {
                    messages = null;
                }
                updateRegistration(3, messages);
                List<FrequencyVideo> messagesList = null;
                if (messages != null) {
                    messagesList = messages.get();
                }
                boolean b4 = false;
                if (messagesList != null) {
                    b4 = messagesList.isEmpty();
                }
                if ((dirty & 0xC8L) != 0L) {
                    if (b4) {
                        dirty |= 0x800000L;
                    } else {
                        dirty |= 0x400000L;
                    }
                }
                if (b4) {
                    k = 8;
                }
            }
        }
        // The write masks match the compute masks above, so a view is never given a value left at
        // its default because its section was skipped.
        if ((dirty & 0xC1L) != 0L) {
            ViewUtils.setLeftMargin(clippingRecycler, dimension3);
            ViewBindingAdapter.setPaddingStart(clippingRecycler, dimension4);
            // The fading edge is enabled only while an item is selected.
            clippingRecycler.setHorizontalFadingEdgeEnabled(hasSelection);
            titleView.setVisibility(i);
            ViewUtils.setLeftMargin(subtitleView, dimension2);
            ViewBindingAdapter.setPaddingStart(subtitleView, dimension);
            trailer.getRoot().setVisibility(i);
        }
        // The tags control whether the clipping recycler and subtitle are visible, while the
        // selection controls their margins and padding.
        if ((dirty & 0xC4L) != 0L) {
            clippingRecycler.setVisibility(listVisibility);
            subtitleView.setVisibility(listVisibility);
        }
        if ((dirty & 0xA0L) != 0L) {
            detailLanes.setVisibility(lanesVisibility);
        }
        // The font_light resource is applied only on the initial bind (0x80), not on later
        // changes.
        if ((dirty & 0x80L) != 0L) {
            String resource3 = titleView.getResources().getString(R.string.font_light);
            ViewStyler.setText(titleView, resource3);
            String resource4 = subtitleView.getResources().getString(R.string.font_light);
            ViewStyler.setText(subtitleView, resource4);
            String resource5 = ratingView.getResources().getString(R.string.font_light);
            ViewStyler.setText(ratingView, resource5);
            String resource6 = extraInfoView.getResources().getString(R.string.font_light);
            ViewStyler.setText(extraInfoView, resource6);
        }
        if ((dirty & 0xC2L) != 0L) {
            ratingView.setVisibility(visibility2);
            lanesRecycler.setVisibility(visibility2);
        }
        if ((dirty & 0xC8L) != 0L) {
            extraInfoView.setVisibility(k);
            otherRecycler.setVisibility(k);
        }
        // Runs the trailer's own pending bindings after this binding's views are updated.
        executeBindingsOn(trailer);
    }

    @Override
    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }

    @Override
    public void setViewModel(final DetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
}
