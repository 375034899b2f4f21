// Stands in for androidx.databinding.ObservableArrayList (databinding-runtime, served by no registry):
// an ArrayList that tells its list callbacks of every change.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final int CHANGED = 0, INSERTED = 1, REMOVED = 2, ALL = 3;

    private transient CallbackRegistry<OnListChangedCallback, ObservableList, int[]> mListeners;

    public ObservableArrayList() {
    }

    @Override
    public void addOnListChangedCallback(OnListChangedCallback listener) {
        if (mListeners == null) {
            mListeners = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int mode, int[] range) {
                    switch (mode) {
                        case CHANGED: callback.onItemRangeChanged(sender, range[0], range[1]); break;
                        case INSERTED: callback.onItemRangeInserted(sender, range[0], range[1]); break;
                        case REMOVED: callback.onItemRangeRemoved(sender, range[0], range[1]); break;
                        default: callback.onChanged(sender); break;
                    }
                }
            });
        }
        mListeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notify(INSERTED, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notify(INSERTED, index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added) {
            notify(INSERTED, start, size() - start);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        if (added) {
            notify(INSERTED, index, collection.size());
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            notify(REMOVED, 0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notify(REMOVED, index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        notify(CHANGED, index, 1);
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notify(REMOVED, fromIndex, toIndex - fromIndex);
    }

    private void notify(int mode, int start, int count) {
        if (mListeners != null) {
            mListeners.notifyCallbacks(this, mode, new int[] {start, count});
        }
    }
}
