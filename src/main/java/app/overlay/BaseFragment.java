/*
 * A dialog fragment base that ties an injected StoreRegistry, a DisposableManager of tracked
 * lifecycle items and key handling to the fragment's lifecycle. onStart and onStop drive the
 * tracked items and attach or detach key handling on the root view. onViewCreated installs a
 * BaseFragmentKeyListener when the root view is a KeyInterceptView. onSaveInstanceState and
 * onDestroy hand saving and clearing to the presenter, so the presenter must be injected before
 * either runs, since a null presenter makes them throw.
 */
package app.overlay;

import android.os.Bundle;
import android.view.View;
import app.keys.KeyHandler;
import app.keys.KeyViewHelper;
import app.lifecycle.DisposableManager;
import app.lifecycle.LifecycleItem;
import app.lifecycle.Registry;
import app.lifecycle3.KeyInterceptView;
import app.state.StoreRegistry;

public class BaseFragment extends dagger.android.support.DaggerDialogFragment implements Registry, KeyHandler {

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
        // Super runs first, so getView() can already return a view. Key attaching is skipped when there
        // is no view.
        super.onStart();
        resumeLifecycle();
        View view = getView();
        if (view != null) {
            KeyViewHelper.Companion.attach(view);
        }
    }

    @Override
    public void onStop() {
        // Teardown mirrors onStart in reverse: tracked items and key handling are released while
        // the view still exists, and super.onStop runs last.
        pauseLifecycle();
        View view = getView();
        if (view != null) {
            KeyViewHelper.Companion.detach(view);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A root view of any other type gets no key listener from here.
        if (!(view instanceof KeyInterceptView)) {
            view = null;
        }
        KeyInterceptView keyInterceptView = (KeyInterceptView) view;
        if (keyInterceptView != null) {
            keyInterceptView.setKeyListener(new BaseFragmentKeyListener(this));
        }
    }

    /**
     * Key-up hook read by BaseFragmentKeyListener; the default false is what that listener returns
     * for every key-up unless a subclass overrides this.
     */
    public boolean handleKeyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean handlesKeyCode(int keyCode) {
        return KeyHandler.DefaultImpls.dispatchKeyCode(this, keyCode);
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
     * This and every other can* query below forward to the KeyHandler interface defaults, so a
     * subclass overrides only the ones it changes.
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
     * Set by BaseFragment_MembersInjector.injectPresenter and null until then.
     */
    public StoreRegistry presenter;
    /**
     * Created with the fragment and never reassigned, so every item tracked during the fragment's
     * life shares one manager.
     */
    public final DisposableManager lifecycleHelper = new DisposableManager();
}
