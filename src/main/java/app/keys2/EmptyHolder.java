package app.keys2;

/**
 * Has no fields or methods; INSTANCE is the one shared object.
 */
public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
