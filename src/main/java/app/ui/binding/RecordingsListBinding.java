/*
 * Binds a RecordingsViewModel and a compact flag onto a recordings list screen. The screen is a
 * frame holding a progress bar, a recycler and an empty-state container with a title and subtitle.
 * Three observables from the view model are registered in slots 0 to 2: a count, a refreshing flag
 * and an empty flag. When one fires, onFieldChange marks bit 1, 2 or 4 and a rebind follows.
 * executeBindings reads only the parts whose bits are set, then updates visibility, the
 * empty-state texts, fonts and the start padding.
 */
package app.ui.binding;

import app.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.base2.BindingIds;
import app.image2.ViewStyler;
import app.recording.RecordingsViewModel;

import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout;
import com.ralrevex.horizongo.core.view.component.progress.CustomProgressBar;
import com.ralrevex.horizongo.core.view.component.recycler.NavigatableRecyclerView;

public class RecordingsListBinding extends ListProgressBinding {

	@Nullable
	public final static ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public final static SparseIntArray                  sViewsWithIds = null;

	@NonNull
	public final LinearLayout emptyContainer;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final TextView titleView;

	/**
	 * Bits: 1 count, 2 refreshing, 4 empty flag, 8 compact, 16 view model, 32 full invalidate. The
	 * masks combine these bits; for example, 49 = 1 | 16 | 32 and 40 = 8 | 32.
	 */
	public long mDirtyFlags = -1L;

