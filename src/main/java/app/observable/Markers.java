package app.observable;

public final class Markers {

    /**
     * Created once when the class loads; the getters always return these same instances.
     */
    public static final FirstMarker first = new FirstMarker();

    public static final SecondMarker second = new SecondMarker();

    public static final FirstMarker getFirst() {
        return first;
    }

    public static final SecondMarker getSecond() {
        return second;
    }

    // Other names that callers use. The second marker delivers on the main thread, so it stands
    // in where there is no lifecycle to bind to.

    public static final FirstMarker first() {
        return first;
    }

    public static final SecondMarker mainThread() {
        return second;
    }

    public static final SecondMarker defaultMarker() {
        return second;
    }

    public static final SecondMarker defaultLifecycle() {
        return second;
    }

    public static final SecondMarker lifecycle() {
        return second;
    }

    public static final SecondMarker unbound() {
        return second;
    }
}
