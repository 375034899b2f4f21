/*
 * Defines the injection contract and the seed builders that make an injector bound to one given
 * instance.
 */
package app.injection;

/**
 * Injects the members of an instance of {@code T}.
 */
public interface Injector<T> {
    abstract class AbstractSeedBuilder<T> implements SeedBuilder<T> {

        public abstract Injector<T> build();

        public abstract void setSeed(T instance);

        /**
         * Stores the seed through setSeed before calling build, so build can use it.
         */
        @Override
        public final Injector<T> seedInstance(T instance) {
            setSeed(instance);
            return build();
        }

    }

    void inject(T instance);

    interface SeedBuilder<T> {
        Injector<T> seedInstance(T instance);
    }

}
