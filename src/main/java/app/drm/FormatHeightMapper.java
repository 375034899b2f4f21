package app.drm;

public final class FormatHeightMapper extends i.f.b.l_2 implements i.f.a.b_2 {
    /**
     * Returns field r of the value from pair.d(). invoke casts any argument to the pair type.
     */
    public final int extractHeight(i.k_2<Integer, c.g.b.a.q> pair) {
        return pair.d().r;
    }

    @Override
    public Object invoke(Object obj) {
        return extractHeight((i.k_2) obj);
    }

    public FormatHeightMapper() {
        super(1);
    }
    public static final FormatHeightMapper INSTANCE = new FormatHeightMapper();
}
