/*
 * Builds a DispatchingInjector from two maps of seed-builder providers, one keyed by class and one
 * by string.
 */
package app.injection;

import java.util.Map;

import dagger.internal.Factory;

public final class DispatchingInjectorFactory<T> {

    public static <T> DispatchingInjector<T> create(Map<Class<?>, javax.inject.Provider<Injector.SeedBuilder<?>>> classKeyedBuilders, Map<String, javax.inject.Provider<Injector.SeedBuilder<?>>> stringKeyedBuilders) {
        return new DispatchingInjector<>(classKeyedBuilders, stringKeyedBuilders);
    }
}
