/*
 * Binds the title and refreshing observables of a SeasonsViewModel onto the recording group
 * layout, which hosts two included child bindings. Setters and observable callbacks only set bits
 * in mDirtyFlags and ask for a rebind. executeBindings then takes a snapshot of those bits, writes
 * just the views they cover, and runs both child bindings last. After construction, mDirtyFlags is
 * read and written only inside synchronized(this) blocks.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.recording.SeasonsViewModel;

/**
 * Binds a SeasonsViewModel onto the recording group layout. The layout includes two child layouts,
 * and this binding drives their invalidation, pending check and binding pass along with its own.
 */
public class ActivityRecordingGroupBinding extends NavigatableListBinding  {

	/**
	 * There are ten binding slots. The two included layouts sit under the view in slot 1 and fill
	 * slots 7 and 8, in the order of their layout names.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
	public static final SparseIntArray sViewsWithIds;
	static {
		sIncludes.setIncludes(1,
			new String[] {"layout_breadcrumb_bar", "layout_season_menu"},
			new int[] {7, 8},
			new int[] {R.layout.layout_breadcrumb_bar, R.layout.layout_season_menu});
		// Slot 9 is the provider detail header, which mapBindings finds by its resource id.
		sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.provider_detail_header, 9);
	}
	// bits 0-3: header binding, title, navigation bar and refreshing fields; bit 4: viewModel; bit 5: full rebind
	public long mDirtyFlags = -1L;
    // views
	public final com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout rootLayout;
	public final android.widget.RelativeLayout breadcrumbContainer;
	public final android.widget.LinearLayout seasonMenuContainer;
	public final android.widget.TextView headerTitleView;
	public final android.widget.TextView headerSubtitleView;

    /**
     * Walks the inflated root once, fills a ten-element array by slot index, and hands the array
     * to the main constructor.
     */
    public ActivityRecordingGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
	/**
	 * Slot map: 0 is the root, 1 the breadcrumb container, 2 and 6 a TextView and the list handed
	 * to the superclass, 3 the season menu, 4 and 5 the header texts, 7 and 8 the included
	 * bindings, and 9 the header frame. The 4 passed up is the number of observable slots,
	 * matching ids 0 to 3 in onFieldChange.
	 */
	public ActivityRecordingGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4
			, (SimpleClockBinding) bindings[7]
			, (android.widget.FrameLayout) bindings[9]
			, (android.widget.TextView) bindings[2]
			, (com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView) bindings[6]
			, (DetailTextBinding) bindings[8]
			);
		this.rootLayout = (com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout) bindings[0];
		// Clears the tag that mapBindings used to find this view.
		this.rootLayout.setTag(null);
		this.breadcrumbContainer = (android.widget.RelativeLayout) bindings[1];
		this.breadcrumbContainer.setTag(null);
		this.seasonMenuContainer = (android.widget.LinearLayout) bindings[3];
		this.seasonMenuContainer.setTag(null);
		this.headerTitleView = (android.widget.TextView) bindings[4];
		this.headerTitleView.setTag(null);
		this.headerSubtitleView = (android.widget.TextView) bindings[5];
		this.headerSubtitleView.setTag(null);
		this.emptyText.setTag(null);
		this.recyclerView.setTag(null);
		setRootTag(root);
		// Leaves a full-rebind pass pending, so every view gets its first values.
		invalidateAll();
	}

    /**
     * Replaces all dirty bits with 0x20, the full-rebind bit, which every mask in executeBindings
     * includes. It also marks both child bindings dirty before scheduling the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        navigationBar.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or either child binding does. The own
     * check runs under the lock; the child checks run after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BindingIds.viewModel and returns false for any other id. A value that isn't a
     * SeasonsViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SeasonsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 4 (0x10) is in both the title mask and the refreshing mask, so a new view model, null
     * included, rereads both observables on the next pass.
     */
    @Override
    public void setViewModel(SeasonsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

	/**
	 * Routes a change on an observable slot to its handler. Ids outside 0 to 3 return false.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeBreadcrumb((DetailTextBinding) object, fieldId);
			case 1 :
				return onChangeTitle((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeProvider((SimpleClockBinding) object, fieldId);
			case 3 :
				return onChangeLoading((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	/**
	 * Only a change reported under BindingIds._all sets bit 0 and returns true; any other property
	 * id leaves the flags alone.
	 */
	public final boolean onChangeBreadcrumb(DetailTextBinding Breadcrumb, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Same rule for the title observable registered in slot 1, setting bit 1 (0x2).
	 */
	public final boolean onChangeTitle(ObservableField<String> TitleObservable, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeProvider(SimpleClockBinding Provider, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Same rule for the refreshing observable registered in slot 3, setting bit 3 (0x8).
	 */
	public final boolean onChangeLoading(ObservableBoolean LoadingObservable, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

    /**
     * Takes the flags and clears them under the lock, so a change that arrives during the pass
     * sets fresh bits for another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeasonsViewModel viewModel = this.viewModel;
        ObservableBoolean loading = null;
        int seasonMenuVisibility = 0;
        String viewModelTitleGet = null;
        int recyclerVisibility = 0;

        // 0x3a is the union of the title mask 0x32 (bits 1, 4 and 5) and the refreshing mask 0x38
        // (bits 3, 4 and 5).
        if ((dirtyFlags & 0x3aL) != 0) {


                if ((dirtyFlags & 0x32L) != 0) {
                        ObservableField<String> viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.Title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Points observable slot 1 at the current title field, so later changes
                        // come back through onChangeTitle. With no view model, the title text
                        // stays null.
                        updateRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.Title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.Loading
                            loading = viewModel.getRefreshing();
                        }
                        // Slot 3 tracks the getRefreshing observable of the view model. With no
                        // view model or no observable, loadingGet stays false.
                        updateRegistration(3, loading);

                        boolean loadingGet = false;
                        if (loading != null) {
                            // read viewModel.Loading.get()
                            loadingGet = loading.get();
                        }
                    if((dirtyFlags & 0x38L) != 0) {
                        if(loadingGet) {
                                dirtyFlags |= 0x80L | 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L | 0x100L;
                        }
                    }


                        // read loadingGet ? View.GONE : View.VISIBLE
                        recyclerVisibility = ((loadingGet) ? (View.GONE) : (View.VISIBLE));
                        // read loadingGet ? View.VISIBLE : View.GONE
                        if (!loadingGet) {
                            // seasonMenuVisibility starts at 0, which equals View.VISIBLE. So
                            // refreshing true shows the season menu and hides the list with GONE,
                            // and false gives the reverse.
                            seasonMenuVisibility = View.GONE;
                        }
                }
        }
        // Written only when bit 3, 4 or 5 is set, so a change to the title alone leaves both
        // visibilities as they are.
        if ((dirtyFlags & 0x38L) != 0) {
            this.seasonMenuContainer.setVisibility(seasonMenuVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        // Only on a full rebind does each of the three text views get the font_light string
        // through ViewStyler.setText.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewStyler.setText(this.headerTitleView, this.headerTitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.headerSubtitleView, this.headerSubtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.emptyText, this.emptyText.getResources().getString(R.string.font_light));
        }
        // The title text goes into emptyText. For example, after setViewModel the flags are 0x10,
        // which hits 0x32 and 0x38 but not 0x20. Text and visibilities are rewritten and the font
        // step is skipped.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, viewModelTitleGet);
        }
        // The two child bindings run at the end of this same pass.
        executeBindingsOn(this.navigationBar);
        executeBindingsOn(this.headerBinding);
    }
}
