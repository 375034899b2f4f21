package app.drm;

public final class FormatHeightMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Returns height of the value from pair.getSecond(). invoke casts any argument to the pair type.
     */
    public final int extractHeight(kotlin.Pair<Integer, com.google.android.exoplayer2.Format> pair) {
        return pair.getSecond().height;
    }

    @Override
    public Object invoke(Object obj) {
        return extractHeight((kotlin.Pair) obj);
    }

    public FormatHeightMapper() {
        super(1);
    }
    public static final FormatHeightMapper INSTANCE = new FormatHeightMapper();
}
