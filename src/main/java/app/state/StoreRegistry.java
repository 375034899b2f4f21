/*
 * Keeps one StatefulViewModel per KClass key, alongside a ViewModelProvider.Factory. store
 * restores a model from saved state when given one and then registers it, and saveState asks each
 * registered model to write into a bundle. Keys compare by identity, so replacing an entry needs
 * the same KClass object.
 */
package app.state;

import android.os.Bundle;

import app.observable.StatefulViewModel;

import androidx.lifecycle.ViewModelProvider;

import kotlin.reflect.KClass;

import java.util.IdentityHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StoreRegistry {
  public final IdentityHashMap<KClass<?>, StatefulViewModel> stores;
  public final ViewModelProvider.Factory owner;

  public StoreRegistry(@NotNull ViewModelProvider.Factory owner) {
    this.owner = owner;
    stores = new IdentityHashMap<>();
  }

  public final ViewModelProvider.Factory getOwner() {
    return this.owner;
  }

  public final void clear() {
    stores.clear();
  }

  public final @NotNull
  <T extends StatefulViewModel> T store(@NotNull T store,
                                        @NotNull KClass<T> key,
                                        @Nullable Bundle savedState) {
    // Restoring happens before registration, and a null bundle skips it; a later store under the
    // same key replaces the earlier model.
    if (savedState != null) store.onRestoreState(savedState);
    stores.put(key, store);
    return store;
  }

  public final void saveState(@Nullable Bundle notNullBundle) {
    for (Map.Entry<KClass<?>, StatefulViewModel> entry : stores.entrySet()) {
      // IdentityHashMap iteration order is unspecified, so models are asked to save in no fixed
      // order.
      entry.getValue().onSaveState(notNullBundle);
    }
  }
}
