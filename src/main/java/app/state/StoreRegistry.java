package app.state;

import android.os.Bundle;

import app.observable.StatefulViewModel;

import b.l.G;

import i.i.c_2;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoreRegistry {
  /**
   * Keys are matched by reference, not equals(), so only the same key instance maps to an existing
   * store.
   */
  public final IdentityHashMap<c_2<?>, StatefulViewModel> stores;
  public final G.b_2 owner;

  public StoreRegistry(@NotNull G.b_2 owner) {
    this.owner = owner;
    stores = new IdentityHashMap<>();
  }

  public final G.b_2 getOwner() {
    return this.owner;
  }

  public final void clear() {
    stores.clear();
  }

  public final @NotNull
  <T extends StatefulViewModel> T store(@NotNull T store,
                                        @NotNull c_2<T> key,
                                        @Nullable Bundle savedState) {
    // State is restored before the store is registered. A null bundle means a fresh start and
    // skips restoring.
    if (savedState != null) store.onRestoreState(savedState);
    stores.put(key, store);
    return store;
  }

  public final void saveState(@Nullable Bundle notNullBundle) {
    for (Map.Entry<c_2<?>, StatefulViewModel> entry : stores.entrySet()) {
      entry.getValue().onSaveState(notNullBundle);
    }
  }
}
