/*
 * Shows the description, title, subtitle and icon of a PlayerHeaderViewModel in a header. It hides
 * the header container when no view model is set and swaps the list for a progress bar while
 * loading. setLoading, setViewModel and the callbacks of the four registered observables only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings snapshots the bits, reads just the
 * values they cover and writes the matching views. Each observable is re-registered in its slot
 * whenever it is read, so the listeners follow whichever view model is current.
 */
package app.ui.binding;

import app.R;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base2.BindingIds;
import app.base2.ResourceIds;
import app.image2.ViewStyler;
import app.player.header.PlayerHeaderViewModel;

/**
 * Binds a PlayerHeaderViewModel and a loading flag onto the option selector layout. Views are
 * resolved once in the constructor, and executeBindings writes only the views whose bits are set
 * in mDirtyFlags.
 */
public class FragmentOptionSelectorBinding extends RecyclerLayoutBinding  {

	/**
	 * No included layouts. Three container views in slots 8 to 10 are found by resource id.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(ResourceIds.container_text, 8);
		sViewsWithIds.put(ResourceIds.fragment_container, 9);
		sViewsWithIds.put(ResourceIds.selector_recycler_container, 10);
	}
	// bits 0-3: description, title, subtitle and icon fields; bit 4: loading; bit 5: viewModel; bit 6: full rebind
	public long mDirtyFlags = -1L;
    // views
	public final com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout rootLayout;
	public final android.widget.RelativeLayout containerLayout;
	public final android.widget.TextView titleView;
	public final android.widget.TextView subtitleView;
	public final com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar progressBar;

    public FragmentOptionSelectorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
	/**
	 * Slot map: 0 is the root, 1 the header container, 2 the header icon, 3 the header title, 4
	 * and 5 the description and subtitle texts, 6 the list, 7 the progress bar, and 8 to 10 the
	 * containers matched by id. There are 4 observable slots.
	 */
	public FragmentOptionSelectorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 4
			, (android.widget.LinearLayout) bindings[8]
			, (android.widget.FrameLayout) bindings[9]
			, (androidx.recyclerview.widget.RecyclerView) bindings[6]
			, (android.widget.FrameLayout) bindings[10]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[3]
			);
		this.rootLayout = (com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.containerLayout = (android.widget.RelativeLayout) bindings[1];
		this.containerLayout.setTag(null);
		this.titleView = (android.widget.TextView) bindings[4];
		this.titleView.setTag(null);
		this.subtitleView = (android.widget.TextView) bindings[5];
		this.subtitleView.setTag(null);
		this.progressBar = (com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar) bindings[7];
		this.progressBar.setTag(null);
		this.recyclerView.setTag(null);
		this.headerImage.setTag(null);
		this.headerTitle.setTag(null);
		setRootTag(root);
		// Leaves a full-rebind pass pending, so every view gets its first values.
		invalidateAll();
	}

    /**
     * Overwrites all flags with 0x40. Every mask in executeBindings includes 0x40, so the next
     * pass rewrites every view and reapplies the fonts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own flags count; it has no child bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the loading and viewModel ids to their setters and returns false for any other id. A
     * null for loading fails unboxing with NullPointerException, and a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.loading == variableId) {
            setLoading((boolean) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((PlayerHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The flag is kept in the inherited selected field, which executeBindings reads back as
     * loading. Bit 4 (0x10) affects only the progress and list visibility.
     */
    @Override
    public void setLoading(boolean loading) {
        this.selected = loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    /**
     * Bit 5 (0x20) is in every view-model mask, so replacing the model, or setting null, rereads
     * all four observables and the container visibility.
     */
    @Override
    public void setViewModel(PlayerHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

	/**
	 * Slot ids match the registrations in executeBindings: 0 is the description, 1 the title, 2
	 * the subtitle and 3 the icon. Each handler only sets the bit of its own slot.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeSubtitleObservable((ObservableField<String>) object, fieldId);
			case 1 :
				return onChangeTitleObservable((ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeLabelObservable((ObservableField<String>) object, fieldId);
			case 3 :
				return onChangeIconObservable((ObservableField<Drawable>) object, fieldId);
		}
		return false;
	}
	/**
	 * Only a change reported under BindingIds._all sets a bit and returns true; any other property
	 * id leaves the flags alone.
	 */
	public final boolean onChangeSubtitleObservable(ObservableField<String> SubtitleObservable, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeTitleObservable(ObservableField<String> TitleObservable, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeLabelObservable(ObservableField<String> LabelObservable, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	public final boolean onChangeIconObservable(ObservableField<Drawable> IconObservable, int fieldId) {
		if (fieldId == BindingIds._all) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

    /**
     * Snapshots the flags and clears them under the lock, so a setter or callback during the pass
     * sets fresh bits for the next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = selected;
        PlayerHeaderViewModel viewModel = this.viewModel;
        int recyclerVisibility = 0;
        int progressVisibility = 0;
        String viewModelDescriptionGet = null;
        int viewModelDescriptionVisibility = 0;
        String viewModelTitleGet = null;
        String viewModelSubtitleGet = null;
        int viewModelNullVisibility = 0;
        Drawable viewModelIconGet = null;
        int viewModelIconVisibility = 0;

        // 0x50 is bit 4 (loading) plus bit 6 (full rebind). For example, setLoading(true) leaves
        // flags 0x10, which pass this test. The list becomes INVISIBLE and the progress bar
        // VISIBLE, and since 0x10 & 0x6f is 0, nothing is read from the view model.
        if ((dirtyFlags & 0x50L) != 0) {
            if ((dirtyFlags & 0x50L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x100L | 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L | 0x200L;
                }
            }

            // read loading ? INVISIBLE : VISIBLE
            recyclerVisibility = loading ? View.INVISIBLE : View.VISIBLE;
            // read loading ? VISIBLE : GONE
            progressVisibility = loading ? View.VISIBLE : View.GONE;
        }
        // 0x6f covers bits 0 to 3 (the observables), bit 5 (viewModel) and bit 6. Each inner block
        // tests its own slot's bit together with 0x60.
        if ((dirtyFlags & 0x6fL) != 0) {


                if ((dirtyFlags & 0x61L) != 0) {
                        ObservableField<String> viewModelDescription = null;
                        if (viewModel != null) {
                            // read viewModel.Description
                            viewModelDescription = viewModel.getDescription();
                        }
                        // Re-registers slot 0 on the current description observable. With no view
                        // model, the slot gets null and the description stays null.
                        updateRegistration(0, viewModelDescription);


                        if (viewModelDescription != null) {
                            // read viewModel.Description.get()
                            viewModelDescriptionGet = viewModelDescription.get();
                        }

                        // A null description, including the case of no view model, gives GONE for
                        // titleView, so that row takes no layout space.
                        boolean viewModelDescriptionNull = (viewModelDescriptionGet) == (null);
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelDescriptionNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.Description.get() == null ? GONE : VISIBLE
                        viewModelDescriptionVisibility = ((viewModelDescriptionNull) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        ObservableField<String> viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.Title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Slot 1 follows the title observable, whose value is later written to
                        // headerTitle.
                        updateRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.Title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        ObservableField<String> viewModelSubtitle = null;
                        if (viewModel != null) {
                            // read viewModel.Subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                        // Slot 2 follows the subtitle observable, whose value is written to
                        // subtitleView.
                        updateRegistration(2, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.Subtitle.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
                // Only the viewModel and full-rebind bits decide the container visibility, because
                // it depends on nothing but whether a view model is set.
                if ((dirtyFlags & 0x60L) != 0) {

                        // read viewModel == null
                        boolean viewModelNull = (viewModel) == (null);
                    if((dirtyFlags & 0x60L) != 0) {
                        if(viewModelNull) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read viewModel == null ? GONE : VISIBLE
                        viewModelNullVisibility = ((viewModelNull) ? (View.GONE) : (View.VISIBLE));
                }

                // Slot 3 follows the icon observable. A null drawable both clears headerImage and
                // hides it with GONE.
                if ((dirtyFlags & 0x68L) != 0) {
                        ObservableField<Drawable> viewModelIcon = null;
                        if (viewModel != null) {
                            // read viewModel.Icon
                            viewModelIcon = viewModel.getIcon();
                        }
                        updateRegistration(3, viewModelIcon);


                        if (viewModelIcon != null) {
                            // read viewModel.Icon.get()
                            viewModelIconGet = viewModelIcon.get();
                        }

                        boolean viewModelIconGetIsNull = (viewModelIconGet) == (null);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelIconGetIsNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read viewModel.Icon.get() == null ? GONE : VISIBLE
                        viewModelIconVisibility = ((viewModelIconGetIsNull) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // For example, setViewModel(null) gives flags 0x20, which hits 0x60, 0x61, 0x62, 0x64 and
        // 0x68. The container, titleView and headerImage become GONE, and all texts and the
        // drawable become null.
        if ((dirtyFlags & 0x60L) != 0) {
            this.containerLayout.setVisibility(viewModelNullVisibility);
        }
        // titleView shows the description text, not the title.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelDescriptionGet);
            this.titleView.setVisibility(viewModelDescriptionVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleGet);
        }
        // Only on a full rebind do subtitleView and headerTitle get the font_light string through
        // ViewStyler.setText.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
            ViewStyler.setText(this.headerTitle, this.headerTitle.getResources().getString(R.string.font_light));
        }
        // INVISIBLE keeps the list's space in the layout while the progress bar shows. When not
        // loading, GONE removes the progress bar from the layout.
        if ((dirtyFlags & 0x50L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.recyclerView.setVisibility(recyclerVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.headerImage, viewModelIconGet);
            this.headerImage.setVisibility(viewModelIconVisibility);
        }
        // headerTitle shows the title of the view model.
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.headerTitle, viewModelTitleGet);
        }
    }
}
