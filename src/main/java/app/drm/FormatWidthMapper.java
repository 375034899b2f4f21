package app.drm;

public final class FormatWidthMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Returns width of the value from pair.getSecond(). invoke casts any argument to the pair type.
     */
    public final int extractWidth(kotlin.Pair<Integer, com.google.android.exoplayer2.Format> pair) {
        return pair.getSecond().width;
    }

    @Override
    public Object invoke(Object obj) {
        return extractWidth((kotlin.Pair) obj);
    }

    public FormatWidthMapper() {
        super(1);
    }
    public static final FormatWidthMapper INSTANCE = new FormatWidthMapper();
}
