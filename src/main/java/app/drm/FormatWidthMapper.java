package app.drm;

public final class FormatWidthMapper extends i.f.b.l_2 implements i.f.a.b_2 {
    /**
     * Returns field i of the value from pair.d(). invoke casts any argument to the pair type.
     */
    public final int extractWidth(i.k_2<Integer, c.g.b.a.q> pair) {
        return pair.d().i;
    }

    @Override
    public Object invoke(Object obj) {
        return extractWidth((i.k_2) obj);
    }

    public FormatWidthMapper() {
        super(1);
    }
    public static final FormatWidthMapper INSTANCE = new FormatWidthMapper();
}
