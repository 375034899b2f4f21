/*
 * Season and episode section of a detail page: a season picker sits above an episode list, and key
 * focus moves between them. `currentFocus` is the part focused now and `oldFocus` the part to
 * return to after focus leaves. The episode adapter comes from the view model's pending loader,
 * and `callback` observes that loader so a later adapter can be swapped in through the static
 * helpers. Picking an episode sends its id to `episodeListener`. `initialize` must run before
 * `setViewModel`, because it creates `binding`. Saved adapter state waits in `savedAdapterState`
 * until an adapter exists to take it.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

import app.detail.EpisodeListViewModel;
import app.ui.binding.DetailSeasonBinding;
import app.lanes.adapter.LaneAdapter;
import app.ui.recycler.content.EpisodesAdapter;
import app.ui.recycler.content.SeasonItem;
import c.i.a.a.n.adapter.CallbackFactory;
import app.keys.KeyHandler;
import app.state2.FeatureToggles;
import app.state2.PlayerState;
import app.view.component.detail.SeasonAdapterBinder;
import app.view.component.detail.SeasonKeyHandler;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailSeasonView extends HorizonRelativeLayout
		implements FeatureToggles, PlayerState, KeyHandler, LaneAdapter.SelectionListener {
	/**
	 * Created from a `SeasonAdapterBinder` in the constructor; it is added to the current view
	 * model's pending loader and removed from the previous one when the model changes.
	 */
	public final Observable.OnPropertyChangedCallback callback;
	/**
	 * May be null until the loader supplies an adapter; every use here checks for null.
	 */
	public EpisodesAdapter seasonAdapter;
	public DetailSeasonBinding binding;
	// -1: nothing focused, 0: season selector, 1: episodes
	public int currentFocus = -1;
	/**
	 * Remembers the last focused part after `allowsCasting` sets `currentFocus` to -1, so
	 * `allowsSeek` can return to it.
	 */
	public int oldFocus = -1;
	public EpisodeListViewModel<?> viewModel;
	/**
	 * Adapter state read by `restoreState`; it is held until `restoreAdapterState` applies it to a
	 * non-null adapter, then cleared.
	 */
	public Bundle savedAdapterState;
	public Function1<? super String, Unit> episodeListener;

	static {
		new Companion(null);
	}

	public DetailSeasonView(Context context) {
		this(context, null, 0, 6, null);
	}

	public DetailSeasonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

	public DetailSeasonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		callback = CallbackFactory.create(new SeasonAdapterBinder(this));
		setKeyListener(new SeasonKeyHandler(this));
	}

	public DetailSeasonView(Context context, AttributeSet attrs, int defStyle, int mask,
			DefaultConstructorMarker marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
	}

	/**
	 * These static helpers let outside classes such as the loader callback reach the view.
	 * `setSeasonAdapter` only swaps the field, so attaching the listener and restoring state are
	 * separate calls.
	 */
	public static final DetailSeasonBinding getBinding(DetailSeasonView view) {
		return view.binding;
	}

	public static final void attachSelectionListener(DetailSeasonView view) {
		view.notifyAdapterAttached();
	}

	public static final void restorePendingAdapterState(DetailSeasonView view) {
		view.restoreAdapterState();
	}

	public static final void setSeasonAdapter(DetailSeasonView view, EpisodesAdapter adapter) {
		view.seasonAdapter = adapter;
	}

	public final void notifyAdapterAttached() {
		if (seasonAdapter != null) {
			seasonAdapter.addSelectionListener(this);
		}
	}

	public final void restoreAdapterState() {
		if (seasonAdapter != null && savedAdapterState != null) {
			seasonAdapter.restoreState(savedAdapterState);
			// Cleared after one use, so a later adapter swap does not receive the old state again.
			savedAdapterState = null;
		}
	}

	@Override
	public boolean handlesKeyCode(int keyCode) {
		return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
	}

	@Override
	public boolean allowsSeek() {
		// Example: focus on the episodes (1) copies 1 into `oldFocus`, and the adapter is asked
		// first. If it refuses, the fallback below tries the picker, then the adapter. With both
		// values at -1 the switch does nothing.
		if (currentFocus != -1) {
			oldFocus = currentFocus;
		}
		switch (oldFocus) {
			case 0:
				if (binding.seasonPicker.allowsSeek()) {
					currentFocus = 0;
					setHasFocus(true);
					return true;
				}
				break;
			case 1:
				if (seasonAdapter != null && seasonAdapter.allowsSeek()) {
					currentFocus = 1;
					setHasFocus(true);
					return true;
				}
				break;
		}

		// Focus is cleared before the fallback, so the result is read back from `getHasFocus`
		// after the attempts.
		setHasFocus(false);

		// No focus was stored or it could not be restored: try the season selector, then the episodes.
		if (binding.seasonPicker.allowsSeek()) {
			currentFocus = 0;
			setHasFocus(true);
		} else if (seasonAdapter != null && seasonAdapter.allowsSeek()) {
			currentFocus = 1;
			setHasFocus(true);
		}

		return getHasFocus();
	}

	@Override
	public boolean allowsCasting() {
		setHasFocus(false);
		// With nothing focused, no child is released and `oldFocus` is left unchanged, so the
		// remembered part survives repeated releases.
		if (currentFocus == -1) {
			return true;
		}

		binding.seasonPicker.allowsCasting();
		if (seasonAdapter != null) {
			seasonAdapter.allowsCasting();
		}
		// Stores the part being left, for the next `allowsSeek`.
		oldFocus = currentFocus;
		currentFocus = -1;
		return true;
	}

	@Override
	public boolean isRepeatableKey(int keyCode) {
		return KeyHandler.DefaultImpls.handleKeyCodeFor(this, keyCode);
	}

	public boolean canHandleOtherKey() {
		return KeyHandler.DefaultImpls.isFocusable(this);
	}

	@Override
	public boolean canMoveUp() {
		// Up is allowed only from the episodes to a picker that accepts focus, and the adapter is
		// then released; `hasFocus` is not changed.
		if (currentFocus == 1 && binding.seasonPicker.allowsSeek()) {
			currentFocus = 0;
			if (seasonAdapter != null) {
				seasonAdapter.allowsCasting();
			}

			return true;
		}

		return false;
	}

	@Override
	public boolean canMoveDown() {
		return KeyHandler.DefaultImpls.canMoveDown(this);
	}

	@Override
	public boolean canMoveLeft() {
		return KeyHandler.DefaultImpls.canMoveLeft(this);
	}

	@Override
	public boolean canMoveRight() {
		// Right is allowed only from the picker to a non-null adapter that accepts focus, and the
		// picker is then released.
		if (currentFocus == 0 && seasonAdapter != null && seasonAdapter.allowsSeek()) {
			binding.seasonPicker.allowsCasting();
			currentFocus = 1;
			return true;
		}

		return false;
	}

	@Override
	public boolean canSelect() {
		return KeyHandler.DefaultImpls.canSelect(this);
	}

	@Override
	public boolean canBack() {
		return KeyHandler.DefaultImpls.canBack(this);
	}

	@Override
	public boolean canPlay() {
		return KeyHandler.DefaultImpls.canPlay(this);
	}

	@Override
	public boolean canPause() {
		return KeyHandler.DefaultImpls.canPause(this);
	}

	@Override
	public boolean canStop() {
		return KeyHandler.DefaultImpls.isFocusableFor(this);
	}

	@Override
	public boolean canRewind() {
		return KeyHandler.DefaultImpls.canRewind(this);
	}

	@Override
	public boolean canFastForward() {
		return KeyHandler.DefaultImpls.canFastForward(this);
	}

	@Override
	public boolean canMenu() {
		return KeyHandler.DefaultImpls.canMenu(this);
	}

	public final Function1<String, Unit> getEpisodeListener() {
		return (Function1<String, Unit>) episodeListener;
	}

	public final void setEpisodeListener(Function1<? super String, Unit> playListener) {
		episodeListener = playListener;
	}

	public final void initialize(Function1<? super Integer, Unit> seriesListener) {
		// Must run before `setViewModel` and any focus method, since they use `binding`; a null
		// binding result throws.
		ViewDataBinding binding = DataBindingUtil.bind(this);
		if (binding == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		this.binding = (DetailSeasonBinding) binding;
		this.binding.seasonPicker.setSeriesListener(seriesListener);
		this.binding.episodeList.setLayoutManager(new ExtraSpaceLinearLayoutManager(getContext(), 0, false, 0, 8, null));
	}

	public final void setViewModel(EpisodeListViewModel<?> viewModel) {
		// A null argument is only accepted when it equals the current model, because the code
		// below calls `getPendingLoader` on the new model.
		if (Intrinsics.areEqual(this.viewModel, viewModel)) {
			return;
		}
		EpisodeListViewModel<?> old = this.viewModel;
		// Stops the old model's loader from notifying this view once the model is replaced.
		if (old != null) {
			androidx.databinding.BaseObservable pendingLoader = old.getPendingLoader();
			if (pendingLoader != null) {
				pendingLoader.removeOnPropertyChangedCallback(callback);
			}
		}
		this.viewModel = viewModel;
		viewModel.getPendingLoader().addOnPropertyChangedCallback(callback);
		// The loader's current value is cast to the adapter, and null leaves no adapter. The order
		// is: register the selection listener, show the adapter in the list, then apply any
		// pending saved state to it.
		seasonAdapter = (EpisodesAdapter) viewModel.getPendingLoader().get();
		notifyAdapterAttached();
		binding.episodeList.setAdapter(seasonAdapter);
		restoreAdapterState();
		this.binding.setViewModel(viewModel);
		// Runs the pending data binding updates at once instead of on the next frame.
		binding.executePendingBindings();
	}

	@Override
	public void onSelectionChanged(LaneAdapter<?> adapter, int index) {
		// Follows index to episode to id, stopping at the first null. Example: selecting index 2
		// whose episode id is "e7" calls `episodeListener` with "e7".
		EpisodesAdapter seasonAdapter = this.seasonAdapter;
		if (seasonAdapter != null) {
			SeasonItem item = seasonAdapter.getEpisode(index);
			if (item != null) {
				String episodeId = item.getId();
				if (episodeId != null) {
					if (episodeListener != null) {
						episodeListener.invoke(episodeId);
					}
				}
			}
		}
	}

	public final void saveState(Bundle outState) {
		outState.putInt("saved_current_focus", currentFocus);
		outState.putInt("saved_old_focus", oldFocus);
		EpisodesAdapter adapter = seasonAdapter;
		// The adapter bundle is written only when an adapter exists, so after restoring,
		// `savedAdapterState` can be null.
		if (adapter != null) {
			outState.putBundle("saved_season_adapter", adapter.saveState(new Bundle()));
		}
	}

	public final void restoreState(Bundle savedInstanceState) {
		currentFocus = savedInstanceState.getInt("saved_current_focus", currentFocus);
		oldFocus = savedInstanceState.getInt("saved_old_focus", oldFocus);
		// `getBundle` returns null when the key is absent. The bundle is not applied here; it
		// waits until `restoreAdapterState` runs with an adapter in place.
		savedAdapterState = savedInstanceState.getBundle("saved_season_adapter");
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