	public RecordingsListBinding(final DataBindingComponent bindingComponent, final View root) {
		// Collects 6 views: index 0 is the frame, 1 the progress bar, 2 the empty container, 3 the
		// title, 4 the subtitle and 5 the recycler.
		this(bindingComponent, root,
			mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	@SuppressWarnings({"unchecked", "ConstantConditions"})
	public RecordingsListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The local field count of 3 matches the updateRegistration slots 0, 1 and 2 used in
		// executeBindings.
		super(bindingComponent, root, 3,
			(CustomProgressBar) bindings[1],
			(NavigatableRecyclerView) bindings[5],
			(HorizonFrameLayout) bindings[0]);
		this.progressBar.setTag(null);
		this.emptyContainer = (LinearLayout) bindings[2];
		this.emptyContainer.setTag(null);
		this.titleView = (TextView) bindings[3];
		this.titleView.setTag(null);
		this.subtitleView = (TextView) bindings[4];
		this.subtitleView.setTag(null);
		this.recyclerView.setTag(null);
		this.frameLayout.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@SuppressWarnings("SameReturnValue")
	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		// The Boolean cast unboxes, so a null value for COMPACT throws NullPointerException; a
		// null view model is accepted.
		if (BindingIds.COMPACT == variableId) {
			setCompact((Boolean) variable);
		}
		else if (BindingIds.VIEW_MODEL == variableId) {
			setViewModel((RecordingsViewModel) variable);
		}
		else {
			return false;
		}
		return true;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}

		// These defaults remain when their block does not run. Each view is written only under the
		// same mask that computes its value, so a default never overwrites a view that is not
		// dirty.
		float padding = 0f;
		boolean isCompact = mIsCompact;

		String noRecordingsTitle = null;
		String noRecordingsSubtitle = null;

		RecordingsViewModel viewModel = mViewModel;

		int empty = 0;
		int progress = 0;

		int empty_container = 0;

		// The compact flag or a full invalidate selects the side padding: menu_side_offset when
		// compact, overscan_padding_horizontal otherwise.
		if ((dirtyFlags & 40L) != 0L) {
			if ((dirtyFlags & 40L) != 0L) {
				if (isCompact) {
					dirtyFlags |= 8192;
				}
				else {
					dirtyFlags |= 4096;
				}
			}

			if (isCompact) {
				padding = this.frameLayout.getResources().getDimension(R.dimen.menu_side_offset);
			}
			else {
				padding = this.frameLayout.getResources().getDimension(R.dimen.overscan_padding_horizontal);
			}
		}

		// Mask 55 = 1 | 2 | 4 | 16 | 32, so any observable change, a new view model or a full
		// invalidate enters this block. Each sub-block then narrows the test to its own observable
		// plus bits 16 and 32.
		if ((dirtyFlags & 55L) != 0L) {

			if ((dirtyFlags & 49L) != 0) {

				ObservableInt recordingCount;
				if (viewModel != null) {
					recordingCount = viewModel.getFilterLiveData();
				}
				else {
					recordingCount = null;
				}

				// Slot 0 is re-registered on every run, so the binding follows the current view
				// model's count; passing null drops the listener.
				updateRegistration(0, recordingCount);

				int recordingCountVal;
				if (recordingCount != null) {
					recordingCountVal = recordingCount.get();
				}
				else {
					recordingCountVal = 0;
				}

				// For example, a count of 0, or no view model at all, selects the
				// recordings_no_recordings texts; any other value, such as 3, selects the
				// no_planned_recordings texts.
				boolean isNoRecordings = recordingCountVal == 0;

				if ((dirtyFlags & 49L) != 0) {
					if (isNoRecordings) {
						dirtyFlags |= 512L;
						dirtyFlags |= 32768L;
					}
					else {
						dirtyFlags |= 256L;
						dirtyFlags |= 16384L;
					}
				}

				if (isNoRecordings) {
					noRecordingsTitle = this.titleView.getResources().getString(R.string.recordings_no_recordings_label);
				}
				else {
					noRecordingsTitle = this.titleView.getResources().getString(R.string.recordings_no_planned_recordings_label);
				}

				if (isNoRecordings) {
					noRecordingsSubtitle = this.subtitleView.getResources().getString(R.string.recordings_no_recordings_subtitle);
				}
				else {
					noRecordingsSubtitle = this.subtitleView.getResources().getString(R.string.recordings_no_planned_recordings_subtitle);
				}

			}
			if ((dirtyFlags & 50L) != 0L) {
				ObservableBoolean refreshing;
				if (viewModel != null) {
					refreshing = viewModel.getRefreshingLiveData();
				}
				else {
					refreshing = null;
				}

				// Slot 1 must match case 1 in onFieldChange so that a refreshing change sets bit
				// 2.
				updateRegistration(1, refreshing);

				boolean isRefreshing = false;
				if (refreshing != null) {
					isRefreshing = refreshing.get();
				}

				if ((dirtyFlags & 50L) != 0) {
					if (isRefreshing) {
						dirtyFlags |= 131072L;
					}
					else {
						dirtyFlags |= 65536L;
					}
				}

				// The empty container is shown while refreshing is true and hidden otherwise;
				// without a view model it stays GONE.
				empty_container = isRefreshing ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 52L) != 0L) {
				ObservableBoolean empty_recyclerView;
				if (viewModel != null) {
					empty_recyclerView = viewModel.getEmptyLiveData();
				}
				else {
					empty_recyclerView = null;
				}

				// Slot 2 is paired with case 2 in onFieldChange and with bit 4.
				updateRegistration(2, empty_recyclerView);

				boolean isEmptyRecyclerView = false;
				if (empty_recyclerView != null) {
					isEmptyRecyclerView = empty_recyclerView.get();
				}

				if ((dirtyFlags & 52L) != 0) {
					if (isEmptyRecyclerView) {
						dirtyFlags |= 128L;
						dirtyFlags |= 2048L;
					}
					else {
						dirtyFlags |= 64L;
						dirtyFlags |= 1024L;
					}
				}

				// The two views always get opposite states: with the flag true the recycler is
				// VISIBLE and the progress bar GONE, and the reverse when it is false. Without a
				// view model the flag is false, so the progress bar shows.
				empty = isEmptyRecyclerView ? View.VISIBLE : View.GONE;
				progress = isEmptyRecyclerView ? View.GONE : View.VISIBLE;
			}
		}
		// batch finished
		if ((dirtyFlags & 52L) != 0L) {
			this.progressBar.setVisibility(progress);
			this.recyclerView.setVisibility(empty);
		}
		if ((dirtyFlags & 50L) != 0L) {
			this.emptyContainer.setVisibility(empty_container);
		}
		if ((dirtyFlags & 49L) != 0L) {
			TextViewBindingAdapter.setText(this.titleView, noRecordingsTitle);
			TextViewBindingAdapter.setText(this.subtitleView, noRecordingsSubtitle);
		}
		if ((dirtyFlags & 32L) != 0L) {
			// The light font style is applied only under bit 32, that is after invalidateAll, not
			// on data changes.
			ViewStyler.setText(this.titleView, this.titleView.getResources().getString(R.string.font_light));
			ViewStyler.setText(this.subtitleView, this.subtitleView.getResources().getString(R.string.font_light));
		}
		if ((dirtyFlags & 40L) != 0L) {
			// The dimension is passed in pixels as a float through
			// ViewBindingAdapter.setPaddingStart.
			ViewBindingAdapter.setPaddingStart(this.frameLayout, padding);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces any pending bits with 32, which every mask in executeBindings includes.
			mDirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public boolean onFieldChange(final int index, final Object field, final int bindingId) {
		// index is the slot given to updateRegistration; any other index is ignored.
		switch (index) {
		case 0:
			return onChangeRecordingsCount((ObservableInt) field, bindingId);
		case 1:
			return onChangeRecordingsFlag((ObservableBoolean) field, bindingId);
		case 2:
			return onChangeEmptyFlag((ObservableBoolean) field, bindingId);
		}
		return false;
	}

	public final boolean onChangeRecordingsCount(
		final ObservableInt field,
		final int fieldId) {
		// Only the ANY id marks the count dirty and reports a change; other property ids return
		// false and cause no rebind.
		if (fieldId == BindingIds.ANY) {
			synchronized (this) {
				mDirtyFlags |= 1;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeRecordingsFlag(
		final ObservableBoolean field,
		final int fieldId) {
		// The same rule as for the count applies here, marking bit 2.
		if (fieldId == BindingIds.ANY) {
			synchronized (this) {
				mDirtyFlags |= 2;
				return true;
			}
		}
		return false;
	}

	public final boolean onChangeEmptyFlag(
		final ObservableBoolean field,
		final int fieldId) {
		if (fieldId == BindingIds.ANY) {
			synchronized (this) {
				mDirtyFlags |= 4;
				return true;
			}
		}
		return false;
	}

	@Override
	public void setCompact(final boolean isCompact) {
		mIsCompact = isCompact;
		synchronized (this) {
			mDirtyFlags |= 8L;
		}
		notifyPropertyChanged(BindingIds.COMPACT);
		super.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable final RecordingsViewModel viewModel) {
		mViewModel = viewModel;
		synchronized (this) {
			// Bit 16 re-runs all three observable blocks, so the registrations move to the new
			// view model's observables.
			mDirtyFlags |= 16L;
		}
		notifyPropertyChanged(BindingIds.VIEW_MODEL);
		super.requestRebind();
	}

}
