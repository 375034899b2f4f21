/*
 * A plain fragment base with the same lifecycle wiring as BaseFragment: tracked lifecycle items
 * follow onStart, onStop and onDestroy, key handling is attached to the root view while the
 * fragment is started, and an injected StoreRegistry saves and clears state. It also logs start
 * and stop, forwards toasts to a hosting BaseActivity, and reports through hasCustomBack whether
 * it handles back itself, which TabSelectListener reads. Presenter calls in onSaveInstanceState
 * and onDestroy throw when no presenter was injected.
 */
package app.overlay;

import android.os.Bundle;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import app.base.activity.BaseActivity;
import app.keys.KeyHandler;
import app.keys.KeyViewHelper;
import app.lifecycle.DisposableManager;
import app.lifecycle.LifecycleItem;
import app.lifecycle.Registry;
import app.lifecycle3.KeyInterceptView;
import app.log.LogFacade;
import app.state.StoreRegistry;

public class ContentFragment extends dagger.android.support.DaggerFragment implements Registry, KeyHandler {

    @Override
    public void onDestroy() {
        // Tracked items are destroyed before the presenter is cleared and before super.onDestroy
        // runs.
        destroyLifecycle();
        StoreRegistry presenter = this.presenter;
        if (presenter == null) {
            // throw null raises a NullPointerException, so destroying a fragment that was never
            // injected fails here, before super.onDestroy runs.
            throw null;
        }
        presenter.clear();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Super runs first so getView() may return a view. Key attach and the start log happen only
        // when a view exists.
        super.onStart();
        resumeLifecycle();
        View view = getView();
        if (view != null) {
            KeyViewHelper.Companion.attach(view);
            LogFacade.info("Started fragment: " + getClass().getName());
        }
    }

    @Override
    public void onStop() {
        // Tracked items and key handling are released before super.onStop, the reverse of
        // onStart's order.
        pauseLifecycle();
        View view = getView();
        if (view != null) {
            KeyViewHelper.Companion.detach(view);
        }
        // Unlike the start log, this line runs whether or not a view exists.
        LogFacade.info("Stopped fragment: " + getClass().getName());
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only a KeyInterceptView root gets the ContentFragmentKeyListener; FocusFragment sets its
        // own listener after this runs.
        if (!(view instanceof KeyInterceptView)) {
            view = null;
        }
        KeyInterceptView keyInterceptView = (KeyInterceptView) view;
        if (keyInterceptView != null) {
            keyInterceptView.setKeyListener(new ContentFragmentKeyListener(this));
        }
    }

    /**
     * Key-up hook read by ContentFragmentKeyListener; the default false is returned for every
     * key-up unless a subclass overrides it.
     */
    public boolean handleKeyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
    }

    /**
     * When this fragment is the selected tab's child, TabSelectListener passes this value to
     * BackHandlerFragment.setHasCustomBack; the default is false.
     */
    public boolean hasCustomBack() {
        return false;
    }

    // Default-argument bridge: bit 2 of the mask means the second argument was omitted.
    public static void showToast$default(ContentFragment contentFragment, int messageId, int duration, int mask, Object handler) {
        // A non-null trailing handler marks a super call with defaults, which is refused with
        // UnsupportedOperationException.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showToast");
        }
        // Example: mask 2 with a passed duration of 5 calls showToast(messageId, 0), while mask 0
        // keeps the 5.
        if ((mask & 2) != 0) {
            duration = 0;
        }
        contentFragment.showToast(messageId, duration);
    }

    /**
     * Final, so subclasses cannot change how toasts reach the activity; the duration goes to
     * BaseActivity.showToast unchanged.
     */
    public final void showToast(int messageId, int duration) {
        // When getActivity() yields no BaseActivity, the toast is dropped silently.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
            activity = null;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity != null) {
            baseActivity.showToast(messageId, duration);
        }
    }

    @Override
    public boolean isRepeatableKey(int keyCode) {
        return KeyHandler.DefaultImpls.isRepeatableKey(this, keyCode);
    }

    @Override
    public boolean isFocusable() {
        return KeyHandler.DefaultImpls.isFocusable(this);
    }

    /**
     * This and every other can* query below forward to the KeyHandler interface defaults.
     */
    @Override
    public boolean canMoveUp() {
        return KeyHandler.DefaultImpls.canMoveUp(this);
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
        return KeyHandler.DefaultImpls.canMoveRight(this);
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
        return KeyHandler.DefaultImpls.canStop(this);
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

    /**
     * Returns the injected presenter or, before injection, throws a NullPointerException through
     * throw null.
     */
    public final StoreRegistry getPresenter() {
        StoreRegistry presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        throw null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // super runs first, then the presenter writes into the same bundle; FocusFragment adds its
        // flag after this returns.
        super.onSaveInstanceState(bundle);
        StoreRegistry presenter = this.presenter;
        if (presenter == null) {
            throw null;
        }
        presenter.saveState(bundle);
    }

    @Override
    public void release(LifecycleItem lifecycleItem) {
        this.lifecycleHelper.release(lifecycleItem);
    }

    /**
     * Returns its argument so that creating, tracking and assigning an item can happen in one
     * expression.
     */
    @Override
    public <T extends LifecycleItem> T track(T t) {
        this.lifecycleHelper.track(t);
        return t;
    }

    public void resumeLifecycle() {
        this.lifecycleHelper.pauseAll();
    }

    public void destroyLifecycle() {
        this.lifecycleHelper.destroyAndClear();
    }

    public void pauseLifecycle() {
        this.lifecycleHelper.destroyAll();
    }

    /**
     * The fragment itself, not its view's owner, so subclasses may bind from onCreate on.
     */
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /**
     * Set by ContentFragment_MembersInjector.injectPresenter and null until then.
     */
    public StoreRegistry presenter;
    /**
     * Created with the fragment and never reassigned, so every tracked item shares one manager.
     */
    public final DisposableManager lifecycleHelper = new DisposableManager();
}
