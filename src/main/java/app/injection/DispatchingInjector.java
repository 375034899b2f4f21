package app.injection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects an instance with the seed builder bound to its concrete class. Builders bound by class
 * and by class name end up in one map keyed by the class name, so a subclass is not injected
 * through its parent's builder.
 */
public final class DispatchingInjector<T> implements Injector<T> {

    public final Map<String, Provider<Injector.SeedBuilder<?>>> seedBuilders;

    DispatchingInjector(Map<Class<?>, Provider<Injector.SeedBuilder<?>>> classKeyedBuilders,
                        Map<String, Provider<Injector.SeedBuilder<?>>> stringKeyedBuilders) {
        seedBuilders = new HashMap<>(stringKeyedBuilders);
        for (Map.Entry<Class<?>, Provider<Injector.SeedBuilder<?>>> entry : classKeyedBuilders.entrySet()) {
            seedBuilders.put(entry.getKey().getName(), entry.getValue());
        }
    }

    /**
     * Returns false when no builder is bound for the instance's class.
     */
    @SuppressWarnings("unchecked")
    public boolean maybeInject(T instance) {
        Provider<Injector.SeedBuilder<?>> builderProvider = seedBuilders.get(instance.getClass().getName());
        if (builderProvider == null) {
            return false;
        }
        Injector.SeedBuilder<T> builder = (Injector.SeedBuilder<T>) builderProvider.get();
        builder.seedInstance(instance).inject(instance);
        return true;
    }

    @Override
    public void inject(T instance) {
        if (!maybeInject(instance)) {
            throw new IllegalArgumentException("No injector bound for " + instance.getClass().getName());
        }
    }
}
