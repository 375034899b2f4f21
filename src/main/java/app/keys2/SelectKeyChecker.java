package app.keys2;

public final class SelectKeyChecker {
    public static final SelectKeyChecker INSTANCE = new SelectKeyChecker();

    /**
     * True for exactly these four key codes; every other code, negatives included, gives false.
     */
    public final boolean isSelectKey(int keyCode) {
        return keyCode == 23
                || keyCode == 192
                || keyCode == 66
                || keyCode == 160;
    }
}
