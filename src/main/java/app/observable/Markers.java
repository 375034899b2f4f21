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
}
