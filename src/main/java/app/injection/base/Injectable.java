package app.injection.base;

/**
 * Marks a class whose members the application component injects.
 */
public interface Injectable {
}
