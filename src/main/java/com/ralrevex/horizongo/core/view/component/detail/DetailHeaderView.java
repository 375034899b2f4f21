/*
 * Detail page header that moves key focus between its action button container and its more-info
 * (status) view. It records which one holds focus in `focusState` and uses that value to restore
 * focus on re-entry. The data binding is created on the first `setViewModel` call, and the methods
 * that touch `binding` rely on that call having happened. `focusState` survives recreation through
 * `saveState` and `restoreState`. With the status view focused, the menu key sends the content
 * title to `descriptionOpenListener`. Most other key queries fall through to the `KeyHandler`
 * defaults.
 */
package com.ralrevex.horizongo.core.view.component.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.databinding.ViewDataBinding;

import app.detail.DetailHeaderViewModel;
import app.detail.ProgramSummaryBinder;
import app.ui.binding.DetailBinding;
import app.keys.KeyHandler;
import app.state2.FeatureToggles;
import app.state2.PlayerState;
import app.view.component.detail.HeaderKeyHandler;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;

import com.ralrevex.horizongo.core.view.arch.HorizonRelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailHeaderView extends HorizonRelativeLayout
		implements KeyHandler, FeatureToggles, PlayerState {
	/**
	 * Null until the first `setViewModel`; the focus and key methods dereference it without a
	 * check.
	 */
	public DetailBinding binding;
	public DetailHeaderViewModel viewModel;
	/**
	 * Receives the content status title from `canMenu`; may stay null, in which case the menu key
	 * is still consumed.
	 */
	public Function1<? super String, Unit> descriptionOpenListener;
	// -1: nothing focused, 0: main container, 1: status view
	public int focusState = -1;

	static {
		new Companion(null);
	}

	public DetailHeaderView(Context context) {
		// Mask 6 sets bits 2 and 4, so the marker constructor replaces `attrs` with null and
		// `defStyle` with 0.
		this(context, null, 0, 6, null);
	}

	public DetailHeaderView(Context context, AttributeSet attrs) {
		// Mask 4 sets only bit 4, so the given `attrs` is kept and `defStyle` becomes 0.
		this(context, attrs, 0, 4, null);
	}

	public DetailHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setKeyListener(new HeaderKeyHandler(this));
	}

	public DetailHeaderView(Context context, AttributeSet attrs, int defStyle, int mask,
			DefaultConstructorMarker marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
	}

	public final void restoreState(Bundle savedInstanceState) {
		// If the key is missing, the current `focusState` is kept; the restored value lets the
		// next `allowsSeek` re-focus the same part.
		focusState = savedInstanceState
				.getInt("saved_detail_header_focus", focusState);
	}

	public final void saveState(Bundle savedInstanceState) {
		savedInstanceState.putInt("saved_detail_header_focus", focusState);
	}

	@Override
	public boolean handlesKeyCode(int keyCode) {
		return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
	}

	@Override
	public boolean allowsSeek() {
		// When a focus state is stored, the children's return values are not checked, so the
		// method returns true for any stored value, including values other than 0 and 1.
		if (focusState != -1) {
			// Restore focus to the part that had it before.
			setHasFocus(true);
			switch (focusState) {
				case 0:
					binding.actionButtonView.onFocusGained();
					break;
				case 1:
					binding.moreInfoBinding.moreInfoView.allowsSeek();
					break;
			}
			return true;
		} else {
			// Otherwise try the main container first and the status view second.
			if (binding.actionButtonView.onFocusGained()) {
				focusState = 0;
				setHasFocus(true);
				return true;
			} else if (binding.moreInfoBinding.moreInfoView.allowsSeek()) {
				focusState = 1;
				setHasFocus(true);
				return true;
			}
		}

		// Neither child accepted focus, so focus is cleared and `focusState` stays -1.
		setHasFocus(false);
		return false;
	}

	@Override
	public boolean allowsCasting() {
		// Releases both children and forgets the stored part, so the next `allowsSeek` starts
		// again with the main container; always returns true.
		binding.actionButtonView.onFocusReleased();
		binding.moreInfoBinding.moreInfoView.allowsCasting();
		focusState = -1;
		setHasFocus(false);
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
		// Up is refused from the status view. From any other state, the status view takes focus if
		// it accepts it, and the action buttons are released; `hasFocus` is not changed here.
		if (focusState == 1) {
			return false;
		} else if (binding.moreInfoBinding.moreInfoView.allowsSeek()) {
			binding.actionButtonView.onFocusReleased();
			focusState = 1;
			return true;
		} else {
			return false;
		}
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
		// Right moves only from the status view (1) to a non-empty action container that accepts
		// focus, and releases the status view on success.
		if (focusState == 1 && binding.actionButtonView.getChildCount() != 0) {
			if (binding.actionButtonView.onFocusGained()) {
				binding.moreInfoBinding.moreInfoView.allowsCasting();
				focusState = 0;
				return true;
			}
		}

		// Every other case, including focus already on the main container, resets `focusState` to
		// -1 and returns false.
		focusState = -1;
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
		// Works only with the status view focused. It walks binder, title field and title value,
		// stopping at the first null. Example: state 1 with title "Pilot" invokes the listener
		// with "Pilot" and returns true; state 0 returns false.
		if (focusState == 1 && viewModel != null) {
			ProgramSummaryBinder contentStatusBinder =
					viewModel.getContentStatusBinder();
			if (contentStatusBinder != null) {
				ObservableField<String> titleObservable = contentStatusBinder.getTitle();
				if (titleObservable != null) {
					String title = titleObservable.get();
					if (title != null) {
						if (descriptionOpenListener != null) {
							descriptionOpenListener.invoke(title);
						}
						return true;
					}
				}
			}
		}

		return false;
	}

	public final Function1<String, Unit> getDescriptionOpenListener() {
		// Unchecked cast from the wildcard field type back to `Function1<String, Unit>`.
		return (Function1<String, Unit>) descriptionOpenListener;
	}

	public final void setDescriptionOpenListener(
			Function1<? super String, Unit> viewDetailLauncher) {
		descriptionOpenListener = viewDetailLauncher;
	}

	public final void setViewModel(DetailHeaderViewModel viewModel) {
		// The layout is bound only once, on the first call, while no view model has been set yet.
		if (this.viewModel == null) {
			ViewDataBinding binding = DataBindingUtil.bind(this);
			if (binding == null) {
				Intrinsics.throwNpe();
				throw null;
			}
			this.binding = (DetailBinding) binding;
		}

		// `areEqual` is null-safe, so passing the current model again, or null twice, skips
		// rebinding.
		if (Intrinsics.areEqual(this.viewModel, viewModel)) {
			return;
		}
		this.viewModel = viewModel;

		// A null model is stored, but the children keep whatever they were last bound to.
		if (viewModel != null) {
			binding.actionButtonView.bindButtons(viewModel);
			binding.titleBinding.titleView.setViewModel(viewModel.getMetadataBinder());
			binding.quickLookBinding.quickLookInfo.setViewModel(viewModel.getButtonController());
			binding.moreInfoBinding.moreInfoView.setViewModel(viewModel.getContentStatusBinder());
		}
	}

	private static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
