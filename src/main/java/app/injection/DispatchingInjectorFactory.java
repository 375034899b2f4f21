package app.injection;

import java.util.Map;

import e.b.c_2;

public final class DispatchingInjectorFactory<T> implements c_2<DispatchingInjector<T>> {

    /**
     * Both maps go to the injector unchanged, one keyed by class and one keyed by string.
     */
    public static <T> DispatchingInjector<T> create(Map<Class<?>, h.a.a_2<Injector.SeedBuilder<?>>> classKeyedBuilders, Map<String, h.a.a_2<Injector.SeedBuilder<?>>> stringKeyedBuilders) {
        return new DispatchingInjector<>(classKeyedBuilders, stringKeyedBuilders);
    }
}
