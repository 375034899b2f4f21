package app.injection;

/**
 * Marks an application that keeps a dispatching injector for framework fragments. InjectingApplication
 * holds it in its fragmentInjector field; the app's own fragments are injected through the hosting
 * activity instead.
 */
public interface HasFragmentInjector {
}
